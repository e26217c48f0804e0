package com.kwai.hisense.live.component.room;

import jsbridge.JsBridge;
import jsbridge.JsEvent;
import jsbridge.JsValue;

/**
 * Shared singleton. Calls pass their raw params to IxreNixManager.dispatchCall, and its result comes
 * back unchanged.
 */
public final class RoomCallBridge implements JsValue {
    public static final RoomCallBridge INSTANCE = new RoomCallBridge();

    @Override
    public Object call(final Object[] params) {
        return IxreNixManager.dispatchCall(params);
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
