/*
 * OkHttp interceptor that adds two WeaponHI values as request headers. The first is the device
 * token from WeaponHI.g. The second is a sign from WeaponHI.a over the encoded path, a query
 * parameter and that token. Each header is added only when its value is non-empty, and the request
 * is otherwise unchanged.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import android.text.TextUtils;

import com.kuaishou.weapon.i.WeaponHI;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util8.AppContextHolder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WeaponHeaderInterceptor implements Interceptor {
    /**
     * Header and parameter names are stored as parts and joined where they are used.
     */
    public static final String[] NS_PARAM_PARTS = {"__NS_s", "ig3"};
    public static final String[] AW_HEADER_PARTS = {"k", "a", "w"};
    public static final String[] ASK_HEADER_PARTS = {"k", "a", "s"};


    @Override
    public Response intercept(Chain chain) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(chain, this, WeaponHeaderInterceptor.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Response) patchResult;
        }

        Request originalRequest = chain.request();

        Request.Builder requestBuilder = originalRequest.newBuilder();

        String deviceToken = WeaponHI.g(AppContextHolder.getAppContext());
        String queryParam = originalRequest.url().queryParameter(NS_PARAM_PARTS[0] + NS_PARAM_PARTS[1]);
        // A missing query parameter or a null device token becomes "", so the sign input never
        // contains the text "null".
        String secondaryParam = queryParam != null ? queryParam : "";
        String path = originalRequest.url().encodedPath();
        // The sign input is the path, then the query parameter value, then the token, joined in
        // that order.
        String signatureInput = path + secondaryParam + (deviceToken != null ? deviceToken : "");
        String generatedSign = WeaponHI.a(signatureInput, "");

        // addHeader appends, so a header of the same name already on the request stays alongside
        // the new one.
        if (!TextUtils.isEmpty(deviceToken)) {
            String headerName = AW_HEADER_PARTS[0] + AW_HEADER_PARTS[1] + AW_HEADER_PARTS[2];
            requestBuilder.addHeader(headerName, deviceToken);
        }
        // No sign header is sent when WeaponHI.a returns null or an empty string.
        if (!TextUtils.isEmpty(generatedSign)) {
            String headerAskName = ASK_HEADER_PARTS[0] + ASK_HEADER_PARTS[1] + ASK_HEADER_PARTS[2];
            requestBuilder.addHeader(headerAskName, generatedSign);
        }

        return chain.proceed(requestBuilder.build());
    }
}
