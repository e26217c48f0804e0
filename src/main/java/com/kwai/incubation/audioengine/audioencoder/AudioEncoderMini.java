/*
 * A smaller native encoder binding with only init, encode and destroy, used in that order. The
 * four-argument init passes INVALID_START_TIME_IN_MILLS as the start time, as AudioEncoder does.
 */
package com.kwai.incubation.audioengine.audioencoder;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AudioEncoderMini {

    /**
     * Sentinel start time of -1 that the short init overload passes on.
     */
    public static final int INVALID_START_TIME_IN_MILLS = -1;

    public int init(int inSampleRate, int channels, int outSampleRateLevel, String outAccFileName) {
        if (PatchProxy.isSupport(AudioEncoderMini.class)) {
            Object invoke = PatchProxy.applyFourRefs(Integer.valueOf(inSampleRate), Integer.valueOf(channels), Integer.valueOf(outSampleRateLevel), outAccFileName, this, AudioEncoderMini.class, "1");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }
        // The result of the native five-argument init is returned unchanged.
        return init(inSampleRate, channels, outSampleRateLevel, outAccFileName, INVALID_START_TIME_IN_MILLS);
    }

    public native int init(int inSampleRate, int channels, int outSampleRateLevel, String outAccFileName, int startTimeInMills);

    public native void encode(byte[] rawDataBuffer, int bufferCount);

    public native void destroy();

    static {
        // Runs when the class loads, so the native libraries are in place first.
        AudioEngineInstance.loadLibrariesOnce();
    }
}
