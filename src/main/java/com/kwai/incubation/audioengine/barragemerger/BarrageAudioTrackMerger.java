/*
 * Wraps a native engine that mixes a primary audio file with timed barrage audio clips into an
 * output file. Callers run init, which first releases any earlier native state. It then checks the
 * primary file, drops null and muted clips, and passes the rest with the volume settings to
 * nativeInit. start, stop and destroy forward to the native side. doAudioMergerCallback relays
 * merge status on the handler's thread, while init reports its own input errors directly on the
 * calling thread. Both paths read the callback field that init sets.
 */
package com.kwai.incubation.audioengine.barragemerger;

import android.os.Handler;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.audioengine.barragemerger.model.NativeBarrageModel;
import com.kwai.incubation.common.LogUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;

public class BarrageAudioTrackMerger {
    static {
        // The native libraries must be loaded before any native method of this class runs, so
        // loading happens when the class is initialised.
        AudioEngineInstance.loadLibrariesOnce();
        AudioEngineInstance.loadLibrariesOnce();
    }

    public static final String TAG = "BarrageAudioTrackMerger";
    /**
     * These are the status codes doAudioMergerCallback understands; it ignores any other value.
     */
    public static final int AUDIO_MERGE_STATUS_FAILED = -1;
    public static final int AUDIO_MERGE_STATUS_SUCCESS = 0;
    public static final int AUDIO_MERGE_STATUS_PROGRESS = 1;

    public long mHandle = 0;
    public BarrageAudioMergerCallback mAudioMergerCallback;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * posted callbacks run on that thread, and constructing it on a thread without a Looper
     * throws.
     */
    public Handler mHandler = new Handler();

    /**
     * 在 init 内部触发调用 nativeDestroy
     */
    public void destroy() {
        // When the patch proxy reports the call as handled, the method returns without running its
        // own body; the same kind of guard opens each non-native method here.
        if (PatchProxy.applyVoid(null, this, BarrageAudioTrackMerger.class, "4")) {
            return;
        }

        nativeDestroy();
    }

