package com.selnovel.image.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fetches pictures as bitmaps through Fresco's pipeline, for code that draws them itself (image
 * spans in text).
 */
public final class ImageFetcher {

    private ImageFetcher() {
    }

    /** Told on the main thread how one load ended. */
    public interface IBitmapLoadListener {
        /** The bitmap is the caller's own copy: it stays valid after the call. */
        void onBitmapLoaded(String imgUrl, @Nullable Bitmap bitmap);

        void onBitmapLoadFailed(String imgUrl);
    }

    /**
     * Loads the picture at url, decoded at width x height when both are positive (-1, -1 keeps
     * its own size), and tells the listener.
     */
    public static void loadBitmap(String url, int width, int height, IBitmapLoadListener listener) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        Fresco.getImagePipeline().fetchDecodedImage(request.build(), null).subscribe(
                new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                        // The pipeline recycles its bitmap after this call, so the listener gets a copy.
                        Bitmap copy = bitmap == null ? null : bitmap.copy(
                                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                        listener.onBitmapLoaded(url, copy);
                    }

                    @Override
                    protected void onFailureImpl(DataSource dataSource) {
                        listener.onBitmapLoadFailed(url);
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }
}
