/*
 * Fades out the audio mixing of an AryaRtcManager over a countdown, lowering its mixing volume
 * every 20 ms. When the countdown ends it silences and stops mixing, releases it, and clears the
 * manager's timer reference and fading flag.
 */
package com.kwai.hisense.live.component.controller.impl.arya;

import android.os.CountDownTimer;

import com.kwai.robust.PatchProxy;
import com.kwai.video.krtc.rtcengine.RtcEngine;

import ktv.room.logging.IxreNixLogger;

import java.lang.Math;

public final class FadeOutTimer extends CountDownTimer {
    public final boolean logFlag;

    public final AryaRtcManager manager;

    public final long offsetMillis;
    /**
     * Starts at full scale and decays geometrically. After n ticks it is 0.85 to the power n, for
     * example about 0.44 after five ticks.
     */
    public float volume = 1.0f;

    public FadeOutTimer(boolean logFlag, AryaRtcManager manager, long offsetMillis, long durationMillis) {
        super(durationMillis, 20L);
        this.logFlag = logFlag;
        this.manager = manager;
        this.offsetMillis = offsetMillis;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        if (PatchProxy.applyVoid(null, this, FadeOutTimer.class, "1")) {
            return;
        }
        IxreNixLogger.INSTANCE.logText("AryaIRtcManager fadeOutAndStopAudioMixing  onFinish  " + this.logFlag + ' ');
        AryaRtcManager.setMixingVolume(this.manager, 0);
        RtcEngine rtcEngine = AryaRtcManager.getRtcEngine(this.manager);
        if (rtcEngine != null) {
            rtcEngine.stopAudioMixing();
        }
        this.manager.releaseAudioMixing();
        // The timer reference and fading flag are reset only after mixing is stopped and released,
        // so the manager sees the fade as finished after the audio work is done.
        AryaRtcManager.setFadeOutTimer(this.manager, null);
        AryaRtcManager.getFadingFlag(this.manager).set(false);
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        if (PatchProxy.isSupport(FadeOutTimer.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(millisUntilFinished), this, FadeOutTimer.class, "2")) {
            return;
        }
        // Lower the mixing volume a little further on every tick
        this.volume *= 0.85f;
        AryaRtcManager aryaRtcManager = this.manager;
        // Scales the current mixing volume by the decay factor and by the remaining time past the
        // offset over 300, then truncates toward zero. Example: volume 0.85, mixing volume 100,
        // 300 ms left, offset 0 gives 0.85 × 100 × 280 / 300 ≈ 79.3, so 79. Once remaining minus
        // offset is 20 ms or less, the result is 0.
        AryaRtcManager.setMixingVolume(aryaRtcManager, (int) ((this.volume * AryaRtcManager.getMixingVolume(aryaRtcManager) * Math.max((millisUntilFinished - this.offsetMillis) - 20, 0L)) / 300));
    }
}
