/*
 * Callback reporting tuning progress as a string, not a number.
 */
package com.kwai.hisense.autotune.listener;

/**
 * 调音进度监听回调
 */
public interface OnAutoTuneProgressListener {
    public void onProgress(String progress);
}
