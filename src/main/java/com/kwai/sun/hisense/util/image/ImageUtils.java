package com.kwai.sun.hisense.util.image;

import android.widget.ImageView;

/**
 * Loads a user's avatar url into an image view, cropped to a circle.
 */
public class ImageUtils {

    public static void loadAvatar(ImageView imageView, String url) {
        GlideImageLoader.loadCircleImage(imageView.getContext(), imageView, url);
    }
}
