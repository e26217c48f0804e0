/*
 * Maps a normalized volume slider position to decibels with three linear segments and converts
 * decibels to an amplitude ratio. sliderToAmplitude chains the two steps, and sliderToDbLinear is
 * a second curve with a different middle and upper range.
 */
package audio;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 分段音量增益计算工具
 * 将0-1的滑竿值分三段映射为dB值
 */
public final class AudioGainUtils {

    /**
     * 滑竿值(0-1)转振幅比例
     */
    public static double sliderToAmplitude(float sliderNorm) {
        if (PatchProxy.isSupport(AudioGainUtils.class)) {
            Object result = PatchProxy.applyOneRefs(sliderNorm, null, AudioGainUtils.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        // Example: 0.5 maps to -6 dB, which becomes about 0.501.
        return dbToAmplitude(sliderToDb(sliderNorm));
    }

    /**
     * dB值转振幅比例
     */
    public static double dbToAmplitude(double db) {
        if (PatchProxy.isSupport(AudioGainUtils.class)) {
            Object result = PatchProxy.applyOneRefs(db, null, AudioGainUtils.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        // Amplitude rule 10^(dB/20): 0 dB gives 1.0, -20 dB gives 0.1.
        return Math.pow(10.0, db / 20.0);
    }

    /**
     * 滑竿值(0-1)转dB值，使用另一组分段映射
     */
    public static float sliderToDbLinear(float sliderNorm) {
        float dbVal;
        double d = sliderNorm;
        // Segments run -64 to -12 dB, -12 to -3, then -3 to 0 at 1.0; 0.5 gives -7.5. Inputs below
        // 0, above 1.01 or NaN return 0.
        if (d >= 0.0d && d <= 0.2d) {
            dbVal = (((float) ((d - 0.0d) / 0.2d)) * 52.0f) - 64.0f;
        } else if (d > 0.2d && d <= 0.8d) {
            dbVal = (((float) ((d - 0.2d) / 0.6d)) * 9.0f) - 12.0f;
        } else {
            if (!(d >= 0.8d) || !(d <= 1.01d)) {
                return 0.0f;
            }
            dbVal = (((float) ((d - 0.8d) / 0.2d)) * 3.0f) - 3.0f;
        }
        return dbVal;
    }

    /**
     * 滑竿值(0-1)转dB值
     * 采用分段映射
     *
     * @param sliderNorm 滑竿归一化值 (0.0-1.0)
     * @return 对应的dB值
     */
    public static float sliderToDb(float sliderNorm) {
        double d = sliderNorm;
        // Segments run -64 to -12 dB up to 0.2, -12 to 0 up to 0.8, then 0 to +3 at 1.0, about
        // 3.15 at 1.01. Adjacent segments meet, so float rounding near a boundary is harmless.
        // Out-of-range or NaN input returns 0 dB, full amplitude.
        if (d >= 0.0d && d <= 0.2d) {
            double norm = (d - 0.0d) / 0.2d;
            float dbVal = -64.0f + (((float) norm) * 52.0f);
            return dbVal;
        }
        if (!(d >= 0.2d) || !(d <= 0.8d)) {
            if (!(d >= 0.8d) || !(d <= 1.01d)) {
                return 0.0f;
            }
            double norm2 = (d - 0.8d) / 0.2d;
            float dbVal2 = 0.0f + (((float) norm2) * 3.0f);
            return dbVal2;
        }
        double norm3 = (d - 0.2d) / 0.6d;
        float dbVal3 = -12.0f + (((float) norm3) * 12.0f);
        return dbVal3;
    }
}
