/*
 * Turns a recorded audio level and the playback volume into a linear vocal gain, and maps a 0–100
 * slider progress to a 0–2 volume and back. calculateVocalGainWithRMS works in decibels through
 * linearToDb and dbToLinear, and falls back to the linear calculateVocalGain when the RMS reading
 * is -100. The progress helpers split the slider at VOLUME_BREAKPOINT (70): volume grows to 1.0
 * below it and to 2.0 above it. No field changes after construction, so INSTANCE can be shared.
 */
package com.zalmevik.components.feed.common.constants;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;

import org.jetbrains.annotations.NotNull;

import config2.AppConfig;

public final class RecordVolumeConstants {

    @NotNull
    public static final RecordVolumeConstants INSTANCE = new RecordVolumeConstants();

    /**
     * Replaces an audioVolume of 0 in calculateVocalGain, so the division there never divides by
     * zero.
     */
    public static final float DEFAULT_AUDIO_VOLUME = 1.0f;

    /**
     * 默认增益因子
     */
    public static final float DEFAULT_GAIN = 1.0f;

    /**
     * 最大增益
     */
    public static final float MAX_VOCAL_GAIN = 8.0f;


    /**
     * 进度断点，低于此值映射到0-1倍音量，高于此值映射到1-2倍音量
     */
    public static final int VOLUME_BREAKPOINT = 70;

    /**
     * 播放音量较低时的额外增益
     */
    public static final float LOW_VOLUME_BOOST = 0.5f;

    /**
     * 最小增益
     */
    public static final int MIN_GAIN_DB = -24;

    /**
     * 最小响度
     */
    public static final int MIN_RMS_DB = -45;

