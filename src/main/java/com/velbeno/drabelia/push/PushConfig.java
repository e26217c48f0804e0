package com.velbeno.drabelia.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.android.api.bean.PushRegisterData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * What KwaiPushManager keeps of its registrations: each channel's last registered token and time
 * (keyed by channel name), and how often the server wants tokens registered again. It is kept
 * through PushProvider, so every process of the app reads the same values.
 */
class PushConfig {

    private static final String KEY_TOKENS = "push_provider_tokens";

    private static final String KEY_REGISTER_TIMES = "last_push_register_times";

    private static final String KEY_REGISTER_INTERVAL = "push_register_interval";

    /** Until the server gives an interval, tokens are registered again once a day. */
    private static final long DEFAULT_REGISTER_INTERVAL = 24 * 60 * 60 * 1000L;

    private final Context context;

    private final Gson gson = new Gson();

    private PushConfig(Context context) {
        this.context = context;
    }

    static PushConfig getInstance(Context context) {
        return new PushConfig(context);
    }

    Map<String, String> getPushProviderTokens() {
        return readMap(KEY_TOKENS, new TypeToken<HashMap<String, String>>() {}.getType());
    }

    void setPushProviderTokens(Map<String, String> tokens) {
        PushProvider.putValue(context, KEY_TOKENS, gson.toJson(tokens));
    }

    Map<String, Long> getLastPushRegisterTimes() {
        return readMap(KEY_REGISTER_TIMES, new TypeToken<HashMap<String, Long>>() {}.getType());
    }

    void setLastPushRegisterTimes(Map<String, Long> times) {
        PushProvider.putValue(context, KEY_REGISTER_TIMES, gson.toJson(times));
    }

    long getPushRegisterInterval() {
        String interval = PushProvider.readValue(context, KEY_REGISTER_INTERVAL, null);
        return interval == null ? DEFAULT_REGISTER_INTERVAL : Long.parseLong(interval);
    }

    /** Keeps the server's interval; an answer without one keeps the last. */
    void setPushRegisterResponse(PushRegisterData response) {
        if (response != null && response.mPushRegisterInterval > 0) {
            PushProvider.putValue(context, KEY_REGISTER_INTERVAL, String.valueOf(response.mPushRegisterInterval));
        }
    }

    private <V> Map<String, V> readMap(String key, Type type) {
        String json = PushProvider.readValue(context, key, null);
        Map<String, V> map = TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
        return map != null ? map : new HashMap<>();
    }
}
