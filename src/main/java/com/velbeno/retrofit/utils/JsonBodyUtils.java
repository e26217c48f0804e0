package com.velbeno.retrofit.utils;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/**
 * The charset and content type of a JSON request body, as the Json body converter writes it and
 * the params interceptor recognises it.
 */
public final class JsonBodyUtils {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private JsonBodyUtils() {
    }
}
