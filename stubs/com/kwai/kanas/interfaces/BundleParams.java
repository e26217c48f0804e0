/*
 * Part of the analytics SDK stand-in (com.kwai.kanas): turns a Bundle of event parameters into the
 * JSON text that events carry.
 */
package com.kwai.kanas.interfaces;

import android.os.Bundle;

import com.google.gson.JsonObject;

final class BundleParams {

    private BundleParams() {
    }

    static String toJson(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                json.add(key, com.google.gson.JsonParser.parseString(toJson((Bundle) value)));
            } else {
                json.addProperty(key, value == null ? null : String.valueOf(value));
            }
        }
        return json.toString();
    }
}
