package com.kwai.sun.hisense.util.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views through Glide: resources, urls, circles and rounded corners.
 */
public class GlideImageLoader {

    public static void loadResourceImage(Context context, ImageView imageView, @DrawableRes int resId,
            @DrawableRes int placeholderResId) {
        Glide.with(context).load(resId).apply(new RequestOptions().placeholder(placeholderResId))
                .into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundedImageWithPlaceholder(Context context, ImageView imageView, String url,
            int radius, @DrawableRes int placeholderResId) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(placeholderResId))
                .into(imageView);
    }
}
