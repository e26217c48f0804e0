/*
 * Controller listener for loads started by ImageRequestConsumer, reading view, param and
 * requestTime from that consumer. On failure it reports the failure before showing the fallback
 * image; success handling is left to the base class.
 */
package app.image.zalnedex;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.kwai.robust.PatchProxy;

public class RequestFailureListener extends BaseControllerListener<ImageInfo> {
    public final ImageRequestConsumer consumer;

    public RequestFailureListener(final ImageRequestConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(id, throwable, this, RequestFailureListener.class, "1")) {
            return;
        }
        super.onFailure(id, throwable);
        consumer.plugin.notifyLoadFail(consumer.param, id, throwable, consumer.requestTime);
        consumer.plugin.showFallbackImage(consumer.view, consumer.param);
    }
}
