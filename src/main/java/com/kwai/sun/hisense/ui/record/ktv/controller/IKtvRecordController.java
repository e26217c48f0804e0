/*
 * Controls a KTV recording: completion, pause and resume, teardown, media type and selection mode
 * switching.
 */
package com.kwai.sun.hisense.ui.record.ktv.controller;

import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;

public interface IKtvRecordController {

    void onRecordComplete();

    void destroy(boolean b);

    void resume();

    void pause(boolean b);

    void switchMediaType(int mediaType);

    void switchSelectMode(KtvRecordContext.SelectionMode selectionMode);
}
