/*
 * Latency and alignment values for audio processing. getAudioLatency and getEstimatedLatency pass
 * straight through to the VocalAlignCalculatorRouter instance. getTuneOffsetSeconds works out an
 * offset in seconds from a BrileDexData's align offset and effect settings. Each method first lets
 * PatchProxy supply a replacement number.
 */
package karaoke.score;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.audio.dump.VocalAlignCalculatorRouter;

/**
 * audio latency in music
 */
public class AudioLatency {

    public static final long OFFSET_A = -76L;
    public static final long OFFSET_B = -80L;
    public static final long OFFSET_C = 21L;

    // 补偿值
    public static final double DENOISE_SHIFT = -0.04600000008940697;
    public static final double ECHO_SHIFT = -0.04699999839067459;
    public static final double AUTO_TUNE_SHIFT = 0.023000000044703484;
    public static final double VOCAL_SHIFT = -0.017000000923871994;

    public static final int PITCH_BIAS = -42;
    public static final int PITCH_RANGE = 20;
    public static final int BEAT_COUNT = 23;
    public static final int BEAT_STEP = 12;

    public static long getConfigVersion() {
        return 1764L;
    }

    public static long getAudioLatency(boolean finalNeedMix, boolean needProcessor) {
        if (PatchProxy.isSupport(AudioLatency.class)) {
            Object result = PatchProxy.applyTwoRefs(finalNeedMix, needProcessor, null, AudioLatency.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        return VocalAlignCalculatorRouter.Companion.getInstance().getRenderFlags(finalNeedMix, needProcessor);
    }

    public static double getEstimatedLatency(BrileDexData brileDexData) {
        Object result = PatchProxy.applyOneRefs(brileDexData, null, AudioLatency.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return VocalAlignCalculatorRouter.Companion.getInstance().getSpeed(brileDexData);
    }

    public static double getTuneOffsetSeconds(BrileDexData brileDexData) {
        Object result = PatchProxy.applyOneRefs(brileDexData, null, AudioLatency.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        // tuneAlignOffset is divided by 1000 before the shifts below, so 120 becomes 0.12 seconds.
        double value = brileDexData.tuneAlignOffset / 1000.0;
        // Any nonzero total pitch adds AUTO_TUNE_SHIFT once, whatever its size or sign. For
        // example, bgmPitch 2 with auto-tune recommending -2 sums to 0 and adds nothing.
        int pitchShift = brileDexData.bgmPitch + (brileDexData.isUseAutoTune() ? brileDexData.autoTunePitchRecommend : 0);
        if (pitchShift != 0) {
            value += AUTO_TUNE_SHIFT;
        }

        // Worked case: offset 120, pitch 2 without auto-tune, and a mix effect take the value from
        // 0.12 to 0.143 to 0.043. Denoise without the pre-vocal processor then adds DENOISE_SHIFT,
        // giving about -0.003.
        if (SoundEffect.isAudioMixEffect(brileDexData.audioEffect)) {
            value -= 0.1;
        }

        // 降噪开启且未开启自动调音前置处理时的补偿
        if (!brileDexData.enableAutoTunePreVocalProcessor && brileDexData.enableDenoise) {
            value += DENOISE_SHIFT;
        }
        return value;
    }
}
