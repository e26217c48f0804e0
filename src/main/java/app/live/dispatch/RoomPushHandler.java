/*
 * Contract for room push-message handlers: one method decides whether a message applies, and the
 * other handles it.
 */
package app.live.dispatch;

import com.kwai.hisense.live.proto.common.RoomPushMsg;

import org.jetbrains.annotations.NotNull;

public interface RoomPushHandler {
    boolean shouldHandle(@NotNull RoomPushMsg message);

    void handle(@NotNull RoomPushMsg message);
}
