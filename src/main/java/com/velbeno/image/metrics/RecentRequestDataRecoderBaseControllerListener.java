/*
 * Feeds Fresco image perf updates into the recent-request record of ImageManager's metrics
 * collector; only a load status of 0 is recorded, and visibility updates are ignored.
 */
package com.velbeno.image.metrics;

import com.facebook.drawee.backends.pipeline.info.ImagePerfData;
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageManager;

public class RecentRequestDataRecoderBaseControllerListener implements ImagePerfDataListener {
    @Override
    public void onImageLoadStatusUpdated(ImagePerfData imageLoadStats, int imageLoadStatus) {

        if (PatchProxy.isSupport(RecentRequestDataRecoderBaseControllerListener.class)
                && PatchProxy.applyVoidTwoRefs(imageLoadStats, imageLoadStatus, this,
                RecentRequestDataRecoderBaseControllerListener.class, "1")) {
            return;
        }

        if (imageLoadStatus == 0) {
            // N() is preferred and i() is the fallback as the first argument, e() is the second in
            // both cases, and nothing is recorded when both are null.
            if (imageLoadStats.N() != null) {
                ImageManager.getMetricsCollector().recordRecentRequest(imageLoadStats.N(), imageLoadStats.e());
            } else if (imageLoadStats.i() != null) {
                ImageManager.getMetricsCollector().recordRecentRequest(imageLoadStats.i(), imageLoadStats.e());
            }
        }

    }

    @Override
    public void onImageVisibilityUpdated(ImagePerfData imageLoadStats, int imageVisibility) {
        // Visibility updates are not recorded.
    }
}
