/*
 * Has no fields of its own, so the shared INSTANCE carries no per-call state. Params are not
 * checked, so a null or empty array reaches adjustLoudness unchanged, and whatever it returns,
 * including null, goes straight back to the caller.
 */
package com.kwai.hisense.live.component.room;

import jsbridge.JsBridge;
import jsbridge.JsEvent;
import jsbridge.JsValue;

/**
 * Singleton that forwards raw params to IxreNixManager.LoudnessListener.adjustLoudness; destroy and
 * handle go through JsBridge.
 */
public final class LoudnessBridge implements JsValue {
    public static final LoudnessBridge INSTANCE = new LoudnessBridge();

    @Override
    public Object call(final Object[] params) {
        return IxreNixManager.LoudnessListener.adjustLoudness(params);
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
