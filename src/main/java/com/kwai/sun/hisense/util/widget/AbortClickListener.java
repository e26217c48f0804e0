/*
 * Forwards a click on an upload row's abort icon to that row holder's abortUpload, which cancels
 * the bound task by its id.
 */
package com.kwai.sun.hisense.util.widget;

import android.view.View;

import com.kwai.sun.hisense.ui.upload.UploadTask;

class AbortClickListener implements View.OnClickListener {
    final UploadItemViewHolder holder;
    final UploadTask upload;

    AbortClickListener(UploadItemViewHolder holder, UploadTask upload) {
        this.holder = holder;
        this.upload = upload;
    }

    @Override
    public void onClick(View v) {
        holder.abortUpload(upload);
    }
}
