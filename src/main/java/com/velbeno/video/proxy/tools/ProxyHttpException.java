/*
 * Thrown by HttpDataSource.open for a non-2xx final response; mResponseCode keeps that status
 * code.
 */
package com.velbeno.video.proxy.tools;

import java.io.IOException;

public class ProxyHttpException extends IOException {
    public final int mResponseCode;

    public ProxyHttpException(int code) {
        super("Response Code: " + code);
        mResponseCode = code;
    }
}
