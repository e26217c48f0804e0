/*
 * Declares paired add and remove methods for seven kinds of duet-room listeners: room start, room
 * info updates, room closing, RTC join state, join errors, microphone state and join success. In
 * each pair, remove takes the same listener type as add. Every parameter is marked @NotNull, so
 * callers must pass a real listener rather than null.
 */
package app.duet.room;

import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener;
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener;
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener;
import com.zalmevik.features.ktv.duet.component.manager.OnJoinRoomSuccessListener;
import com.zalmevik.features.ktv.duet.component.manager.OnMicStateChangedListener;
import com.zalmevik.features.ktv.duet.component.manager.OnRoomInfoUpdateListener;
import com.zalmevik.features.ktv.duet.component.manager.RtcJoinStateChangedListener;

import org.jetbrains.annotations.NotNull;

/**
 * IxreNixController extends this interface, so every room controller exposes these registration
 * pairs alongside its room state and commands.
 */
public interface DuetListenerRegistry {
    void addStartRoomListener(@NotNull OnStartIxreNixListener listener);

    void removeStartRoomListener(@NotNull OnStartIxreNixListener listener);

    void addRoomInfoListener(@NotNull OnRoomInfoUpdateListener listener);

    void removeRoomInfoListener(@NotNull OnRoomInfoUpdateListener listener);

    void addRoomClosedListener(@NotNull OnIxreNixClosedListener listener);

    void removeRoomClosedListener(@NotNull OnIxreNixClosedListener listener);

    void addRtcJoinStateListener(@NotNull RtcJoinStateChangedListener listener);

    void removeRtcJoinStateListener(@NotNull RtcJoinStateChangedListener listener);

    void addJoinRoomErrorListener(@NotNull OnJoinRoomErrorListener listener);

    void removeJoinRoomErrorListener(@NotNull OnJoinRoomErrorListener listener);

    void addMicStateListener(@NotNull OnMicStateChangedListener listener);

    void removeMicStateListener(@NotNull OnMicStateChangedListener listener);

    void addJoinRoomSuccessListener(@NotNull OnJoinRoomSuccessListener listener);

    void removeJoinRoomSuccessListener(@NotNull OnJoinRoomSuccessListener listener);
}
