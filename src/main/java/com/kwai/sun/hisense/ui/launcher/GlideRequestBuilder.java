/*
 * Extends Glide's RequestBuilder so that loads, options and copies return GlideRequestBuilder for
 * chaining. Inherited entry points such as load, apply and transition are overridden to forward to
 * named methods that call super and cast the result. The option setters work on an
 * AppRequestOptions. If a() already yields one, its setter is used. Otherwise a new
 * AppRequestOptions is filled from field b, the setting is applied, and the result is written back
 * into b. GlideRequestManager.asType creates the instances.
 */
package com.kwai.sun.hisense.ui.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Custom Request builder implementation to work with {@link AppRequestOptions}
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The compiler picks a load overload by argument type, so a String argument goes to
     * loadString, not loadObject, even though a String is also an Object.
     */
    @Override
    public RequestBuilder<TranscodeType> load(Uri model) {
        return loadUri(model);
    }

    @Override
    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return transitionOptions(options);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        return loadObject(model);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String model) {
        return loadString(model);
    }

    /**
     * b() forwards to copy(), which calls super.b(); if copy() called b() instead of super.b(),
     * the two would loop.
     */
    @Override
    public RequestBuilder<TranscodeType> b() {
        return copy();
    }

    /**
     * The constructor is package-private, so only classes in this package, such as
     * GlideRequestManager, can create a builder.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    /**
     * 设置占位图(根据id资源)
     */
    public GlideRequestBuilder<TranscodeType> setPlaceholderId(int resourceId) {
        // The first branch reuses the existing AppRequestOptions. The else branch builds a new
        // one, applies b onto it so earlier settings carry over, then sets the placeholder id.
        // Either way the result replaces b, and this builder is returned for chaining.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).setPlaceholderId(resourceId);
        } else {
            b = new AppRequestOptions().applyOptions(b).setPlaceholderId(resourceId);
        }
        return this;
    }

    /**
     * 根据自定义转换器改变图片效果
     */
    public GlideRequestBuilder<TranscodeType> setTransformation(Transformation<Bitmap> transformation) {
        // Same two-branch convert-or-reuse steps as setPlaceholderId, applied to a Bitmap
        // transformation.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).setTransformation(transformation);
        } else {
            b = new AppRequestOptions().applyOptions(b).setTransformation(transformation);
        }
        return this;
    }

    /**
     * 设置硬盘缓存策略
     */
    public GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Disk cache strategy goes through the same convert-or-reuse steps.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).setDiskCacheStrategy(diskCacheStrategy);
        } else {
            b = new AppRequestOptions().applyOptions(b).setDiskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> loadResourceId(Integer resourceId) {
        // The cast assumes the inherited load returns a GlideRequestBuilder; otherwise it throws
        // ClassCastException.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    public GlideRequestBuilder<TranscodeType> loadUri(Uri model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> transitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Overridden only to narrow the return type to GlideRequestBuilder; the superclass does the
     * work.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * 设置url为空或者发生id异常的时候，显示的图片(根据id资源)
     */
    public GlideRequestBuilder<TranscodeType> setFallbackId(int resourceId) {
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).setFallbackId(resourceId);
        } else {
            b = new AppRequestOptions().applyOptions(b).setFallbackId(resourceId);
        }
        return this;
    }

    /**
     * 去除渐变动画
     */
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).dontAnimate();
        } else {
            b = new AppRequestOptions().applyOptions(b).dontAnimate();
        }
        return this;
    }

    /**
     * 按照比例缩放图片为均衡居中大小
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).centerCrop();
        } else {
            b = new AppRequestOptions().applyOptions(b).centerCrop();
        }
        return this;
    }

    /**
     * clone() returns copy(), not Object.clone(), so it takes the same copy path as b().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Get a copy of this item
     */
    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.b();
    }
}
