/*
 * Thin wrapper that forwards WAV writing to native code with no state checks, so callers must keep
 * the order init, write, destroy themselves.
 */
package com.sl.whale.audioengine.audioencoder;

import com.kwai.incubation.audioengine.AudioEngineInstance;

public class WavWriter {

    private static final String TAG = "WavWriter";

    /**
     * Initialized to 0; no Java method here reads or writes it.
     */
    private long mHandle = 0;

    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    public void init(String filePath, int sampleRate, int channels, int bitDepth) {
        nativeInit(filePath, sampleRate, channels, bitDepth);
    }

    public void write(byte[] audioData, int length) {
        nativeWrite(audioData, length);
    }

    public void destroy() {
        nativeDestroy();
    }

    private native void nativeInit(String filePath, int sampleRate, int channels, int bitDepth);

    private native void nativeWrite(byte[] audioData, int length);

    private native void nativeDestroy();
}
