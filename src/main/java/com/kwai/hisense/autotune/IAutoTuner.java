/*
 * Contract for an autotune session: init, register listeners, start a render with an
 * AutoTuneParam, read the result or its audio buffers after completion, and release at the end.
 * combineASR is a separate call that returns a code and may throw AutoTuneException.
 * AutoTuneManager.newAutoTuner returns an implementation.
 */
package com.kwai.hisense.autotune;

import com.kwai.hisense.autotune.listener.AutoTuneExecuteListener;
import com.kwai.hisense.autotune.listener.OnAutoTuneLogCallback;
import com.kwai.hisense.autotune.model.AutoTuneAsrIn;
import com.kwai.hisense.autotune.model.AutoTuneOutputResult;
import com.kwai.hisense.autotune.model.AutoTuneParam;

import java.util.ArrayList;

public interface IAutoTuner {
    byte[] getAutoTuneOutBuffer(boolean isRhythmOnly);

    AutoTuneOutputResult getAutoTuneResult();

    void init();

    void setAutoTuneListener(AutoTuneExecuteListener listener);

    void setOnAutoTuneLogCallback(OnAutoTuneLogCallback logCallback);

    void start(AutoTuneParam param);

    void release();

    int combineASR(ArrayList<ArrayList<AutoTuneAsrIn>> trackList, ArrayList<Float> trackBeginList,
                   float totalDuration, ArrayList<Float> adAsrBeginList, ArrayList<AutoTuneAsrIn> adAsrList,
                   float adAsrDuration) throws AutoTuneException;
}
