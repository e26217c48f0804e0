/*
 * Callback interface that receives one integer pitch result from a tune test.
 */
package com.kwai.sun.hisense.ui.record.tone;

public interface ITestTuneResult {

    void onResult(int pitch);
}
