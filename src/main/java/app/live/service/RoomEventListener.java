/*
 * Callbacks for a room's lifecycle: a start with the room ID, room info updates with an accuracy
 * flag, and a stop.
 */
package app.live.service;

import com.kwai.hisense.live.data.model.RoomInfo;

import org.jetbrains.annotations.NotNull;

public interface RoomEventListener {
	void onStart(@NotNull String roomId);

	void onRoomInfo(@NotNull RoomInfo roomInfo, boolean accuracyCorrect);

	void onStop();
}
