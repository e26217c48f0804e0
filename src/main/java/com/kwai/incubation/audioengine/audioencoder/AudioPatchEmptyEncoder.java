/*
 * Drives a native job that reads an input file, applies a user volume and writes an output file.
 * init destroys any earlier native state, stores the callback, checks that the input file exists
 * and calls nativeInit with absolute paths; start and stop then call the native start and stop,
 * and destroy releases the native side. Asynchronous status reaches the callback through
 * doAudioMergerCallback, which posts to the handler, while init reports its own path errors
 * directly on the calling thread.
 */
package com.kwai.incubation.audioengine.audioencoder;

import android.os.Handler;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.common.LogUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class AudioPatchEmptyEncoder {
    /**
     * These three values match the literal codes -1, 0 and 1 that doAudioMergerCallback checks.
     */
    public static final int AUDIO_ENCODE_STATUS_FAILED = -1;
    public static final int AUDIO_ENCODE_STATUS_PROGRESS = 1;
    public static final int AUDIO_ENCODE_STATUS_SUCCESS = 0;
    public static final String TAG = "AudioPatchEmptyEncoder";
    public AudioPatchEncoderCallback mAudioMergerCallback;
    public long mHandle = 0;
    /**
     * new Handler() binds to the looper of the thread that creates this object, so posted
     * callbacks run there; creating the object on a thread without a looper throws.
     */
    public Handler mHandler = new Handler();

    public interface AudioPatchEncoderCallback {
        void onError(int errorCode);

        void onProgress(int progress);

        void onSuccess();
    }

    public native void nativeDestroy();

    public native boolean nativeInit(String inputPath, String outputPath, float userVolume);

    public native void nativeStart();

    public native void nativeStop();

    /**
     * init also calls this, so any earlier native state is released before a new setup.
     */
    public void destroy() {
        if (PatchProxy.applyVoid(null, this, AudioPatchEmptyEncoder.class, "4")) {
            return;
        }
        nativeDestroy();
    }

    /**
     * Dispatches on the handler thread: -1 calls onError with the second argument as the error
     * code, 0 calls onSuccess, 1 calls onProgress, and any other status is ignored. The callback
     * field is read when the runnable runs, so a later init that replaces it changes who is told.
     */
    public void doAudioMergerCallback(final int status, final int progress) {
        if (PatchProxy.isSupport(AudioPatchEmptyEncoder.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(status), Integer.valueOf(progress), this, AudioPatchEmptyEncoder.class, "5")) {
            return;
        }
        this.mHandler.post(new Runnable() {
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                if (AudioPatchEmptyEncoder.this.mAudioMergerCallback != null) {
                    int code = status;
                    if (code == -1) {
                        AudioPatchEmptyEncoder.this.mAudioMergerCallback.onError(progress);
                        LogUtils.e(AudioPatchEmptyEncoder.TAG, "onError: " + progress);
                    } else if (code == 0) {
                        AudioPatchEmptyEncoder.this.mAudioMergerCallback.onSuccess();
                        LogUtils.d(AudioPatchEmptyEncoder.TAG, "onSuccess");
                    } else if (code == 1) {
                        AudioPatchEmptyEncoder.this.mAudioMergerCallback.onProgress(progress);
                        LogUtils.v(AudioPatchEmptyEncoder.TAG, "onProgress: " + progress);
                    }
                }
            }
        });
    }

    /**
     * Returns false with onError(-2) if a File cannot be built (for example, a null path throws
     * NullPointerException), false with onError(-3) if the input file does not exist, and
     * otherwise the result of nativeInit. Only the input file's existence is checked; the output
     * path is used as given.
     */
    public boolean init(String orignalPCMName, String accPCMName, float userVolume, AudioPatchEncoderCallback audioMergerCallback) {
        if (PatchProxy.isSupport(AudioPatchEmptyEncoder.class)) {
            Object invoke = PatchProxy.applyFourRefs(orignalPCMName, accPCMName, Float.valueOf(userVolume), audioMergerCallback, this, AudioPatchEmptyEncoder.class, "1");
            if (invoke != PatchProxyResult.class) {
                return ((Boolean) invoke).booleanValue();
            }
        }
        // Releases the previous native state before the new callback and paths are used.
        destroy();
        // The callback is stored before the checks, so the -2 and -3 errors below reach the new
        // callback, called directly instead of posted.
        this.mAudioMergerCallback = audioMergerCallback;
        File inFile;
        File outFile;
        try {
            inFile = new File(orignalPCMName);
            outFile = new File(accPCMName);
        } catch (Exception e) {
            e.printStackTrace();
            AudioPatchEncoderCallback audioPatchEncoderCallback2 = this.mAudioMergerCallback;
            if (audioPatchEncoderCallback2 != null) {
                audioPatchEncoderCallback2.onError(-2);
            }
            return false;
        }
        if (inFile.exists()) {
            // Both paths are made absolute, so a relative path is resolved against the process
            // working directory before native code sees it.
            boolean ret = nativeInit(inFile.getAbsolutePath(), outFile.getAbsolutePath(), userVolume);
            StringBuilder sb = new StringBuilder();
            sb.append("init ret = ");
            sb.append(ret);
            return ret;
        }
        AudioPatchEncoderCallback audioPatchEncoderCallback = this.mAudioMergerCallback;
        if (audioPatchEncoderCallback != null) {
            audioPatchEncoderCallback.onError(-3);
        }
        return false;
    }

    public void start() {
        if (PatchProxy.applyVoid(null, this, AudioPatchEmptyEncoder.class, "2")) {
            return;
        }
        nativeStart();
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, AudioPatchEmptyEncoder.class, "3")) {
            return;
        }
        nativeStop();
    }

    static {
        // Runs when the class loads, so the native libraries are in place before any native method
        // is called.
        AudioEngineInstance.loadLibrariesOnce();
        AudioEngineInstance.loadLibrariesOnce();
    }
}
