package com.velbeno.retrofit.throttling.v2;

import app.fallback.FallbackResponses;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ThrottlingInterceptorV2 implements Interceptor {

    /**
     * Negative, so it cannot be mistaken for a real HTTP status. It marks responses built locally
     * for throttled paths.
     */
    public static final int SC_THROTTLED_BY_SERVER = -997;

    public PathConverter mPathConverter;

    public ThrottlingInterceptorV2() {

    }

    public ThrottlingInterceptorV2(PathConverter pathConverter) {
        mPathConverter = pathConverter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        String path = chain.request().url().url().getPath();

            if (mPathConverter != null) {
                path = mPathConverter.replacePath(path);
            }
            // Throttling is looked up by URL path, after the optional converter has rewritten it.
            // A throttled path never reaches the network: the caller gets a local degraded
            // response that carries the result's message.
            ThrottlingManagerV2.ThrottlingResult result = ThrottlingManagerV2.get().

            checkThrottlingResult(path);
        if (result.throttled)

            {
                return FallbackResponses.fakeDegradedResponse(chain.request(), SC_THROTTLED_BY_SERVER, result.message);
            } else

            {
                return chain.proceed(chain.request());
            }
    }

public interface PathConverter {
    String replacePath(String originalPath);
}
}
