package com.kwai.sun.hisense.util.download;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kwai.sun.hisense.util.image.GlideImageLoader;

/**
 * Loads pictures from a url or a local path into image views: plain images, users' round photos,
 * and images that show a placeholder until they arrive.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadGlideImage(Context context, ImageView imageView, String path) {
        GlideImageLoader.loadImage(context, imageView, path);
    }

    public static void loadUserPhoto(Context context, ImageView imageView, String url) {
        GlideImageLoader.loadCircleImage(context, imageView, url);
    }

    /** A placeholder of 0 shows nothing until the image arrives. */
    public static void loadPlaceholderImage(ImageView imageView, @DrawableRes int placeholderResId, String url) {
        Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(placeholderResId))
                .into(imageView);
    }

    /** Like loadPlaceholderImage, decoded at the given size; the height comes before the width. */
    public static void loadResizedImage(ImageView imageView, @DrawableRes int placeholderResId, String url,
            int height, int width) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholderResId).override(width, height))
                .into(imageView);
    }

    /** The top two corners rounded by radiusPx; the bottom ones stay square. */
    public static void loadTopRoundedImage(Context context, ImageView imageView, String url, int radiusPx) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new GranularRoundedCorners(radiusPx, radiusPx, 0, 0)))
                .into(imageView);
    }
}
