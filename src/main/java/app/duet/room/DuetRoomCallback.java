package app.duet.room;

import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Room lifecycle callbacks. roomId and roomInfo are declared non-null.
 */
public interface DuetRoomCallback {

    void onStart(@NotNull String roomId);

    void onRoomReady();

    void onRoomInfoChanged(@NotNull DuetRoomInfo roomInfo, boolean init);

    /** The room was left: the module lets go of what onStart set up. */
    void onStop();
}
