/*
 * Mixes barrage audio clips into the audio of an input file through a native engine, and reports
 * progress and results to a BarrageAudioMergerCallback. init checks the input file and filters the
 * clip list before handing everything to nativeInit. After that, start, stop and destroy forward
 * straight to their native calls. Native code reports back through doAudioMergerCallback, which
 * reposts each event onto mHandler's thread. The validation errors from init reach the callback
 * synchronously on the caller's thread instead.
 */
package com.sl.whale.audioengine.barragemerger;

import android.os.Handler;
import android.util.Log;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.sl.whale.audioengine.barragemerger.model.NativeBarrageModel;
import com.sl.whale.common.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class BarrageAudioTrackMerger {
    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    /**
     * 音频合成进度状态
     */
    private static final int AUDIO_MERGE_STATUS_PROGRESS = 1;
    /**
     * Success and failure statuses come from native code; on failure, doAudioMergerCallback passes
     * its progress argument on as the error code.
     */
    private static final int AUDIO_MERGE_STATUS_SUCCESS = 0;
    private static final int AUDIO_MERGE_STATUS_FAILED = -1;

    private static final String TAG = "BarrageAudioTrackMerger";

    private long mHandle = 0; // this variable is used by native code

    /**
     * A Handler built this way binds to the Looper of the constructing thread, so events run on
     * that thread; building one on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler();

    private BarrageAudioMergerCallback mAudioMergerCallback;

    public BarrageAudioTrackMerger() {

    }

    public boolean init(String inputPath, String outputPath,
                        ArrayList<NativeBarrageModel> models,
                        float peripheralBegin,
                        float barrageIdle,
                        float barrageBusy,
                        float fadeIn,
                        float fadeOut,
                        BarrageAudioTrackMerger.BarrageAudioMergerCallback callback) {
        // Releases any native merger left from an earlier init before setting up a new one, so one
        // object can be initialised again.
        destroy();

        mAudioMergerCallback = callback;
        File inputFile = null, outputFile = null;
        // new File throws NullPointerException for a null path; that lands in this catch and is
        // reported as error -2.
        try {
            inputFile = new File(inputPath);
            outputFile = new File(outputPath);
        } catch (Exception e) {
            e.printStackTrace();
            String errMsg = "new input and output file cause exception";
            Log.d(TAG, "init onError: " + -2 + ", " + errMsg);
            if (mAudioMergerCallback != null) mAudioMergerCallback.onError(-2);
            return false;
        }

        // A missing input reports -3; each failed check returns false before nativeInit is
        // reached.
        if (!inputFile.exists()) {
            String errMsg = "input mp4 source file";
            Log.d(TAG, "init onError: " + -3 + ", " + errMsg);
            if (mAudioMergerCallback != null) mAudioMergerCallback.onError(-3);
            return false;
        }

        // An existing but zero-length input reports -4.
        if (inputFile.length() == 0) {
            String errMsg = "input mp4 source file is empty";
            Log.d(TAG, "init onError: " + -4 + ", " + errMsg);
            if (mAudioMergerCallback != null) mAudioMergerCallback.onError(-4);
            return false;
        }

        // models must be non-null. Null entries and muted clips are dropped, so five models with
        // two muted pass three to nativeInit.
        int barrageCount = models.size();
        ArrayList<NativeBarrageModel> validModels = new ArrayList<>();
        for (int i = 0; i < barrageCount; i++) {
            NativeBarrageModel model = models.get(i);
            if (model != null && !model.isMute) validModels.add(model);
        }
        boolean ret = nativeInit(inputFile.getAbsolutePath(), outputFile.getAbsolutePath(),
                validModels.toArray(new NativeBarrageModel[validModels.size()]),
                peripheralBegin, barrageIdle, barrageBusy, fadeIn, fadeOut);
        Log.d(TAG, "init ret = " + ret);
        return ret;
    }

    public native boolean nativeInit(String inputPath, String outputPath,
                                 NativeBarrageModel[] models,
                                 float peripheralBegin,
                                 float barrageIdle,
                                 float barrageBusy,
                                 float fadeIn,
                                 float fadeOut);

    public void start() {
        nativeStart();
    }

    public native void nativeStart();

    public void stop() {
        nativeStop();
    }

    public native void nativeStop();

    public void destroy() {
        nativeDestroy();
    }

    public native void nativeDestroy();

    //called by jni
    public void doAudioMergerCallback(int status, final int progress) {
        // The callback field is read when the Runnable runs, not when it is posted, so a callback
        // set by a later init receives pending events; with no callback set, events are dropped.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAudioMergerCallback != null) {
                    switch (status) {
                        case AUDIO_MERGE_STATUS_PROGRESS:
                            mAudioMergerCallback.onProgress(progress);
                            String progressMsg = "onProgress: " + progress;
                            LogUtils.v(TAG, progressMsg);
                            break;
                        case AUDIO_MERGE_STATUS_SUCCESS:
                            mAudioMergerCallback.onSuccess();
                            LogUtils.d(TAG, "onSuccess");
                            break;
                        case AUDIO_MERGE_STATUS_FAILED:
                            mAudioMergerCallback.onError(progress);
                            String errorMsg = "onError: " + progress;
                            LogUtils.e(TAG, errorMsg);
                            break;
                        // Statuses other than the three known ones are ignored.
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * onError receives either the validation codes -2 to -4 from init or the code that native code
     * sends with a failed status.
     */
    public interface BarrageAudioMergerCallback {
        void onSuccess();

        void onProgress(int progress);

        void onError(int errorCode);
    }
}
