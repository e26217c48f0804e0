/*
 * Builds Fresco image requests from URL strings or CDNUrl arrays. Each URL goes through
 * builderForUrl, which may swap in a local file, and then gets optional resize and RGB_565 decode
 * options. findCachedRequest builds the same requests and returns the first whose bitmap is
 * already in Fresco's memory cache.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalmevik.framework.common.model.image.CDNUrl;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageRequestFactory {
    @NonNull
    public static ImageRequest[] createRequests(@Nullable Iterable<String> urls, int width, int height, boolean rgb565) {
        // Null input gives an empty array, never null.
        if (urls == null) {
            return new ImageRequest[0];
        }
        List<ImageRequest> requestList = new ArrayList<>();
        for (String url : urls) {
            ImageRequestBuilder builder = builderForUrl(url);
            // URLs whose builder fails are skipped, so the result can be shorter than the input
            // while keeping its order.
            if (builder != null) {
                // Both sizes must be positive; width 200 with height 0 leaves the image unresized.
                if (width > 0 && height > 0) {
                    builder.setResizeOptions(new ResizeOptions(width, height));
                }
                if (rgb565) {
                    // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha.
                    builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build());
                }
                requestList.add(builder.build());
            }
        }
        return requestList.toArray(new ImageRequest[requestList.size()]);
    }

    @NonNull
    public static ImageRequest[] createCdnRequests(@Nullable CDNUrl[] urls, int width, int height, boolean rgb565) {
        return urls == null ? new ImageRequest[0] : createRequests(toUrlList(urls), width, height, rgb565);
    }

    @NonNull
    public static ImageRequest[] createCdnRequestsDefaultSize(@Nullable CDNUrl[] urls, boolean rgb565) {
        return urls == null ? new ImageRequest[0] : createRequests(toUrlList(urls), 0, 0, rgb565);
    }

    @Nullable
    public static ImageRequest findCachedRequest(@Nullable CDNUrl[] urls, int width, int height, boolean rgb565) {
        if (urls != null) {
            @NonNull ImageRequest[] requests = createCdnRequests(urls, width, height, rgb565);
            // Array order is priority: the first cached URL wins. Null means none is cached or the
            // array is null.
            for (ImageRequest request : requests) {
                if (Fresco.getImagePipeline().isInBitmapMemoryCache(request)) {
                    return request;
                }
            }
        }
        return null;
    }

    public static List<String> toUrlList(CDNUrl[] urls) {
        // The array must be non-null; the callers here check it first.
        List<String> list = new ArrayList<>();
        for (CDNUrl url : urls) {
            list.add(url.getUrl());
        }
        return list;
    }

    @Nullable
    public static ImageRequestBuilder builderForUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            // A non-empty local file named by the fragment is used instead of the URL
            String path = uri.getFragment();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // A missing file also has length 0, so it leaves the original URI in place.
                if (file.length() > 0) {
                    uri = Uri.fromFile(file);
                }
            }
            return ImageRequestBuilder.newBuilderWithSource(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
