/*
 * OkHttp interceptor that adds a trace-context header holding a fixed lane JSON value when
 * RetrofitClientManager reports a staging environment. Otherwise it sends an unchanged copy of the
 * request.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import analytics.tracker.RetrofitClientManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TraceInterceptor implements Interceptor {

    public static final String IDENTITY_API_PATH = "/hey-server/api/v4/identity/";
    public static final String LANE_ID_JSON = "{\"laneId\":\"PRT.basic_online_test\"}";
    public static final String TRACE_CONTEXT_HEADER = "trace-context";

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(chain, this, TraceInterceptor.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Response) patchResult;
        }

        Request.Builder builder = chain.request().newBuilder();
        if (RetrofitClientManager.getInstance().isStagingEnv()) {
            // header() replaces any trace-context value already on the request instead of adding a
            // second one.
            builder.header(TRACE_CONTEXT_HEADER, LANE_ID_JSON);
        }
        return chain.proceed(builder.build());
    }

}
