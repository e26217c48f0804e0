/*
 * Runs a native encode of a PCM input into a WAV output, with a beautify rate, a flag for
 * accompaniment and a configuration string. The start overloads fill in defaults and end in the
 * six-argument start, which creates the native object from mTaskType and mUserVocalGainOffset,
 * calls nativeInit and sets mStarted; stop calls nativeDestroy only while started. Status reports
 * are posted to the handler's thread, where 0 means progress, 1 error and 2 completion.
 */
package com.kwai.incubation.audioengine.audioencoder;

import android.os.Handler;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.common.LogUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class WavEncodeTask {
    public static final String TAG = "WavEncodeTask";
    public long mHandle = 0;
    public boolean mStarted = false;
    public EncodeListener mListener = null;
    public static final int STATUS_PROGRESS = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_COMPLETION = 2;
    /**
     * Bound to the looper of the thread that creates the task, so listener calls run on that
     * thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Read only when start calls nativeCreate, so it must be set before start.
     */
    public int mTaskType = 0;
    /**
     * Passed only to nativeCreate; the default is 1.0f.
     */
    public float mUserVocalGainOffset = 1.0f;

    /**
     * For example, status 0 with data 55 becomes onProgress(55) on the handler thread; codes other
     * than 0, 1 and 2 produce no callback.
     */
    public final void doStatusCallback(final int status, final int data) {
        if (PatchProxy.isSupport(WavEncodeTask.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(status), Integer.valueOf(data), this, WavEncodeTask.class, "1")) {
            return;
        }
        LogUtils.d(TAG, "doStatusCallback, status: " + status + ", data: " + data);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // The listener is read when the runnable runs, so one replaced in between receives
                // the report.
                if (mListener != null) {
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

    public void setTaskType(int taskType) {
        this.mTaskType = taskType;
    }

    public void setUserVocalGainOffset(float gainValue) {
        mUserVocalGainOffset = gainValue;
    }

    /**
     * Fixes the beautify rate at 1.0f and passes the configuration string on unchanged.
     */
    public int start(String inPcmFileName, String outWavFileName, String encoderNoneTaskConfig, EncodeListener listener) {
        Object invoke = PatchProxy.applyFourRefs(inPcmFileName, outWavFileName, encoderNoneTaskConfig, listener, this, WavEncodeTask.class, "2");
        if (invoke != PatchProxyResult.class) {
            return ((Number) invoke).intValue();
        }
        return start(inPcmFileName, outWavFileName, 1.0f, encoderNoneTaskConfig, listener);
    }

    /**
     * Only a started task is destroyed, and clearing the flag lets a later start build a new
     * native instance.
     */
    public void stop() {
        if (PatchProxy.applyVoid(null, this, WavEncodeTask.class, "5")) {
            return;
        }
        if (!mStarted) {
            LogUtils.e(TAG, "WavEncodeTask not start, can not stop");
            return;
        }

        nativeDestroy();
        mStarted = false;
    }

    public int start(String inPcmFileName, String outWavFileName, float beautify_rate, String encoderNoneTaskConfig, EncodeListener listener) {
        if (PatchProxy.isSupport(WavEncodeTask.class)) {
            Object invoke = PatchProxy.apply(new Object[]{inPcmFileName, outWavFileName, Float.valueOf(beautify_rate), encoderNoneTaskConfig, listener}, this, WavEncodeTask.class, "3");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }
        // Same as the six-argument start with hasAcompanimenat set to false.
        return start(false, inPcmFileName, outWavFileName, beautify_rate, encoderNoneTaskConfig, listener);
    }

    public int start(boolean hasAcompanimenat, String inPcmFileName, String outWavFileName, float beautify_rate, String encoderNoneTaskConfig, EncodeListener listener) {
        if (PatchProxy.isSupport(WavEncodeTask.class)) {
            Object invoke = PatchProxy.apply(new Object[]{Boolean.valueOf(hasAcompanimenat), inPcmFileName, outWavFileName, Float.valueOf(beautify_rate), encoderNoneTaskConfig, listener}, this, WavEncodeTask.class, "4");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }

        // A repeat start returns 0 and leaves the running native instance as it was.
        if (mStarted) {
            LogUtils.e(TAG, "WavEncodeTask has already start");
            return 0;
        }

        // A null listener keeps the one from an earlier start.
        if (null != listener) {
            mListener = listener;
        }

        // Creation comes first so that nativeInit configures the instance built with the current
        // task type and gain offset.
        nativeCreate(mTaskType, mUserVocalGainOffset);
        // The result of nativeInit is not checked; start returns 0 and marks the task started
        // regardless.
        nativeInit(hasAcompanimenat, inPcmFileName, outWavFileName, beautify_rate, encoderNoneTaskConfig);

        mStarted = true;

        return 0;
    }

    public final native void nativeCreate(int taskType, float userVocalGainOffset);

    public final native int nativeInit(boolean hasAcompanimenat, String inPcmFileName, String outWavFileName, float beautify_rate, String encoderNoneTaskConfig);

    public final native void nativeDestroy();

    static {
        // Runs when the class loads, so the native libraries are in place before any native method
        // is called.
        AudioEngineInstance.loadLibrariesOnce();
    }
}
