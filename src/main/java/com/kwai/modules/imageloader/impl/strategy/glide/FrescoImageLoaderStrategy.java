package com.kwai.modules.imageloader.impl.strategy.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.modules.imageloader.ImageLoaderStrategy;
import com.kwai.modules.imageloader.ImageRequest2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;

import app.bitmap.ImageResultListener;

/**
 * The image loader's Fresco strategy, the second class that ImageLoader.findStrategy looks up by name (the first,
 * GlideImageLoaderStrategy, is another version's, on request types this version lacks). A request's uri, or its
 * image's url, is fetched through app.bitmap.ImageLoader and shown in the request's ImageView.
 */
public class FrescoImageLoaderStrategy implements ImageLoaderStrategy {

    /** The source each view was last asked to show: a late answer for a recycled view is dropped. */
    private final Map<ImageView, String> shown = new WeakHashMap<>();

    public FrescoImageLoaderStrategy(Context context) {
    }

    @Override
    public void setDebugEnable(boolean enable) {
    }

    @Override
    public void loadImage(View requester, ImageRequest2 request) {
        ImageView view = request.getImageView();
        String source = source(request);
        if (view == null || source == null) {
            return;
        }
        shown.put(view, source);
        app.bitmap.ImageLoader.Companion.getInstance().loadUrl(source, new ImageResultListener<Bitmap>() {
            @Override
            public void onSuccess(Uri uri, Bitmap result) {
                if (source.equals(shown.get(view))) {
                    view.setImageBitmap(result);
                    if (request.getStateListener() != null) {
                        request.getStateListener().onLoadSucceed();
                    }
                }
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
                if (request.getErrorDrawable() != null && source.equals(shown.get(view))) {
                    view.setImageDrawable(request.getErrorDrawable());
                }
                if (request.getStateListener() != null) {
                    request.getStateListener().onLoadFailed();
                }
            }

            @Override
            public void onCancel(Uri uri) {
            }
        });
    }

    @Override
    public File downloadImageToFile(ImageRequest2 request) throws ExecutionException {
        String source = source(request);
        if (source == null || request.getOutputFile() == null) {
            return null;
        }
        CloseableReference<PooledByteBuffer> bytes = null;
        try {
            bytes = DataSources.waitForFinalResult(
                    Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(source), null));
            if (bytes == null) {
                return null;
            }
            try (InputStream in = new PooledByteBufferInputStream(bytes.get());
                 OutputStream out = new FileOutputStream(request.getOutputFile())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return request.getOutputFile();
        } catch (Throwable throwable) {
            throw new ExecutionException(throwable);
        } finally {
            CloseableReference.closeSafely(bytes);
        }
    }

    private static String source(ImageRequest2 request) {
        if (request.getUri() != null) {
            return request.getUri().toString();
        }
        return request.getImage() == null ? null : request.getImage().url;
    }
}
