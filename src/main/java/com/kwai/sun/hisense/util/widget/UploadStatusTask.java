/*
 * Runnable that hands one upload task to the owner's handleUploadChange, the same path the
 * progress task uses.
 */
package com.kwai.sun.hisense.util.widget;

import com.kwai.sun.hisense.ui.upload.UploadTask;

class UploadStatusTask implements Runnable {
    final VideoUploadingRecyclerView owner;
    final UploadTask upload;

    UploadStatusTask(VideoUploadingRecyclerView owner, UploadTask upload) {
        this.owner = owner;
        this.upload = upload;
    }

    @Override
    public void run() {
        owner.handleUploadChange(upload);
    }
}
