/*
 * Continues an asynchronous URI load once buildImageRequestSingle has produced a request or an
 * error. A request is fetched and applied with a RequestFailureListener; an error shows the
 * fallback image and reports a failure. The fields carry the plugin, view, param and startTime of
 * the load that created it.
 */
package imageload;

import com.selnovel.image.KwaiImageView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.zalnedex.component.imageview.model.TKImageLoadParam;

import io.reactivex.functions.BiConsumer;

public class ImageRequestConsumer implements BiConsumer<ImageRequest, Throwable> {

    public final DefaultImageLoadPlugin plugin;
    public final KwaiImageView view;
    public final TKImageLoadParam param;
    /**
     * startTime is passed along unchanged so the plugin's current-load checks compare against the
     * load that built this request.
     */
    public final long startTime;

    public ImageRequestConsumer(
            DefaultImageLoadPlugin plugin,
            KwaiImageView view,
            TKImageLoadParam param,
            long startTime) {

        this.plugin = plugin;
        this.view = view;
        this.param = param;
        this.startTime = startTime;
    }

    @Override
    public void accept(ImageRequest imageRequest, Throwable throwable) throws Exception {

        if (PatchProxy.applyVoidTwoRefs(
                imageRequest,
                throwable,
                this,
                ImageRequestConsumer.class,
                "1")) {
            return;
        }

        // A request goes to fetchAndApplyImage with RequestFailureListener handling failures. A
        // null request shows the fallback and reports a fixed message with the throwable.
        if (imageRequest != null) {

            plugin.fetchAndApplyImage(
                    view,
                    imageRequest,
                    param,
                    new RequestFailureListener(this),
                    startTime
            );

        } else {

            plugin.showFallbackImage(view, param);

            plugin.notifyLoadFailure(
                    param,
                    "build image request failed",
                    throwable,
                    startTime
            );
        }
    }
}
