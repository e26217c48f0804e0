/*
 * Receives the outcome of createImageRequestSingle on the main thread and keeps the plugin, view,
 * param and requestTime of that load. A built request is fetched with a RequestFailureListener
 * that points back to this consumer. An error arrives as a null request and ends in the fallback
 * image plus a failure report carrying the Single's throwable.
 */
package app.image.zalnedex;

import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.zalnedex.component.imageview.model.TKImageLoadParam;
import com.selnovel.image.KwaiImageView;

import io.reactivex.functions.BiConsumer;

public class ImageRequestConsumer implements BiConsumer<ImageRequest, Throwable> {
    public final DefaultImageLoadPlugin plugin;
    public final KwaiImageView view;
    public final TKImageLoadParam param;
    public final long requestTime;

    public ImageRequestConsumer(final DefaultImageLoadPlugin plugin, final KwaiImageView view, TKImageLoadParam param, final long requestTime) {
        this.plugin = plugin;
        this.view = view;
        this.param = param;
        this.requestTime = requestTime;
    }

    @Override
    public void accept(ImageRequest imageRequest, Throwable throwable) throws Exception {
        if (PatchProxy.applyVoidTwoRefs(imageRequest, throwable, this, ImageRequestConsumer.class, "1")) {
            return;
        }

        if (imageRequest != null) {
            plugin.fetchImage(view, imageRequest, param, new RequestFailureListener(this), requestTime);
        } else {
            plugin.showFallbackImage(view, param);
            plugin.notifyLoadFail(param, "build image request failed", throwable, requestTime);
        }
    }
}
