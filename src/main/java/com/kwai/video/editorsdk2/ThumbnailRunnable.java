/*
 * Takes the generator's pending timestamp, if there is one, and requests a thumbnail for it. The
 * whole sequence of read, reset, request, optional wait and release runs under the generator's
 * lock.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class ThumbnailRunnable implements Runnable {
    public final ThumbnailGenerator generator;
    public ThumbnailRunnable(ThumbnailGenerator generator){
        this.generator = generator;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, ThumbnailRunnable.class, "1")) {
            return;
        }

        long timestamp;
        synchronized (ThumbnailGenerator.getLock(generator)){
            // A pending timestamp of 0 means nothing is queued, and the run ends. The pending
            // value is reset to 0 before the request, so a later run does not request the same
            // timestamp again.
            if(ThumbnailGenerator.getPendingTimestamp(generator) != 0L) {
                timestamp = ThumbnailGenerator.getPendingTimestamp(generator);
                ThumbnailGenerator.setPendingTimestamp(generator, 0L);
                ThumbnailGenerator.requestThumbnail(generator, timestamp);
            } else {
                return;
            }

            // Block until the pending request has been handled
            if (ThumbnailGenerator.isRequestPending(generator)) {
                try {
                    // wait releases the lock while blocked, so other code can take it. The thread
                    // resumes on a notify on the same lock or on an interrupt; an interrupt is
                    // printed and does not skip the release below.
                    ThumbnailGenerator.getLock(generator).wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Runs whether or not a wait happened, with the timestamp that was requested.
            ThumbnailGenerator.releaseRequest(generator, timestamp);
        }
    }
}
