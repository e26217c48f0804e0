/*
 * Reads a raw PCM file in 50 ms chunks on a background thread and passes each chunk to a
 * CommonAudioEncoder that writes the output path, reporting progress, errors and completion to a
 * listener. init stores the path and format and creates the encoder, encode opens the file and
 * starts the worker, and destroy stops the worker, joins it and releases the encoder; startEncode
 * and stopEncode wrap these steps. The caller and the worker share the stop flag, the input stream
 * and the total length. Every listener call is posted through the Handler made at construction, so
 * it runs on that thread's Looper.
 */
package com.sl.whale.audioengine.audioencoder;

import android.os.Handler;

import com.sl.whale.common.LogUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * AudioEncodeController
 *
 */
public class AudioEncodeController {

    private static final String TAG = "AudioEncodeController";

    /**
     * Length of one read in milliseconds; together with 2 bytes per sample and channel it sizes
     * the worker's buffer.
     */
    private final int ENCODE_BUFFER_MS = 50;
    private final int BYTE_PER_CHANNEL = 2;
    private final int PCM_FILE_NOT_EXIST = -1000;
    private final int READ_PCM_DATA_ERROR = -1001;
    private final int ENCODE_PCM_DATA_ERROR = -1002;

    /**
     * 编码状态回调
     */
    public interface EncodeStatusListener {
        void onProgress(int percent);
        void onError(int errorCode);
        void onCompletion();
    }

    private EncodeStatusListener mListener = null;
    private CommonAudioEncoder mAudioEncoder = null;
    private boolean mIsInitialized = false;
    private volatile boolean mIsStop = false;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the object must be
     * built on a thread that has one, and callbacks run there rather than on the encode thread.
     */
    private Handler mHandler = new Handler();

    private Thread mEncodeThread = null;

    private String mPcmPath = null;
    private File mFile = null;
    private FileInputStream mInputStream = null;
    private int mTotalLength = 0;
    private int mSampleRate = 0;
    private int mChannels = 0;

    /**
     * Gives three cases the worker tells apart: a positive byte count, 0 at end of file (the
     * stream's -1 is remapped), and -1 only when read throws.
     */
    private int readPcmData(byte [] audiodata) {
        int readsize = -1;
        try {
            readsize = mInputStream.read(audiodata);

            if (readsize == -1) {
                readsize = 0;
            }
        } catch (Exception e) {
            // not break
        }
        return readsize;
    }

    private void onProgress(final int percent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onProgress(percent);
                }
            }
        });
    }

    private void onError(final int errcode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(errcode);
                }
            }
        });
    }

    private void onCompletion() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCompletion();
                }
            }
        });
    }

    /**
     * init audio encoder
     * @param pcmPath : pcm path name
     * @param outPutPath : encoded output path name
     * @param bitrate : in bit
     * @param sampleRate：采样率
     * @param channels: 通道数
     * @param listener:回调
     */
    public void init(String pcmPath, String outPutPath, int bitrate, int sampleRate, int channels, EncodeStatusListener listener) {
        // A second init before destroy is ignored, so a new path or format needs destroy first.
        if (mIsInitialized) {
            LogUtils.e(TAG, "AudioEncodeController is already init");
            return;
        }

        mPcmPath = pcmPath;
        mSampleRate = sampleRate;
        mChannels = channels;

        if (mAudioEncoder == null) {
            mAudioEncoder = new CommonAudioEncoder();
            mAudioEncoder.init(bitrate, sampleRate, channels, outPutPath);
        }

        if (mListener == null) {
            mListener = listener;
        }

        mIsInitialized = true;
    }

    /**
     * start encode audio
     */
    public void encode() {
        if (!mIsInitialized) {
            LogUtils.e(TAG, "can not encode, please ensure is init");
            return;
        }

        // Stops two workers from sharing one stream; once the old thread has ended, encode may run
        // again and reopens the file from its start.
        if (mEncodeThread != null && mEncodeThread.isAlive()) {
            LogUtils.e(TAG, "encode is already running");
            return;
        }

        // Cleared before the thread starts; otherwise a run after an earlier stop would leave the
        // loop at once.
        mIsStop = false;

        mFile = new File(mPcmPath);
        if (!mFile.exists()) {
            onError(PCM_FILE_NOT_EXIST);
            return;
        }

        // Byte length of the file, used only as the denominator of the progress percentage.
        mTotalLength = Integer.valueOf(String.valueOf(mFile.length()));

        try {
            mInputStream = new FileInputStream(mFile);
        } catch (Exception e) {
            LogUtils.e(TAG, "FileInputStream Exception " + e);
            onError(READ_PCM_DATA_ERROR);
            return;
        }

        // The stream opened above is closed by the worker when its loop ends, not here.
        mEncodeThread = new Thread(new EncodeThread(), "encodeThread");
        try {
            mEncodeThread.start();
        } catch (Exception e) {
            LogUtils.e(TAG, "start encode Exception");
        }
    }

    /**
     * destroy audio encoder
     */
    public void destroy() {
        if (!mIsInitialized) {
            LogUtils.e(TAG, "AudioEncodeController is not init");
            return;
        }

        // ensure stop audio encode thread
        mIsStop = true;
        try {
            if (mEncodeThread != null) {
                mEncodeThread.join();
                mEncodeThread = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mAudioEncoder != null) {
            mAudioEncoder.destroy();
            mAudioEncoder = null;
        }

        // Callbacks already posted but not yet run then find a null listener and are dropped.
        mListener = null;
        mIsInitialized = false;
    }

    /**
     * 开始编码
     * @param pcmPath ：pcm文件路径
     * @param outPutPath ：编码文件输出路径
     * @param sampleRate ：采样率
     * @param channels ：通道数
     * @param listener ：回调
     */
    public void startEncode(String pcmPath, String outPutPath, int sampleRate, int channels, EncodeStatusListener listener) {
        // Bitrate is fixed at 128000 bits per second for this path.
        init(pcmPath, outPutPath, 128000, sampleRate, channels, listener);
        encode();
    }

    /**
     * 结束编码
     */
    public void stopEncode() {
        destroy();
    }

    /**
     * encode pcm to wav or other format file
     */
    class EncodeThread implements Runnable {

        @Override
        public void run() {
            int readsize = 0;
            // 50ms
            int count = mSampleRate * BYTE_PER_CHANNEL * mChannels * ENCODE_BUFFER_MS / 1000;
            byte [] audiodata = new byte[count];
            int totalread = 0;
            while (true) {
                if (mIsStop) {
                    break;
                }

                // read pcm data
                readsize = readPcmData(audiodata);
                if (readsize > 0) {
                    totalread += readsize;
                    mAudioEncoder.encode(audiodata, readsize);
                    // The long cast keeps totalread * 100 from overflowing int; 8820 of 88200
                    // bytes gives 10. The clamp below caps the value if more bytes are read than
                    // the length taken at start.
                    int percent = (int) ((long) totalread * 100 / mTotalLength);
                    LogUtils.d(TAG, "encode: " + readsize + ", percent: " + percent);
                    percent = Math.min(percent, 100);
                    onProgress(percent);
                } else if (readsize == 0){
                    onProgress(100);
                    onCompletion();
                    break;
                } else if (readsize == -1){
                    onError(READ_PCM_DATA_ERROR);
                    break;
                }
            }

            try {
                if (mInputStream != null) {
                    mInputStream.close();
                    mInputStream = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
    }
}
