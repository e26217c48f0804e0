/*
 * Builds one Gson eagerly and shares it through getGson.
 */
package com.kwai.sun.hisense.util.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static final GsonUtils INSTANCE = new GsonUtils();
    private Gson gson;

    private GsonUtils() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();

        gson = gsonBuilder.create();
    }

    public static Gson getGson() {
        return INSTANCE.gson;
    }
}
