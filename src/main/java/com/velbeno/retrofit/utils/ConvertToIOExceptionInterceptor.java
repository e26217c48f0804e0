/*
 * An OkHttp interceptor that sends each request down the chain unchanged and rethrows any
 * exception from it wrapped in KwaiNetErrorException.
 */
package com.velbeno.retrofit.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConvertToIOExceptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        try {
            return chain.proceed(originRequest);
        } catch (Exception e) {
            // IOExceptions are wrapped too, so callers see one exception type and must read the
            // original from mInnerException.
            throw new KwaiNetErrorException(e);
        }
    }
}
