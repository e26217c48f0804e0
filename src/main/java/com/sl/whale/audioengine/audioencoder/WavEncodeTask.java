/*
 * Runs a native PCM-to-WAV conversion and relays its status to a listener. start creates and
 * initializes the native task with input, output and gain, and stop destroys it; a started flag
 * keeps these two steps paired. The native side reports through doStatusCallback, which posts to
 * the Handler made at construction so that listener methods run on that thread's Looper and not on
 * the calling thread.
 */
package com.sl.whale.audioengine.audioencoder;

import android.os.Handler;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.sl.whale.common.LogUtils;

/**
 * WavEncodeTask
 *
 */
public class WavEncodeTask {

    private static final String TAG = "WavEncodeTask";

    private static final int STATUS_PROGRESS = 0;
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_COMPLETION = 2;

    /**
     * 编码状态回调接口
     */
    public interface EncodeListener {
        void onProgress(int percent);
        void onError(int errcode);
        void onCompletion();
    }

    // handle
    private long mHandle = 0;
    private boolean mStarted = false;
    private EncodeListener mListener = null;
    private Handler mHandler = new Handler();

    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    /**
     * JNI回调接口，不能删除
     * @param status : status
     * @param data ： data
     */
    private void doStatusCallback(final int status, final int data) {
        // Status picks the listener method: 0 passes data as a percentage, 1 passes it as an error
        // code, 2 completes. Any other status is dropped, and so is every status while no listener
        // is set.
        LogUtils.d(TAG, "doStatusCallback, status: " + status + ", data: " + data);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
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

    public int start(String inPath, String outPath, EncodeListener listener) {
        // Same as the full start with a gain of 1.0.
        return start(inPath, outPath, 1.0f, listener);
    }

    /**
     * 启动EncodeTask
     * @param inputFile：pcm输入文件
     * @param outputFile ：wav输出文件
     * @param gain ：gain
     * @param listener ：回调接口
     * @return 0
     */
    public int start(String inputFile, String outputFile, float gain, EncodeListener listener) {
        // When already started, nothing changes and 0 is returned, the same value as a fresh
        // start.
        if (mStarted) {
            LogUtils.e(TAG, "WavEncodeTask has already start");
            return 0;
        }

        // A null listener keeps any earlier one; the listener is not cleared on stop, so later
        // posted callbacks still reach it.
        if (listener != null) {
            mListener = listener;
        }

        nativeCreate();
        // The status nativeInit returns is ignored; start returns 0 in each case.
        nativeInit(inputFile, outputFile, gain);
        mStarted = true;
        return 0;
    }

    /**
     * 停止EncodeTask
     */
    public void stop() {
        if(!mStarted) {
            LogUtils.e(TAG, "WavEncodeTask not start, can not stop");
            return;
        }
        nativeDestroy();
        mStarted = false;
    }

    /**
     * 创建EncodeTask
     */
    private native void nativeCreate();

    /**
     * 销毁EncodeTask
     */
    private native void nativeDestroy();

    /**
     * 初始化EncodeTask
     * @param inputFile ：输入文件（pcm文件）
     * @param outputFile ：输出文件（wav）
     * @param gain ：gain
     */
    private native int nativeInit(String inputFile, String outputFile, float gain);
}
