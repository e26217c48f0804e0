/*
 * Stand-in for the Aegon SDK's Cronet request path (com.kuaishou.aegon.okhttp.impl.CronetInterceptorImpl).
 * The Cronet engine is not rebuilt: the request, without its "x-aegon-" control headers, goes on
 * down the OkHttp chain. Early data, the HTTP cache switch and the delegate have no effect.
 */
package com.kuaishou.aegon.okhttp.impl;

import com.kuaishou.aegon.okhttp.CronetInterceptor;
import com.kuaishou.aegon.okhttp.ExperimentalYodaRequestCallbackDelegate;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CronetInterceptorImpl {
    private CronetInterceptorImpl() {
    }

    public static Response intercept(Interceptor.Chain chain, boolean postEarlyData, boolean httpCache,
                                     ExperimentalYodaRequestCallbackDelegate delegate) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (String name : request.headers().names()) {
            if (name.startsWith(CronetInterceptor.AEGON_HEADER_PREFIX)) {
                builder.removeHeader(name);
            }
        }
        return chain.proceed(builder.build());
    }

    /** No Cronet request runs here (every request goes down the OkHttp chain), so none is cancelled. */
    public static void cancelRequestWithId(String requestId) {
    }
}
