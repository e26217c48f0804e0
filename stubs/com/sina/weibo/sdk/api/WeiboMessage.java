// Stand-in for the Weibo share SDK (outside code, not served): only what the app calls.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

/** A single-object share (older Weibo apps): the media object, else the picture, else the text. */
public class WeiboMessage {
    public BaseMediaObject mediaObject;

    public WeiboMessage toObject(Bundle bundle) {
        WeiboMultiMessage multi = new WeiboMultiMessage().toObject(bundle);
        mediaObject = multi.mediaObject != null ? multi.mediaObject
                : multi.imageObject != null ? multi.imageObject : multi.textObject;
        return this;
    }
}
