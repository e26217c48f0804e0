/*
 * OkHttp interceptor that passes each request through and, when the response body reports an
 * unknown length of -1, rebuilds the response around a wrapper body from the multipart package;
 * every other response is returned untouched.
 */
package com.velbeno.retrofit.interceptor;

import com.velbeno.retrofit.multipart.KwaiResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ContentLengthInterceptor implements Interceptor {

    private static final int UNKNOWN_LENGTH = -1;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body().contentLength() == UNKNOWN_LENGTH) {
            Response.Builder newBuilder = response.newBuilder();
            newBuilder.body(new KwaiResponseBody(response.body()));
            response = newBuilder.build();
        }
        return response;
    }
}
