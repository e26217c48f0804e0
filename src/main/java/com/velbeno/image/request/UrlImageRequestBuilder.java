package com.velbeno.image.request;

import android.net.Uri;

import com.velbeno.utility.TextUtils;
import com.zalmevik.framework.common.model.image.CDNUrl;

import app.image2.BaseImageRequestBuilder;
import app.image2.ExtendedImageRequest;
import app.image2.KwaiImageRequestBuilder;

/**
 * Builds the request for one source (a CDNUrl, a Uri or a url) with the options of the
 * KwaiImageRequestBuilder it copies. Each setter replaces the source, so one builder can try the
 * candidates one after another.
 */
public class UrlImageRequestBuilder extends BaseImageRequestBuilder<UrlImageRequestBuilder> {
    private boolean animated;
    private Uri uri;

    public UrlImageRequestBuilder(KwaiImageRequestBuilder other) {
        super(other);
        this.animated = other.animated;
    }

    public UrlImageRequestBuilder setCdnUrl(CDNUrl cdnUrl) {
        return setUrl(cdnUrl == null ? null : cdnUrl.mUrl);
    }

    public UrlImageRequestBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public UrlImageRequestBuilder setUrl(String url) {
        this.uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        return this;
    }

    @Override
    public UrlImageRequestBuilder setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * An empty source throws; a set CDN transform rewrites the uri first.
     */
    public ExtendedImageRequest build() throws KwaiImageBuilderException {
        if (uri == null || Uri.EMPTY.equals(uri)) {
            throw new KwaiImageBuilderException("no image source");
        }
        Uri source = hasCdnTransformer() && transformerFactory != null
                ? transformUri(uri, getCdnTransformer(), animated) : uri;
        requestBuilder.setSource(source);
        return new ExtendedImageRequest(this);
    }
}
