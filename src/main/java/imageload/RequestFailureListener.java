/*
 * Controller listener for loads started by ImageRequestConsumer: a failure is reported through
 * notifyLoadFailure with the controller id as message, then the fallback image is shown. Other
 * events keep BaseControllerListener's default handling.
 */
package imageload;

import com.facebook.drawee.controller.BaseControllerListener;
import com.kwai.robust.PatchProxy;

import imageinfo.ImageInfo;

public class RequestFailureListener extends BaseControllerListener<ImageInfo> {

    public final ImageRequestConsumer consumer;

    public RequestFailureListener(ImageRequestConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {

        if (PatchProxy.applyVoidTwoRefs(
                id,
                throwable,
                this,
                RequestFailureListener.class,
                "1")) {
            return;
        }

        super.onFailure(id, throwable);

        consumer.plugin.notifyLoadFailure(
                consumer.param,
                id,
                throwable,
                consumer.startTime
        );

        consumer.plugin.showFallbackImage(
                consumer.view,
                consumer.param
        );
    }
}
