/*
 * Ends a single-file remux task under the remuxer's lock, then calls onCancelled or onFinished on
 * the listener according to the cancelled flag. No result code is recorded, and nothing is
 * reported when the listener is null.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class RemuxFinishRunnable implements Runnable {
    public final Mp4Remuxer remuxer;
    public final boolean cancelled;

    public RemuxFinishRunnable(Mp4Remuxer remuxer, boolean cancelled) {
        this.remuxer = remuxer;
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, RemuxFinishRunnable.class, "1")) {
            return;
        }
        synchronized (remuxer) {
            Mp4Remuxer.endTask(remuxer);
            if (Mp4Remuxer.getListener(remuxer) != null) {
                if (cancelled) {
                    Mp4Remuxer.getListener(remuxer).onCancelled();
                } else {
                    Mp4Remuxer.getListener(remuxer).onFinished();
                }
            }
        }
    }
}
