/*
 * Java wrapper over a native audio encoder, guarded by an initialized flag. init calls
 * nativeCreate and then nativeInit, encode forwards data only while initialized, and destroy
 * releases the native side and clears the flag, so the same object can be initialized again.
 */
package com.sl.whale.audioengine.audioencoder;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.sl.whale.common.LogUtils;

/**
 * CommonAudioEncoder
 *
 */
public class CommonAudioEncoder {

    private static final String TAG = "CommonAudioEncoder";
    // has been init
    private boolean mIsInitialized = false;
    // handle
    private long mHandle = 0;

    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    /**
     * init audio encoder
     * @param outputBitrate: output bitrate
     * @param sampleRate
     * @param channelCount
     * @param filePath
     */
    public void init(int outputBitrate, int sampleRate, int channelCount, String filePath) {
        if (mIsInitialized) {
            LogUtils.e(TAG, "CommonAudioEncoder has already init");
            return;
        }

        // Create must come before init, since init configures the object that create makes.
        nativeCreate();
        nativeInit(outputBitrate, sampleRate, channelCount, filePath);
        mIsInitialized = true;
    }

    /**
     * @return -1 if not initialized, otherwise 0
     */
    public int encode(byte[] data, int length) {
        if (!mIsInitialized) {
            LogUtils.e(TAG, "CommonAudioEncoder not init, can not encode");
            return -1;
        }

        // Null data or a length of zero or less is skipped silently, and 0 is still returned.
        if (data != null && length > 0) {
            nativeEncode(data, length);
        }
        return 0;
    }

    public void destroy() {
        // A second destroy only logs, so the native release runs once per init.
        if (!mIsInitialized) {
            LogUtils.e(TAG, "CommonAudioEncoder not init, can not destroy");
            return;
        }
        nativeDestroy();
        mIsInitialized = false;
    }

    public native int nativeInit(int outputBitrate, int sampleRate, int channelCount, String filePath);

    public native void nativeCreate();

    public native void nativeEncode(byte[] encoded, int length);

    public native void nativeDestroy();
}
