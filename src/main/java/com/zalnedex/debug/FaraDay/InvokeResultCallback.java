/*
 * Supplies the recorded return value of a replayed JS function call: whatever arguments the mock
 * view's JS passes, call returns the message's callbackReturnValue.
 */
package com.zalnedex.debug.FaraDay;

import jsbridge.JsValue;

import androidx.annotation.Nullable;

import app.bridge8.InvokeJsFunctionMessage;

public class InvokeResultCallback implements JsValue {

    public final FaraDayExecuteBridge bridge;
    public final InvokeJsFunctionMessage message;

    public InvokeResultCallback(FaraDayExecuteBridge bridge, InvokeJsFunctionMessage message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Nullable
    @Override
    public Object call(@Nullable Object... args) {
        return message.callbackReturnValue;
    }
}
