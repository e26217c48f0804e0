/*
 * Handles the result of building the mock view for the createView command. On success it clears
 * faradayRootView, stores the view as the owner's mockViewContainer for setData and later
 * commands, and posts a reply carrying the mock container's session id as a 'containerSessionId'
 * JSON field. On failure it logs the code and error and reports 'createView failed' immediately.
 */
package com.zalnedex.debug.FaraDay;

import bridge.BridgeEvent;
import jsbridge.JsValue;
import jsbridge.ViewCreateCallback;

import zalnedex.log.ZalnedexLog;

import com.google.gson.JsonObject;

import app.util8.ThreadUtils2;

import viewcontainer.Container;

public class MockViewCreateCallback implements ViewCreateCallback {

    public final FaraDayExecuteBridge bridge;
    public final JsValue callback;

    public MockViewCreateCallback(FaraDayExecuteBridge bridge, JsValue callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Container view, BridgeEvent bridgeEvent) {
        // After the old children are removed, the new view stays unattached until setData or
        // setViewSize calls addToViewTree.
        bridge.owner.faradayRootView.removeAllViews();
        bridge.owner.mockViewContainer = view;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("containerSessionId", bridge.owner.mockContainer.getSessionId());
        ThreadUtils2.post(() -> notifySessionResult(jsonObject, callback));
    }

    @Override
    public void onFailed(int code, Throwable e, BridgeEvent bridgeEvent) {
        ZalnedexLog.error("Container", FaraDayDebugActivity.TAG, "mockcontainer syncCreateView failed " + code, e);
        bridge.owner.notifyResult(0, "createView failed", callback);
    }

    private void notifySessionResult(JsonObject sessionResult, JsValue callback) {
        bridge.owner.notifyResult(1, sessionResult.toString(), callback);
    }
}
