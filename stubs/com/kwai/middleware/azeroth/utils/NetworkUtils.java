// Stand-in for the middleware SDK's network helpers (outside code, not served): encode() makes a
// value safe for a header or query (UTF-8 URL encoding).
package com.kwai.middleware.azeroth.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
