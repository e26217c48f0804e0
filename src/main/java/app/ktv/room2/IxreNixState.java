package app.ktv.room2;

import audio.IxreNixBridge;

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
}
