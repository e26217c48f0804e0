package app.zennorio.rtc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every callback names its room. onJoin and the two stop callbacks also carry a code and errMsg.
 * The start, join, leave, error and subscribe-stop callbacks do nothing unless a listener overrides
 * them.
 */
public interface RoomEventListener {
    default void onStart(@NotNull String roomId) {
    }

    default void onJoin(@NotNull String roomId, int code, @NotNull String errMsg) {
    }

    default void onLeave(@NotNull String roomId) {
    }

    default void onError(@NotNull String roomId) {
    }

    /**
     * userId may be null here, unlike onSubscribe, where it is required.
     */
    public abstract void onPublish(@NotNull String roomId, @Nullable String userId, int width, int height);

    public abstract void onPublishStop(@NotNull String roomId, int code, @NotNull String errMsg);

    public abstract void onSubscribe(@NotNull String roomId, @NotNull String userId, int width, int height);

    default void onSubscribeStop(@NotNull String roomId, int code, @NotNull String errMsg) {
    }
}
