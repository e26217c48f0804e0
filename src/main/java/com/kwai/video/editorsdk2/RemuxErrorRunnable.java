/*
 * Reports a single-file remux failure. While synchronized on the Mp4Remuxer it ends the task and,
 * if a listener is set, calls onError with an Mp4RemuxerException carrying the code and message.
 * Unlike the multi-file version, it stores no result code.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class RemuxErrorRunnable implements Runnable {
    public final Mp4Remuxer remuxer;
    public final int errorCode;
    public final String errorMessage;

    public RemuxErrorRunnable(Mp4Remuxer remuxer, int errorCode, String errorMessage) {
        this.remuxer = remuxer;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, RemuxErrorRunnable.class, "1")) {
            return;
        }
        synchronized (remuxer) {
            Mp4Remuxer.endTask(remuxer);
            if (Mp4Remuxer.getListener(remuxer) != null) {
                Mp4Remuxer.getListener(remuxer).onError(new Mp4RemuxerException(errorCode, errorMessage));
            }
        }
    }
}
