/*
 * Callbacks to the KTV recording screen for showing the idle view, the progress dialog, delivering
 * finished recording data and finishing.
 */
package com.kwai.sun.hisense.ui.record.ktv.callback;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

public interface IKtvRecordListener {

    void onShowIdleStateView();

    void finish();

    void onRecordFinished(BrileDexData brileDexData);

    void onShowProgressDialog(boolean またがる);

    void onDismissProgressDialog();
}
