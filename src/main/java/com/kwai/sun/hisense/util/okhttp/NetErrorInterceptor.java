/*
 * OkHttp interceptor that wraps any exception from the rest of the chain in KwaiNetErrorException;
 * ErrorHandler unwraps it to reach the cause.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.velbeno.retrofit.utils.KwaiNetErrorException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            throw new KwaiNetErrorException(e);
        }
    }
}
