/*
 * Runs the native autotune engine off the main thread: init, listener installs, render and release
 * all go to one HandlerThread, so they execute in the order posted, while progress, results, logs
 * and errors are posted back to the main looper. Progress arrives as JSON and is parsed in
 * onProgressChanged, which fetches the output once progress reaches 100 and stores it in
 * mAutoTuneOut for the getters. The volatile isRelease flag is checked inside each main-thread
 * post, so callbacks still queued when release is called are dropped. Error codes are -1 from the
 * native error callback, -2 from AutoTuneException, and otherwise render's nonzero return code.
 */
package com.kwai.hisense.autotune;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.kwai.hisense.autotune.listener.AutoTuneExecuteListener;
import com.kwai.hisense.autotune.listener.OnAutoTuneLogCallback;
import com.kwai.hisense.autotune.model.AutoTuneAsrIn;
import com.kwai.hisense.autotune.model.AutoTuneOutputResult;
import com.kwai.hisense.autotune.model.AutoTuneParam;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoTuneManager implements IAutoTuner{

    /**
     * PatchProxy.apply returns PatchProxyResult.class when it supplies no value; any other result
     * is used as the tuner instead of a new manager.
     */
    public static IAutoTuner newAutoTuner(){
        Object result = PatchProxy.apply(null, null, AutoTuneManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (IAutoTuner) result;
        }
        return new AutoTuneManager();
    }

    //autoTune结果
    public AutoTuneOutputResult mAutoTuneOut;
    public volatile boolean isRelease = false;
    public final AutoTuneJNILib mAutoTuneJNILib;
    public final HandlerThread mHandlerThread;
    public final Handler mAutoTuneHandler;
    public final Handler mMainHandler;

    public AutoTuneExecuteListener executeListener;

    /**
     * The worker thread starts here, so each instance owns a running thread until release quits
     * it.
     */
    public AutoTuneManager() {
        mAutoTuneJNILib = new AutoTuneJNILib();
        mHandlerThread = new HandlerThread("autoTune");

        mHandlerThread.start();
        mAutoTuneHandler = new Handler(mHandlerThread.getLooper());
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public byte[] getAutoTuneOutBuffer(boolean isRhythmOnly){
        synchronized (this){
            return isRhythmOnly ? mAutoTuneOut.audio_out_rhythm_only : mAutoTuneOut.audio_out;
        }
    }

    @Override
    public AutoTuneOutputResult getAutoTuneResult(){
        return mAutoTuneOut;
    }

    @Override
    public void init(){
        if (PatchProxy.applyVoid(null, this, AutoTuneManager.class, "2")) {
            return;
        }
        mAutoTuneHandler.post(mAutoTuneJNILib::init);
    }

    @Override
    public void setAutoTuneListener(AutoTuneExecuteListener listener){
        if (PatchProxy.applyVoidOneRefs(listener, this, AutoTuneManager.class, "4")) {
            return;
        }
        // executeListener is stored at once for start's error path, while the native-side wrappers
        // are installed on the worker, ahead of any start posted after this call.
        executeListener = listener;
        mAutoTuneHandler.post(() ->{
            mAutoTuneJNILib.setOnAutoTuneErrorListener(errMsg -> {
                mMainHandler.post(() ->{
                    if (isRelease){return;}
                    listener.onError(-1, errMsg);
                });
            });

            mAutoTuneJNILib.setOnAutoTuneProgressListener(progressJson -> {
                onProgressChanged(progressJson, listener);
            });
        });
    }

    @Override
    public void setOnAutoTuneLogCallback(OnAutoTuneLogCallback logCallback) {
        if (PatchProxy.applyVoidOneRefs(logCallback, this, AutoTuneManager.class, "6")) {
            return;
        }
        mAutoTuneHandler.post(() -> {
            mAutoTuneJNILib.setOnLogCallback((logInfo) -> {
                mMainHandler.post(() -> {
                    if (isRelease) {
                        return;
                    }
                    logCallback.onLogCallback(logInfo);
                });
            });
        });
    }

    /**
     * Example: {"progress":40} posts onProgress(40) only; {"progress":100} posts onProgress(100),
     * then fetches the result and posts onResult. Malformed JSON or a missing key throws
     * JSONException, which is printed and otherwise ignored.
     */
    public final void onProgressChanged(String progressJson, AutoTuneExecuteListener listener){
        if (PatchProxy.applyVoidTwoRefs(progressJson, listener, this, AutoTuneManager.class, "5")) {
            return;
        }

        if (isRelease){return;}

        try {
            JSONObject jsonObject = new JSONObject(progressJson);
            int progress = jsonObject.getInt("progress");
            mMainHandler.post(() ->{
                if (isRelease){return;}
                listener.onProgress(progress);
            });

            if(progress >= 100){
                try{
                    // The fetch runs on the thread that delivered the progress callback; the
                    // posted onResult reads mAutoTuneOut when it runs, not at this point.
                    mAutoTuneOut = mAutoTuneJNILib.getAutoTuneResult();
                    mMainHandler.post(() -> {
                        if (isRelease){return;}
                        listener.onResult(mAutoTuneOut);
                    });
                } catch (com.kwai.hisense.autotune.AutoTuneException autoTuneException) {
                    mMainHandler.post(() ->{
                        if (isRelease || listener == null){return;}
                        listener.onError(-2, autoTuneException.getMessage());
                    });
                    autoTuneException.printStackTrace();
                }
            }
        } catch (NumberFormatException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start(AutoTuneParam param){

        if (PatchProxy.applyVoidOneRefs(param, this, AutoTuneManager.class, "3")) {
            return;
        }

        mAutoTuneHandler.post(() ->{
            try {
                // A nonzero return is reported with that code and the text "render error"; zero
                // posts nothing from here.
                int ret = mAutoTuneJNILib.render(param);
                if(ret != 0){
                    mMainHandler.post(() -> {
                        if (isRelease){return;}
                        if(executeListener != null){
                            executeListener.onError(ret, "render error");
                        }
                    });
                }
            } catch (com.kwai.hisense.autotune.AutoTuneException autoTuneException) {
                autoTuneException.printStackTrace();
                mMainHandler.post(() -> {
                    if(isRelease){return;}
                    if(executeListener != null) {
                        executeListener.onError(-2, autoTuneException.getMessage());
                    }
                });
            }
        });
    }

    @Override
    public void release(){

        if (PatchProxy.applyVoid(null, this, AutoTuneManager.class, "8")) {
            return;
        }

        // Set before anything else so that main-thread posts already queued see it and return.
        isRelease = true;
        // Called directly on the caller's thread, because a posted task would wait behind a render
        // already running on the worker.
        mAutoTuneJNILib.stopRender();
        // Native release, quitting the looper and clearing the result run after tasks posted
        // earlier; posts made after the looper quits are dropped, so the manager cannot be reused.
        mAutoTuneHandler.post(() ->{
            mAutoTuneJNILib.release();
            mHandlerThread.quitSafely();
            mAutoTuneOut = null;
        });
    }

    @Override
    public int combineASR(ArrayList<ArrayList<AutoTuneAsrIn>> trackList, ArrayList<Float> trackBeginList, float totalDuration, ArrayList<Float> adAsrBeginList, ArrayList<AutoTuneAsrIn> adAsrList, float adAsrDuration) throws com.kwai.hisense.autotune.AutoTuneException {
        if (PatchProxy.isSupport(AutoTuneManager.class)) {
            Object result = PatchProxy.apply(new Object[]{trackList, trackBeginList, totalDuration, adAsrBeginList, adAsrList, adAsrDuration}, this, AutoTuneManager.class, "7");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Runs synchronously on the caller's thread, not on the worker, and lets AutoTuneException
        // propagate to the caller.
        return mAutoTuneJNILib.combineASR(this, trackList, trackBeginList, totalDuration, adAsrBeginList, adAsrList, adAsrDuration);
    }
}
