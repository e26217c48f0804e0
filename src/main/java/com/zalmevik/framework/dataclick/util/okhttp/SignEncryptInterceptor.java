/*
 * OkHttp interceptor that signs every request and encrypts or decrypts bodies through KSecurity.
 * rewriteRequest collects the URL's query parameters and appends extra parameters from UserConfig.
 * It then signs the combined set, adds the _sign and _sdata parameters, and encrypts the body for
 * matching paths. After the call, decryptResponse decrypts a response body when the _encsv header
 * is "1". The order matters: the request is rewritten before proceed, and decryption runs on the
 * response proceed returns.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kwai.sun.hisense.util.okhttp.sign.RequestSigner;
import analytics.tracker.TrackerRegistry;
import analytics.tracker.UserConfig;

import io.reactivex.Observable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class SignEncryptInterceptor implements Interceptor {

    public static Map<String, String> loadExtraParams(String url) {
        Object patchResult = PatchProxy.applyOneRefs(url, (Object) null, SignEncryptInterceptor.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Map) patchResult;
        }

        // The map is keyed by the request URL and is appended to the URL as query parameters in
        // rewriteRequest, not sent as headers.
        return TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).getHeaders(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(chain, this, SignEncryptInterceptor.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (Response) patchResult;
        }

        return decryptResponse(chain.proceed(rewriteRequest(chain.request())));
    }

    @SuppressLint("CheckResult")
    public final boolean needsEncryption(HttpUrl httpUrl) {
        Object patchResult = PatchProxy.applyOneRefs(httpUrl, this, SignEncryptInterceptor.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        // A one-element array lets the lambda write the result; fromIterable with no scheduler
        // runs synchronously, so result[0] is filled before the checks below.
        final boolean[] result = {false};

        // any() is true when one of the allowed strings appears anywhere in the encoded path; it
        // matches the path, not the host, e.g. path /a/relation/list matches "relation".
        Observable.fromIterable(TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).getAllowedHosts())
                .any(host -> pathContains(httpUrl, host))
                .subscribe(b -> storeResult(result, b));

        // The uploadContacts path is always encrypted, whether or not it is in the allowed list.
        if (httpUrl != null && httpUrl.encodedPath().contains("relation/uploadContacts")) {
            return true;
        }

        return result[0];
    }

    public static boolean pathContains(HttpUrl httpUrl, String host) throws Exception {
        return httpUrl != null && httpUrl.encodedPath().contains(host);
    }

    public static void storeResult(boolean[] result, Boolean b) throws Exception {
        result[0] = b;
    }

    public final Response decryptResponse(Response response) {
        Object patchResult = PatchProxy.applyOneRefs(response, this, SignEncryptInterceptor.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (Response) patchResult;
        }

        String encryptStatus = response.header("_encsv");
        Response decryptedResponse = response;
        // TextUtils.equals returns false for a missing header, so only an explicit "1" starts
        // decryption.
        if (TextUtils.equals("1", encryptStatus)) {
            byte[] raw = null;
            try {
                String url = decryptedResponse.request().url().toString();
                ResponseBody body = decryptedResponse.body();
                if (body != null) {
                    // bytes() consumes the original body, which is why a new body is built for
                    // both the decrypted case and the failure case.
                    raw = body.bytes();
                    byte[] decryptedBytes = KSecurity.atlasDecrypt(raw);
                    ResponseBody decryptedBody = ResponseBody.create(body.contentType(), decryptedBytes);
                    decryptedResponse = decryptedResponse.newBuilder().body(decryptedBody).build();
                }
            } catch (IOException | KSException e) {
                e.printStackTrace();
                if (raw != null) {
                    // If the body was read before decryption failed, the raw bytes are put back in
                    // a fresh body; if reading itself failed, raw is null and the response is
                    // returned unchanged.
                    decryptedResponse = response.newBuilder().body(ResponseBody.create(response.body().contentType(), raw)).build();
                }
            }
        }
        return decryptedResponse;
    }

    public final Request rewriteRequest(Request originalRequest) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(originalRequest, this, SignEncryptInterceptor.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (Request) patchResult;
        }

        Request builtRequest;
        Map<String, String> existingParams = new HashMap<>();
        try {
            HttpUrl originalUrl = originalRequest.url();
            for (int i = 0; i < originalUrl.querySize(); i++) {
                // Repeated parameter names keep their last value in this map.
                existingParams.put(originalUrl.queryParameterName(i), originalUrl.queryParameterValue(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> extraParams = loadExtraParams(originalRequest.url().toString());

        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();

        try {
            for (Map.Entry<String, String> param : extraParams.entrySet()) {
                // Extra parameters are appended even when a parameter of the same name exists, so
                // the URL can carry both values.
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> allParams = new HashMap<>();
        allParams.putAll(extraParams);
        // Existing URL parameters are added last and override extra ones with the same name: with
        // a=1 in the URL and a=2 from UserConfig, the URL gets a=1&a=2 but the signed map holds
        // a=1.
        allParams.putAll(existingParams);

        // The signature covers the original request and the parameters gathered so far; _sign,
        // _sdata and _enccv are added after it and are not part of the signed map.
        String signature = RequestSigner.sign(originalRequest, allParams);
        urlBuilder.addQueryParameter("_sign", new String(signature.getBytes(), StandardCharsets.UTF_8));
        urlBuilder.addQueryParameter("_sdata", RequestSigner.getSignData());

        RequestBody requestBody = originalRequest.body();
        // The check uses the original URL, before any parameters were added.
        if (needsEncryption(originalRequest.url())) {
            try {
                RequestBody encryptionSourceBody = originalRequest.body();
                if (encryptionSourceBody != null) {
                    Buffer buffer = new Buffer();
                    encryptionSourceBody.writeTo(buffer);

                    byte[] originalContent = buffer.readByteArray();
                    // The content type is kept, and _enccv=1 is added only when a body existed and
                    // encryption succeeded.
                    byte[] encryptedContent = KSecurity.atlasEncrypt(originalContent);
                    requestBody = RequestBody.create(encryptionSourceBody.contentType(), encryptedContent);
                    urlBuilder.addQueryParameter("_enccv", "1");
                }
            } catch (KSException e) {
                // A KSException is rethrown as an IOException so it fits the interceptor's
                // IOException contract and fails the call.
                throw new IOException(e);
            }
        }

        // header replaces any existing Cookie value with the channel from UserConfig, while
        // addHeader appends a Connection: close entry.
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .header("Cookie", TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).getChannel())
                .addHeader("Connection", "close");

        // A default JSON content type is added only when the body has none.
        if (requestBody != null && requestBody.contentType() == null) {
            requestBuilder.addHeader("Content-Type", "application/json; charset=UTF-8");
        }

        // The method and possibly encrypted body are set again along with the extended URL, and
        // FORCE_NETWORK keeps the HTTP cache from answering the request.
        builtRequest = requestBuilder.method(originalRequest.method(), requestBody).url(urlBuilder.build()).cacheControl(CacheControl.FORCE_NETWORK).build();
        return builtRequest;
    }

}
