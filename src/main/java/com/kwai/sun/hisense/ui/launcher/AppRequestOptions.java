/*
 * Extends Glide's RequestOptions so that every option call returns an AppRequestOptions rather
 * than the base type. Each inherited method, whether it has a readable name or a short one, is
 * overridden to forward to a final named setter. That setter calls the superclass version through
 * super and casts the result back. Going through super is what stops each pair from calling each
 * other without end, and the cast keeps chained calls on the subclass type. GlideRequestBuilder
 * and GlideRequestManager convert plain options into this class before storing them.
 */
package com.kwai.sun.hisense.ui.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Both entry points lead to the same place: code that holds a plain RequestOptions reference and
 * calls a short-named method reaches the named setter below, so the result is the same whichever
 * name is used.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable  {
    /**
     * a() forwards to copy(), which is also what clone() uses, so all three return a duplicate
     * made the same way.
     */
    @Override
    public RequestOptions a() {
        return copy();
    }

    @Override
    public RequestOptions sizeMultiplier(float value) {
        return setSizeMultiplier(value);
    }

    /**
     * a(int), a(Drawable) and a(boolean) are separate overloads that forward to different setters;
     * the compiler picks one by the argument type.
     */
    @Override
    public RequestOptions a(int value) {
        return setPlaceholderId(value);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return setOverrideSize(width, height);
    }

    @Override
    public RequestOptions a(Drawable value) {
        return setPlaceholder(value);
    }

    @Override
    public RequestOptions priority(Priority value) {
        return setPriority(value);
    }

    @Override
    public RequestOptions format(DecodeFormat value) {
        return setDecodeFormat(value);
    }

    /**
     * The type parameter ties the option to its value, so an Option<Integer> only accepts an
     * Integer here.
     */
    @Override
    public <T> RequestOptions set(Option<T> option, T value) {
        return setOptionValue(option, value);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy value) {
        return setDownsample(value);
    }

    /**
     * apply accepts any RequestOptions, including a plain one, which is how the builder and
     * manager copy existing settings into a fresh AppRequestOptions.
     */
    @Override
    public RequestOptions apply(RequestOptions value) {
        return applyOptions(value);
    }

    @Override
    public RequestOptions a(boolean value) {
        return setSkipMemoryCache(value);
    }

    /**
     * b(int), b(Drawable), b(boolean) and b(Transformation) likewise map to setFallbackId,
     * setFallback, setMemoryCacheable and setTransformation.
     */
    @Override
    public RequestOptions b(int value) {
        return setFallbackId(value);
    }

    @Override
    public RequestOptions b(Drawable value) {
        return setFallback(value);
    }

    /**
     * signature forwards to setEncoder, which in turn passes the Key to the superclass signature
     * method.
     */
    @Override
    public RequestOptions signature(Key value) {
        return setEncoder(value);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return setDiskCacheStrategy(value);
    }

    @Override
    public RequestOptions b(Transformation<Bitmap> value) {
        return setTransformation(value);
    }

    @Override
    public RequestOptions decode(Class<?> value) {
        return setResourceClass(value);
    }

    @Override
    public RequestOptions b(boolean value) {
        return setMemoryCacheable(value);
    }

    @Override
    public RequestOptions c(int value) {
        return setTimeout(value);
    }

    @Override
    public RequestOptions d() {
        return dontAnimate();
    }

    @Override
    public RequestOptions e() {
        return dontTransform();
    }

    @Override
    public RequestOptions f() {
        return optionalCenterCrop();
    }

    @Override
    public RequestOptions g() {
        return centerCrop();
    }

    @Override
    public RequestOptions h() {
        return fitCenter();
    }

    @Override
    public RequestOptions i() {
        return optionalFitCenter();
    }

    @Override
    public RequestOptions j() {
        return centerInside();
    }

    /**
     * 设置加载尺寸系数
     */
    public final AppRequestOptions setSizeMultiplier(float value) {
        // The cast only succeeds when the superclass returns an AppRequestOptions, such as this
        // instance; any other class would throw ClassCastException here. Every setter below relies
        // on the same cast.
        return (AppRequestOptions) super.sizeMultiplier(value);
    }

    /**
     * 设置是否跳过内存缓存
     */
    public final AppRequestOptions setSkipMemoryCache(boolean value) {
        // This calls super.a(boolean), not a(boolean): the unqualified form would dispatch to the
        // override above, which calls back here without end.
        return (AppRequestOptions) super.a(value);
    }

    /**
     * 设置硬盘缓存策略
     */
    public final AppRequestOptions setDiskCacheStrategy(DiskCacheStrategy value) {
        return (AppRequestOptions) super.diskCacheStrategy(value);
    }

    /**
     * 设置加载优先级
     */
    public final AppRequestOptions setPriority(Priority value) {
        return (AppRequestOptions) super.priority(value);
    }

    /**
     * 设置占位图
     */
    public final AppRequestOptions setPlaceholder(Drawable value) {
        return (AppRequestOptions) super.a(value);
    }

    /**
     * 设置占位图(根据资源id)
     */
    public final AppRequestOptions setPlaceholderId(int value) {
        return (AppRequestOptions) super.a(value);
    }

    /**
     * 设置url为空或者发生id异常的时候，显示的图片
     */
    public final AppRequestOptions setFallback(Drawable value) {
        return (AppRequestOptions) super.b(value);
    }

    /**
     * 设置url为空或者发生id异常的时候，显示的图片(根据id资源)
     */
    public final AppRequestOptions setFallbackId(int value) {
        return (AppRequestOptions) super.b(value);
    }

    /**
     * 设置是否使用内存缓存
     */
    public final AppRequestOptions setMemoryCacheable(boolean value) {
        return (AppRequestOptions) super.b(value);
    }

    /**
     * 设置图片的宽高
     */
    public final AppRequestOptions setOverrideSize(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    /**
     * 设置超时时间
     */
    public final AppRequestOptions setTimeout(int value) {
        return (AppRequestOptions) super.c(value);
    }

    public final AppRequestOptions setEncoder(Key value) {
        return (AppRequestOptions) super.signature(value);
    }

    /**
     * Returns the superclass a() result typed as AppRequestOptions; a() and clone() both end up
     * here.
     */
    public final AppRequestOptions copy() {
        return (AppRequestOptions) super.a();
    }

    public final <T> AppRequestOptions setOptionValue(Option<T> option, T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    public final AppRequestOptions setResourceClass(Class<?> value) {
        return (AppRequestOptions) super.decode(value);
    }

    /**
     * 设置解码质量
     */
    public final AppRequestOptions setDecodeFormat(DecodeFormat value) {
        return (AppRequestOptions) super.format(value);
    }

    /**
     * 去除渐变动画
     */
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.d();
    }

    /**
     * 根据下采样策略自动调整图片质量(内存引用)
     */
    public final AppRequestOptions setDownsample(DownsampleStrategy value) {
        return (AppRequestOptions) super.downsample(value);
    }

    /**
     * 禁用 Transform, 采用原始资源Load
     */
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.e();
    }

    /**
     * 按照比例缩放图片为均衡居中大小
     */
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.f();
    }

    /**
     * 按照比例缩放图片为均衡居中大小
     */
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.g();
    }

    /**
     * 按照比例缩放图片为均衡居中大小
     */
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.h();
    }

    /**
     * 按照比例缩放图片为均衡居中大小
     */
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.i();
    }
    /**
     *  根据自定义转换器改变图片效果
     */
    public final AppRequestOptions setTransformation(Transformation<Bitmap> value) {
        return (AppRequestOptions) super.b(value);
    }

    /**
     * 根据自定义的RequestOption改变图片效果
     */
    public final AppRequestOptions applyOptions(RequestOptions value) {
        // The builder and manager use this to lift a plain RequestOptions into this class: a new
        // AppRequestOptions takes on the other object's settings through this call.
        return (AppRequestOptions) super.apply(value);
    }

    /**
     * 居中内敛
     */
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.j();
    }

    /**
     * clone() returns copy() rather than calling Object.clone(), so cloning follows the same
     * superclass path as a() and copy().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
