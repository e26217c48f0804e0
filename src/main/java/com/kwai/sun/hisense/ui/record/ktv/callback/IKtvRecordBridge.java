/*
 * Callbacks a KTV recording engine uses to report preparation, recording start and pause,
 * completion, errors and timestamp refreshes, and to obtain a Context.
 */
package com.kwai.sun.hisense.ui.record.ktv.callback;

import android.content.Context;

public interface IKtvRecordBridge {

    void onPrepared();

    void onRecordComplete();

    void onError(int errCode, String errMsg);

    Context getContext();

    void onStartRecord();

    void onPauseRecord();

    void onNotifyRefreshTs(long localRecordTs);
}
