/*
 * Positive-button handler for the delete confirmation dialog: it calls the activity's
 * deleteMessage with the message id captured when the dialog was built, which starts the delete
 * request.
 */
package com.kwai.sun.hisense.ui.message;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;
    final String message;

    DeleteConfirmListener(MessageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteMessage(message);
    }
}
