package com.kwai.kanas.upload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络访问时，捕获所有错误并抛出IOException
 * Catch all errors happened during network access and wrap them into {@link IOException}
 * to deal with them in error handler.
 */
public class ErrorWrappingInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (Exception unhandledException) {
            if (unhandledException instanceof IOException) throw unhandledException;
            throw new IOException(unhandledException);
        }
        return response;
    }
}
