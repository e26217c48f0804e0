/*
 * Forwards the screenshot path from rootViewToImage straight to the script's callback, null
 * included, without the usual result code and message.
 */
package com.zalnedex.debug.FaraDay;

import jsbridge.JsValue;

public class ViewToImageCallback implements FaraDayDebugActivity.ImagePathCallback {

    public final FaraDayExecuteBridge bridge;
    public final JsValue callback;

    public ViewToImageCallback(FaraDayExecuteBridge bridge, JsValue callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onImagePath(String imagePath) {
        callback.call(imagePath);
    }
}
