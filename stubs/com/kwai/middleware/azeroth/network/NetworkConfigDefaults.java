// Stand-in for the middleware SDK's default answers of NetworkConfig (outside code, not served): an
// empty parameter group, no hosts or interceptors (new, changeable lists), cookies on, logging off,
// nothing added to the client or the parameters.
package com.kwai.middleware.azeroth.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkConfigDefaults {
    public static final String NAME = "azeroth";

    private NetworkConfigDefaults() {
    }

    public static ApiParamsGroup getApiParams(NetworkConfig config) {
        return new ApiParamsGroup();
    }

    public static List<String> getHosts(NetworkConfig config) {
        return new ArrayList<>();
    }

    public static boolean isCookieEnabled(NetworkConfig config) {
        return true;
    }

    public static boolean isLogEnabled(NetworkConfig config) {
        return false;
    }

    public static String getName(NetworkConfig config) {
        return NAME;
    }

    public static void putExtraParams(NetworkConfig config, String key, Map<String, String> params) {
    }

    public static List<Interceptor> getInterceptors(NetworkConfig config) {
        return new ArrayList<>();
    }

    public static void configureClient(NetworkConfig config, OkHttpClient.Builder builder) {
    }
}
