// Stand-in for the middleware SDK's network configuration (outside code, not served).
package com.kwai.middleware.azeroth.network;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetworkConfig {
    boolean isHttpsEnabled();

    ApiParamsGroup getApiParams();

    List<String> getHosts();

    boolean isCookieEnabled();

    boolean isLogEnabled();

    String getName();

    void putExtraParams(String key, Map<String, String> params);

    List<Interceptor> getInterceptors();

    void configureClient(OkHttpClient.Builder builder);
}
