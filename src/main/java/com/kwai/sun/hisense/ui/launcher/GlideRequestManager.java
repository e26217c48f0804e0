/*
 * Extends Glide's RequestManager so that builders created from it are GlideRequestBuilder
 * instances and the options it passes on are AppRequestOptions. Overridden entry points forward to
 * named methods that call super and cast the result, while asType creates the builders directly.
 */
package com.kwai.sun.hisense.ui.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Custom Manager that extends Glide's RequestManager
 */
public class GlideRequestManager extends RequestManager {

    @Override
    public RequestBuilder<Drawable> load(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder<Drawable> load(Integer integer) {
        return loadResourceId(integer);
    }

    @Override
    public RequestBuilder<Drawable> load(String string) {
        return loadString(string);
    }

    @Override
    public RequestBuilder<Bitmap> f() {
        return asBitmap();
    }

    @Override
    public RequestBuilder<Drawable> g() {
        return asDrawable();
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builds a GlideRequestBuilder from the inherited fields a and b plus this manager. It can
     * reach the builder's package-private constructor because this class is in the same package.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    /**
     * The cast holds only if super.f() returns a GlideRequestBuilder; otherwise it throws
     * ClassCastException.
     */
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.f();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.g();
    }

    public GlideRequestBuilder<Drawable> loadString(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    public GlideRequestBuilder<Drawable> loadResourceId(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.load(integer);
    }

    /**
     * Options that are not already an AppRequestOptions are copied into a new one through
     * applyOptions first, so super.a receives an AppRequestOptions on both branches.
     */
    @Override
    protected void a(RequestOptions request) {
        if (request instanceof AppRequestOptions) {
            super.a(request);
        } else {
            super.a(new AppRequestOptions().applyOptions(request));
        }
    }
}
