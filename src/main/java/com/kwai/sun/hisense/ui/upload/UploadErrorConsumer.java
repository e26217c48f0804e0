/*
 * Error handler for an upload subscription: any Throwable marks the task FAILED and notifies the
 * manager's listeners; the error itself is not inspected.
 */
package com.kwai.sun.hisense.ui.upload;

class UploadErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final UploadManager manager;
    final UploadTask task;

    UploadErrorConsumer(UploadManager manager, UploadTask task) {
        this.manager = manager;
        this.task = task;
    }

    public void onError(Throwable throwable) throws Exception {
        this.task.status = NoteUploader.Status.FAILED;
        this.manager.notifyStatus(this.task);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.onError(throwable);
    }

}
