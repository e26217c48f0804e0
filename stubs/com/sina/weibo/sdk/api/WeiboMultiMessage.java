// Stand-in for the Weibo share SDK (outside code, not served): only what the app calls.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

/** A share of text, a picture and a media object, carried between activities in a Bundle. */
public class WeiboMultiMessage {
    public static final String KEY_TEXT = "_weibo_message_text";
    public static final String KEY_IMAGE = "_weibo_message_image";
    public static final String KEY_MEDIA = "_weibo_message_media";

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;

    public Bundle toBundle(Bundle bundle) {
        if (textObject != null) {
            bundle.putSerializable(KEY_TEXT, textObject);
        }
        if (imageObject != null) {
            bundle.putSerializable(KEY_IMAGE, imageObject);
        }
        if (mediaObject != null) {
            bundle.putSerializable(KEY_MEDIA, mediaObject);
        }
        return bundle;
    }

    public WeiboMultiMessage toObject(Bundle bundle) {
        if (bundle != null) {
            textObject = (TextObject) bundle.getSerializable(KEY_TEXT);
            imageObject = (ImageObject) bundle.getSerializable(KEY_IMAGE);
            mediaObject = (BaseMediaObject) bundle.getSerializable(KEY_MEDIA);
        }
        return this;
    }
}
