/*
 * Carries a share's content, optional image and optional callback, all filled in by
 * ShareRequestBuilder.build.
 */
package com.kuaishou.athena.share;

public class ShareRequest {
    ShareContent content;
    ShareImage image;
    ShareCallbackHolder callback;

    ShareRequest() {
    }

    public static ShareRequestBuilder builder() {
        return new ShareRequestBuilder();
    }
}
