/*
 * Passes one progress value to the Mp4Remuxer's listener while synchronized on the remuxer, and
 * does nothing else. It never ends the task, and the value is dropped if no listener is set.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class RemuxProgressRunnable implements Runnable {
    public final Mp4Remuxer remuxer;
    public final double progress;

    public RemuxProgressRunnable(Mp4Remuxer remuxer, double progress) {
        this.remuxer = remuxer;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, RemuxProgressRunnable.class, "1")) {
            return;
        }
        synchronized (remuxer) {
            if (Mp4Remuxer.getListener(remuxer) != null) {
                Mp4Remuxer.getListener(remuxer).onProgress(progress);
            }
        }
    }
}
