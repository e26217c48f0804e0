/*
 * Callback delivering the finished tuning output as one result object.
 */
package com.kwai.hisense.autotune.listener;

import com.kwai.hisense.autotune.model.AutoTuneOutputResult;

public interface OnAutoTuneResultListener {
    public void onResult(AutoTuneOutputResult result);
}
