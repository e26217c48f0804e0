/*
 * Room controller contract that adds room state queries (joined, host, playing, muted, mic index,
 * room info) and commands (singing and mic toggles, setting a timestamp, loading or subscribing to
 * the duet, joining a room) to the listener pairs of DuetListenerRegistry. Asynchronous results
 * come back through nullable callbacks, so a caller may pass null to ignore them.
 */
package app.duet.room;

import ktv.audio.AudioMixingPlayer;

import kotlin.Unit;

import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

/**
 * Ktv 房间控制器.
 */
public interface IxreNixController extends DuetListenerRegistry {

    boolean isJoined();

    boolean isHost();

    boolean isPlaying();

    long getDuration();

    long getCurrentTime();

    boolean isMuted();

    int getMicIndex();

    @Nullable
    DuetRoomInfo getRoomInfo();

    @Nullable
    AudioMixingPlayer getMicQueue();

    @NotNull
    String getRoomId();

    void setSingingEnabled(boolean enabled);

    void setMicEnabled(boolean enabled);

    void setTimestamp(long timestamp);

    void loadDuet(@Nullable Consumer<Object> onSuccess, @Nullable Consumer<Throwable> onError);

    void subscribeDuet(@Nullable Consumer<Object> onSuccess, @Nullable Consumer<Throwable> onError);

    @Nullable
    String getDuetId();

    /**
     * 加入指定房间
     */
    void joinRoom(@NotNull DuetRoomLaunchParams params, @Nullable Function0<Unit> onSuccess, @Nullable Function0<Unit> onError);
}
