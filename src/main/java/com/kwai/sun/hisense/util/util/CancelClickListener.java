/*
 * Handles taps on the cancel button: it dismisses the dialog, then reports to the builder's cancel
 * listener if set, otherwise to its item click listener.
 */
package com.kwai.sun.hisense.util.util;

import android.app.Dialog;
import android.view.View;

import com.kwai.hisense.R;

class CancelClickListener implements View.OnClickListener {

    final ListAlertDialogBuilder owner;
    final Dialog dialog;

    CancelClickListener(ListAlertDialogBuilder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (owner.cancelListener != null) {
            owner.cancelListener.onCancel(dialog);
        } else if (owner.clickListener != null) {
            // R.string.cancel serves as the "which" value to mark a cancel.
            owner.clickListener.onClick(dialog, R.string.cancel);
        }
    }

}
