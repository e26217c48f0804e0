/*
 * OkHttp interceptor that decides, request by request, whether CronetInterceptorImpl handles the
 * call or the normal chain runs. intercept first checks for a null request or URL. It then matches
 * the URL's encoded path against the whitelist and blacklist held in CronetInterceptorConfig. Only
 * a path that is in the whitelist and not in the blacklist goes to CronetInterceptorImpl, along
 * with the early-data flag for mRouteType, the HTTP cache flag and mYodaDelegate. Requests that
 * fall through have their x-aegon- headers removed by filterAegonHeaders.
 */
package com.kuaishou.aegon.okhttp;

import com.kuaishou.aegon.Log;
import com.kuaishou.aegon.okhttp.impl.CronetInterceptorImpl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 接入Aegon的拦截器。
 */
public class CronetInterceptor implements Interceptor {
    public static final String TAG = "CronetInterceptor";

    /**
     * Prefix matched case-sensitively by filterAegonHeaders; every header constant below starts
     * with it.
     */
    public static final String AEGON_HEADER_PREFIX = "x-aegon-";

    public static final String AEGON_REQUEST_HEADER_REQUEST_ID = "x-aegon-request-id";
    public static final String AEGON_REQUEST_HEADER_ENABLE_PRERESOLVER = "x-aegon-enable-preresolver";
    public static final String AEGON_REQUEST_HEADER_NETWORK_SERVICE_TYPE = "x-aegon-network-service-type";
    public static final String AEGON_REQUEST_HEADER_ALT_SVC_INFO = "x-aegon-alt-svc-info";
    public static final String AEGON_REQUEST_HEADER_RESOLVE = "x-aegon-resolve";
    public static final String AEGON_REQUEST_HEADER_RESOLVE_FALLBACK = "x-aegon-resolve-fallback";
    public static final String AEGON_REQUEST_HEADER_RESOLVE_FORCED = "x-aegon-resolve-forced";
    public static final String AEGON_REQUEST_HEADER_SKIP_CERT_VERIFY = "x-aegon-skip-cert-verify";
    public static final String AEGON_REQUEST_HEADER_BUSSINESS_MESSAGE = "x-aegon-bussiness-message";
    public static final String AEGON_REQUEST_HEADER_ONLY_ALT_JOB = "x-aegon-only-alt-job";
    public static final String AEGON_REQUEST_HEADER_TRACE_ID = "x-aegon-trace-id";

    /**
     * Passed as is to CronetInterceptorImpl on each intercepted request; stays null unless
     * setYodaDelegate is called.
     */
    public ExperimentalYodaRequestCallbackDelegate mYodaDelegate;
    /**
     * Compared for exact equality against the post early data route whitelist on every intercepted
     * request; a "*" entry in that list matches any value.
     */
    public String mRouteType = "";

    public CronetInterceptor() {
        this("");
    }

    public CronetInterceptor(String routeType) {
        this.mRouteType = routeType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // PatchProxy hook: any result other than the PatchProxyResult.class sentinel is returned
        // instead of running the method body, and the same pattern opens the other methods.
        Object result = PatchProxy.applyOneRefs(chain, this, CronetInterceptor.class, "1");
        if (result != PatchProxyResult.class) {
            return (Response) result;
        }
        Request originalRequest = chain.request();
        // A request without a URL cannot be matched by path, so it goes down the chain unchanged,
        // with no header filtering.
        if (originalRequest == null || originalRequest.url() == null) {
            Log.d(TAG, "can't intercept request. request or request.url is null");
            return chain.proceed(originalRequest);
        }

        // Both lists match by prefix on the encoded path, and with the whitelist unset nothing is
        // intercepted. Example: whitelist ["/rest/"] and blacklist ["/rest/log"] send "/rest/feed"
        // to CronetInterceptorImpl but send "/rest/log/x" through OkHttp.
        if (!CronetInterceptorConfig.isInInterceptorWhitelist(originalRequest.url().encodedPath())
            || CronetInterceptorConfig.isInInterceptorBlacklist(originalRequest.url().encodedPath())) {
            Log.d(TAG, "can't intercept request. request mismatch the rules. url: " + originalRequest.url());
            // The x-aegon- control headers are removed before the request continues through the
            // ordinary OkHttp chain.
            return chain.proceed(filterAegonHeaders(originalRequest));
        }
        // 使用 CronetInterceptorImpl 进行拦截并返回 OkHttp Response
        return CronetInterceptorImpl.intercept(chain,
                CronetInterceptorConfig.isInPostEarlyDataRouteWhitelist(mRouteType),
                CronetInterceptorConfig.isEnableHttpCache(),
                mYodaDelegate);
    }

    /**
     * Drops all headers whose names start with the Aegon prefix.
     */
    public final Request filterAegonHeaders(Request original) {
        Object result = PatchProxy.applyOneRefs(original, this, CronetInterceptor.class, "2");
        if (result != PatchProxyResult.class) {
            return (Request) result;
        }
        Request.Builder builder = original.newBuilder();
        Headers originalHeaders = original.headers();
        // When headers() is null, the builder keeps the original request's headers.
        if (originalHeaders != null) {
            Headers.Builder headerBuilder = new Headers.Builder();
            String originalHeaderName, originalHeaderValue;
            // Walks the headers by index, so every header that survives keeps its order, and
            // repeated names are kept.
            for (int i = 0; i < originalHeaders.size(); i++) {
                originalHeaderName = originalHeaders.name(i);
                originalHeaderValue = originalHeaders.value(i);

                if (originalHeaderName == null)
                    continue;

                // startsWith is case-sensitive, so a name such as "X-Aegon-Id" is kept.
                if (!originalHeaderName.startsWith(AEGON_HEADER_PREFIX)) {
                    headerBuilder.add(originalHeaderName, originalHeaderValue);
                }
            }
            // Replaces the whole header set on the copy; the original Request is left as it was.
            builder.headers(headerBuilder.build());
        }
        return builder.build();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CronetInterceptor setYodaDelegate(ExperimentalYodaRequestCallbackDelegate mYodaDelegate) {
        this.mYodaDelegate = mYodaDelegate;
        return this;
    }
}
