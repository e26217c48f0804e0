/*
 * Delivers a multi-file remux error. While holding the remuxer's lock it ends the task, then, if a
 * listener is set, records the error code and passes onError an Mp4RemuxerException built from the
 * code and message.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class MultiFilesErrorRunnable implements Runnable {
    public final MultiFilesRemuxer remuxer;
    public final int errorCode;
    public final String errorMessage;

    public MultiFilesErrorRunnable(MultiFilesRemuxer remuxer, int errorCode, String errorMessage) {
        this.remuxer = remuxer;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, MultiFilesErrorRunnable.class, "1")) {
            return;
        }
        synchronized (remuxer) {
            // endTask runs even when there is no listener, so the task is closed whether or not
            // anyone is told.
            MultiFilesRemuxer.endTask(remuxer);
            if (MultiFilesRemuxer.getListener(remuxer) != null) {
                MultiFilesRemuxer.setResultCode(remuxer, errorCode);
                MultiFilesRemuxer.getListener(remuxer).onError(new Mp4RemuxerException(errorCode, errorMessage));
            }
        }
    }
}
