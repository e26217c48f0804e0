/*
 * Image request that carries extra loader settings: a transformation and its type, a decoder, a
 * priority, a disk cache setting, a target strategy, raw data and an enabled flag. Instances come
 * either from the nested builder, which fills these fields on top of the base request settings, or
 * from from(), which adapts a plain request. Only the target strategy can be changed after
 * building.
 */
package com.kwai.modules.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.h;
import com.bumptech.glide.load.c_2;
import com.bumptech.glide.load.d;
import com.bumptech.glide.load.i;

public class ImageOptions extends ImageRequest {

    private i<Bitmap> transformation;
    private TransformationType transformationType;
    private d<Bitmap> decoder;
    private h glidePriority;
    private c_2 diskCacheStrategy;
    private ImageTarget strategy;
    private byte[] data;
    private boolean enabled = false;

    /**
     * Used by from() for plain requests: only the base settings are copied, so every extra field
     * stays null and enabled stays false.
     */
    private ImageOptions(BaseBuilder builder) {
        super(builder);
    }

    private ImageOptions(Builder builder) {
        super(builder);
        transformation = builder.transformation;
        transformationType = builder.transformationType;
        decoder = builder.decoder;
        glidePriority = builder.glidePriority;
        diskCacheStrategy = builder.diskCacheStrategy;
        strategy = builder.strategy;
        data = builder.data;
        enabled = builder.enabled;
    }

    public static ImageOptions from(ImageRequest imageRequest) {
        // An ImageOptions is returned as it is, not copied, so setStrategy on the result also
        // changes the caller's object.
        if (imageRequest instanceof ImageOptions) {
            return (ImageOptions) imageRequest;
        }
        return new ImageOptions(imageRequest.builder);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public i<Bitmap> getTransformation() {
        return transformation;
    }

    public TransformationType getTransformationType() {
        return transformationType;
    }

    public d<Bitmap> getDecoder() {
        return decoder;
    }

    public h getGlidePriority() {
        return glidePriority;
    }

    public c_2 getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public ImageTarget getStrategy() {
        return strategy;
    }

    public void setStrategy(ImageTarget strategy) {
        this.strategy = strategy;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Setters return self() so they chain with the base builder's setters; unset fields stay null
     * and enabled stays false.
     */
    public static class Builder extends BaseBuilder<Builder> {

        private i<Bitmap> transformation;
        private TransformationType transformationType;
        private d<Bitmap> decoder;
        private h glidePriority;
        private c_2 diskCacheStrategy;
        private ImageTarget strategy;
        private byte[] data;
        private boolean enabled = false;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return self();
        }

        public Builder setTransformationType(TransformationType transformationType) {
            this.transformationType = transformationType;
            return self();
        }

        public Builder setDecoder(d<Bitmap> decoder) {
            this.decoder = decoder;
            return self();
        }

        /**
         * Hands the builder to the constructor that copies every extra field into the new options.
         */
        public ImageOptions build() {
            return new ImageOptions(self());
        }
    }
}
