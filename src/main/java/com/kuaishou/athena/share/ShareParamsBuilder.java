/*
 * Collects share fields through chained setters, each returning the builder, and build turns them
 * into ShareParams.
 */
package com.kuaishou.athena.share;

import android.graphics.Bitmap;
import android.net.Uri;

import com.velbeno.utility.StringUtils;

import java.io.File;

public class ShareParamsBuilder {

    String url;
    String title;
    String summary;
    File imageFile;
    String imageUrl;
    Bitmap imageBitmap;
    int imageResId;
    Uri imageUri;

    Object callbackTag;
    ShareCallback callback;

    public ShareParamsBuilder title(String title) {
        this.title = title;
        return this;
    }

    public ShareParamsBuilder summary(String summary) {
        this.summary = summary;
        return this;
    }

    public ShareParamsBuilder url(String url) {
        this.url = url;
        return this;
    }

    public ShareParamsBuilder imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareParamsBuilder imageResId(int resId) {
        this.imageResId = resId;
        return this;
    }

    public ShareParamsBuilder setCallback(Object tag, ShareCallback callback) {
        this.callbackTag = tag;
        this.callback = callback;
        return this;
    }

    /**
     * Content is always created, even when every text field is null.
     */
    public ShareParams build() {
        ShareParams params = new ShareParams();
        params.content = new ShareContent(title, summary, url);
        // A ShareImage is made only when some image source is set. For example, imageResId alone
        // gives an image with that resId and a null url, path, bitmap and uri. A file is stored as
        // its absolute path.
        if (!StringUtils.isEmpty(imageUrl) || imageFile != null || imageBitmap != null || imageResId != 0 || imageUri != null) {
            ShareImage shareImage = new ShareImage();
            shareImage.url = imageUrl;
            shareImage.localPath = imageFile != null ? imageFile.getAbsolutePath() : null;
            shareImage.bitmap = imageBitmap;
            shareImage.resId = imageResId;
            shareImage.uri = imageUri;
            params.image = shareImage;
        }
        // A tag without a callback is dropped, leaving params.callback null, which the channels
        // check before reporting.
        if (callback != null) {
            ShareCallbackInfo callbackInfo = new ShareCallbackInfo();
            callbackInfo.callback = callback;
            callbackInfo.tag = callbackTag;
            params.callback = callbackInfo;
        }
        return params;
    }
}
