package com.kwai.sun.hisense.ui.quick_produce.controller;

import com.zalmevik.component.ui.record.ktv.SingStatus;

/**
 * The quick-produce record screen as its record context sees it: told when the singing status
 * changes, and asked to refresh its presenters once the song and range are set.
 */
public interface QuickRecordController {

    void postRefreshPresenters();

    void setSingStatus(SingStatus status);
}
