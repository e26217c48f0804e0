/*
 * Helper routines for the vocal and accompaniment tracks of an editor-SDK project. They convert
 * between slider positions, decibels, linear gain and percent spans, and classify audio assets by
 * their numeric asset ID. They also write reverb, equalizer, pitch, timbre, denoise and
 * voice-acting settings into each asset's AudioFilterParam and its user-defined AudioEffectParam.
 * Most writers skip BGM assets (IDs 1, 3 and 4) and assets that lack a filter param, so
 * ensureAudioFilterParams is what gives vocal assets a default param to write into. Timing methods
 * turn BrileDexData recordings and the millisecond sync offset from VocalAlignCalculatorRouter
 * into clipped and display ranges in seconds, and all state is static.
 */
package app.audio.effect;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalmevik.component.feature.record.service.ServiceManager;
import com.zalmevik.framework.common.model.editor.video_edit.model.EqualizerGainEffect;
import com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.audio.dump.VocalAlignCalculatorRouter;
import app.util6.CollectionUtils2;
import com.kwai.module.component.ContextProvider;
import karaoke.score.AudioLatency;
import app.logging2.Logger2;
import app.logging2.ModuleLogger;
import app.recorder.RecorderControl;
import app.audio.settings.HeadphoneMonitorChecker;
import app.audio3.AudioEffectApplier;
import app.util6.StoragePaths;
import app.util6.AppContextHolder;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

/**
 * 音效应用引擎
 *
 */
public final class AudioEffectHelper {
    /**
     * 伴奏相关的assetId
     */
    public static int ASSET_ID_MAIN = 1;
    /**
     * ASSET_ID_MAIN, ASSET_ID_3 and ASSET_ID_4 together form the BGM ID set tested by
     * isBgmAssetId. ASSET_ID_3 is also the single ID that isVocalAssetId accepts.
     */
    public static int ASSET_ID_3 = 3;
    public static int ASSET_ID_4 = 4;

    /**
     * 唱歌
     */
    public static int VOCAL_TYPE = 2;
    /**
     * 原声
     */
    public static int ASSET_ID_RAW = 9;
    /**
     * 音效id,分别对应主音，副音，和声
     */
    public static int ASSET_ID_PRIMARY = 10000001;
    /**
     * The primary and secondary effect IDs sit far above MAX_ASSET_ID, so isUserAsset also returns
     * true for them.
     */
    public static int ASSET_ID_SECONDARY = 10000002;
    /**
     * isChorusAssetId accepts only CHORUS_ASSET_ID_BASE + 1 to + 3, that is 10000012 to 10000014.
     * The base value itself does not count as a chorus ID there.
     */
    public static int CHORUS_ASSET_ID_BASE = 10000011;

    /**
     * assetid的基数 专门提供给用户新加的音效使用
     */
    public static int MAX_ASSET_ID = 1000;

    /**
     * assetId的产生器
     */
    public static AtomicInteger ID_GENERATOR = new AtomicInteger(AudioEffectHelper.MAX_ASSET_ID);

    /**
     * 空数组
     */
    public static EditorSdk2.AudioAsset[] EMPTY_AUDIO_ASSETS = new EditorSdk2.AudioAsset[0];

    public static int UNUSED_CODE = 0xe001;

    public static String TAG = "AudioHelper";

    /*
     * 自动对齐蓝牙监听
     * */
    public static final String SING_AUTO_ALIGN_BLUETOOTH_HEADSET = "sing_auto_align_bluetooth_headset";
    /*
     * 自动对齐有线监听
     * */
    public static final String SING_AUTO_ALIGN_WIRED_HEADSET = "sing_auto_align_wired_headset";

    /**
     * The span methods multiply each dB range by VOLUME_MAX, and scaleValue clamps user input to
     * 0..VOLUME_MAX. These fields are non-final, so reassigning one changes every span and
     * threshold derived from it on the next call.
     */
    public static int VOLUME_MAX = 100;
    /**
     * getDbSpan uses this pair: (0 - (-48)) * 100 = 4800.
     */
    public static int MIN_DB = -48;
    public static int MAX_DB = 0;
    /**
     * getVolumeSpan uses these index bounds, which give the same 4800 as the dB span with the
     * values shown.
     */
    public static int MIN_VOLUME_INDEX = -48;
    public static int DEFAULT_MIN_DB = -48;
    public static int MAX_VOLUME_INDEX = 0;
    public static int SLIDER_MIN_TIMBRE = -3;
    public static int SLIDER_MIN_GAIN = -12;
    /**
     * getPitchSpan pairs MIN_PITCH_DB with MAX_PITCH_SLIDER: (6 - (-48)) * 100 = 5400.
     */
    public static int MIN_PITCH_DB = -48;
    public static int MAX_PITCH_SLIDER = 6;
    public static int MIN_TIMBRE_DB = -3;
    public static int MIN_GAIN_DB = -12;
    /**
     * computeGainRange uses MIN_EQ_DB as the lower bound for the adjusted level and MAX_EQ_DB as
     * the most negative correction it returns. MAX_EQ_DB_POS is the largest positive correction it
     * returns.
     */
    public static int MIN_EQ_DB = -6;
    public static int MAX_EQ_DB = -6;
    public static int MAX_EQ_DB_POS = 6;
    public static final double DECAY_RATIO = 0.2;
    public static final double FULL_RATIO = 1.0;

    /**
     * With the defaults the span is 4800. volumeToPercent divides by it, so equal index bounds
     * would make the span zero and that division throw ArithmeticException.
     */
    public static int getVolumeSpan() {
        return (MAX_VOLUME_INDEX - MIN_VOLUME_INDEX) * VOLUME_MAX;
    }

    /**
     * Integer math: volume is multiplied by 100 before dividing by the span, so 2400 gives 240000
     * / 4800 = 50. The result truncates toward zero (4799 gives 99), and volumes above about 21
     * million overflow int in the multiplication.
     */
    public static int volumeToPercent(int volume) {
        // When PatchProxy supports the class and returns anything other than the
        // PatchProxyResult.class sentinel, that object is returned instead of the computed value.
        // Many methods below open with the same guard, and the body runs only when the sentinel
        // comes back.
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(volume, null, AudioEffectHelper.class, "96");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (volume * 100) / getVolumeSpan();
    }

    public static int getDbSpan() {
        return (MAX_DB - MIN_DB) * VOLUME_MAX;
    }

