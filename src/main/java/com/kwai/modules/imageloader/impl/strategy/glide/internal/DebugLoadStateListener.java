/*
 * Logs the outcome of each Glide request, failure or ready resource, through GlideLogger with the
 * request's model, and leaves all other handling to Glide.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.internal;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kwai.modules.imageloader.impl.strategy.glide.log.GlideLogger;

public class DebugLoadStateListener<R> implements RequestListener<R> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        GlideLogger.logInfo("DebugLoadStateListener", "onLoadFailed model=" + model);
        // Returning false lets Glide carry on and pass the failure to the target's onLoadFailed,
        // so this listener only observes.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                                   boolean isFirstResource) {
        GlideLogger.logInfo("DebugLoadStateListener", "onResourceReady model=" + model);
        // False lets Glide deliver the resource to the target as usual.
        return false;
    }
}
