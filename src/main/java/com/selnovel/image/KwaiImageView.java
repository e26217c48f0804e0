package com.selnovel.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.io.File;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * The app's image view: a Fresco drawee that shows a picture from a URL.
 */
public class KwaiImageView extends SimpleDraweeView {

    public KwaiImageView(Context context) {
        super(context);
    }

    public KwaiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A view drawn with the given hierarchy (rounding, border, placeholder). */
    public KwaiImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /** Shows the picture at the URL; an empty URL clears the view. */
    public void bindUrl(String url) {
        setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** The same as bindUrl. */
    public void I(String url) {
        bindUrl(url);
    }

    /**
     * Shows the picture at the URL decoded at no more than width x height (the full picture when
     * either is 0); an empty URL clears the view.
     */
    public void bindResizeUrl(String url, int width, int height) {
        bindUri(TextUtils.isEmpty(url) ? null : Uri.parse(url), width, height);
    }

    /** Like bindUrl, with the drawable resource shown until the picture has loaded. */
    public void bindUrl(String url, int placeholderResId) {
        getHierarchy().setPlaceholderImage(placeholderResId);
        bindUrl(url);
    }

    /** The same as bindUrl(url, placeholderResId). */
    public void J(String url, int placeholderResId) {
        bindUrl(url, placeholderResId);
    }

    /** Like bindUrl, with the picture's corners rounded by cornerRadius px. */
    public void bindRoundedUrl(String url, int cornerRadius) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(cornerRadius));
        bindUrl(url);
    }

    /** Like bindRoundedUrl(url, cornerRadius), with the drawable resource shown until it has loaded. */
    public void bindRoundedUrl(String url, int cornerRadius, int placeholderResId) {
        getHierarchy().setPlaceholderImage(placeholderResId);
        bindRoundedUrl(url, cornerRadius);
    }

    /**
     * Shows the picture at the URL blurred (box blur of the given radius, run the given number of
     * times), with the drawable resource shown until it has loaded; an empty URL clears the view.
     */
    public void S(String url, int placeholderResId, int iterations, int blurRadius) {
        getHierarchy().setPlaceholderImage(placeholderResId);
        if (TextUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                        .build())
                .setOldController(getController())
                .build());
    }

    /**
     * Shows the image at url, telling listener as it loads; an animated image starts by itself only
     * with autoPlay. An empty URL clears the view.
     */
    public void bindUrl(String url, boolean autoPlay,
            com.facebook.drawee.controller.ControllerListener<com.facebook.imagepipeline.image.ImageInfo> listener) {
        if (TextUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(autoPlay)
                .setControllerListener(listener)
                .setOldController(getController())
                .build());
    }

    /**
     * Shows the picture at the URL and plays it when it is animated (GIF, animated WebP); an
     * empty URL clears the view.
     */
    public void v(String url) {
        if (TextUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .setOldController(getController())
                .build());
    }

    /**
     * Shows a drawable resource of the app, decoded at width x height when both are positive
     * (0, 0 keeps its own size).
     */
    public void bindResId(int resId, int width, int height) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithResourceId(resId);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(getController())
                .build());
    }

    /** The same as bindResizeUrl(url, width, height). */
    public void bindUrl(String url, int width, int height) {
        bindResizeUrl(url, width, height);
    }

    /** The same as bindResizeUrl(url, width, height). */
    public void K(String url, int width, int height) {
        bindResizeUrl(url, width, height);
    }

    /** The same as bindFile(file, width, height). */
    public void r(File file, int width, int height) {
        bindFile(file, width, height);
    }

    /**
     * Shows a local picture file, decoded at width x height when both are positive (0, 0 keeps
     * its own size).
     */
    public void bindFile(File file, int width, int height) {
        bindUri(file == null ? null : Uri.fromFile(file), width, height);
    }

    /** The same as bindFile(file, width, height), with its corners rounded by cornerRadius px. */
    public void bindFile(File file, int width, int height, float cornerRadius) {
        RoundingParams rounding = RoundingParams.fromCornersRadius(cornerRadius);
        getHierarchy().setRoundingParams(rounding);
        bindFile(file, width, height);
    }

    /**
     * Shows the picture at the URI (file, content or network), decoded at width x height when both
     * are positive; a null URI clears the view.
     */
    public void bindUri(Uri uri, int width, int height) {
        if (uri == null) {
            setController(null);
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(getController())
                .build());
    }

    /** Drops the shown image: the view keeps its hierarchy but has no controller. */
    public void clear() {
        setController(null);
    }

    /** The drawable shown until the image arrives; null shows none. */
    public void setPlaceHolderImage(Drawable drawable) {
        getHierarchy().setPlaceholderImage(drawable);
    }

    /** The drawable resource shown until the image arrives. */
    public void setPlaceHolderImage(int resId) {
        getHierarchy().setPlaceholderImage(resId);
    }

    /** Smooths the edges of a rounded image by filtering its bitmap when drawn. */
    public void setDoAntiAliasing(boolean antiAliasing) {
        RoundingParams roundingParams = getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setPaintFilterBitmap(antiAliasing);
        getHierarchy().setRoundingParams(roundingParams);
    }
}