    /**
     * Posts the merge status to the callback on the handler's thread.
     *
     * @param status status
     * @param data   data
     */
    public void doAudioMergerCallback(int status, int data) {
        if (PatchProxy.isSupport(BarrageAudioTrackMerger.class)
                && PatchProxy.applyVoidTwoRefs(status, data, this,
                BarrageAudioTrackMerger.class, "5")) {
            return;
        }

        // Posting moves the callback onto the handler's thread. The status and data values are
        // captured now, but the callback field is read only when the runnable runs, so whichever
        // callback is set at that moment receives it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }

                if (mAudioMergerCallback == null) {
                    return;
                }

                // For example, (1, 40) calls onProgress(40), (0, anything) calls onSuccess and
                // ignores data, and (-1, code) passes code to onError; any other status is dropped
                // silently.
                switch (status) {
                    case AUDIO_MERGE_STATUS_PROGRESS:
                        mAudioMergerCallback.onProgress(data);
                        LogUtils.v(TAG, "onProgress: " + data);
                        break;
                    case AUDIO_MERGE_STATUS_SUCCESS:
                        mAudioMergerCallback.onSuccess();
                        LogUtils.d(TAG, "onSuccess");
                        break;
                    case AUDIO_MERGE_STATUS_FAILED:
                        mAudioMergerCallback.onError(data);
                        LogUtils.e(TAG, "onError: " + data);
                        break;
                    default: //ignore
                }
            }
        });

    }


    public boolean init(String primaryAudioPath, String outputAudioPath, ArrayList<NativeBarrageModel> barrageModelArrayList, float allDanmakuVolume, float byDyDanmakuVolume, float sendDmkVolume, float acDanmakuVolume, float primaryAudioVolume, boolean acAppBodyVideo, boolean acLocalBodyVideo, BarrageAudioMergerCallback audioMergerCallback) {
        if (PatchProxy.isSupport(BarrageAudioTrackMerger.class)) {
            Object invoke = PatchProxy.apply(new Object[]{primaryAudioPath, outputAudioPath, barrageModelArrayList, Float.valueOf(allDanmakuVolume), Float.valueOf(byDyDanmakuVolume), Float.valueOf(sendDmkVolume), Float.valueOf(acDanmakuVolume), Float.valueOf(primaryAudioVolume), Boolean.valueOf(acAppBodyVideo), Boolean.valueOf(acLocalBodyVideo), audioMergerCallback}, this, BarrageAudioTrackMerger.class, "1");
            if (invoke != PatchProxyResult.class) {
                return ((Boolean) invoke).booleanValue();
            }
        }

        // Releasing first lets init be called again on the same object without keeping the
        // previous native session.
        destroy(); //需要先释放上次资源
        boolean retInit = false;
        // The callback is set before validation so that the error callbacks below reach it; those
        // are called synchronously, not posted through the handler.
        mAudioMergerCallback = audioMergerCallback;

        File primaryFile = null;
        File outputFile = null;
        // The File constructor throws NullPointerException for a null path, which is caught here
        // and reported as error -2.
        try {
            primaryFile = new File(primaryAudioPath);
            outputFile = new File(outputAudioPath);
        } catch (Exception e) {
            e.printStackTrace();

            if (mAudioMergerCallback != null) {
                mAudioMergerCallback.onError(-2);
            }

            return false;
        }

        // A missing primary file is reported as -3; the output path is not checked here.
        if (!primaryFile.exists()) {

            if (mAudioMergerCallback != null) {
                mAudioMergerCallback.onError(-3);
            }

            return false;
        }

        // An existing but empty primary file is reported as -4.
        if (primaryFile.length() == 0) {

            if (mAudioMergerCallback != null) {
                mAudioMergerCallback.onError(-4);
            }

            return false;
        }

        // barrageModelArrayList must be non-null, since size() is called on it unchecked. Null
        // entries and muted models are skipped, so [a, null, b muted] yields [a].
        int barrageModelArraySize = barrageModelArrayList.size();
        ArrayList<NativeBarrageModel> dstBarrageModelArrayList = new ArrayList<>();
        for (int i = 0; i < barrageModelArraySize; i++) {
            NativeBarrageModel barrageModel = barrageModelArrayList.get(i);
            if (barrageModel == null) {
                continue;
            }

            if (!barrageModel.isMute) {
                dstBarrageModelArrayList.add(barrageModel);
            }

        }

        // Absolute paths and a compacted array go to the native side; when this returns false,
        // this class issues no callback.
        retInit = nativeInit(primaryFile.getAbsolutePath(), outputFile.getAbsolutePath(),
                dstBarrageModelArrayList.toArray(new NativeBarrageModel[dstBarrageModelArrayList.size()]),
                allDanmakuVolume, byDyDanmakuVolume, sendDmkVolume, acDanmakuVolume,
                primaryAudioVolume, acAppBodyVideo, acLocalBodyVideo);

        return retInit;
    }

    public void start() {
        if (PatchProxy.applyVoid(null, this, BarrageAudioTrackMerger.class, "2")) {
            return;
        }

        nativeStart();
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, BarrageAudioTrackMerger.class, "3")) {
            return;
        }

        nativeStop();
    }


    public native boolean nativeInit(String primaryAudioPath, String outputAudioPath, NativeBarrageModel[] barrageModelArrayList, float allDanmakuVolume, float byDyDanmakuVolume, float sendDmkVolume, float acDanmakuVolume, float primaryAudioVolume, boolean acAppBodyVideo, boolean acLocalBodyVideo);

    public native void nativeStart();

    public native void nativeStop();

    public native void nativeDestroy();


    /**
     * onError receives either the code relayed by doAudioMergerCallback or the -2 to -4 codes from
     * init.
     */
    public interface BarrageAudioMergerCallback {
        /**
         * merge failed callback
         *
         * @param errorCode error code
         */
        void onError(int errorCode);

        /**
         * merge progress callback
         *
         * @param percent progress value
         */
        void onProgress(int percent);

        /**
         * merge success callback
         */
        void onSuccess();
    }
}
