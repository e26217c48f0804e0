/*
 * Turns QQ share outcomes into the QQShareActivity result and finishes the activity. Completion
 * gives RESULT_OK, while errors and cancels both give RESULT_CANCELED, so BaseQqShareChannel
 * reports an error as a cancel.
 */
package com.kuaishou.athena.share;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {

    final QQShareActivity activity;

    QQShareListener(QQShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(UiError uiError) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Warnings set no result and do not finish the activity.
     */
    @Override
    public void onWarning(int code) {
    }
}
