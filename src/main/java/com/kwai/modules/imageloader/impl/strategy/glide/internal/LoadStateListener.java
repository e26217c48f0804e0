/*
 * Adapts Glide's RequestListener callbacks to the module's ImageLoadStateListener and forwards
 * only the model of each failed or ready request. The exception, target, data source and resource
 * are dropped.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.internal;

import androidx.annotation.RestrictTo;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kwai.modules.imageloader.listener.ImageLoadStateListener;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LoadStateListener<R> implements RequestListener<R> {

    /**
     * May be null; each callback then does nothing but return false.
     */
    private ImageLoadStateListener loadStateListener;

    public LoadStateListener(ImageLoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        if (loadStateListener != null) {
            loadStateListener.onLoadFailed(model);
        }
        // False keeps Glide's own failure handling, so the target still gets its error callback
        // after this one.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                                   boolean isFirstResource) {
        if (loadStateListener != null) {
            loadStateListener.onLoadSucceed(model);
        }
        return false;
    }
}
