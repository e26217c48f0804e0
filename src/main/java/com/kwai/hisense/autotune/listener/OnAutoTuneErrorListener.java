/*
 * Callback that reports a tuning failure as a single error string.
 */
package com.kwai.hisense.autotune.listener;

/**
 * @description: 调音异常
 */
public interface OnAutoTuneErrorListener {
    void onError(String errorString);
}
