/*
 * Delivers a stored thumbnail result to a RequestFinishListener when run. The generator handed to
 * the listener is whatever ThumbnailGenerator.getGenerator returns for the stored generator, and
 * the result is passed unchanged.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class ThumbnailFinishRunnable implements Runnable {
    public final ThumbnailGenerator generator;
    public final ThumbnailGenerator.RequestFinishListener listener;
    public final ThumbnailGeneratorResultImpl result;
    public ThumbnailFinishRunnable(ThumbnailGenerator generator, ThumbnailGenerator.RequestFinishListener listener, ThumbnailGeneratorResultImpl result){
        this.generator = generator;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, ThumbnailFinishRunnable.class, "1")) {
            return;
        }

        this.listener.onFinish(ThumbnailGenerator.getGenerator(generator), this.result);
    }
}
