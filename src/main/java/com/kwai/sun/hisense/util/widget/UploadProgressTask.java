package com.kwai.sun.hisense.util.widget;

import com.kwai.sun.hisense.ui.upload.UploadTask;

/**
 * Runnable that hands one upload task to the owner's handleUploadChange, for posting a progress
 * change to run later.
 */
class UploadProgressTask implements Runnable {
    final VideoUploadingRecyclerView owner;
    final UploadTask upload;

    UploadProgressTask(VideoUploadingRecyclerView owner, UploadTask upload) {
        this.owner = owner;
        this.upload = upload;
    }

    @Override
    public void run() {
        owner.handleUploadChange(upload);
    }
}
