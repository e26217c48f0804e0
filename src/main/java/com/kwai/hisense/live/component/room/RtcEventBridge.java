/*
 * Keeps no state of its own, so one INSTANCE can serve every call. Params go unchecked to
 * IxreNixManager.RtcEventListener, so a null or empty array arrives there as is, and that method's
 * return value is passed back untouched.
 */
package com.kwai.hisense.live.component.room;

import jsbridge.JsBridge;
import jsbridge.JsEvent;
import jsbridge.JsValue;

/**
 * Singleton that forwards raw params to IxreNixManager.RtcEventListener.adjustLoudness; destroy and
 * handle go through JsBridge.
 */
public final class RtcEventBridge implements JsValue {
    public static final RtcEventBridge INSTANCE = new RtcEventBridge();

    @Override
    public Object call(final Object[] params) {
        return IxreNixManager.RtcEventListener.adjustLoudness(params);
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
