// Stand-in for the middleware SDK's default answers of ApiParams (outside code, not served): no
// extra parameters (new, changeable maps) and no signature.
package com.kwai.middleware.azeroth.network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public final class ApiParamsDefaults {
    private ApiParamsDefaults() {
    }

    public static Map<String, String> getPostParams(ApiParams params) {
        return new HashMap<>();
    }

    public static Map<String, String> getHeaders(ApiParams params) {
        return new HashMap<>();
    }

    public static Map<String, String> getUrlParams(ApiParams params) {
        return new HashMap<>();
    }

    public static String processSignature(ApiParams params, Request request, Map<String, String> urlParams,
            Map<String, String> postParams) {
        return null;
    }
}
