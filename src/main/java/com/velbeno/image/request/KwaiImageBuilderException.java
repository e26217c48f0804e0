package com.velbeno.image.request;

/**
 * Thrown by UrlImageRequestBuilder.build when its source gives no image request.
 */
public class KwaiImageBuilderException extends Exception {
    public KwaiImageBuilderException(String message) {
        super(message);
    }
}
