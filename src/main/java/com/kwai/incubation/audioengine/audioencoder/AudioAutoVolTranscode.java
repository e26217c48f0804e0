/*
 * Runs a native transcode over an input PCM file, an output WAV path and a background-music path,
 * using threshold, attack, release and ratio values and a fixed effect setup. start creates the
 * native object with nativeCreate, builds an AudioEffect, passes everything to nativeInit and sets
 * mStarted; stop calls nativeDestroy and clears mStarted. Because of that flag, each object holds
 * at most one native instance at a time. Status reports are posted to the main thread and sent to
 * the listener according to their code.
 */
package com.kwai.incubation.audioengine.audioencoder;

import android.os.Handler;
import android.os.Looper;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.audioengine.audioeffect.AudioEffect;
import com.kwai.incubation.audioengine.audioeffect.AudioEffectEQEnum;
import com.kwai.incubation.audioengine.audioeffect.AudioEffectParamController;
import com.kwai.incubation.audioengine.audioeffect.AudioEffectStyleEnum;
import com.kwai.incubation.audioengine.audioeffect.AudioInfo;
import com.kwai.incubation.audioengine.audioeffect.OutputGainParam;
import com.kwai.incubation.audioengine.audioeffect.SOXEqualizerParam;
import com.kwai.incubation.common.LogUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AudioAutoVolTranscode {
    public static final String TAG = "AudioAutoVolTranscode";
    public long mHandle = 0;
    /**
     * Set by start after nativeInit and cleared by stop, so a second start without a stop in
     * between is ignored and stop before start does nothing.
     */
    public boolean mStarted = false;
    /**
     * Only replaced by a non-null listener, so a later start(..., null) keeps the listener from
     * the previous run.
     */
    public EncodeListener mListener = null;
    /**
     * These codes differ from the WavEncodeTask ones: here 1 is progress, 0 is completion and -1
     * is error.
     */
    public static final int STATUS_PROGRESS   = 1;
    public static final int STATUS_COMPLETION = 0;
    public static final int STATUS_ERROR      = -1;
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * reports the status.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Logs the report on the calling thread, then posts the listener dispatch; for example, status
     * 1 with data 40 becomes onProgress(40) on the main thread.
     */
    public final void doStatusCallback(final int status, final int data) {
        // When PatchProxy reports that it handled the call, the method returns and the normal body
        // is skipped.
        if (PatchProxy.isSupport(AudioAutoVolTranscode.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(status), Integer.valueOf(data), this, AudioAutoVolTranscode.class, "1")) {
            return;
        }
        LogUtils.d(TAG, "doStatusCallback, status: " + status + ", data: " + data);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // mListener is read when the runnable runs, not when it is posted, so a listener
                // set in between receives the report.
                if (mListener != null) {
                    // A status other than the three constants matches no case and is dropped
                    // without any callback.
                    switch (status) {
                        case STATUS_PROGRESS:
                            mListener.onProgress(data);
                            break;

                        case STATUS_ERROR:
                            mListener.onError(data);
                            break;

                        case STATUS_COMPLETION:
                            mListener.onCompletion(data);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Same as the longer start with hasAcompanimenat set to false.
     */
    public int start(String inPcmFileName, String outWavFileName, String bgmFileName,
                     float thresholdDB, float attack, float release, float ratio,
                     EncodeListener listener) {
        if (PatchProxy.isSupport(AudioAutoVolTranscode.class)) {
            Object invoke = PatchProxy.apply(new Object[]{inPcmFileName, outWavFileName, bgmFileName, Float.valueOf(thresholdDB), Float.valueOf(attack), Float.valueOf(release), Float.valueOf(ratio), listener}, this, AudioAutoVolTranscode.class, "2");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }
        return start(false, inPcmFileName, outWavFileName, bgmFileName, thresholdDB, attack, release, ratio, listener);
    }

    /**
     * Only a started instance is destroyed, and clearing mStarted afterwards lets start create a
     * new native instance.
     */
    public void stop() {
        if (PatchProxy.applyVoid(null, this, AudioAutoVolTranscode.class, "4")) {
            return;
        }
        if (!mStarted) {
            LogUtils.e(TAG, "WavEncodeTask not start, can not stop");
            return;
        }

        nativeDestroy();
        mStarted = false;
    }

    /**
     * Callbacks come only through doStatusCallback, so they always arrive on the main thread.
     */
    public interface EncodeListener {
        void onProgress(int progress);
        void onError(int errCode);
        void onCompletion(int progress);
    }

    public int start(boolean hasAcompanimenat, String inPcmFileName, String outWavFileName, String bgmFileName,
                     float thresholdDB, float attack, float release, float ratio,
                     EncodeListener listener) {
        if (PatchProxy.isSupport(AudioAutoVolTranscode.class)) {
            Object invoke = PatchProxy.apply(new Object[]{Boolean.valueOf(hasAcompanimenat), inPcmFileName, outWavFileName, bgmFileName, Float.valueOf(thresholdDB), Float.valueOf(attack), Float.valueOf(release), Float.valueOf(ratio), listener}, this, AudioAutoVolTranscode.class, "3");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }
        }

        // A repeat start returns 0 without touching the running native instance, the same value a
        // fresh start returns.
        if (mStarted) {
            LogUtils.e(TAG, "WavEncodeTask has already start");
            return 0;
        }

        if (null != listener) {
            mListener = listener;
        }

        // nativeCreate must run before nativeInit, because the effect and file settings go to the
        // object it creates.
        nativeCreate();
        // The style is found by looking up the RNB entry's id through getEnum.
        AudioEffectStyleEnum effectStyleEnum = AudioEffectStyleEnum.getEnum(AudioEffectStyleEnum.RNB.getId());
        AudioEffect audioEffectParam = AudioEffectParamController.getInstance().extractParam(effectStyleEnum, AudioEffectEQEnum.STANDARD);
        // Output gain and equalizer settings replace those taken from the extracted style before
        // the effect goes to native code.
        audioEffectParam.setOutputGainParam(OutputGainParam.buildDefaultOutputGainParam());
        audioEffectParam.setEqualizerParam(SOXEqualizerParam.buildBarrageRecorderParam());
        audioEffectParam.setAudioInfo(new AudioInfo(1, 44100, 0, 60000, 1.0f, 2.1f, 0, null, 0));
        // The int that nativeInit returns is not checked, so start returns 0 and sets mStarted
        // even if the native setup fails.
        nativeInit(hasAcompanimenat, audioEffectParam, inPcmFileName, outWavFileName, bgmFileName, thresholdDB, attack, release, ratio);

        mStarted = true;

        return 0;
    }

    public final native int nativeInit(boolean hasAcompanimenat, AudioEffect audioEffectParam, String inPcmFileName, String outWavFileName, String bgmFileName,
                                  float thresholdDB, float attack, float release, float ratio);

    public final native void nativeCreate();

    public final native void nativeDestroy();

    static {
        // Runs when the class loads, so the native libraries are in place before any native method
        // on this class is called.
        AudioEngineInstance.loadLibrariesOnce();
    }
}
