/*
 * Share request data; the constructor is package-private, so callers obtain one through
 * newBuilder().build().
 */
package com.kuaishou.athena.share;

public class ShareParams {

    ShareContent content;
    ShareImage image;
    ShareCallbackInfo callback;

    ShareParams() {
    }

    public static ShareParamsBuilder newBuilder() {
        return new ShareParamsBuilder();
    }
}
