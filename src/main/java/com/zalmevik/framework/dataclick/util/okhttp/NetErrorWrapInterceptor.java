/*
 * OkHttp interceptor that passes the request on unchanged. It rethrows any Exception from the rest
 * of the chain as a KwaiNetErrorException that keeps the original exception, its message and
 * cause, and the URL of the failed request.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetErrorWrapInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(chain, this, NetErrorWrapInterceptor.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Response) patchResult;
        }

        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            // Catching Exception wraps IOExceptions as well as runtime exceptions, while Errors
            // pass through unwrapped.
            KwaiNetErrorException netErr = new KwaiNetErrorException(e, e.getMessage(), e.getCause());
            netErr.errorUrl = request.url().url();
            throw netErr;
        }
    }
}
