/*
 * Adapts a RequestFinishListener result into an OnFinishListener call that carries only a bitmap.
 * A result that has an error is reported with a null bitmap; any other result is reported with its
 * thumbnail bitmap. The generator passed to onFinish is ignored in favour of the one given at
 * construction.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class ThumbnailFinishAdapter implements ThumbnailGenerator.RequestFinishListener {
    public final ThumbnailGenerator generator;
    public final ThumbnailGenerator.OnFinishListener listener;
    public ThumbnailFinishAdapter(ThumbnailGenerator generator, ThumbnailGenerator.OnFinishListener listener){
        this.generator = generator;
        this.listener = listener;
    }

    @Override
    public void onFinish(ThumbnailGenerator generator, ThumbnailGeneratorResult result) {
        if (PatchProxy.applyVoidTwoRefs(generator, result, this, ThumbnailFinishAdapter.class, "1")) {
            return;
        }

        if (result.hasError()) {
            listener.onFinish(ThumbnailGenerator.getGenerator(this.generator), null);
        } else {
            listener.onFinish(ThumbnailGenerator.getGenerator(this.generator), result.getThumbnailBitmap());
        }
    }
}
