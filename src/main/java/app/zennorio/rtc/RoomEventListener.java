package app.zennorio.rtc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every callback names its room. onJoin and the two stop callbacks also carry a code and errMsg.
 */
public interface RoomEventListener {
    public abstract void onStart(@NotNull String roomId);

    public abstract void onJoin(@NotNull String roomId, int code, @NotNull String errMsg);

    public abstract void onLeave(@NotNull String roomId);

    public abstract void onError(@NotNull String roomId);

    /**
     * userId may be null here, unlike onSubscribe, where it is required.
     */
    public abstract void onPublish(@NotNull String roomId, @Nullable String userId, int width, int height);

    public abstract void onPublishStop(@NotNull String roomId, int code, @NotNull String errMsg);

    public abstract void onSubscribe(@NotNull String roomId, @NotNull String userId, int width, int height);

    public abstract void onSubscribeStop(@NotNull String roomId, int code, @NotNull String errMsg);
}
