/*
 * Collects share fields through chained setters and turns them into a ShareRequest. The image and
 * callback parts are created only when something was set for them.
 */
package com.kuaishou.athena.share;

import android.graphics.Bitmap;
import android.net.Uri;

import com.velbeno.utility.StringUtils;

import java.io.File;

public class ShareRequestBuilder {

    String title;
    String summary;
    String targetUrl;
    String imageUrl;
    Bitmap bitmap;
    Uri imageUri;
    File imageFile;
    int imageResId;
    ShareCallback callback;
    Object callbackArg;

    public ShareRequest build() {
        ShareRequest request = new ShareRequest();
        // Content is always created, even when the title, summary and URL are all null.
        request.content = new ShareContent(title, summary, targetUrl);
        // An image counts as set when any one source is present, and an imageResId of 0 means
        // none. With only a title set, request.image stays null and WeChat sends text or a webpage
        // instead.
        if (!StringUtils.isEmpty(imageUrl)
                || imageFile != null
                || bitmap != null
                || imageResId != 0
                || imageUri != null) {
            ShareImage image = new ShareImage();
            image.url = imageUrl;
            image.localPath = imageFile != null ? imageFile.getAbsolutePath() : null;
            image.bitmap = bitmap;
            image.resId = imageResId;
            image.uri = imageUri;
            request.image = image;
        }
        // A callback argument given without a callback is dropped, so request.callback is null
        // whenever no callback was set.
        if (callback != null) {
            ShareCallbackHolder holder = new ShareCallbackHolder();
            holder.callback = callback;
            holder.arg = callbackArg;
            request.callback = holder;
        }
        return request;
    }

    public ShareRequestBuilder withCallback(Object arg, ShareCallback callback) {
        this.callbackArg = arg;
        this.callback = callback;
        return this;
    }

    public ShareRequestBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareRequestBuilder withSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public ShareRequestBuilder withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareRequestBuilder withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareRequestBuilder withImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
