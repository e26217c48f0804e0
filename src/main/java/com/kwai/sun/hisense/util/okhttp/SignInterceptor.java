/*
 * Rewrites every outgoing request. It appends common device and app query parameters and a
 * signature over them plus any GET query parameters. It also adds a Cookie header, forces a
 * network fetch, and encrypts the body for URLs listed in SystemConfigManager. Responses flagged
 * with the _encsv header are decrypted before they are returned up the chain.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;
import com.kuaishou.dfp.KDfp;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.common.SystemConfigManager;
import com.kwai.sun.hisense.util.AppGlobals;
import app.util8.NetworkUtils2;
import com.kwai.sun.hisense.util.okhttp.sign.RequestSigner;
import app.logging.GeoLocation;
import app.process2.DeviceIdHelper;
import app.util4.ProcessUtil;
import location.LocationHolder;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.URLEncoder;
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

public class SignInterceptor implements Interceptor {

    /**
     * These parameters go into every request's query string and into the signed map; mi, lat and
     * lon are added only when a device id or location is available.
     */
    private static Map<String, String> buildCommonParams() {
        Map<String, String> param = new HashMap<>();
        param.put("app", "highsheng");
        param.put("ve", AppGlobals.versionName);
        param.put("fr", "ANDROID");
        param.put("md", URLEncoder.encode(Build.MODEL));
        param.put("os", "ANDROID_" + Build.VERSION.RELEASE);
        param.put("did", "ANDROID_" + DeviceIdHelper.getDeviceId(AppGlobals.getContext()));
        param.put("lan", "zh-CN");
        param.put("nt", NetworkUtils2.getNetworkType());
        param.put("egid", GlobalData.GLOBAL_ID);
        if (!TextUtils.isEmpty(ProcessUtil.getDeviceId(GlobalData.app()))) {
            param.put("mi", ProcessUtil.getDeviceId(GlobalData.app()));
        }
        param.put("od", KDfp.getOAID());
        param.put("ch", HisenseApplication.channelName);
        GeoLocation curLoc = LocationHolder.getLocation();
        if (curLoc != null) {
            param.put("lat", curLoc.getLatitudeString());
            param.put("lon", curLoc.getLongitudeString());
        }
        return param;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Signing happens before proceeding and decryption after it, so later interceptors see the
        // signed request and earlier ones see the decrypted response.
        Request request = signRequest(chain.request());
        Response response = chain.proceed(request);
        return decryptResponse(response);
    }

    private Request signRequest(Request request) {
        Map<String, String> queryParams = new HashMap<>();
        // Only GET query parameters join the signed map; for other methods the map starts empty
        // and the request itself is handed to the signer.
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            for (int i = 0; i < url.querySize(); i++) {
                queryParams.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
        }
        Map<String, String> commonParams = buildCommonParams();
        HttpUrl.Builder builder = request.url().newBuilder();
        try {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> all = new HashMap<>();
        all.putAll(commonParams);
        // Existing query values override common values with the same key in the signed map, but
        // both copies stay in the URL.
        all.putAll(queryParams);
        String sign = RequestSigner.sign(request, all);
        // _sign and _sdata are appended after the signature is computed, so they are not among the
        // parameters passed to the signer.
        builder.addQueryParameter("_sign", new String(sign.getBytes(), StandardCharsets.UTF_8));
        builder.addQueryParameter("_sdata", RequestSigner.getSignData());
        // 处理平台请求加密
        RequestBody encryptRequestBody = request.body();
        // If encryption throws, the original body is kept and no _enccv marker is added, because
        // the marker is only set after encryption succeeds.
        if (shouldEncrypt(request.url())) {
            try {
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    Buffer source = new Buffer();
                    // The whole body is copied into a buffer and encrypted at once, and the new
                    // body keeps the original content type.
                    requestBody.writeTo(source);
                    byte[] encryptData = KSecurity.atlasEncrypt(source.readByteArray());
                    encryptRequestBody = RequestBody.create(requestBody.contentType(), encryptData);
                    // 标记请求为加密
                    builder.addQueryParameter("_enccv", "1");
                }
            } catch (KSException | IOException e) {
                e.printStackTrace();
            }
        }
        // addHeader appends a Cookie even if the request already has one, while header replaces
        // any existing Connection value.
        Request.Builder newBuilder = request.newBuilder()
            .addHeader("Cookie", CommonHeaders.getCookie())
            .header("Connection", "close")
            .method(request.method(), encryptRequestBody)
            .url(builder.build());
        newBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        return newBuilder.build();
    }

    @SuppressLint("CheckResult")
    private boolean shouldEncrypt(HttpUrl requestUrl) {
        // No scheduler is involved, so the Rx chain completes on the calling thread and the array
        // holds the answer by the return; an empty list yields false.
        final boolean[] shouldEncrypt = {false};
        // This is a substring match, so any configured entry found inside the request URL enables
        // encryption.
        Observable.fromIterable(SystemConfigManager.getInstance().getEncryptUrls()).any(host -> requestUrl != null && requestUrl.toString().contains(host))
            .subscribe(aBoolean -> shouldEncrypt[0] = aBoolean);
        return shouldEncrypt[0];
    }

    /**
     * 返回加密数据则进行解密逻辑
     */
    private Response decryptResponse(Response response) {
        // Only a header value of exactly "1" triggers decryption. If decryption fails, the
        // original body bytes are returned in a rebuilt response.
        if (TextUtils.equals("1", response.header("_encsv"))) {
            byte[] raw = null;
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    raw = body.bytes();
                    byte[] decrypt = KSecurity.atlasDecrypt(raw);
                    ResponseBody newBody = ResponseBody.create(body.contentType(), decrypt);
                    return response.newBuilder().body(newBody).build();
                } else {
                    return response;
                }
            } catch (IOException | KSException e) {
                e.printStackTrace();
                // bytes() has already consumed the original body, so the response is rebuilt from
                // raw. If reading itself failed, raw is null and the original response falls
                // through unchanged.
                if (raw != null) {
                    return response.newBuilder().body(ResponseBody.create(response.body().contentType(), raw)).build();
                }
            }
        }
        return response;
    }
}
