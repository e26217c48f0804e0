/*
 * Passes one progress value to the multi-file remuxer's listener, synchronizing on the remuxer so
 * the listener is read and called under the same lock the error and finish runnables use. Without
 * a listener the value is dropped.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class MultiFilesProgressRunnable implements Runnable {
    public final MultiFilesRemuxer remuxer;
    public final double progress;

    public MultiFilesProgressRunnable(MultiFilesRemuxer remuxer, double progress) {
        this.remuxer = remuxer;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, MultiFilesProgressRunnable.class, "1")) {
            return;
        }
        synchronized (remuxer) {
            if (MultiFilesRemuxer.getListener(remuxer) != null) {
                MultiFilesRemuxer.getListener(remuxer).onProgress(progress);
            }
        }
    }
}
