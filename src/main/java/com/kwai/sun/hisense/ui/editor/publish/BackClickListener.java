/*
 * Routes a tap on the action bar's back button to dismissDialog, as the back key does.
 */
package com.kwai.sun.hisense.ui.editor.publish;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PublishActivity activity;

    BackClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog();
    }
}
