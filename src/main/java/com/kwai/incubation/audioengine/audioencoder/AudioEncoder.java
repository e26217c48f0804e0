/*
 * Java binding for a native encoder that writes to an output file and can report vocal statistics
 * and waveform data. Callers call init first, then feed raw buffers through encode, and release
 * the native side with destroy. The four-argument init passes INVALID_START_TIME_IN_MILLS as the
 * start time. getVocalWaveData allocates the float array that getVocalWave fills.
 */
package com.kwai.incubation.audioengine.audioencoder;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.audioengine.audioeffect.AudioEffect;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AudioEncoder {

    /**
     * Sentinel start time of -1 that the short init overload passes on.
     */
    public static final int INVALID_START_TIME_IN_MILLS = -1;

    public int init(int inSampleRate, int channels, int outSampleRateLevel, String outAccFileName) {
        if (PatchProxy.isSupport(AudioEncoder.class)) {
            Object invoke = PatchProxy.applyFourRefs(Integer.valueOf(inSampleRate), Integer.valueOf(channels), Integer.valueOf(outSampleRateLevel), outAccFileName, this, AudioEncoder.class, "2");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }
        // For example, init(44100, 2, level, path) becomes init(44100, 2, level, path, -1).
        return init(inSampleRate, channels, outSampleRateLevel, outAccFileName, INVALID_START_TIME_IN_MILLS);
    }

    public native int init(int inSampleRate, int channels, int outSampleRateLevel, String outAccFileName, int startTimeInMills);

    public native void encode(byte[] rawDataBuffer, int bufferCount);

    public native void destroy();

    public native void setAudioEffect(AudioEffect audioEffectParam);

    public native double getCurrentDb();

    public native int getVocalWave(float[] buffer, int columnCount, float splitPercentage, float scalePercentage);

    /**
     * The returned array always has columnCount entries; a column count of 0 gives an empty array,
     * and a negative one throws NegativeArraySizeException before any native call.
     */
    public float[] getVocalWaveData(int columnCount, float splitPercentage, float scalePercentage) {
        if (PatchProxy.isSupport(AudioEncoder.class)) {
            Object invoke = PatchProxy.applyThreeRefs(Integer.valueOf(columnCount), Float.valueOf(splitPercentage), Float.valueOf(scalePercentage), this, AudioEncoder.class, "1");
            if (invoke != PatchProxyResult.class) {
                return (float[]) invoke;
            }
        }
        float[] buffer = new float[columnCount];
        // The count that getVocalWave returns is discarded, so entries it did not write stay at
        // 0.0f.
        getVocalWave(buffer, columnCount, splitPercentage, scalePercentage);
        return buffer;
    }

    public native float getVocalVolume();

    public native float getVocalGain();

    public native int getVocalActiveDuration();

    public native int getVocalStatsDB();

    static {
        // Runs when the class loads, so the native libraries are in place before init or encode is
        // called.
        AudioEngineInstance.loadLibrariesOnce();
    }
}
