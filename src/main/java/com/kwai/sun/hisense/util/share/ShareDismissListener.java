/*
 * Resumes the global player whenever the dialog it is attached to is dismissed, however that
 * happens.
 */
package com.kwai.sun.hisense.util.share;

import android.content.DialogInterface;

import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager;

final class ShareDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        GlobalPlayerManager.getInstance().resume();
    }
}
