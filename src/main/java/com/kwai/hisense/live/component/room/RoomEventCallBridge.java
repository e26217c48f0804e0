package com.kwai.hisense.live.component.room;

import jsbridge.JsBridge;
import jsbridge.JsEvent;
import jsbridge.JsValue;

/**
 * Shared singleton. Calls pass their raw params to IxreNixManager.dispatchEventCall, and its result
 * comes back unchanged.
 */
public final class RoomEventCallBridge implements JsValue {
    public static final RoomEventCallBridge INSTANCE = new RoomEventCallBridge();

    @Override
    public Object call(final Object[] params) {
        return IxreNixManager.dispatchEventCall(params);
    }

    @Override
    public void destroy() {
        JsBridge.destroy(this);
    }

    @Override
    public void handle(final JsEvent event, final Object... result) {
        JsBridge.handle(this, event, result);
    }
}
