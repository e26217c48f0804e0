/*
 * Declares seven no-argument state callbacks, from prepare and countdown through record, pause and
 * finish.
 */
package com.kwai.sun.hisense.ui.record.media;

public interface LipSyncStatus {

    void prepare();

    void countDown();

    void start();

    void record();

    void finish();

    void stopCountDown();

    void pause();
}
