/*
 * Runnable that passes its captured upload task to the recycler view's handleUploadEvent, the same
 * call UploadProgressRunnable makes.
 */
package com.kwai.sun.hisense.util.widget;

import com.kwai.sun.hisense.ui.upload.UploadTask;

class UploadStatusRunnable implements Runnable {
    final VideoUploadingRecyclerView recyclerView;
    final UploadTask uploadTask;

    UploadStatusRunnable(VideoUploadingRecyclerView recyclerView, UploadTask uploadTask) {
        this.recyclerView = recyclerView;
        this.uploadTask = uploadTask;
    }

    public void run() {
        this.recyclerView.handleUploadEvent(this.uploadTask);
    }
}
