/*
 * Java side of the native autotune engine: the static block loads the native library, the native
 * methods do the work, and three Java callbacks forward error, progress and log strings to the
 * listeners set through the setters. Each callback first offers the call to PatchProxy and returns
 * at once when that call returns true. With no listener set, the string is dropped.
 */
package com.kwai.hisense.autotune;

import android.util.Log;

import androidx.annotation.Keep;

import com.kwai.hisense.autotune.listener.OnAutoTuneErrorListener;
import com.kwai.hisense.autotune.listener.OnAutoTuneLogCallback;
import com.kwai.hisense.autotune.listener.OnAutoTuneProgressListener;
import com.kwai.hisense.autotune.model.AutoTuneAsrIn;
import com.kwai.hisense.autotune.model.AutoTuneOutputResult;
import com.kwai.hisense.autotune.model.AutoTuneParam;
import com.kwai.hisense.autotune.model.ChordData;
import com.kwai.hisense.autotune.model.MidiData;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;

@Keep
public class AutoTuneJNILib {
    public static String TAG = "AutoTuneJNILib";
    static {
        // A load failure is only logged, so the class still loads; its native methods then throw
        // UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("autotune");
        } catch (Throwable t) {
            // 输出错误信息
            Log.e(TAG, new StringBuilder().append("System.loadLibrary(autotune) error: ").append(t.getMessage()).toString(), t);
        }
    }
    // c++对象的指针，由native层读写
    public long mJNIAutoTuneObj = 0;
    public OnAutoTuneErrorListener onErrorListener;

    public OnAutoTuneLogCallback onLogCallback;

    public OnAutoTuneProgressListener onProgressListener;

    public void onErrorCallback(String errMsg) {
        if (PatchProxy.applyVoidOneRefs(errMsg, this, AutoTuneJNILib.class, "1")) {
            return;
        }
        if (onErrorListener != null) {
            onErrorListener.onError(errMsg);
        }
    }

    public void onProgressCallback(String progressJson) {
        if (PatchProxy.applyVoidOneRefs(progressJson, this, AutoTuneJNILib.class, "2")) {
            return;
        }
        if (onProgressListener != null) {
            onProgressListener.onProgress(progressJson);
        }
    }

    public void onLogCallback(String logInfo) {
        if (PatchProxy.applyVoidOneRefs(logInfo, this, AutoTuneJNILib.class, "3")) {
            return;
        }
        if (onLogCallback != null) {
            onLogCallback.onLogCallback(logInfo);
        }
    }

    /**
     * 创建AutoTune实例
     */
    public native int init();

    /**
     * 渲染autoTune
     */
    public native int render(AutoTuneParam params) throws AutoTuneException;

    /**
     * Returns the output of the finished render; AutoTuneManager calls it once progress reaches
     * 100.
     */
    public native AutoTuneOutputResult getAutoTuneResult() throws AutoTuneException;


    /**
     * 加载midi数据
     */
    public native MidiData loadMidi(byte[] midiData);


    public native ChordData parseChord(byte[] data, String msg, int length);

    /**
     * 释放native层资源
     */
    public native int release();


    /**
     * 停止autoTuner
     */
    public native int stopRender();

    /**
     * AutoTuneManager passes itself as obj, and its arguments map in order: trackList to tracks,
     * trackBeginList to inTrackOffsets, totalDuration to paddingLen, adAsrBeginList to
     * trackOffset, adAsrList to catSegments, adAsrDuration to lastLen.
     */
    public native int combineASR(Object obj, ArrayList<ArrayList<AutoTuneAsrIn>> tracks,
                                 ArrayList<Float> inTrackOffsets, float paddingLen,
                                 ArrayList<Float> trackOffset, ArrayList<AutoTuneAsrIn> catSegments,
                                 float lastLen) throws AutoTuneException;

    /**
     * Setters only store the reference; a later call replaces the earlier listener and null turns
     * that callback off.
     */
    public void setOnAutoTuneErrorListener(OnAutoTuneErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnAutoTuneProgressListener(OnAutoTuneProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setOnLogCallback(OnAutoTuneLogCallback onLogCallback) {
        this.onLogCallback = onLogCallback;
    }
}
