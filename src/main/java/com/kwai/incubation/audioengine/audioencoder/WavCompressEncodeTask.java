/*
 * Runs a native encode of a PCM input into an output file, with optional AI denoise, a cut window
 * with fade, and a background-music path. The start overloads fill in defaults and end in the
 * ten-argument start, which creates the native object from mTaskType and mUserVocalGainOffset,
 * calls nativeInit and sets mStarted. stop calls nativeDestroy only while started. Status reports
 * are posted to the handler's thread and sent to the listener.
 */
package com.kwai.incubation.audioengine.audioencoder;

import android.os.Handler;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.common.LogUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class WavCompressEncodeTask {
    public static final String TAG = "WavEncodeTask";
    public long mHandle = 0;
    public boolean mStarted = false;
    public EncodeListener mListener = null;
    /**
     * Here 0 is progress, 1 is error and 2 is completion, unlike the codes in
     * AudioAutoVolTranscode.
     */
    public static final int STATUS_PROGRESS = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_COMPLETION = 2;
    /**
     * Bound to the looper of the thread that creates the task; callbacks run there, and creating
     * the task on a thread without a looper throws.
     */
    public Handler mHandler = new Handler();
    /**
     * Read only in start by nativeCreate, so changing it through setTaskType affects only the next
     * start.
     */
    public int mTaskType = 0;
    /**
     * Also read only at nativeCreate; the default is 1.0f.
     */
    public float mUserVocalGainOffset = 1.0f;

    /**
     * For example, status 1 with data 7 becomes onError(7) on the handler thread, and status 2
     * becomes onCompletion() with data ignored.
     */
    public final void doStatusCallback(final int status, final int data) {
        if (PatchProxy.isSupport(WavCompressEncodeTask.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(status), Integer.valueOf(data), this, WavCompressEncodeTask.class, "1")) {
            return;
        }
        LogUtils.d(TAG, "doStatusCallback, status: " + status + ", data: " + data);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                if (mListener != null) {
                    // Any status other than 0, 1 and 2 is dropped.
                    switch (status) {
                        case STATUS_PROGRESS:
                            mListener.onProgress(data);
                            break;

                        case STATUS_ERROR:
                            mListener.onError(data);
                            break;

                        case STATUS_COMPLETION:
                            mListener.onCompletion();
                            break;
                    }
                }
            }
        });
    }

    public interface EncodeListener {
        void onProgress(int progress);

        void onError(int errCode);

        void onCompletion();
    }

    public int getTaskType() {
        return mTaskType;
    }

    public float getUserVocalGainOffset() {
        return mUserVocalGainOffset;
    }

    /**
     * Has to be called before start to take effect, since a running native instance is not
     * updated.
     */
    public void setTaskType(int taskType) {
        this.mTaskType = taskType;
    }

    /**
     * Likewise must precede start, because the value is passed only to nativeCreate.
     */
    public void setUserVocalGainOffset(float gainValue) {
        mUserVocalGainOffset = gainValue;
    }

    /**
     * The third argument is passed on as bgmPath and the encode rate is fixed at 1.0f.
     */
    public int start(String inPcmFileName, String outWavFileName, String encoderNoneTaskConfig, EncodeListener listener) {
        Object invoke = PatchProxy.applyFourRefs(inPcmFileName, outWavFileName, encoderNoneTaskConfig, listener, this, WavCompressEncodeTask.class, "2");
        if (invoke != PatchProxyResult.class) {
            return ((Number) invoke).intValue();
        }
        return start(inPcmFileName, outWavFileName, 1.0f, encoderNoneTaskConfig, listener);
    }

    /**
     * After stop, mStarted is false, so a new start creates a fresh native instance with the
     * current task type and gain offset.
     */
    public void stop() {
        if (PatchProxy.applyVoid(null, this, WavCompressEncodeTask.class, "6")) {
            return;
        }
        if (!mStarted) {
            LogUtils.e(TAG, "WavEncodeTask not start, can not stop");
            return;
        }

        nativeDestroy();
        mStarted = false;
    }

    public int start(String inPcmFileName, String outputFileName, float encodeRate, String bgmPath, EncodeListener listener) {
        if (PatchProxy.isSupport(WavCompressEncodeTask.class)) {
            Object invoke = PatchProxy.apply(new Object[]{inPcmFileName, outputFileName, Float.valueOf(encodeRate), bgmPath, listener}, this, WavCompressEncodeTask.class, "3");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }
        // Same as the six-argument start with enableAIDenoise set to false.
        return start(false, inPcmFileName, outputFileName, encodeRate, bgmPath, listener);
    }

    public int start(boolean enableAIDenoise, String inPcmFileName, String outputFileName, float encodeRate, String bgmPath, EncodeListener listener) {
        if (PatchProxy.isSupport(WavCompressEncodeTask.class)) {
            Object invoke = PatchProxy.apply(new Object[]{Boolean.valueOf(enableAIDenoise), inPcmFileName, outputFileName, Float.valueOf(encodeRate), bgmPath, listener}, this, WavCompressEncodeTask.class, "4");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }
        // Disables cutting and passes 0 for begin, duration and fade.
        return start(enableAIDenoise, inPcmFileName, outputFileName, encodeRate, false, 0, 0, 0, bgmPath, listener);
    }

    /**
     * The times are int microseconds, so at most 2,147,483,647 µs, about 2147 seconds (roughly
     * 35.8 minutes), can be expressed.
     */
    public int start(boolean enableAIDenoise, String inPcmFileName, String outputFileName, float encodeRate,
                     boolean enableCut, int beginTimeInUsec, int totalDurationInUsec, int fadeDurationInUsec,
                     String bgmPath, EncodeListener listener) {
        if (PatchProxy.isSupport(WavCompressEncodeTask.class)) {
            Object invoke = PatchProxy.apply(new Object[]{Boolean.valueOf(enableAIDenoise), inPcmFileName, outputFileName, Float.valueOf(encodeRate), Boolean.valueOf(enableCut), Integer.valueOf(beginTimeInUsec), Integer.valueOf(totalDurationInUsec), Integer.valueOf(fadeDurationInUsec), bgmPath, listener}, this, WavCompressEncodeTask.class, "5");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }

        // A repeat start returns 0 and leaves the running native instance and its settings as they
        // were.
        if (mStarted) {
            LogUtils.e(TAG, "WavEncodeTask has already start");
            return 0;
        }

        // A null listener keeps the one from an earlier start.
        if (null != listener) {
            mListener = listener;
        }

        // Creation must come before nativeInit; the task type and gain offset are fixed at this
        // point.
        nativeCreate(mTaskType, mUserVocalGainOffset);
        // The int from nativeInit is not checked, so start returns 0 and sets mStarted whatever it
        // returns.
        nativeInit(enableAIDenoise, inPcmFileName, outputFileName, encodeRate, enableCut, beginTimeInUsec, totalDurationInUsec, fadeDurationInUsec, bgmPath);

        mStarted = true;

        return 0;
    }

    public final native void nativeCreate(int taskType, float userVocalGainOffset);

    public final native int nativeInit(boolean enableAIDenoise, String inPcmFileName, String outWavFileName, float encodeRate, boolean enableCut, int beginTimeInUsec, int totalDurationInUsec, int fadeDurationInUsec, String bgmPath);

    public final native void nativeDestroy();

    static {
        // Runs when the class loads, so the native libraries are in place before any native method
        // is called.
        AudioEngineInstance.loadLibrariesOnce();
    }
}
