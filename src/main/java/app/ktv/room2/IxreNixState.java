package app.ktv.room2;

import audio.IxreNixBridge;

import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.room.api.IxreNixListener;

/**
 * Combines IxreNixBridge and IxreNixListener, so one object can fill both roles exposed by
 * IxreNixSource.
 */
public interface IxreNixState extends IxreNixBridge, IxreNixListener {

    boolean isReadyForStart();

    /** Whether the local user publishes audio (a broadcaster, not an audience member). */
    boolean isBroadcaster();

    /** Whether a song is being opened and has not started playing yet. */
    boolean isPreparing();

    /** Whether ears-back (hearing one's own voice in the headset) is on. */
    boolean isEarbackOn();

    boolean isHeadphoneMonitorSupported();

    /** Whether ears-back can be used now (supported, with a wired headset). */
    boolean isHeadphoneMonitorAvailable();

    boolean isHeadphoneMonitorEnabled();

    /** Turns ears-back on; false when the engine could not. */
    boolean enableHeadphoneMonitor();

    void setEarMonitorVolume(int volume);

    /** The external sound card preset on or off. */
    void setSoundCardOptimize(boolean enabled);

    int getAudioMixingPitch();

    /** The room's sound quality mode (AudioQualityMode values). */
    void setSoundQualityMode(int mode);

    /**
     * Puts the engine in chorus mode for the room's chorus (duet or multi): it syncs its clock with
     * the other choristers (RtcEventListener.onClockSyncFinished tells when done) so their
     * accompaniments play in step.
     */
    void enterChorusMode(@Nullable KtvChorusInfoModel chorusInfo);

    void exitChorusMode();

    /** Whether the chorus clock sync has finished since chorus mode was entered. */
    boolean isClockSyncFinished();

    /**
     * Whether a synced screening seek past the video's end may hold at its last moment (the player
     * then follows the room back to its position): only once this engine's clock is synced with the
     * room's; otherwise the player restarts at 0.
     */
    default boolean canSyncBack() {
        return isClockSyncFinished();
    }

    /** The choristers' user id to RTC uid map; leadSingerId names the one who leads the song. */
    void updateAryaUserMap(@Nullable Map<String, Long> aryaUserMap, @Nullable String leadSingerId);

    /**
     * Immersive singing (the chorus room's option) on or off; config: the engine parameters (a JSON
     * object) that it uses, IxreNixManager.immersiveConfig.
     */
    void setImmersive(boolean enabled, @Nullable String config);
}
