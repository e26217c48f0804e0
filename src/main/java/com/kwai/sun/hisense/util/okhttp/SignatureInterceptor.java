/*
 * Rewrites every outgoing request before passing it on the chain. It appends fixed client query
 * parameters and a __clientSign signature, sets the Cookie and Connection headers, and forces a
 * network fetch. RequestSigner computes the signature over the defaults merged with the request's
 * own query parameters. Only GET requests contribute query parameters to this map, and only the
 * defaults are added to the URL.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.os.Build;

import app.process2.DeviceIdHelper;
import app.util6.AppContextHolder;

import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.okhttp.sign.RequestSigner;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {

  /**
   * The map is rebuilt for each request, so network type and device id reflect the moment of the
   * call.
   */
  private static Map<String, String> defaultParams() {
    Map<String, String> params = new HashMap<>();
    params.put("app", "highsheng");
    params.put("ve", AppGlobals.versionName);
    params.put("fr", "ANDROID");
    params.put("md", URLEncoder.encode(Build.MODEL));
    params.put("os", "ANDROID_" + Build.VERSION.RELEASE);
    params.put("did", "ANDROID_" + DeviceIdHelper.getDeviceId(AppGlobals.getContext()));
    params.put("lan", "zh-CN");
    params.put("nt", xy.NetworkUtil.getNetworkType(AppGlobals.getContext()));
    params.put("ch", AppContextHolder.channel);
    return params;
  }


  private String buildSignature(Request request, Map<String, String> params) {
    return RequestSigner.sign(request, params);
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = signRequest(chain.request());
    return chain.proceed(request);
  }


  private Request signRequest(Request request) {
    Map<String, String> params = new HashMap<>();
    // Only GET query parameters enter the signing map; for other methods only the request itself
    // reaches RequestSigner.
    if ("GET".equals(request.method())) {
      HttpUrl url = request.url();
      for (int i = 0; i < url.querySize(); i++) {
        params.put(url.queryParameterName(i), url.queryParameterValue(i));
      }
    }

    Map<String, String> defaultParams = defaultParams();

    HttpUrl.Builder newUrlBuilder = request.url().newBuilder();

    try {
      //addPublicParams
      for (Map.Entry<String, String> entry : defaultParams.entrySet()) {
        newUrlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    Map<String, String> paramAll = new HashMap<>();
    paramAll.putAll(defaultParams);
    // Request values are put after the defaults, so for a shared name such as lan=en against
    // lan=zh-CN the request's value is signed, while the URL carries both.
    paramAll.putAll(params);
    String sign = buildSignature(request, paramAll);
    // The signature is appended last, so it is never among the parameters it signs.
    newUrlBuilder.addQueryParameter("__clientSign", new String(sign.getBytes(), Charset.forName("UTF-8")));

    // header() replaces any existing Cookie or Connection header, and FORCE_NETWORK bypasses the
    // HTTP cache.
    return request.newBuilder()
        .header("Cookie", CookieBuilder.buildCookie())
        .header("Connection", "close")
        .method(request.method(), request.body())
        .url(newUrlBuilder.build())
        .cacheControl(CacheControl.FORCE_NETWORK)
        .build();

  }


}
