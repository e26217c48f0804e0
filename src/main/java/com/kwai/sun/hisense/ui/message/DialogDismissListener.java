/*
 * Negative-button handler for the delete confirmation dialog; it only dismisses the dialog, so no
 * request is sent and the message stays in the list.
 */
package com.kwai.sun.hisense.ui.message;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MessageActivity activity;

    DialogDismissListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