    /**
     * 计算人声增益
     *
     * @param isHeadsetOn 是否戴上耳机
     */
    public float calculateVocalGain(float audioVolume, float playerVolume, boolean isHeadsetOn) {

        // When PatchProxy supports this class and returns anything other than
        // PatchProxyResult.class, that value replaces the computed result; each patched method
        // below follows this pattern with its own key.
        if (PatchProxy.isSupport(RecordVolumeConstants.class)) {
            Object result = PatchProxy.applyThreeRefs(audioVolume, playerVolume, isHeadsetOn, this, RecordVolumeConstants.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        float vocalGain;
        float currentAudioVolume = audioVolume;
        if (currentAudioVolume == 0) {
            currentAudioVolume = DEFAULT_AUDIO_VOLUME;
        }

        // The AppConfig scale is the headset multiplier, raised by 0.5 for a player volume in
        // [0.1, 0.2) and by 1.5 below 0.1; the speaker path ignores it and uses 0.8.
        float lowVolumeBoost = AppConfig.INSTANCE.getScale();
        if (playerVolume < 0.2 && playerVolume >= 0.1) {
            lowVolumeBoost = lowVolumeBoost + LOW_VOLUME_BOOST;
        } else if (playerVolume < 0.1) {
            lowVolumeBoost = lowVolumeBoost + 1.5f;
        }

        // Speaker example: audio 0.5 and player 0.15 give 0.3 × 0.8 = 0.24, which is below 1 and
        // so becomes 0.24 + 0.38 = 0.62. Audio 0.1 and player 1.0 give 8.0, which gets +0.2 and is
        // then clamped back to 8.
        vocalGain = (playerVolume / currentAudioVolume) * (!isHeadsetOn ? 0.8f : lowVolumeBoost);
        // 添加常量偏移和最大值保护
        if (vocalGain < 1.0f) {
            // 增益小于1时补偿一半差值
            vocalGain += (1.0f - vocalGain) / 2f;
        } else if (vocalGain > MAX_VOCAL_GAIN) {
            // 超过最大增益时取最大增益
            vocalGain = MAX_VOCAL_GAIN;
        } else {
            // 其余情况固定加0.2
            vocalGain = Math.min(MAX_VOCAL_GAIN, vocalGain + 0.2f);
        }

        ModuleLogger.log(Logger2.imLogger, "RecordVolumeConstants", "calculateVocalGain audioVolume:" + audioVolume + " playerVolume:" + playerVolume +
                " isHeadsetOn:" + isHeadsetOn + " vocalGain:" + vocalGain, null, 4, null);
        return vocalGain;
    }


    /**
     * Recording callbacks: start and stop hooks, where stop returns a float, plus a getter and a
     * setter for the player volume.
     */
    public interface OnRecordListener {
        void onStartVolume();

        float onStopVolume();

        float getPlayerVolume();

        void setPlayerVolume(float volume);
    }

    public static final int HEADSET_HEADROOM = 6;   // 耳机模式下的余量(dB)
    public static final int SPEAKER_HEADROOM = 9;   // 外放模式下的余量(dB)

    /**
     * Safety margin in dB that is kept below full scale when the gain is capped by the audio's own
     * level.
     */
    public static final int MAX_GAIN_OFFSET = 6;

    /**
     * An RMS below this level counts as too quiet, and the method returns unity gain.
     */
    public static final int MIN_RMS_THRESHOLD = -55;

    public float calculateVocalGainWithRMS(float audioVolume,
                                           int audioVolumeRms,
                                           float playerVolume,
                                           boolean isHeadsetOn) {
        if (PatchProxy.isSupport(RecordVolumeConstants.class)) {
            Object result = PatchProxy.applyFourRefs(audioVolume, audioVolumeRms, playerVolume, isHeadsetOn, this, RecordVolumeConstants.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        ModuleLogger.log(Logger2.imLogger, "RecordVolumeConstants", "calculateVocalGainWithRMS in minVolume audioVolume:" + audioVolume + " audioVolumeRms:" + audioVolumeRms +
                " playerVolume:" + playerVolume + " isHeadsetOn:" + isHeadsetOn, null, 4, null);

        // RMS无效时退回线性计算
        if (audioVolumeRms == -100 && audioVolume >= 0.004) {
            // An RMS of -100 counts as no reading. The linear formula is used only while
            // audioVolume is at least 0.004; below that, the next check returns 1.
            return calculateVocalGain(audioVolume, playerVolume, isHeadsetOn);
        }
        if (audioVolumeRms < MIN_RMS_THRESHOLD || audioVolume < 0.004 || audioVolumeRms == 0) {
            return 1.0f;
        }

        int playerDb = linearToDb(playerVolume);

        int headroom = isHeadsetOn ? HEADSET_HEADROOM : SPEAKER_HEADROOM;

        // A very quiet player drops the headroom to 0 dB with a headset or 3 dB on speaker, which
        // raises the gain.
        if (playerVolume < 0.1) {
            headroom -= 6;
        }

        // The dB needed to lift the vocal RMS to the player level minus the headroom, floored at
        // 0. Example: player 0.5 truncates to -6 dB; with a headset headroom of 6 and an RMS of
        // -30, this gives -6 - 6 + 30 = 18.
        int gainDB = Math.max(playerDb - headroom - audioVolumeRms, 0);
        int vocalMaxGainDB;
        if (audioVolume == 0) {
            vocalMaxGainDB = gainDB;
        } else {
            // 最大增益 = （0db - 音量db）- 最小安全边际
            vocalMaxGainDB = (0 - linearToDb(audioVolume)) - MAX_GAIN_OFFSET;

        }

        // 播放音量极低时，按满足最低人声响度所需的增益计算
        if (playerVolume < 0.01) {
            // Example: an RMS of -40 needs 22 dB to reach -18, and the result is still capped by
            // vocalMaxGainDB.
            int requiredPromotion = -18 - audioVolumeRms;
            return (float) dbToLinear(Math.min(vocalMaxGainDB, Math.max(requiredPromotion, 0)));
        }
        ModuleLogger.log(Logger2.imLogger, "RecordVolumeConstants", "calculateVocalGainWithRMS audioVolume:" + audioVolume + " audioVolumeRms:" + audioVolumeRms +
                " playerVolume:" + playerVolume + " isHeadsetOn:" + isHeadsetOn + " gainDB:" + gainDB + " vocalMaxGainDB:" + vocalMaxGainDB, null, 4, null);

        // Continuing the example, audio 0.25 is -12 dB, so the cap is 12 - 6 = 6 dB and the result
        // is 10^(6/20) ≈ 2.0. Audio near 1.0 makes the cap -6 dB, so the returned gain can fall
        // below 1.
        return (float) dbToLinear(Math.min(vocalMaxGainDB, gainDB));
    }


    /**
     * 分贝转线性增益
     */

    public double dbToLinear(double db) {
        if (PatchProxy.isSupport(RecordVolumeConstants.class)) {
            Object result = PatchProxy.applyOneRefs(db, this, RecordVolumeConstants.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        // Amplitude conversion 10^(dB/20): 0 dB gives 1, 6 dB about 2, and -6 dB about 0.5.
        return Math.pow(10, db / 20.0f);
    }

    /**
     * 线性音量转分贝，音量过小时返回-90
     */

    public int linearToDb(float volume) {
        if (PatchProxy.isSupport(RecordVolumeConstants.class)) {
            Object result = PatchProxy.applyOneRefs(volume, this, RecordVolumeConstants.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Avoids log10(0), which is negative infinity; 0.00003 itself is about -90 dB.
        if (volume < 0.00003f) return -90;
        // The int cast truncates toward zero, so 0.5 (-6.02 dB) becomes -6.
        return (int) (20 * Math.log10(volume));
    }

    /**
     * 音量转进度
     */

    public int convertVolumeToProgress(float volume) {
        if (volume <= 0.0f) return 0;
        if (volume >= 2.0f) return 100;
        // Volume 0–1 fills progress 0–70 and 1–2 fills 70–100, truncated: 0.5 gives 35 and 1.5
        // gives 85.
        return (volume < 1.0f) ? (int) (volume * 70) : (int) (70 + (volume - 1.0f) * 30);
    }

    /**
     * 进度转音量
     */


    public float convertProgressToVolume(int progress) {
        if (progress <= 0) return 0.0f;
        if (progress >= 100) return 2.0f;
        // Inverse of convertVolumeToProgress: 35 gives 0.5 and 85 gives 1.5. The truncation there
        // means a round trip can lose a fraction.
        return (progress < 70) ? (progress / 70.0f) : (1.0f + (progress - 70) / 30.0f);
    }

    public float convertProgressToVolumeFloat(int progress) {
        if (PatchProxy.isSupport(RecordVolumeConstants.class)) {
            Object result = PatchProxy.applyOneRefs(progress, this, RecordVolumeConstants.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        // Offsets first, so progress 0 maps to 1.0 and progress 30 or more to 2.0.
        return convertProgressToVolume(offsetProgress(progress));
    }

    public int offsetProgress(int progress) {
        if (PatchProxy.isSupport(RecordVolumeConstants.class)) {
            Object result = PatchProxy.applyOneRefs(progress, this, RecordVolumeConstants.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return Math.min(100, progress + VOLUME_BREAKPOINT);
    }

    public int progressBeyondKnee(int progress) {
        // Undoes offsetProgress below the cap, so 85 gives 15; progress under 70 yields a negative
        // number.
        return progress - VOLUME_BREAKPOINT;
    }


}
