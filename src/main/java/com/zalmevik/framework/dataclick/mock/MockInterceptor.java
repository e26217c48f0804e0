package com.zalmevik.framework.dataclick.mock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

/**
 * Debug builds only: answers a request whose path has a response in MockDataRegistry (a dynamic
 * one first, then a plain one) with that JSON and code 200, without going to the network. Other
 * requests go on down the chain.
 */
public class MockInterceptor implements Interceptor {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        MockDataRegistry.Match match = MockDataRegistry.INSTANCE.findDynamicResponse(path);
        if (match == null) {
            match = MockDataRegistry.INSTANCE.findResponse(path);
        }
        if (match == null) {
            return chain.proceed(request);
        }
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(JSON, match.getJson()))
                .build();
    }
}
