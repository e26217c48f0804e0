/*
 * Records each starting image request with ImageManager's metrics collector, passing a() and b(),
 * unless k() is non-null or a() is null.
 */
package com.velbeno.image.metrics;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.producers.ProducerContext;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageManager;

public class RecentRequestDataRecoderBaseRequestListener extends pa.a_2 {

    @Override
    public void onRequestStart(@NonNull ProducerContext contextlInternal) {
        if (PatchProxy.applyVoidOneRefs(contextlInternal, this,
                RecentRequestDataRecoderBaseRequestListener.class, "1")) {
            return;
        }
        // A non-null k() skips recording even when a() is set.
        if (contextlInternal.k() != null) {
            return;
        }
        if (contextlInternal.a() != null) {
            ImageManager.getMetricsCollector().recordRecentRequest(contextlInternal.a(), contextlInternal.b());
        }
    }
}
