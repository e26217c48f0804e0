package com.kwai.sun.hisense.util.message;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.kwai.sun.hisense.util.util.GsonUtils;
import com.zalmevik.features.social.im.service.atlas.model.PushData;

import app.push4.PushDataHolder;

/**
 * The push switch of the IM signal channel: PushIntentFactory turns it on again when the last
 * screen that held pushes back (an editor, between retain() and release()) lets go.
 */
public final class ImSignalUtil {

    private static volatile boolean pushEnabled = true;

    private ImSignalUtil() {
    }

    public static void enablePush() {
        pushEnabled = true;
    }

    /**
     * A pushed message (the push data as JSON, PushNotifier hands it on) becomes the current push
     * while pushes are on, stamped with the time it came; a message that can't be read is dropped.
     */
    public static void onSignalReceived(String msg) {
        if (!pushEnabled || TextUtils.isEmpty(msg)) {
            return;
        }
        PushData data;
        try {
            data = GsonUtils.getGson().fromJson(msg, PushData.class);
        } catch (JsonParseException e) {
            return;
        }
        if (data != null) {
            data.receiveTime = System.currentTimeMillis();
            PushDataHolder.instance.setPushData(data);
        }
    }
}
