/*
 * Reports the end of a multi-file remux while holding the remuxer's lock. It ends the task and, if
 * a listener is set, stores result code -20003 and calls onCancelled when cancelled, or stores 0
 * and calls onFinished otherwise.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class MultiFilesFinishRunnable implements Runnable {
    public final MultiFilesRemuxer remuxer;
    public final boolean cancelled;

    public MultiFilesFinishRunnable(MultiFilesRemuxer remuxer, boolean cancelled) {
        this.remuxer = remuxer;
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, MultiFilesFinishRunnable.class, "1")) {
            return;
        }
        synchronized (remuxer) {
            // The task is ended before the listener check, so this happens even when no listener
            // is set and no result code is stored.
            MultiFilesRemuxer.endTask(remuxer);
            if (MultiFilesRemuxer.getListener(remuxer) != null) {
                if (cancelled) {
                    MultiFilesRemuxer.setResultCode(remuxer, -20003);
                    MultiFilesRemuxer.getListener(remuxer).onCancelled();
                } else {
                    MultiFilesRemuxer.setResultCode(remuxer, 0);
                    MultiFilesRemuxer.getListener(remuxer).onFinished();
                }
            }
        }
    }
}
