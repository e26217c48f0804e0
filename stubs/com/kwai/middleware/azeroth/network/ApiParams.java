// Stand-in for the middleware SDK's per-request parameters hook (outside code, not served).
package com.kwai.middleware.azeroth.network;

import java.util.Map;

import okhttp3.Request;

public interface ApiParams {
    void processCookieMap(Map<String, String> map);

    Map<String, String> getPostParams();

    Map<String, String> getHeaders();

    Map<String, String> getUrlParams();

    String processSignature(Request request, Map<String, String> urlParams, Map<String, String> postParams);
}