    /**
     * Same integer formula as volumeToPercent, over the dB span: db 1200 gives 120000 / 4800 = 25.
     * Negative inputs give negative percents.
     */
    public static int dbToPercent(int db) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(db, null, AudioEffectHelper.class, "95");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (db * 100) / getDbSpan();
    }

    /**
     * Pitch uses the wider 5400 span, so pitch 2700 gives 270000 / 5400 = 50.
     */
    public static int pitchToPercent(int pitch) {

        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(pitch, null, AudioEffectHelper.class, "98");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (pitch * 100) / getPitchSpan();
    }

    public static int getPitchSpan() {
        return (MAX_PITCH_SLIDER - MIN_PITCH_DB) * VOLUME_MAX;
    }

    /**
     * Converts an amplitude ratio to dB: 0.5 gives about -6.02 and 1.0 gives 0. An input of 0
     * gives negative infinity and a negative ratio gives NaN; the slider mappers below send both
     * to their fallback branch.
     */
    public static double toDecibel(double linear) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(linear, null, AudioEffectHelper.class, "100");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        return 20 * (Math.log10(linear));
    }

    /**
     * Adds two levels as powers: each dB value becomes 10^(dB/10), the powers are summed, and the
     * sum is converted back to dB. Two 0 dB inputs give 10 * log10(2), about 3.01 dB, while a much
     * quieter input barely changes the louder one.
     */
    public static double addDecibels(double db1, double db2) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(db1, db2, null, AudioEffectHelper.class, "101");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        double power1 = 10 * (Math.log10(Math.pow(10.0, db1 / 10.0) + Math.pow(10.0, db2 / 10.0)));
        return power1;
    }

    /**
     * Splits a requested level into a clamped level plus a correction gain, returned as {gain,
     * gainDb}. gainDb starts as slideMinGain - dbGain. Below MIN_EQ_DB it is pinned to -6, and the
     * shortfall becomes a positive gain capped at MAX_EQ_DB_POS. At or above maxDB it is pinned to
     * maxDB, and the excess becomes a negative gain no lower than MAX_EQ_DB. In between, gain
     * stays 0.
     */
    public static float[] computeGainRange(float slideMinGain, float dbGain) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(slideMinGain, dbGain, null, AudioEffectHelper.class, "102");
            if (result != PatchProxyResult.class) {
                return (float[]) result;
            }
        }
        float gainDb = slideMinGain - dbGain;
        int minDB = MIN_EQ_DB;
        float gain = 0.0F;
        // The cast binds before the division. dbGain -20 gives (int) 20 = 20, then 20 / 2 - 6 = 4,
        // so maxDB becomes min(4, 9) = 4.
        int upperLimit = (int) (0.0F - dbGain) / 2 - 6;//当前最大能提升的档位
        int maxDB = Math.min(upperLimit, 9);
        // When the checker reports this capture mode, the ceiling becomes upperLimit plus the
        // recorder's system config index, capped at the config level plus 9. Both values come from
        // the RecorderControl service obtained through ServiceManager.
        if (HeadphoneMonitorChecker.INSTANCE.isCloseJavaCapModel()) {
            ServiceManager.Companion serviceManager = ServiceManager.Companion;
            maxDB = Math.min(upperLimit + serviceManager.getInstance().getService(RecorderControl.class).getSystemConfigIndex(),
                    serviceManager.getInstance().getService(RecorderControl.class).getSystemConfigLevel() + 9);
        }
        float limit = minDB;
        // Example: slideMinGain -15 and dbGain -2 give gainDb -13, which is at most -6. So gain =
        // -6 - (-13) = 7, capped to 6, and the result is {6, -6}.
        if (gainDb <= limit) {
            gain = limit - gainDb;
            int maxBoost = MAX_EQ_DB_POS;
            if (!(gain <= maxBoost)) {
                gain = maxBoost;
            }
            gainDb = limit;
        } else {
            // Example: slideMinGain 8 and dbGain -20 give gainDb 28 and maxDB 4. So gain = 4 - 28
            // = -24, raised to MAX_EQ_DB (-6), and the result is {-6, 4}.
            limit = maxDB;
            if (gainDb >= limit) {
                gain = limit - gainDb;
                int maxCut = MAX_EQ_DB;
                if (!(gain >= maxCut)) {
                    gain = maxCut;
                }
                gainDb = limit;
            }
        }
        return new float[]{gain, gainDb};
    }

    /**
     * Accepts drift from -800 to 20 inclusive, so the window allows far more negative drift than
     * positive.
     */
    public static boolean isInRange(long drift) {
        return drift <= 20 && drift >= -800;
    }


    /**
     * 精确减法
     *
     * @return double
     */
    public static double subtractPrecise(double source, double decrease) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(source, decrease, null, AudioEffectHelper.class, "55");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        // Each double goes through Double.toString first, so BigDecimal sees the short decimal
        // form. 0.3 - 0.1 therefore yields exactly 0.2 instead of 0.19999999999999998, and the
        // difference is converted back to double on return.
        BigDecimal a = new BigDecimal(Double.toString(source));
        BigDecimal b = new BigDecimal(Double.toString(decrease));
        return a.subtract(b).doubleValue();
    }


    /**
     * 精确加法
     */
    public static double addPrecise(double source, double increase) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(source, increase, null, AudioEffectHelper.class, "54");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        // Same decimal route as subtractPrecise, so 0.1 + 0.2 returns 0.3 rather than
        // 0.30000000000000004.
        BigDecimal a = new BigDecimal(Double.toString(source));
        BigDecimal b = new BigDecimal(Double.toString(increase));
        return a.add(b).doubleValue();
    }


    /**
     * 把0-1.0的滑杆值分段映射为db值
     */
    public static float sliderToDbRange(float volume) {
        // Three linear pieces: 0..0.2 covers -64..-12 dB, 0.2..0.8 covers -12..-3 dB and 0.8..1.01
        // covers -3..0 dB. For example, 0.5 gives -12 + (0.3 / 0.6) * 9 = -7.5. Values below 0 or
        // above 1.01 fall to the last branch and return 0 dB.
        float decibels;
        if (volume >= 0 && volume <= 0.2) {
            decibels = -64 + ((float) ((volume - 0) / 0.2)) * 52;
        } else if (volume > 0.2 && volume <= 0.8) {
            decibels = -12 + ((float) ((volume - 0.2) / 0.6)) * 9;
        } else if (volume >= 0.8 && volume <= 1 + 0.01) {
            // 0.8 is caught by the middle branch first, which also yields -3, so the pieces meet
            // without a jump. The extra 0.01 lets slider values slightly over 1 still map here.
            decibels = -3 + ((float) ((volume - 0.8) / 0.2)) * 3;
        } else {
            decibels = 0;
        }
        return decibels;
    }

    /**
     * dbToSliderFactor turns dB into 0..1, and the factor is scaled by 4800 and truncated. -7.5 dB
     * gives 0.5 and slider 2400; -3 dB gives 0.8 and 3840.
     */
    public static int dbToSliderValue(double i) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(i, null, AudioEffectHelper.class, "90");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (int) (dbToSliderFactor((float) i) * 4800);
    }

    /**
     * normalizeDb uses the same piecewise formula as dbToSliderFactor, so the two slider
     * conversions agree: 0 dB gives 1.0 and 4800.
     */
    public static int dbToSliderIndex(double i) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(i, null, AudioEffectHelper.class, "88");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (int) (normalizeDb((float) i) * 4800);
    }


    /**
     * Computes the same expression as dbToSliderValue.
     */
    public static int dbToSliderAlt(double i) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(i, null, AudioEffectHelper.class, "89");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (int) (dbToSliderFactor((float) i) * 4800);
    }

    /**
     * sliderToDbFull takes dB and returns a 0..1 factor whose top is +3 dB; here that factor is
     * scaled by 5400. 0 dB gives 0.8 and 4320, and +3 dB gives 1.0 and 5400.
     */
    public static int dbToSliderFull(double i) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(i, null, AudioEffectHelper.class, "92");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (int) (sliderToDbFull((float) i) * 5400);
    }

    /**
     * Takes a linear gain, not dB: it converts through toDecibel first. So 1.0 becomes 0 dB and
     * then 4320, while 0 becomes negative infinity, hits the 0.5 fallback and gives 2700.
     */
    public static int dbToSliderFullAlt(double i) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(i, null, AudioEffectHelper.class, "91");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return dbToSliderFull(toDecibel(i));
    }

    /**
     * Also takes a linear gain and applies toDecibel, then normalizeDb scaled by 4800. So 1.0 maps
     * to 4800, and 0.5 (about -6.02 dB) maps to 0.2 + (5.98 / 9) * 0.6, about 0.599, which
     * truncates to 2873.
     */
    public static int dbToEqualizerPercent(double i) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(i, null, AudioEffectHelper.class, "87");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return dbToSliderIndex(toDecibel(i));
    }

    /**
     * 把db值分段归一化到0-1.0，上限为3db
     *
     * @param volume
     * @return
     */
    public static float sliderToDbFull(float volume) {
        // Inverse of sliderToDbAlt: -12..0 dB maps to 0.2..0.8, 0..3.01 dB to 0.8..1.0 and
        // -64..-12 dB to 0..0.2. The first test catches -12 and yields 0.2, the same value the
        // third piece gives. Anything outside -64..3.01, including NaN and negative infinity,
        // returns 0.5.
        float factor;
        if (volume >= -12 && volume < 0) {
            factor = (volume - -12) / 12 * 0.6f + 0.2f;
        } else if (volume >= 0 && volume <= 3.01) {
            factor = (volume - 0) / 3 * 0.2f + 0.8f;
        } else if (volume >= -64 && volume <= -12) {
            factor = (volume - -64) / 52 * 0.2f + 0.0f;
        } else {
            factor = 0.5f;
        }
        return factor;
    }


    /**
     * 把0-1.0的滑杆值分段映射为db值，上限为3db
     *
     * @param volume
     * @return
     */
    public static float sliderToDbAlt(float volume) {
        // Same bottom segment as sliderToDbRange, but the middle piece reaches 0 dB and the top
        // climbs to +3 dB. 0.5 gives -6 dB and 0.9 gives 1.5 dB, and sliderToDbFull(1.5) returns
        // 0.9 again.
        float decibels;
        if (volume >= 0 && volume <= 0.2) {
            decibels = -64 + ((float) ((volume - 0) / 0.2)) * (-12 - -64);
        } else if (volume >= 0.2 && volume <= 0.8) {
            decibels = -12 + ((float) ((volume - 0.2) / 0.6)) * (0 - -12);
        } else if (volume >= 0.8 && volume <= 1 + 0.01) {
            decibels = 0 + ((float) ((volume - 0.8) / 0.2)) * (3 - 0);
        } else {
            decibels = 0;
        }
        return decibels;
    }

    /**
     * Maps a slider position to amplitude. Slider 1.0 becomes 0 dB and gain 1.0; slider 0 becomes
     * -64 dB and gain 10^-3.2, about 0.00063.
     */
    public static double sliderToLinear(float volume) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(volume, null, AudioEffectHelper.class, "93");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        return dbToLinear(sliderToDbRange(volume));
    }

    /**
     * Uses the +3 dB curve, so slider 1.0 gives 10^(3/20), about 1.41, a boost above unity.
     */
    public static double sliderToLinearAlt(float volume) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(volume, null, AudioEffectHelper.class, "94");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        return dbToLinear(sliderToDbAlt(volume));
    }

    /**
     * Inverse of toDecibel, computed as 10^(d/20): -6 dB gives about 0.501 and 0 dB gives 1.0.
     */
    public static double dbToLinear(double d) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyOneRefs(d, null, AudioEffectHelper.class, "99");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        return Math.pow(10, d / 20);
    }


    /**
     * 归一 把db值根据阶段归一化到0-1.0
     *
     * @param db
     */
    public static float normalizeDb(float db) {
        // Two-segment middle: -12..-3 dB maps to 0.2..0.8 and -3..0.01 dB to 0.8..1.0, so -7.5 dB
        // gives 0.5 and 0 dB gives 1.0. -64..-12 dB fills 0..0.2. Anything else, including dB
        // above 0.01 and NaN, returns 0.5.
        float decibels;
        if (db >= -12 && db < -3) {
            decibels = (db - -12) / 9 * 0.6f + 0.2f;
        } else if (db >= -3 && db <= 0.01) {
            decibels = (db - -3) / 3 * 0.2f + 0.8f;
        } else if (db >= -64 && db <= -12) {
            decibels = (db - -64) / 52 * 0.2f + 0.0f;
        } else {
            decibels = 0.5f;
        }

        return decibels;
    }

    /**
     * Body matches normalizeDb exactly, and it inverts sliderToDbRange: sliderToDbRange(0.5) =
     * -7.5 and dbToSliderFactor(-7.5) = 0.5. dbToSliderValue and dbToSliderAlt call this form.
     */
    public static float dbToSliderFactor(float decibels) {
        float volume;
        if (decibels >= -12 && decibels < -3) {
            volume = (decibels - -12) / 9 * 0.6f + 0.2f;
        } else if (decibels >= -3 && decibels <= 0.01) {
            volume = (decibels - -3) / 3 * 0.2f + 0.8f;
        } else if (decibels >= -64 && decibels <= -12) {
            volume = (decibels - -64) / 52 * 0.2f + 0.0f;
        } else {
            volume = 0.5f;
        }
        return volume;
    }

    /**
     * Linear map of 0..1 to -12..+12 dB with no clamping: 0.5 gives 0, 0.25 gives -6 and 1.5 would
     * give +24. getEqualizerGainRatio applies the inverse, (gain + 12) / 24.
     */
    public static float sliderToEqualizerGain(float value) {
        // 0-1.0 映射到 -12~12db
        float gain = value * 24.0f - 12.0f;
        return gain;
    }

    /**
     * 获取人声轨道的音效类型
     *
     * @param project
     * @return
     */
    public static int getAudioEffectType(@Nullable EditorSdk2.VideoEditorProject project) {
        // Returns the audioEffectType of the first non-BGM asset that has a filter param, or 0
        // when none does. Later vocal assets are not consulted.
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "71");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (!AudioEffectHelper.isBgmAsset(asset)) {
                if (asset.audioFilterParam() != null) {
                    return asset.audioFilterParam().audioEffectType();
                }
            }
        }
        return 0;
    }

    /**
     * Returns true at the first non-null asset whose ID is 1, 3 or 4.
     */
    public static boolean hasBgmAsset(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "73");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (asset != null) {
                if (AudioEffectHelper.isBgmAsset(asset)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the volume of the first BGM asset in project order, so when several BGM assets carry
     * different volumes only the first counts. A null project or one with no BGM asset returns
     * 0.0, the same value a muted BGM track would give.
     */
    public static double getBgmVolume(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "51");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        if (project == null) {
            return 0.0;
        }
        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (asset != null && AudioEffectHelper.isBgmAsset(asset)) {
                return asset.volume();
            }
        }
        return 0.0;
    }

    /**
     * Returns the first non-BGM volume above zero, so muted tracks are passed over, and 0.0 means
     * every non-BGM asset is silent or absent. The ASSET_ID_RAW track is not excluded here, unlike
     * in updateRawVolumeAssets.
     */
    public static double getRawVolume(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "53");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (asset != null && !AudioEffectHelper.isBgmAsset(asset) && asset.volume() > 0.0) {
                return asset.volume();
            }
        }
        return 0.0;
    }

    /**
     * Writes the same volume to every BGM asset (IDs 1, 3 and 4). A null project or one without
     * assets is left unchanged.
     */
    public static void updateBgmVolume(@NonNull EditorSdk2.VideoEditorProject project, float volume) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(project, volume, null, AudioEffectHelper.class, "12")) {
            return;
        }
        new StringBuilder().append("updateBgmVolume voiceVolume=").append(volume);
        if (project == null) {
            return;
        }
        if (project.audioAssetsSize() > 0) {
            for (int i = 0; i < project.audioAssetsSize(); i++) {
                if (project.audioAssets(i) != null && AudioEffectHelper.isBgmAsset(project.audioAssets(i))) {
                    project.audioAssets(i).setVolume(volume);
                }
            }
        }
    }

    /**
     * No ID filtering happens here: every non-null asset in the list receives the volume, so the
     * caller's list decides which tracks change.
     */
    public static void updateBgmAssetsVolume(@NonNull List<EditorSdk2.AudioAsset> assets, float volume) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(assets, volume, null, AudioEffectHelper.class, "13")) {
            return;
        }
        new StringBuilder().append("updateBgmVolume voiceVolume=").append(volume);
        if (assets == null) {
            return;
        }
        for (EditorSdk2.AudioAsset asset : assets) {
            if (asset != null) {
                asset.setVolume(volume);
            }
        }
    }

    /**
     * Behaves like updateBgmAssetsVolume; the two differ in their PatchProxy key.
     */
    public static void updateOtherUserVolume(@NonNull List<EditorSdk2.AudioAsset> assets, float volume) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(assets, volume, null, AudioEffectHelper.class, "14")) {
            return;
        }
        new StringBuilder().append("updateOtherUserVolume voiceVolume=").append(volume);
        if (assets == null) {
            return;
        }
        for (EditorSdk2.AudioAsset asset : assets) {
            if (asset != null) {
                asset.setVolume(volume);
            }
        }
    }

    /**
     * Applies to every non-null asset, BGM included. A missing filter param is first replaced by
     * createAudioFilterParam(0, 0, false), so the pitch always has a param to land in. Pitch and
     * DSP pitch receive the same value.
     */
    public static void updatePitch(List<EditorSdk2.AudioAsset> assets, int pitch) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(assets, pitch, null, AudioEffectHelper.class, "50")) {
            return;
        }
        if (assets == null) {
            return;
        }
        for (EditorSdk2.AudioAsset asset : assets) {
            if (asset != null) {
                if (asset.audioFilterParam() == null) {
                    asset.setAudioFilterParam(EditorSdk2Utils.createAudioFilterParam(0, 0, false));
                }
                asset.audioFilterParam().setPitch(pitch);
                asset.audioFilterParam().setDspPitch(pitch);
            }
        }
    }

    /**
     * Copies the SDK array with toNormalArray and hands it to updateRawVolumeAssets; a null array
     * is ignored.
     */
    public static void updateRawVolumeArray(ImmutableArray<EditorSdk2.AudioAsset> assets, float volume) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(assets, volume, null, AudioEffectHelper.class, "10")) {
            return;
        }
        if (assets != null) {
            updateRawVolumeAssets(assets.toNormalArray(), volume);
        }
    }

    /**
     * Project-level entry point: it takes the project's audio asset array and passes it through
     * updateRawVolumeArray.
     */
    public static void updateRawVolume(@NonNull EditorSdk2.VideoEditorProject project, float volume) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(project, volume, null, AudioEffectHelper.class, "9")) {
            return;
        }
        new StringBuilder().append("updateRawVolume voiceVolume=").append(volume);
        if (project == null) {
            return;
        }
        updateRawVolumeArray(project.audioAssets(), volume);
    }

    /**
     * A null array is ignored, and null slots inside it are skipped.
     */
    public static void updateRawVolumeAssets(EditorSdk2.AudioAsset[] assets, float volume) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(assets, volume, null, AudioEffectHelper.class, "11")) {
            return;
        }
        new StringBuilder().append("updateRawVolume voiceVolume=").append(volume);
        if (assets != null) {
            for (int i = 0; i < assets.length; i++) {
                // 伴奏和原声轨道不受人声音量影响
                if (assets[i] != null && !AudioEffectHelper.isBgmAsset(assets[i])
                        && !AudioEffectHelper.isRawVolumeAsset(assets[i].assetId())) {
                    assets[i].setVolume(volume);
                }
            }
        }
    }


    /**
     * Returns the user-defined effect param of the first non-BGM asset that has one, or null. The
     * getters below read through this method, so they report only that first asset's values.
     */
    public static EditorSdk2.AudioEffectParam findUserEffectParam(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "72");
        if (result != PatchProxyResult.class) {
            return (EditorSdk2.AudioEffectParam) result;
        }
        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (!AudioEffectHelper.isBgmAsset(asset)) {
                EditorSdk2.AudioFilterParam afp = asset.audioFilterParam();
                if (afp != null) {
                    if (afp.userDefineAudioEffectParam() != null) {
                        return afp.userDefineAudioEffectParam();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 when no asset carries a user-defined effect param, the same value a real dry level
     * of 0 gives. The reverb, predelay, early-level and tail-level getters below follow the same
     * rule.
     */
    public static float getDryLevel(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "85");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.drylevel();
        }
        return 0;
    }

    public static float getReverbTime(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "84");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.reverbTime();
        }
        return 0;
    }

    public static float getPredelay(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "83");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.predelay();
        }
        return 0;
    }

    public static float getEarlyLevel(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "82");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.earlylevel();
        }
        return 0;
    }

    public static float getReverbDamping(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "81");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.reverbDamping();
        }
        return 0;
    }

    public static float getReverbSpace(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "80");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.reverbSpace();
        }
        return 0;
    }

    public static float getTailLevel(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "79");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.taillevel();
        }
        return 0;
    }

    /**
     * Stored timbre is an integer scaled by 6 (see setTimbre2). The float cast before dividing
     * keeps the fraction, so a stored 3 returns 0.5 and -6 returns -1.0. Returns 0 when no non-BGM
     * asset has a filter param.
     */
    public static float getTimbre(@Nullable EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "78");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (!AudioEffectHelper.isBgmAsset(asset)) {
                if (asset.audioFilterParam() != null) {
                    return (float) asset.audioFilterParam().timbre() / 6;
                }
            }
        }
        return 0.0f;
    }

    /**
     * 降噪
     *
     * @param project
     * @return
     */
    public static boolean isDenoiseEnabled(@Nullable EditorSdk2.VideoEditorProject project) {
        // Reports the flag of the first non-BGM asset with a filter param and stops there, even
        // when that flag is false; later assets are not checked.
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "77");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (!AudioEffectHelper.isBgmAsset(asset)) {
                if (asset.audioFilterParam() != null) {
                    return asset.audioFilterParam().enableDenoise();
                }
            }
        }
        return false;

    }

    /**
     * Reads one band from the first user param and maps its -12..+12 dB gain back to 0..1 with
     * (gain + 12) / 24, so 6 dB gives 0.75. An index past the band count, or a missing user param,
     * returns 0, the same ratio a -12 dB band produces.
     */
    public static float getEqualizerGainRatio(@NonNull EditorSdk2.VideoEditorProject project, int index) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(project, index, null, AudioEffectHelper.class, "76");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }

        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            if (userEffectParam.equalizerGainSize() > index)
                return (userEffectParam.equalizerGain(index).floatValue() + 12.0F) / 24.0F;
        }
        return 0;
    }

    /**
     * Compressor threshold and gain come from the same first user param, and both return 0 when
     * none exists.
     */
    public static float getCompressorThreshold(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "74");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.compressorThreshold();
        }
        return 0;
    }

    public static float getCompressorGain(@NonNull EditorSdk2.VideoEditorProject project) {
        Object result = PatchProxy.applyOneRefs(project, null, AudioEffectHelper.class, "75");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        EditorSdk2.AudioEffectParam userEffectParam = findUserEffectParam(project);
        if (userEffectParam != null) {
            return userEffectParam.compressorGain();
        }
        return 0;
    }

    /**
     * Delegates to isBgmAssetId on the asset's ID. These are the assets most writers in this class
     * skip.
     */
    public static boolean isBgmAsset(@NonNull EditorSdk2.AudioAsset asset) {
        Object result = PatchProxy.applyOneRefs(asset, null, AudioEffectHelper.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return isBgmAssetId(asset.assetId());
    }

    /**
     * 判断是否为bgmAsset
     *
     * @param assetId
     * @return
     */
    public static boolean isBgmAssetId(long assetId) {
        // Exactly three IDs count as BGM: 1, 3 and 4.
        return assetId == ASSET_ID_MAIN || assetId == ASSET_ID_3 || assetId == ASSET_ID_4;
    }

    //是否是主音轨道
    public static boolean isPrimaryAsset(long assetId) {
        // Matches only ASSET_ID_PRIMARY; secondary and chorus IDs return false.
        return assetId == ASSET_ID_PRIMARY;
    }

    /**
     * Only ID 9 is the raw track. applyAudioRanges gives it applyClipRanges, and
     * updateRawVolumeAssets leaves its volume alone.
     */
    public static boolean isRawVolumeAsset(long assetId) {
        return assetId == ASSET_ID_RAW;
    }

    /**
     * The loop tries base + 1, + 2 and + 3, that is 10000012, 10000013 and 10000014. The base
     * 10000011 and anything from + 4 upward return false.
     */
    public static boolean isChorusAssetId(long assetId) {
        for (int i = 1; i < 4; i++) {
            if (assetId == AudioEffectHelper.CHORUS_ASSET_ID_BASE + i) {
                return true;
            }
        }
        return false;
    }

    //是否是人声轨道
    public static boolean isSingAssetId(long assetId) {
        // Vocal here means ID 2 (VOCAL_TYPE). isVocalAsset routes through this method, so karaoke
        // scores reach only assets with ID 2.
        return assetId == VOCAL_TYPE;
    }

    /**
     * Matches ID 3, which isBgmAssetId also accepts. This is a different test from isVocalAsset,
     * which checks ID 2.
     */
    public static boolean isVocalAssetId(long assetId) {
        return assetId == ASSET_ID_3;
    }

    /**
     * Any ID at or above 1000 counts, so IDs from nextId and the primary, secondary and chorus IDs
     * all qualify. In applyAudioRanges a chorus asset therefore goes through both
     * applyRecordingRange and applyClipRangeWithOffset, with the latter running second.
     */
    public static boolean isUserAsset(@NonNull EditorSdk2.AudioAsset asset) {
        Object result = PatchProxy.applyOneRefs(asset, null, AudioEffectHelper.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return asset.assetId() >= MAX_ASSET_ID;
    }

    /**
     * Uses getAndIncrement on the shared counter: the first call returns 1000, the next 1001, and
     * concurrent callers never receive the same value. Every ID handed out is at least
     * MAX_ASSET_ID, so isUserAsset is true for it.
     */
    public static int nextId() {
        Object result = PatchProxy.apply(null, null, AudioEffectHelper.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        return ID_GENERATOR.getAndIncrement();
    }

    /**
     * Builds the param given to vocal assets that have none: change type 0, effect type 20 and
     * denoise off. It also attaches a fresh user-defined effect param whose equalizer gains come
     * from AudioEffectApplier.zeroGains. The body creates new objects on each call, so assets
     * filled by it do not share one.
     */
    public static EditorSdk2.AudioFilterParam createDefaultFilterParam() {
        Object result = PatchProxy.apply(null, null, AudioEffectHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (EditorSdk2.AudioFilterParam) result;
        }

        EditorSdk2.AudioFilterParam afp = EditorSdk2Utils.createAudioFilterParam(0, 20,
                false);
        afp.setUserDefineAudioEffectParam(new EditorSdk2.AudioEffectParam());
        afp.userDefineAudioEffectParam().setEqualizerGain(AudioEffectApplier.INSTANCE.zeroGains());
        return afp;
    }

    /**
     * A null project is ignored; otherwise its asset array goes through ensureFilterParams.
     */
    public static void ensureProjectFilterParams(@NonNull EditorSdk2.VideoEditorProject project) {
        if (PatchProxy.applyVoidOneRefs(project, null, AudioEffectHelper.class, "1")) {
            return;
        }

        if (project == null) {
            return;
        }
        ensureFilterParams(project.audioAssets());
    }

    /**
     * Null or empty arrays stop here. Otherwise the array is converted with toNormalArray and
     * passed to ensureAudioFilterParams.
     */
    public static void ensureFilterParams(@NonNull ImmutableArray<EditorSdk2.AudioAsset> assets) {
        if (PatchProxy.applyVoidOneRefs(assets, null, AudioEffectHelper.class, "2")) {
            return;
        }

        if (assets == null || assets.size() <= 0) {
            return;
        }
        EditorSdk2.AudioAsset[] as = assets.toNormalArray();
        AudioEffectHelper.ensureAudioFilterParams(as);
    }


    /**
     * Gives every non-null, non-BGM asset without a filter param a default one from
     * createDefaultFilterParam. Existing params are kept as they are, even ones lacking a
     * user-defined effect param. Running it before the effect writers matters, because those skip
     * assets whose param is missing.
     */
    public static void ensureAudioFilterParams(@NonNull EditorSdk2.AudioAsset[] assets) {
        if (PatchProxy.applyVoidOneRefs(assets, null, AudioEffectHelper.class, "3")) {
            return;
        }

        if (assets == null || assets.length <= 0) {
            return;
        }

        for (int i = 0; i < assets.length; i++) {
            EditorSdk2.AudioAsset asset = assets[i];
            if (asset == null) {
                continue;
            }
            if (AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            if (asset.audioFilterParam() == null) {
                asset.setAudioFilterParam(AudioEffectHelper.createDefaultFilterParam());
            }
        }
    }

    /**
     * Clamps userValue to 0..100 and maps it linearly, so 50 becomes 0 and the ends become
     * ±maxUserValue, then rounds. With maxUserValue 2: 0 gives -2, 25 gives -1, 50 gives 0, 75
     * gives 1, 100 gives 2, and 62 gives round(0.48) = 0.
     */
    public static int scaleValue(int userValue, int maxUserValue) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(userValue, maxUserValue, null, AudioEffectHelper.class, "19");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        userValue = Math.max(0, Math.min(AudioEffectHelper.VOLUME_MAX, userValue)); // 确保在 0-100 范围
        return Math.round(((float) (userValue - AudioEffectHelper.VOLUME_MAX / 2.0f)) * maxUserValue / (AudioEffectHelper.VOLUME_MAX / 2.f));
    }

    /**
     * Acts only when data is non-null with type 2 and a param is given. It then sets audio change
     * type 15 and writes both the voice-acting pitch and timbre, each scaled into -2..2 by
     * scaleValue. Any other data, including null, leaves the param untouched.
     */
    public static void applyVoiceActingParams(BrileDexData data, EditorSdk2.AudioFilterParam audioFilterParam) {
        if (PatchProxy.applyVoidTwoRefs(data, audioFilterParam, null, AudioEffectHelper.class, "18")) {
            return;
        }

        if (data != null && data.type == 2 && audioFilterParam != null) {
            audioFilterParam.setAudioChangeType(15);
            audioFilterParam.setPitch(AudioEffectHelper.scaleValue(data.voiceActingPitch, 2));
            audioFilterParam.setTimbre(AudioEffectHelper.scaleValue(data.voiceActingTimbre, 2));
        }
    }

    /**
     * Per-asset variant that writes only the pitch, plus change type 15, on non-BGM assets that
     * already have a filter param; timbre is left as is.
     */
    public static void applyVoiceActingPitch(@NonNull EditorSdk2.AudioAsset[] assets, BrileDexData data) {
        if (PatchProxy.applyVoidTwoRefs(assets, data, null, AudioEffectHelper.class, "20")) {
            return;
        }
        if (assets != null && data != null && data.type == 2) {
            for (int i = 0; i < assets.length; i++) {
                EditorSdk2.AudioAsset asset = assets[i];
                if (asset != null && !AudioEffectHelper.isBgmAsset(asset) && asset.audioFilterParam() != null) {
                    asset.audioFilterParam().setAudioChangeType(15);
                    asset.audioFilterParam().setPitch(AudioEffectHelper.scaleValue(data.voiceActingPitch, 2));
                }
            }
        }
    }

    /**
     * Timbre counterpart of applyVoiceActingPitch; pitch is left as is.
     */
    public static void applyVoiceActingTimbre(@NonNull EditorSdk2.AudioAsset[] assets, BrileDexData data) {
        if (PatchProxy.applyVoidTwoRefs(assets, data, null, AudioEffectHelper.class, "21")) {
            return;
        }
        if (assets != null && data != null && data.type == 2) {
            for (int i = 0; i < assets.length; i++) {
                EditorSdk2.AudioAsset asset = assets[i];
                if (asset != null && !AudioEffectHelper.isBgmAsset(asset) && asset.audioFilterParam() != null) {
                    asset.audioFilterParam().setAudioChangeType(15);
                    asset.audioFilterParam().setTimbre(AudioEffectHelper.scaleValue(data.voiceActingTimbre, 2));
                }
            }
        }
    }

    /**
     * Runs syncUserEffectParams on each non-null, non-BGM asset; a null or empty array does
     * nothing.
     */
    public static void syncUserEffectParamsToAssets(BrileDexData data, @NonNull EditorSdk2.AudioAsset[] assets,
                                                    SoundEffect newValue, int equalizerGainEffectId,
                                                    KaraokeScoreResult karaokeScoreResult, @Nullable SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, assets, newValue, equalizerGainEffectId, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "16")) {
            return;
        }

        if (assets == null || assets.length <= 0) {
            return;
        }

        for (int i = 0; i < assets.length; i++) {
            if (assets[i] == null) {
                continue;
            }
            if (AudioEffectHelper.isBgmAsset(assets[i])) {
                continue;
            }
            syncUserEffectParams(data, assets[i], newValue, equalizerGainEffectId, karaokeScoreResult, progress);
        }
    }

    /**
     * Needs both a filter param and a user-defined effect param; without either, nothing changes,
     * not even voice acting. Voice acting runs before the effect sync. The score passed on is -1
     * unless a score result exists and the asset has ID 2.
     */
    public static void syncUserEffectParams(BrileDexData data, @NonNull EditorSdk2.AudioAsset asset,
                                            SoundEffect newValue, int equalizerGainEffectId,
                                            KaraokeScoreResult karaokeScoreResult,
                                            @Nullable SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, asset, newValue, equalizerGainEffectId, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "17")) {
            return;
        }

        EditorSdk2.AudioFilterParam audioFilterParam = asset.audioFilterParam();
        if (audioFilterParam == null) {
            return;
        }
        EditorSdk2.AudioEffectParam audioEffectParam = audioFilterParam.userDefineAudioEffectParam();
        if (audioEffectParam == null) {
            return;
        }
        AudioEffectHelper.applyVoiceActingParams(data, audioFilterParam);
        // The score is a float that the int cast below truncates toward zero, so 87.9 is passed on
        // as 87.
        float score = -1;
        if (karaokeScoreResult != null && AudioEffectHelper.isVocalAsset(asset)) {
            score = karaokeScoreResult.getScore();
        }
        // SoundEffect.syncParams receives the int score, the equalizer effect ID and the progress.
        // Progress may be null, which is what resetEqualizer passes.
        newValue.syncParams(audioEffectParam, equalizerGainEffectId, (int) score, progress);
    }

    /**
     * Applies early level to each non-null, non-BGM asset.
     */
    public static void applyEarlyLevelToAssets(BrileDexData data, @NonNull EditorSdk2.AudioAsset[] assets,
                                               SoundEffect newValue,
                                               KaraokeScoreResult karaokeScoreResult,
                                               @NonNull SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, assets, newValue, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "24")) {
            return;
        }

        if (assets == null || assets.length <= 0) {
            return;
        }

        for (int i = 0; i < assets.length; i++) {
            if (assets[i] == null) {
                continue;
            }
            if (AudioEffectHelper.isBgmAsset(assets[i])) {
                continue;
            }
            applyEarlyLevel(data, assets[i], newValue, karaokeScoreResult, progress);
        }
    }

    /**
     * Skips the asset when either param level is missing, and applies voice acting first. Early
     * level then comes from AudioEffectApplier.resolveFloatRangeValue, fed the effect's base
     * value, its tuned value, the score (-1 for non-vocal assets), the early-level progress and
     * the effect's range param.
     */
    public static void applyEarlyLevel(BrileDexData data, @NonNull EditorSdk2.AudioAsset asset,
                                       SoundEffect newValue, KaraokeScoreResult karaokeScoreResult,
                                       @NonNull SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, asset, newValue, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "25")) {
            return;
        }

        EditorSdk2.AudioFilterParam audioFilterParam = asset.audioFilterParam();
        if (audioFilterParam == null) {
            return;
        }
        EditorSdk2.AudioEffectParam audioEffectParam = audioFilterParam.userDefineAudioEffectParam();
        if (audioEffectParam == null) {
            return;
        }
        AudioEffectHelper.applyVoiceActingParams(data, audioFilterParam);
        float score = -1;
        if (karaokeScoreResult != null && AudioEffectHelper.isVocalAsset(asset)) {
            score = karaokeScoreResult.getScore();
        }
        audioEffectParam.setEarlylevel(AudioEffectApplier.INSTANCE
                .resolveFloatRangeValue(newValue.effectParam.earlylevel,
                        newValue.effectParam.earlylevelTuned, (int) score,
                        progress.earlyLevelProgress,
                        newValue.effectParam.earlylevelParam));
    }


    /**
     * Reverb-space counterpart of applyEarlyLevelToAssets, with the same null and BGM skips.
     */
    public static void applyReverbSpaceToAssets(BrileDexData data, @NonNull EditorSdk2.AudioAsset[] assets,
                                                SoundEffect newValue, KaraokeScoreResult karaokeScoreResult,
                                                @NonNull SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, assets, newValue, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "22")) {
            return;
        }

        if (assets == null || assets.length <= 0) {
            return;
        }

        for (int i = 0; i < assets.length; i++) {
            if (assets[i] == null) {
                continue;
            }
            if (AudioEffectHelper.isBgmAsset(assets[i])) {
                continue;
            }
            applyReverbSpace(data, assets[i], newValue, karaokeScoreResult, progress);
        }
    }

    /**
     * After voice acting, the reverb space written depends only on progress.reverbSpaceProgress,
     * mapped through the effect's reverbSpaceParam.
     */
    public static void applyReverbSpace(BrileDexData data, @NonNull EditorSdk2.AudioAsset asset,
                                        SoundEffect newValue, KaraokeScoreResult karaokeScoreResult,
                                        @NonNull SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, asset, newValue, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "23")) {
            return;
        }

        EditorSdk2.AudioFilterParam audioFilterParam = asset.audioFilterParam();
        if (audioFilterParam == null) {
            return;
        }
        EditorSdk2.AudioEffectParam audioEffectParam = audioFilterParam.userDefineAudioEffectParam();
        if (audioEffectParam == null) {
            return;
        }
        AudioEffectHelper.applyVoiceActingParams(data, audioFilterParam);
        audioEffectParam.setReverbSpace(newValue.effectParam.reverbSpaceParam
                .getProgressValue(progress.reverbSpaceProgress));
    }

    /**
     * Reverb-time counterpart of applyReverbSpaceToAssets.
     */
    public static void applyReverbTimeToAssets(BrileDexData data, @NonNull EditorSdk2.AudioAsset[] assets,
                                               SoundEffect newValue, KaraokeScoreResult karaokeScoreResult,
                                               @NonNull SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, assets, newValue, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "26")) {
            return;
        }

        if (assets == null || assets.length <= 0) {
            return;
        }
        for (int i = 0; i < assets.length; i++) {
            if (assets[i] == null) {
                continue;
            }
            if (AudioEffectHelper.isBgmAsset(assets[i])) {
                continue;
            }
            applyReverbTime(data, assets[i], newValue, karaokeScoreResult, progress);
        }
    }

    /**
     * Like applyReverbSpace, the reverb time is taken from reverbTimeParam at
     * progress.reverbTimeProgress after voice acting has been applied.
     */
    public static void applyReverbTime(BrileDexData data, @NonNull EditorSdk2.AudioAsset asset,
                                       SoundEffect newValue, KaraokeScoreResult karaokeScoreResult,
                                       @NonNull SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, asset, newValue, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "27")) {
            return;
        }

        EditorSdk2.AudioFilterParam audioFilterParam = asset.audioFilterParam();
        if (audioFilterParam == null) {
            return;
        }
        EditorSdk2.AudioEffectParam audioEffectParam = audioFilterParam.userDefineAudioEffectParam();
        if (audioEffectParam == null) {
            return;
        }

        AudioEffectHelper.applyVoiceActingParams(data, audioFilterParam);

        audioEffectParam.setReverbTime(newValue.effectParam.reverbTimeParam
                .getProgressValue(progress.reverbTimeProgress));
    }

    /**
     * Thin wrapper around updateDenoise.
     */
    public static void applyDenoiseForAssets(@NonNull EditorSdk2.AudioAsset[] assets, boolean denoise) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(assets, denoise, null, AudioEffectHelper.class, "30")) {
            return;
        }

        updateDenoise(assets, denoise);
    }

    /**
     * BGM assets and assets without a filter param are left alone. An empty path is replaced by
     * getDenoiseModelPath, which copies the model file. Enabling writes the model directory,
     * quality level 4 and noise level -9; disabling only clears the flag and leaves those fields
     * as they were.
     */
    public static void applyDenoise(@NonNull EditorSdk2.AudioAsset asset, boolean enabled, String denoiseModelPath) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(asset, enabled, denoiseModelPath, null, AudioEffectHelper.class, "33")) {
            return;
        }

        if (AudioEffectHelper.isBgmAsset(asset)) {
            return;
        }
        if (asset.audioFilterParam() == null) {
            return;
        }
        if (TextUtils.isEmpty(denoiseModelPath)) {
            denoiseModelPath = AudioEffectHelper.getDenoiseModelPath();
        }
        asset.audioFilterParam().setEnableDenoise(enabled);
        if (enabled) {
            asset.audioFilterParam().setDenoiseModelDir(denoiseModelPath);
            asset.audioFilterParam().setQualityLevel(4);
            asset.audioFilterParam().setNoiseLevel(-9);
        }
    }

    /**
     * Always resolves the model path before delegating, so the copy step in getDenoiseModelPath
     * runs even when disabling.
     */
    public static void setDenoiseEnable(@NonNull EditorSdk2.AudioAsset asset, boolean enable) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(asset, enable, null, AudioEffectHelper.class, "32")) {
            return;
        }

        String denoiseModelPath = AudioEffectHelper.getDenoiseModelPath();
        applyDenoise(asset, enable, denoiseModelPath);
    }

    /**
     * @param assets
     * @param enable
     */
    public static void updateDenoise(@NonNull EditorSdk2.AudioAsset[] assets, boolean enable) {
        // The model path is resolved once before the loop, so the copy step runs once per call
        // rather than once per asset. It runs even when the array then turns out to be null or
        // empty.
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(assets, enable, null, AudioEffectHelper.class, "31")) {
            return;
        }

        new StringBuilder().append("updateDenoise enableDenoise=").append(enable);

        final String denoiseDir = AudioEffectHelper.getDenoiseModelPath();

        if (assets == null || assets.length <= 0) {
            return;
        }

        for (int i = 0; i < assets.length; i++) {
            applyDenoise(assets[i], enable, denoiseDir);
        }
    }

    /**
     * 把降噪模型从assets拷贝到本地目录，返回模型路径
     */
    public static String getDenoiseModelPath() {
        // Creates the deep_denoise directory when it is missing, then copies the denoise.tflite
        // asset into it through FileUtil.copyAssetsFile on every call. Returns the full path of
        // the copied model.
        Object result = PatchProxy.apply(null, null, AudioEffectHelper.class, "34");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String dir = StoragePaths.getDirPath("deep_denoise");
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String modelPath = dir + File.separator + "denoise.tflite";
        FileUtil.copyAssetsFile(ContextProvider.INSTANCE.getContext().getAssets(), "denoise.tflite", modelPath);
        return modelPath;
    }


    /**
     * Sets the ranges for the raw track (ID 9). The offset is the sync offset shifted by -47 ms,
     * and by another -46 ms when denoise is on, truncated to whole milliseconds. A non-positive
     * offset trims that many ms from the head of the clip and shortens both ranges. A positive
     * offset keeps the whole clip and delays where it is displayed.
     */
    public static void applyClipRanges(EditorSdk2.AudioAsset asset, BrileDexData editData) {

        if (PatchProxy.applyVoidTwoRefs(asset, editData, null, AudioEffectHelper.class, "42")) {
            return;
        }

        int trackDuration = editData.getTotalDuration();

        if (!CollectionUtils2.isEmpty(editData.audioEntities)) {
            int rangeStartPosition = editData.audioEntities.get(0).rangeStartPosition;
            int recorderStartPosition = editData.audioEntities.get(0).recorderStartPosition;
        }

        long vocalOffset = (long) (getSyncOffset(editData) + -47.0);
        if (editData.enableDenoise) {
            vocalOffset = (long) (vocalOffset + -46.0);
        }

        // Example: sync offset 10, denoise off and a 60000 ms track give 10 - 47 = -37. The
        // clipped range then starts at 0.037 s, both ranges last 59.963 s and the display starts
        // at 0. With denoise on the offset would be -83 and the ranges 59.917 s.
        if (vocalOffset <= 0) {
            asset.setClippedRange(EditorSdk2Utils.createTimeRange(-vocalOffset / 1000.0, (trackDuration + vocalOffset) / 1000.0));
            asset.setDisplayRange(EditorSdk2Utils.createTimeRange(0.0, (trackDuration + vocalOffset) / 1000.0));
        } else {
            asset.setClippedRange(EditorSdk2Utils.createTimeRange(0.0, (trackDuration) / 1000.0));
            asset.setDisplayRange(EditorSdk2Utils.createTimeRange(vocalOffset / 1000.0, (trackDuration) / 1000.0));
        }

    }

    /**
     * Send-track gain counterpart of applyEarlyLevelToAssets.
     */
    public static void applySendtrackGainToAssets(BrileDexData data, @NonNull EditorSdk2.AudioAsset[] assets,
                                                  SoundEffect newValue, KaraokeScoreResult karaokeScoreResult,
                                                  @NonNull SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, assets, newValue, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "28")) {
            return;
        }

        if (assets == null || assets.length <= 0) {
            return;
        }
        for (int i = 0; i < assets.length; i++) {
            if (assets[i] == null) {
                continue;
            }
            if (AudioEffectHelper.isBgmAsset(assets[i])) {
                continue;
            }
            applySendtrackGain(data, assets[i], newValue, karaokeScoreResult, progress);
        }
    }


    /**
     * Follows the same steps as applyEarlyLevel, resolving the send-track gain from its base
     * value, tuned value, score, progress.sendtrackGainProgress and range param.
     */
    public static void applySendtrackGain(BrileDexData data, @NonNull EditorSdk2.AudioAsset asset,
                                          SoundEffect newValue, KaraokeScoreResult karaokeScoreResult,
                                          @NonNull SoundEffect.Progress progress) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, asset, newValue, karaokeScoreResult, progress},
                null, AudioEffectHelper.class, "29")) {
            return;
        }

        EditorSdk2.AudioFilterParam audioFilterParam = asset.audioFilterParam();
        if (audioFilterParam == null) {
            return;
        }
        EditorSdk2.AudioEffectParam audioEffectParam = audioFilterParam.userDefineAudioEffectParam();
        if (audioEffectParam == null) {
            return;
        }
        AudioEffectHelper.applyVoiceActingParams(data, audioFilterParam);
        float score = -1;
        if (karaokeScoreResult != null && AudioEffectHelper.isVocalAsset(asset)) {
            score = karaokeScoreResult.getScore();
        }
        audioEffectParam.setSendtrackGain(AudioEffectApplier.INSTANCE
                .resolveFloatRangeValue(newValue.effectParam.sendtrackGain,
                        newValue.effectParam.sendtrackGainTuned, (int) score,
                        progress.sendtrackGainProgress,
                        newValue.effectParam.sendtrackGainParam));
    }

    /**
     * A null asset or null data is ignored. The clip always spans the whole AI song file. When the
     * data is clipped, the display starts at (getRealClipStart() - start) ms in seconds, so 3500 -
     * 1000 gives 2.5 s; otherwise it starts at 0.
     */
    public static void applyAiSongRanges(EditorSdk2.AudioAsset ast, BrileDexData editData) {
        if (PatchProxy.applyVoidTwoRefs(ast, editData, null, AudioEffectHelper.class, "44")) {
            return;
        }

        if (ast == null || editData == null) {
            return;
        }
        ast.setClippedRange(EditorSdk2Utils.createTimeRange(0, (editData.aiSongTagFileDuration) / 1000.0));
        if (editData.isClipped) {
            ast.setDisplayRange(EditorSdk2Utils.createTimeRange((editData.getRealClipStart() - editData.start) / 1000.0, editData.aiSongTagFileDuration / 1000.0));
        } else {
            ast.setDisplayRange(EditorSdk2Utils.createTimeRange(0, (editData.aiSongTagFileDuration) / 1000.0));
        }
    }


    /**
     * Starts the clip at minus the sync offset in seconds, keeps the full total duration and
     * displays from 0. An offset of -200 ms skips the first 0.2 s, and a positive offset gives a
     * negative clip start. Unlike applyClipRangeWithOffset, the duration is not reduced.
     */
    public static void applyClipRangeShifted(EditorSdk2.AudioAsset ast, BrileDexData editData) {
        if (PatchProxy.applyVoidTwoRefs(ast, editData, null, AudioEffectHelper.class, "43")) {
            return;
        }

        ast.setClippedRange(EditorSdk2Utils.createTimeRange(-((float) getSyncOffset(editData) / 1000.0), editData.getTotalDuration() / 1000.0));
        ast.setDisplayRange(EditorSdk2Utils.createTimeRange(0.0, editData.getTotalDuration() / 1000.0));
    }

    /**
     * The branch below overwrites the first two assignments and sets the net effect. A
     * non-positive sync offset trims its magnitude from the head and shortens both ranges; a
     * positive one keeps the clip whole and delays its display. With 60000 ms, offset -120 gives
     * clipped (0.12 s, 59.88 s) and display (0, 59.88 s); offset 80 gives clipped (0, 60 s) and
     * display from 0.08 s.
     */
    public static void applyClipRangeWithOffset(EditorSdk2.AudioAsset ast, BrileDexData editData) {

        if (PatchProxy.applyVoidTwoRefs(ast, editData, null, AudioEffectHelper.class, "45")) {
            return;
        }

        ast.setClippedRange(EditorSdk2Utils.createTimeRange(-((float) getSyncOffset(editData) / 1000.0), editData.getTotalDuration() / 1000.0));
        ast.setDisplayRange(EditorSdk2Utils.createTimeRange(0.0, editData.getTotalDuration() / 1000.0));
        int trackDuration = editData.getTotalDuration();
        long syncOffset = getSyncOffset(editData);

        if (syncOffset <= 0) {
            ast.setClippedRange(EditorSdk2Utils.createTimeRange(-syncOffset / 1000.0, (trackDuration + syncOffset) / 1000.0));
            ast.setDisplayRange(EditorSdk2Utils.createTimeRange(0.0, (trackDuration + syncOffset) / 1000.0));
        } else {
            ast.setClippedRange(EditorSdk2Utils.createTimeRange(0.0, (trackDuration) / 1000.0));
            ast.setDisplayRange(EditorSdk2Utils.createTimeRange(syncOffset / 1000.0, (trackDuration) / 1000.0));
        }
    }

    /**
     * Returns the sync offset in milliseconds (its callers divide by 1000), taken from the shared
     * VocalAlignCalculatorRouter through getTrackIndex.
     */
    public static long getSyncOffset(BrileDexData editData) {
        Object result = PatchProxy.applyOneRefs(editData, null, AudioEffectHelper.class, "47");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return VocalAlignCalculatorRouter.Companion.getInstance().getTrackIndex(editData);
    }

    /**
     * Delegates seeking to the same router's seekTo.
     */
    public static long alignSeek(long position, boolean flag) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(position, flag, null, AudioEffectHelper.class, "104");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        return VocalAlignCalculatorRouter.Companion.getInstance().seekTo(position, flag);
    }

    /**
     * An entity is first when its range start equals the project start: 0 in mode 0, otherwise
     * data.start. Several entities can match if they share that start.
     */
    public static boolean isFirstEntity(BrileDexData data, RecordAudioEntity currentEntity) {
        long startPos = data.mode == 0 ? 0 : data.start;

        if (currentEntity.rangeStartPosition == startPos) {
            return true;
        }
        return false;
    }

    /**
     * Sets the clip and display ranges for one recorded segment. currentClipStart is how far the
     * wanted range begins after recording began, and duration is what remains of the segment after
     * that point. With shouldShift, the offset is the sync offset plus the estimated latency in
     * ms; without it, the offset stays 0.
     */
    public static void applyEntityRange(EditorSdk2.AudioAsset ast, BrileDexData data, RecordAudioEntity currentEntity, boolean shouldShift) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidFourRefs(ast, data, currentEntity, shouldShift, null, AudioEffectHelper.class, "46")) {
            return;
        }

        long startPos = data.mode == 0 ? 0 : data.start;
        long currentClipStart = (currentEntity.rangeStartPosition - currentEntity.recorderStartPosition);
        long duration = currentEntity.duration - currentClipStart;

        long vocalAlignDiff = 0;
        boolean isFirstEntity = isFirstEntity(data, currentEntity);
        if (shouldShift) {
            // 估算延迟单位为秒，转换为毫秒
            vocalAlignDiff = getSyncOffset(data) + (long) (AudioLatency.getEstimatedLatency(data) * 1000.0);
        }

        ModuleLogger logger = Logger2.DEFAULT;
        logger.log("vocal_align", "calcAudioAssetRange userAlignment: " + shouldShift + " vocal_offset:" + vocalAlignDiff + " clipStart：" + currentClipStart + " isFirst：" + isFirstEntity);


        // For the first segment, IxreNix and duet-room drafts place the audio by recorderDelta
        // alone and leave vocalAlignDiff out of both sign branches. Other drafts adjust the clip
        // start by vocalAlignDiff.
        if (isFirstEntity) {
            if (vocalAlignDiff <= 0) {
                if (data.isIxreNixDraft) {
                    // recorderDelta = (recorderStart - rangeStart) + displayRange, truncated to
                    // int. Recorder 1000, range 1200 and displayRange 500 give -200 + 500 = 300,
                    // so the clip plays from 0 and is displayed from 0.3 s. A delta of -300 would
                    // instead skip 0.3 s of the clip and display from 0.
                    int originPartnerDiff = currentEntity.recorderStartPosition - currentEntity.rangeStartPosition;
                    int recorderDelta = originPartnerDiff + (int) data.displayRange;
                    long ktvDuration = currentEntity.duration - currentClipStart;
                    if (recorderDelta > 0) {

                        ast.setClippedRange(EditorSdk2Utils
                                .createTimeRange(0, (ktvDuration) / 1000.0));

                        ast.setDisplayRange(EditorSdk2Utils
                                .createTimeRange(recorderDelta / 1000.0, (ktvDuration) / 1000.0));
                    } else {

                        ast.setClippedRange(EditorSdk2Utils
                                .createTimeRange(-recorderDelta / 1000.0, (ktvDuration) / 1000.0));

                        ast.setDisplayRange(EditorSdk2Utils
                                .createTimeRange(0, (ktvDuration) / 1000.0));
                    }
                } else if (data.isDuetRoomDraft()) {

                    int originPartnerDiff = currentEntity.recorderStartPosition - currentEntity.rangeStartPosition;
                    int recorderDelta = originPartnerDiff + (int) data.displayRange;
                    long duetDuration = currentEntity.duration - currentClipStart;
                    if (recorderDelta > 0) {

                        ast.setClippedRange(EditorSdk2Utils
                                .createTimeRange(0, (duetDuration) / 1000.0));

                        ast.setDisplayRange(EditorSdk2Utils
                                .createTimeRange(recorderDelta / 1000.0, (duetDuration) / 1000.0));
                    } else {

                        ast.setClippedRange(EditorSdk2Utils
                                .createTimeRange(-recorderDelta / 1000.0, (duetDuration) / 1000.0));

                        ast.setDisplayRange(EditorSdk2Utils
                                .createTimeRange(0, (duetDuration) / 1000.0));
                    }
                    logger.log("vocal_align", "111 duetPartnerStartTimeDiff:" + data.duetPartnerStartTimeDiff + " vocalAlignDiff:" + vocalAlignDiff
                            + "   setClippedRange  " + ast.clippedRange().start() + " - " + ast.clippedRange().duration());
                    logger.log("vocal_align", "111 duetPartnerStartTimeDiff:" + data.duetPartnerStartTimeDiff + " vocalAlignDiff:" + vocalAlignDiff
                            + "   setDisplayRange  " + ast.displayRange().start() + " - " + ast.displayRange().duration());
                } else {
                    // Example: clipStart 0, duration 20000 and vocalAlignDiff -100 give a clipped
                    // range starting at 0.1 s for 19.9 s, displayed from 0 for 19.9 s. The first
                    // 100 ms are dropped and the end still lines up.
                    ast.setClippedRange(EditorSdk2Utils.createTimeRange((currentClipStart - vocalAlignDiff) / 1000.0, (duration + vocalAlignDiff) / 1000.0));
                    ast.setDisplayRange(EditorSdk2Utils.createTimeRange(0, (duration + vocalAlignDiff) / 1000.0));
                }
            } else {
                if (data.isIxreNixDraft) {
                    int originPartnerDiff = currentEntity.recorderStartPosition - currentEntity.rangeStartPosition;
                    int recorderDelta = originPartnerDiff + (int) data.displayRange;
                    long ktvDuration = currentEntity.duration - currentClipStart;
                    if (recorderDelta > 0) {

                        ast.setClippedRange(EditorSdk2Utils
                                .createTimeRange(0, (ktvDuration) / 1000.0));

                        ast.setDisplayRange(EditorSdk2Utils
                                .createTimeRange(recorderDelta / 1000.0, (ktvDuration) / 1000.0));
                    } else {

                        ast.setClippedRange(EditorSdk2Utils
                                .createTimeRange(-recorderDelta / 1000.0, (ktvDuration) / 1000.0));

                        ast.setDisplayRange(EditorSdk2Utils
                                .createTimeRange(0, (ktvDuration) / 1000.0));
                    }
                } else if (data.isDuetRoomDraft()) {

                    int originPartnerDiff = currentEntity.recorderStartPosition - currentEntity.rangeStartPosition;
                    int recorderDelta = originPartnerDiff + (int) data.displayRange;
                    long duetDuration = currentEntity.duration - currentClipStart;
                    if (recorderDelta > 0) {

                        ast.setClippedRange(EditorSdk2Utils
                                .createTimeRange(0, (duetDuration) / 1000.0));

                        ast.setDisplayRange(EditorSdk2Utils
                                .createTimeRange(recorderDelta / 1000.0, (duetDuration) / 1000.0));
                    } else {

                        ast.setClippedRange(EditorSdk2Utils
                                .createTimeRange(-recorderDelta / 1000.0, (duetDuration) / 1000.0));

                        ast.setDisplayRange(EditorSdk2Utils
                                .createTimeRange(0, (duetDuration) / 1000.0));
                    }
                    logger.log("vocal_align", "111 duetPartnerStartTimeDiff:" + data.duetPartnerStartTimeDiff + " vocalAlignDiff:" + vocalAlignDiff
                            + "   setClippedRange  " + ast.clippedRange().start() + " - " + ast.clippedRange().duration());
                    logger.log("vocal_align", "111 duetPartnerStartTimeDiff:" + data.duetPartnerStartTimeDiff + " vocalAlignDiff:" + vocalAlignDiff
                            + "   setDisplayRange  " + ast.displayRange().start() + " - " + ast.displayRange().duration());
                } else {
                    // With a positive offset the clip start moves earlier by vocalAlignDiff while
                    // the duration stays the same. A clipStart smaller than the offset gives a
                    // negative start.
                    ast.setClippedRange(EditorSdk2Utils.createTimeRange((currentClipStart - vocalAlignDiff) / 1000.0, duration / 1000.0));
                    ast.setDisplayRange(EditorSdk2Utils.createTimeRange(0, duration / 1000.0));
                }
            }
        } else {
            // Later segments are displayed at their position relative to the project start, and a
            // non-positive offset moves that display earlier. For example, rangeStart 30000,
            // recorderStart 29500, duration 10000, start 0 and offset -100 give clipped (0.5 s,
            // 9.5 s) and a display from 29.9 s. A positive offset instead starts the clip earlier
            // and keeps the display position.
            if (vocalAlignDiff <= 0) {
                ast.setClippedRange(EditorSdk2Utils.createTimeRange(currentClipStart / 1000.0, duration / 1000.0));
                ast.setDisplayRange(EditorSdk2Utils.createTimeRange((currentEntity.rangeStartPosition - startPos + vocalAlignDiff) / 1000.0, duration / 1000.0));
            } else {
                ast.setClippedRange(EditorSdk2Utils.createTimeRange((currentClipStart - vocalAlignDiff) / 1000.0, duration / 1000.0));
                ast.setDisplayRange(EditorSdk2Utils.createTimeRange((currentEntity.rangeStartPosition - startPos) / 1000.0, duration / 1000.0));
            }
        }
    }

    /**
     * Adjusts only the first asset with ID 2, then stops. The display start is the tune offset in
     * seconds plus tuneAlignment ms converted to seconds. It mutates the asset's existing range
     * objects, so both ranges must already exist.
     */
    public static void alignFirstAsset(@NonNull EditorSdk2.VideoEditorProject project, BrileDexData editData) {
        if (PatchProxy.applyVoidTwoRefs(project, editData, null, AudioEffectHelper.class, "38")) {
            return;
        }

        int assetSize = project.audioAssetsSize();
        if (assetSize == 0) {
            return;
        }
        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset ast = project.audioAssets(i);
            if (AudioEffectHelper.isVocalAsset(ast)) {
                double displayStart = AudioLatency.getTuneOffsetSeconds(editData) + editData.tuneAlignment / 1000f;
                if (displayStart >= 0) {
                    ast.displayRange().setStart(displayStart);
                    ast.clippedRange().setStart(0.0);
                    ast.clippedRange().setDuration(editData.getTotalDuration() / 1000f);
                } else {
                    // A negative start displays from 0 and skips that many seconds of clip. For
                    // example, -0.25 s with 60000 ms gives a clipped start of 0.25 and a duration
                    // of 59.75 s.
                    ast.displayRange().setStart(0.0);
                    ast.clippedRange().setStart(-displayStart);
                    ast.clippedRange().setDuration(editData.getTotalDuration() / 1000f + displayStart);
                }
                break;
            }
        }
    }

    /**
     * Visits each asset and picks the range logic by ID. An asset may pass more than one test, and
     * the later call then writes last. Track assets are adjusted afterwards unless a video style
     * template exists and is multi-type.
     */
    public static void applyAudioRanges(@NonNull EditorSdk2.VideoEditorProject project, BrileDexData editData) {
        if (PatchProxy.applyVoidTwoRefs(project, editData, null, AudioEffectHelper.class, "36")) {
            return;
        }
        if (project.audioAssetsSize() == 0) {
            return;
        }
        for (int i = 0; i < project.audioAssetsSize(); i++) {
            if (AudioEffectHelper.isUserAsset(project.audioAssets(i))) {
                applyRecordingRange(project.audioAssets(i), editData);
            }
            if (AudioEffectHelper.isRawVolumeAsset(project.audioAssets(i).assetId())) {
                applyClipRanges(project.audioAssets(i), editData);
            }
            if (AudioEffectHelper.isChorusAssetId(project.audioAssets(i).assetId())) {
                applyClipRangeWithOffset(project.audioAssets(i), editData);
            }
        }
        VideoStyleTemplate videoStyleTemplate = editData.videoStyleTemplate;
        if (videoStyleTemplate == null || !videoStyleTemplate.isMultiType()) {
            adjustTrackClipRanges(project.trackAssets().toNormalArray(), editData);
        }
    }

    /**
     * Pairs tracks and audio entities by index, so it does nothing unless both counts match and
     * the data asks for the adjustment. The clip math follows the plain branches of
     * applyEntityRange, but uses the sync offset alone with no latency. Only the clipped range
     * changes; display ranges stay as they were.
     */
    public static void adjustTrackClipRanges(EditorSdk2.TrackAsset[] tracks, BrileDexData editData) {

        if (PatchProxy.applyVoidTwoRefs(tracks, editData, null, AudioEffectHelper.class, "37")) {
            return;
        }

        if (tracks.length != editData.audioEntities.size()) {
            return;
        }
        if (!editData.needAdjustSyncTrackAsset) {
            return;
        }

        for (int i = 0; i < editData.audioEntities.size(); i++) {
            long clipStart = (editData.audioEntities.get(i).rangeStartPosition - editData.audioEntities.get(i).recorderStartPosition);
            long duration = editData.audioEntities.get(i).duration - clipStart;

            boolean isFirstEntity = isFirstEntity(editData, editData.audioEntities.get(i));

            // Every entity gets the same offset, fetched anew from the router on each iteration.
            long vocalAlignDiff = getSyncOffset(editData);

            if (isFirstEntity) {
                if (vocalAlignDiff <= 0) {
                    tracks[i].setClippedRange(EditorSdk2Utils.createTimeRange((clipStart - vocalAlignDiff) / 1000.0, (duration + vocalAlignDiff) / 1000.0));
                } else {
                    tracks[i].setClippedRange(EditorSdk2Utils.createTimeRange((clipStart - vocalAlignDiff) / 1000.0, duration / 1000.0));
                }
            } else {
                if (vocalAlignDiff <= 0) {
                    tracks[i].setClippedRange(EditorSdk2Utils.createTimeRange(clipStart / 1000.0, duration / 1000.0));
                } else {
                    tracks[i].setClippedRange(EditorSdk2Utils.createTimeRange((clipStart - vocalAlignDiff) / 1000.0, duration / 1000.0));
                }
            }
        }
    }

    /**
     * applyRecordingRange calls this after applyEntityRange, because it shifts the ranges that
     * method wrote. Later segments extend both ranges 0.2 s earlier and fade in over that 0.2 s.
     * The first segment fades in over 1 s only when selectedStart is at least 1000 ms. Every
     * segment fades out over 0.2 s.
     */
    public static void applyFadeDurations(EditorSdk2.AudioAsset asset, BrileDexData editData, RecordAudioEntity entity) {
        if (PatchProxy.applyVoidThreeRefs(asset, editData, entity, null, AudioEffectHelper.class, "48")) {
            return;
        }

        if (!isFirstEntity(editData, entity)) {
            asset.clippedRange().setStart(asset.clippedRange().start() - 0.2);
            asset.clippedRange().setDuration(asset.clippedRange().duration() + 0.2);

            asset.displayRange().setStart(asset.displayRange().start() - 0.2);
            asset.displayRange().setDuration(asset.displayRange().duration() + 0.2);

            asset.setAssetFadeinDuration(0.2);
        } else {
            if (editData.selectedStart >= 1000) {
                asset.setAssetFadeinDuration(1.0);
            }
        }
        asset.setAssetFadeoutDuration(0.2);
    }

    /**
     * Finds the first entity whose filePath or captureFilePath equals the asset path;
     * TextUtils.equals treats two nulls as equal. It then applies that entity's range, shifted,
     * and its fades, in that order. An asset matching no entity is left unchanged.
     */
    public static void applyRecordingRange(EditorSdk2.AudioAsset ast, BrileDexData editData) {
        if (PatchProxy.applyVoidTwoRefs(ast, editData, null, AudioEffectHelper.class, "39")) {
            return;
        }

        for (RecordAudioEntity entity : editData.audioEntities) {
            if (TextUtils.equals(entity.filePath, ast.assetPath()) || TextUtils.equals(entity.captureFilePath, ast.assetPath())) {
                applyEntityRange(ast, editData, entity, true);
                applyFadeDurations(ast, editData, entity);
                break;
            }
        }
    }

    /**
     * Here clipStart is recorderStart - rangeStart, the opposite sign to applyEntityRange. The
     * clip plays from 0 for duration - clipStart and is displayed from clipStart. Recorder 1200,
     * range 1000 and duration 10000 give clipped (0, 9.8 s) and a display from 0.2 s.
     */
    public static void applyClipRangeFor(EditorSdk2.AudioAsset assetTrack, BrileDexData editData, RecordAudioEntity entity) {
        if (PatchProxy.applyVoidThreeRefs(assetTrack, editData, entity, null, AudioEffectHelper.class, "40")) {
            return;
        }

        long clipStart = (entity.recorderStartPosition - entity.rangeStartPosition);
        long duration = entity.duration - clipStart;
        assetTrack.setClippedRange(EditorSdk2Utils.createTimeRange(0,
                (duration) / 1000.0));
        assetTrack.setDisplayRange(EditorSdk2Utils.createTimeRange(clipStart / 1000.0,
                (duration) / 1000.0));
        ModuleLogger logger = Logger2.DEFAULT;
        logger.log("vocal_align", "333    setClippedRange  " + assetTrack.clippedRange().start() + " - " + assetTrack.clippedRange().duration());
        logger.log("vocal_align", "333    setDisplayRange  " + assetTrack.displayRange().start() + " - " + assetTrack.displayRange().duration());
    }

    /**
     * Uses the same asset filtering as syncUserEffectParamsToAssets but skips voice acting, and
     * EqualizerGainEffect.syncParams receives the explicit gains array. The score is -1 unless the
     * asset has ID 2 and a score result exists.
     */
    public static void applyEqualizer(@NonNull EditorSdk2.AudioAsset[] assets, EqualizerGainEffect newValue,
                                      int id, KaraokeScoreResult karaokeScoreResult, float[] gains) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{assets, newValue, id, karaokeScoreResult, gains},
                null, AudioEffectHelper.class, "35")) {
            return;
        }

        if (assets == null || assets.length <= 0) {
            return;
        }

        for (int i = 0; i < assets.length; i++) {
            if (assets[i] == null) {
                continue;
            }
            if (AudioEffectHelper.isBgmAsset(assets[i])) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = assets[i].audioFilterParam();
            if (param == null) {
                continue;
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam == null) {
                continue;
            }
            float score = -1;
            if (karaokeScoreResult != null && AudioEffectHelper.isVocalAsset(assets[i])) {
                score = karaokeScoreResult.getScore();
            }
            newValue.syncParams(audioEffectParam, id, (int) score, gains);
        }
    }

    /**
     * True only for ID 2, through isSingAssetId; ASSET_ID_3 does not count.
     */
    public static boolean isVocalAsset(@NonNull EditorSdk2.AudioAsset asset) {
        Object result = PatchProxy.applyOneRefs(asset, null, AudioEffectHelper.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return isSingAssetId(asset.assetId());
    }

    /**
     * The setters below share a pattern: skip BGM assets and assets without a filter param, set
     * effect type 17 when override is true, then write the value into the user-defined param if
     * one exists. The type change happens even when the user param is missing. Some of them also
     * skip null assets.
     */
    public static void setReverbTime2(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "67")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setReverbTime(value);
            }
        }
    }

    public static void setPredelay2(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "66")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setPredelay(value);
            }
        }
    }

    public static void setEarlyLevel(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "65")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setEarlylevel(value);
            }
        }
    }

    public static void setReverbDamping2(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "64")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setReverbDamping(value);
            }
        }
    }

    public static void setReverbSpace2(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "63")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (asset == null || AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setReverbSpace(value);
            }
        }
    }

    public static void setTailLevel(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {

        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "62")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (asset == null || AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setTaillevel(value);
            }
        }
    }

    public static void setDryLevel(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "68")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setDrylevel(value);
            }
        }
    }

    public static void setCompressorGain(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "69")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (asset == null || AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setCompressorGain(value);
            }
        }
    }


    /**
     * Clamps to -1..1 and stores round(value * 6) on every non-BGM asset with a filter param, so
     * values are kept in steps of 1/6. For example, 0.4 becomes round(2.4) = 2, which getTimbre
     * reads back as 0.333. Neither the effect type nor the user param is touched.
     */
    public static void setTimbre2(@NonNull EditorSdk2.VideoEditorProject project, float value) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidTwoRefs(project, value, null, AudioEffectHelper.class, "61")) {
            return;
        }

        double timbre = Math.min(1.0, Math.max(-1.0, value));
        int y = (int) Math.round(timbre * 6);//  6为放大倍数，取值范围-1到1

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            param.setTimbre(y);
        }
    }

    /**
     * Converts the 0..1 slider to -12..+12 dB once. It then writes that band on every non-BGM
     * asset whose user param has more than position bands. Override sets effect type 17 before the
     * user param is checked.
     */
    public static void setEqualizerGainItem(@NonNull EditorSdk2.VideoEditorProject project,
                                            int position, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidFourRefs(project, position, value, override, null, AudioEffectHelper.class, "70")) {
            return;
        }

        float el = sliderToEqualizerGain(value);

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam == null) {
                continue;
            }
            if (audioEffectParam.equalizerGain().length() > position) {
                audioEffectParam.equalizerGainSetItem(position, el);
            }
        }
    }

    public static void setCompressorThreshold2(@NonNull EditorSdk2.VideoEditorProject project, float value, boolean override) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidThreeRefs(project, value, override, null, AudioEffectHelper.class, "59")) {
            return;
        }

        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (asset == null || AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam param = asset.audioFilterParam();
            if (param == null) {
                continue;
            }
            if (override) {
                param.setAudioEffectType(17);
            }
            EditorSdk2.AudioEffectParam audioEffectParam = param.userDefineAudioEffectParam();
            if (audioEffectParam != null) {
                audioEffectParam.setCompressorThreshold(value);
            }
        }
    }

    /**
     * Replaces each non-BGM filter param with a new one built from the given changer, effect type
     * and denoise flag, and hands the old user-defined effect param over to it. Other fields of
     * the old param, such as pitch, timbre and denoise model settings, are not copied.
     */
    public static void createAudioFilterParams(@NonNull EditorSdk2.VideoEditorProject project, int audio_changer,
                                               int audio_effect, boolean enable_denoise) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoidFourRefs(project, audio_changer, audio_effect, enable_denoise, null, AudioEffectHelper.class, "60")) {
            return;
        }

        new StringBuilder().append("createAudioFilterParam audioChangerType=").append(audio_changer)
                .append(" audio_effect=").append(audio_effect).append(" denoise=").append(enable_denoise);


        for (int i = 0; i < project.audioAssetsSize(); i++) {
            EditorSdk2.AudioAsset asset = project.audioAssets(i);
            if (asset == null || AudioEffectHelper.isBgmAsset(asset)) {
                continue;
            }
            EditorSdk2.AudioFilterParam afp = asset.audioFilterParam();
            EditorSdk2.AudioFilterParam newAfp = EditorSdk2Utils.createAudioFilterParam(audio_changer, audio_effect,
                    enable_denoise);
            if (afp != null) {
                newAfp.setUserDefineAudioEffectParam(afp.userDefineAudioEffectParam());
            }
            asset.setAudioFilterParam(newAfp);
        }
    }

    /**
     * Takes the change type and denoise flag from asset 0, whatever its ID, and the effect ID from
     * the first list entry. It then rebuilds every non-BGM filter param. The project needs at
     * least one asset for audioAssets(0).
     */
    public static void refreshAudioEffectType(@NonNull EditorSdk2.VideoEditorProject project) {
        if (PatchProxy.applyVoidOneRefs(project, null, AudioEffectHelper.class, "58")) {
            return;
        }

        EffectDisplayItem[] soundEffectList = AudioEffectHelper.getSoundEffectList();
        int audioChangeType = 0;
        EffectDisplayItem item = soundEffectList[0];
        EditorSdk2.AudioFilterParam param = project.audioAssets(0).audioFilterParam();
        boolean denoiseEnabled;
        if (param != null) {
            audioChangeType = param.audioChangeType();
            denoiseEnabled = param.enableDenoise();
        } else {
            denoiseEnabled = false;
        }
        AudioEffectHelper.createAudioFilterParams(project, audioChangeType,
                item.id, denoiseEnabled);
    }

    /**
     * Resyncs every non-BGM asset to SoundEffect.ORIGIN with EqualizerGainEffect.NONE. Null data
     * skips voice acting, a null score result gives score -1, and progress is passed as null.
     */
    public static void resetEqualizer(@NonNull EditorSdk2.VideoEditorProject project) {
        if (PatchProxy.applyVoidOneRefs(project, null, AudioEffectHelper.class, "57")) {
            return;
        }

        AudioEffectHelper.syncUserEffectParamsToAssets(null,
                project.audioAssets().toNormalArray(),
                SoundEffect.ORIGIN, EqualizerGainEffect.NONE.id, null, null);
    }

    /**
     * Builds a new array on each call: 19 entries whose third constructor arguments cover 0 to 18
     * once each, listed in display order. refreshAudioEffectType reads the id of entry 0, and the
     * last entry has no selected icon.
     */
    public static EffectDisplayItem[] getSoundEffectList() {
        Object result = PatchProxy.apply(null, null, AudioEffectHelper.class, "56");
        if (result != PatchProxyResult.class) {
            return (EffectDisplayItem[]) result;
        }

        return new EffectDisplayItem[]{
                new EffectDisplayItem(R.drawable.edit_effect_none, R.string.sound_effect_yuansheng, 0).setSelectedIcon(R.drawable.edit_effect_none_selected),
                new EffectDisplayItem(R.drawable.pic_effcet_record, R.string.sound_effect_luyinpeng, 18).setSelectedIcon(R.drawable.pic_effcet_record_select),
                new EffectDisplayItem(R.drawable.pic_effcet_nature, R.string.sound_effect_ziran, 10).setSelectedIcon(R.drawable.pic_effcet_nature_select),
                new EffectDisplayItem(R.drawable.pic_effcet_star, R.string.sound_effect_juxing, 13).setSelectedIcon(R.drawable.pic_effcet_star_select),
                new EffectDisplayItem(R.drawable.pic_effcet_sound, R.string.sound_effect_dongting, 12).setSelectedIcon(R.drawable.pic_effcet_sound_select),
                new EffectDisplayItem(R.drawable.pic_effcet_ktv, R.string.sound_effect_ktv, 6).setSelectedIcon(R.drawable.pic_effcet_ktv_select),
                new EffectDisplayItem(R.drawable.pic_effcet_room, R.string.sound_effect_fangjian, 9).setSelectedIcon(R.drawable.pic_effcet_room_select),
                new EffectDisplayItem(R.drawable.pic_effcet_gramophone, R.string.sound_effect_liushenji, 16).setSelectedIcon(R.drawable.pic_effcet_gramophone_select),
                new EffectDisplayItem(R.drawable.pic_effcet_phonerecord, R.string.sound_effect_changpian, 8).setSelectedIcon(R.drawable.pic_effcet_phonerecord_select),
                new EffectDisplayItem(R.drawable.pic_effcet_psychedelic, R.string.sound_effect_mihuan, 2).setSelectedIcon(R.drawable.pic_effcet_psychedelic_select),
                new EffectDisplayItem(R.drawable.pic_effcet_natural, R.string.sound_effect_kongling, 3).setSelectedIcon(R.drawable.pic_effcet_natural_select),
                new EffectDisplayItem(R.drawable.pic_effcet_thick, R.string.sound_effect_houzhong, 4).setSelectedIcon(R.drawable.pic_effcet_thick_select),
                new EffectDisplayItem(R.drawable.pic_effcet_mix, R.string.sound_effect_hunxiang, 5).setSelectedIcon(R.drawable.pic_effcet_mix_select),
                new EffectDisplayItem(R.drawable.pic_effcet_bathroom, R.string.sound_effect_yushi, 7).setSelectedIcon(R.drawable.pic_effcet_bathroom_select),
                new EffectDisplayItem(R.drawable.pic_effcet_thartre, R.string.sound_effect_juchang, 11).setSelectedIcon(R.drawable.pic_effcet_thartre_select),
                new EffectDisplayItem(R.drawable.pic_effcet_magical, R.string.sound_effect_moxing, 14).setSelectedIcon(R.drawable.pic_effcet_magical_select),
                new EffectDisplayItem(R.drawable.pic_effcet_ghost, R.string.sound_effect_guichu, 15).setSelectedIcon(R.drawable.pic_effcet_ghost_select),
                new EffectDisplayItem(R.drawable.pic_effcet_chorus, R.string.sound_effect_hechangtuan, 1).setSelectedIcon(R.drawable.pic_effcet_chorus_select),
                new EffectDisplayItem(R.drawable.edit_effect_define, R.string.sound_effect_special, 17),
        };
    }


    /**
     * The index passed on is the position in the full array, BGM slots included. So only an asset
     * sitting at position 0 triggers the per-value toasts.
     */
    public static void applySoundEffect(BrileDexData data, EditorSdk2.AudioAsset[] assets, SoundEffect newValue,
                                        KaraokeScoreResult karaokeScoreResult, String type, float progressValue) {
        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, assets, newValue, karaokeScoreResult, type, progressValue},
                null, AudioEffectHelper.class, "105")) {
            return;
        }

        if (assets == null || assets.length <= 0) {
            return;
        }
        for (int i = 0; i < assets.length; i++) {
            if (assets[i] == null) {
                continue;
            }
            if (AudioEffectHelper.isBgmAsset(assets[i])) {
                continue;
            }
            applySoundEffectParam(data, assets[i], newValue, karaokeScoreResult, type, progressValue, i);
        }

    }

    /**
     * Forces effect type 20 and applies voice acting before the user param and fine-tune entry are
     * checked, so those two changes remain even when the method returns early. The matching branch
     * stores the new progress in data.audioEffectProgress for data.audioEffect, then reads it back
     * to compute the value written.
     */
    public static void applySoundEffectParam(BrileDexData data, @NonNull EditorSdk2.AudioAsset assets, SoundEffect newValue,
                                             KaraokeScoreResult karaokeScoreResult, String type, float progressValue, int index) {

        if (PatchProxy.isSupport(AudioEffectHelper.class)
                && PatchProxy.applyVoid(new Object[]{data, assets, newValue, karaokeScoreResult, type, progressValue, index},
                null, AudioEffectHelper.class, "106")) {
            return;
        }

        EditorSdk2.AudioFilterParam audioFilterParam = assets.audioFilterParam();
        if (audioFilterParam == null) {
            return;
        }

        // Effect type 20 is the same type createDefaultFilterParam sets.
        if (audioFilterParam.audioEffectType() != 20) {
            audioFilterParam.setAudioEffectType(20);
        }
        AudioEffectHelper.applyVoiceActingParams(data, audioFilterParam);

        final EditorSdk2.AudioEffectParam audioEffectParam = audioFilterParam.userDefineAudioEffectParam();
        if (audioEffectParam == null) {
            return;
        }

        // The first fineTuneList entry whose type equals the given type supplies the mapping. An
        // unknown type leaves the effect param unchanged.
        SoundEffect.ProgressParam progressValueProvider = null;
        List<SoundEffect.ProgressParam> valueProviderList = newValue.effectParam.fineTuneList;
        for (SoundEffect.ProgressParam v : valueProviderList) {
            if (Objects.equals(v.type, type)) {
                progressValueProvider = v;
                break;
            }
        }
        if (progressValueProvider == null) {
            return;
        }
        // Single-value types map one progress through getProgressValue. The two range types,
        // sendtrackGain and earlylevel, go through resolveFloatRangeValue with the score, as in
        // applySendtrackGain.
        if (Objects.equals(type, "reverbTime")) {
            data.audioEffectProgress.updateReverbTimeProgress(data.audioEffect, progressValue);
            audioEffectParam.setReverbTime(progressValueProvider.getProgressValue(data.audioEffectProgress.reverbTimeProgress));
            if (index == 0) {
                ToastUtil.showToast(type + ":" + audioEffectParam.reverbTime(), Toast.LENGTH_SHORT);
            }
        } else if (Objects.equals(type, "reverbSpace")) {
            data.audioEffectProgress.updateReverbSpaceProgress(data.audioEffect, progressValue);
            audioEffectParam.setReverbSpace(progressValueProvider.getProgressValue(data.audioEffectProgress.reverbSpaceProgress));
            if (index == 0) {
                ToastUtil.showToast(type + ":" + audioEffectParam.reverbSpace(), Toast.LENGTH_SHORT);
            }
        } else if (Objects.equals(type, "sendtrackGain")) {
            data.audioEffectProgress.updateSendtrackGainProgress(data.audioEffect, progressValue);
            float score = -1;
            if (karaokeScoreResult != null && AudioEffectHelper.isVocalAsset(assets)) {
                score = karaokeScoreResult.getScore();
            }
            audioEffectParam.setSendtrackGain(AudioEffectApplier.INSTANCE
                    .resolveFloatRangeValue(newValue.effectParam.sendtrackGain,
                            newValue.effectParam.sendtrackGainTuned, (int) score,
                            data.audioEffectProgress.sendtrackGainProgress,
                            progressValueProvider));
            if (index == 0) {
                ToastUtil.showToast(type + ":" + audioEffectParam.sendtrackGain(), Toast.LENGTH_SHORT);
            }
        } else if (Objects.equals(type, "earlylevel")) {
            data.audioEffectProgress.updateEarlyLevelProgress(data.audioEffect, progressValue);
            float score = -1;
            if (karaokeScoreResult != null && AudioEffectHelper.isVocalAsset(assets)) {
                score = karaokeScoreResult.getScore();
            }
            audioEffectParam.setEarlylevel(AudioEffectApplier.INSTANCE
                    .resolveFloatRangeValue(newValue.effectParam.earlylevel,
                            newValue.effectParam.earlylevelTuned, (int) score,
                            data.audioEffectProgress.earlyLevelProgress,
                            progressValueProvider));
            if (index == 0) {
                ToastUtil.showToast(type + ":" + audioEffectParam.earlylevel(), Toast.LENGTH_SHORT);
            }
        } else if (Objects.equals(type, "roomSize")) {
            // Compound types read several values from one progress with getProgressArrayValue(k,
            // ...). roomSize sets reverb time from k = 0 and early level from k = 1, and its toast
            // shows for every asset in a debuggable build.
            data.audioEffectProgress.updateValue(type, data.audioEffect, progressValue);
            audioEffectParam.setReverbTime(progressValueProvider.getProgressArrayValue(0, data.audioEffectProgress.roomSizeProgress));
            audioEffectParam.setEarlylevel(progressValueProvider.getProgressArrayValue(1, data.audioEffectProgress.roomSizeProgress));
            if (index == 0 || AppContextHolder.isDebuggable()) {
                ToastUtil.showToast(type + ":\n"
                        + " reverbTime:" + audioEffectParam.reverbTime() + "\n"
                        + " earlylevel:" + audioEffectParam.earlylevel(), Toast.LENGTH_SHORT);
            }
        } else if (Objects.equals(type, "openSpace")) {
            // openSpace drives five fields from indexes 0 to 4, in the order reverb time, damping,
            // space, early level and tail level.
            data.audioEffectProgress.updateValue(type, data.audioEffect, progressValue);
            audioEffectParam.setReverbTime(progressValueProvider.getProgressArrayValue(0, data.audioEffectProgress.openSpaceProgress));
            audioEffectParam.setReverbDamping(progressValueProvider.getProgressArrayValue(1, data.audioEffectProgress.openSpaceProgress));
            audioEffectParam.setReverbSpace(progressValueProvider.getProgressArrayValue(2, data.audioEffectProgress.openSpaceProgress));
            audioEffectParam.setEarlylevel(progressValueProvider.getProgressArrayValue(3, data.audioEffectProgress.openSpaceProgress));
            audioEffectParam.setTaillevel(progressValueProvider.getProgressArrayValue(4, data.audioEffectProgress.openSpaceProgress));
            if (index == 0) {
                ToastUtil.showToast(type + ":\n"
                        + " reverbTime:" + audioEffectParam.reverbTime() + "\n"
                        + " reverbDamping:" + audioEffectParam.reverbDamping() + "\n"
                        + " reverbSpace:" + audioEffectParam.reverbSpace() + "\n"
                        + " earlylevel:" + audioEffectParam.earlylevel() + "\n"
                        + " taillevel:" + audioEffectParam.taillevel(), Toast.LENGTH_SHORT);
            }
        } else if (Objects.equals(type, "reverbLength")) {
            // reverbLength uses index 0 for reverb time and index 1 for damping.
            data.audioEffectProgress.updateValue(type, data.audioEffect, progressValue);
            audioEffectParam.setReverbTime(progressValueProvider.getProgressArrayValue(0, data.audioEffectProgress.reverbLengthProgress));
            audioEffectParam.setReverbDamping(progressValueProvider.getProgressArrayValue(1, data.audioEffectProgress.reverbLengthProgress));

            if (index == 0) {
                ToastUtil.showToast(type + ":\n"
                        + " reverbTime:" + audioEffectParam.reverbTime() + "\n"
                        + " reverbDamping:" + audioEffectParam.reverbDamping(), Toast.LENGTH_SHORT);
            }
        } else if (Objects.equals(type, "sendtrack_eq")) {
            // Bands 5, 6 and 7 come from progress indexes 0 to 2, and the rest come from the
            // effect's base array. Every value is treated as 0..100 and mapped to -12..+12 dB by v
            // / 100 * 24 - 12, so 50 gives 0 and 75 gives 6.
            data.audioEffectProgress.updateValue(type, data.audioEffect, progressValue);
            Float[] array = new Float[newValue.effectParam.equalizersendtrackGain.length];
            for (int i = 0; i < array.length; i++) {
                if (i == 5) {
                    array[5] = progressValueProvider.getProgressArrayValue(0, data.audioEffectProgress.sendtrackEqProgress) / 100f * 24 - 12;
                } else if (i == 6) {
                    array[6] = progressValueProvider.getProgressArrayValue(1, data.audioEffectProgress.sendtrackEqProgress) / 100f * 24 - 12;
                } else if (i == 7) {
                    array[7] = progressValueProvider.getProgressArrayValue(2, data.audioEffectProgress.sendtrackEqProgress) / 100f * 24 - 12;
                } else {
                    array[i] = newValue.effectParam.equalizersendtrackGain[i] / 100f * 24 - 12;
                }
            }
            audioEffectParam.setEqualizersendtrackGain(array);
            if (index == 0) {
                ToastUtil.showToast(type + ":\n array[5]=" + array[5]
                        + ":\n array[6]=" + array[6]
                        + ":\n array[7]=" + array[7], Toast.LENGTH_SHORT);
            }

        } else if (Objects.equals(type, "taillevel")) {
            data.audioEffectProgress.updateValue(type, data.audioEffect, progressValue);
            audioEffectParam.setTaillevel(progressValueProvider.getProgressValue(data.audioEffectProgress.taillevelProgress));
            if (index == 0 || AppContextHolder.isDebuggable()) {
                ToastUtil.showToast(type + ":" + audioEffectParam.taillevel(), Toast.LENGTH_SHORT);
            }
        } else if (Objects.equals(type, "equalizer_gain")) {
            // Here bands 7 and 8 take the progress values directly, and the other bands copy the
            // base equalizer gains without rescaling. AudioEffectApplier.applyEqualizer then
            // combines them with the EqualizerGainEffect looked up from data.equalizerGainEffect
            // and with the score.
            float score = -1;
            if (karaokeScoreResult != null && AudioEffectHelper.isVocalAsset(assets)) {
                score = karaokeScoreResult.getScore();
            }
            data.audioEffectProgress.updateValue(type, data.audioEffect, progressValue);
            float[] array = new float[newValue.effectParam.equalizerGain.length];
            for (int i = 0; i < array.length; i++) {
                if (i == 7) {
                    array[7] = progressValueProvider.getProgressArrayValue(0, data.audioEffectProgress.equalizerGainProgress);
                } else if (i == 8) {
                    array[8] = progressValueProvider.getProgressArrayValue(1, data.audioEffectProgress.equalizerGainProgress);
                } else {
                    array[i] = newValue.effectParam.equalizerGain[i];
                }
            }
            EqualizerGainEffect equalizerGainEffect = EqualizerGainEffect.findById(data.equalizerGainEffect);
            AudioEffectApplier.INSTANCE
                    .applyEqualizer(audioEffectParam, newValue, equalizerGainEffect, (int) score, array);
            if (index == 0) {
                ToastUtil.showToast(type + ":\n array[7]=" + array[7] + "\n array[8]=" + array[8], Toast.LENGTH_SHORT);
            }
        }
    }
}
