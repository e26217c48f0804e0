package com.sl.whale.audioengine.audioencoder;

import com.sl.whale.audioengine.AudioEngineInstance;
import com.sl.whale.audioengine.audioeffect.AudioEffect;

/**
 * Thin wrapper over the native encoder. Native libraries load in the static block before any
 * native method can be called.
 */
public class AudioEncoder {

    /**
     * Passed to the native init when the caller gives no start time.
     */
    private final static int INVALID_START_TIME_IN_MILLS = -1;

    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    public int init(int outputBitrate, int sampleRate, int channelCount, String filePath) {
        return init(outputBitrate, sampleRate, channelCount, filePath, INVALID_START_TIME_IN_MILLS);
    }

    public float[] getVocalWaveData(int dataLen, float firstPos, float lastPos) {
        // The array is sized by the caller and filled by the native call. A negative dataLen
        // throws before reaching native code.
        float[] waveData = new float[dataLen];
        getVocalWave(waveData, dataLen, firstPos, lastPos);
        return waveData;
    }


    /**
     * @param startTimeInMills start time in milliseconds, INVALID_START_TIME_IN_MILLS if unknown
     */
    public native int init(int outputBitrate, int sampleRate, int channelCount,
                           String filePath, int startTimeInMills);

    public native void setAudioEffect(AudioEffect audioEffect);

    public native void encode(byte[] buffers, int length);

    /**
     * @return attenuation db
     */
    public native int getVocalStatsDB();

    /**
     * @return vocal gain
     */
    public native float getVocalGain();

    /**
     * @return vocal volume
     */
    public native float getVocalVolume();

    /**
     * @return vocal active duration
     */
    public native int getVocalActiveDuration();

    /**
     * @return data length of wave
     */
    public native int getVocalWave(float[] waveData, int dataLen, float firstPos, float lastPos);

    /**
     * @return current db of vocal
     */
    public native double getCurrentDb();

    public native void destroy();
}
