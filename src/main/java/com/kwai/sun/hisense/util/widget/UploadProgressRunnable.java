/*
 * Runnable that passes its captured upload task to the recycler view's handleUploadEvent each time
 * it runs.
 */
package com.kwai.sun.hisense.util.widget;

import com.kwai.sun.hisense.ui.upload.UploadTask;

class UploadProgressRunnable implements Runnable {
    final VideoUploadingRecyclerView recyclerView;
    final UploadTask uploadTask;

    UploadProgressRunnable(VideoUploadingRecyclerView recyclerView, UploadTask uploadTask) {
        this.recyclerView = recyclerView;
        this.uploadTask = uploadTask;
    }

    public void run() {
        this.recyclerView.handleUploadEvent(this.uploadTask);
    }
}
