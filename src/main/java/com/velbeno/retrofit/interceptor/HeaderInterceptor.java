/*
 * OkHttp interceptor that stamps the configured header map onto each outgoing request before
 * passing it on.
 */
package com.velbeno.retrofit.interceptor;

import com.velbeno.retrofit.RetrofitConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final RetrofitConfig.Params mParams;

    public HeaderInterceptor(RetrofitConfig.Params params) {
        mParams = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The header map is fetched from the Params object for every request rather than kept in a
        // field.
        Map<String, String> headerParams = mParams.getHeaders();
        Request request = chain.request();
        Headers.Builder newHeadersBuilder = request.headers().newBuilder();
        for (Map.Entry<String, String> headerEntry : headerParams.entrySet()) {
            // set replaces all existing values for that name, so configured headers win over ones
            // the request already had, while headers absent from the map are kept.
            newHeadersBuilder.set(headerEntry.getKey(), headerEntry.getValue());
        }
        return chain.proceed(request.newBuilder().headers(newHeadersBuilder.build()).build());
    }
}
