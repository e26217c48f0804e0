/*
 * Rewrites each outgoing request to carry common device, system, app, network and user parameters
 * in its body, plus a Cookie header from CookieHelper. intercept gathers any fields of an ad body
 * into a map, attachParams merges in the common values and rebuilds the body through ae, and the
 * rebuilt request goes down the chain.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.os.Build;
import android.text.TextUtils;

import com.kwai.sun.hisense.util.AppConfig;
import app.account.AccountHolder;
import com.kwai.sun.hisense.util.device.DeviceIdUtils;
import com.kwai.sun.hisense.util.network.NetworkUtils;
import com.kwai.sun.hisense.util.session.UserSessionManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ad;
import okhttp3.ae;
import okhttp3.ai;
import okhttp3.aj;
import okhttp3.at;
import okhttp3.av;
import okhttp3.az;

public class ParamsInterceptor implements ai {

  private static Map<String, String> getCommonParams() {
    Map<String, String> params = new HashMap<>();
    String did = "ANDROID_" + DeviceIdUtils.getDeviceId(AppConfig.getContext());
    params.put("did",did);
    params.put("language","zh-CN");
    params.put("sys","ANDROID_" + Build.VERSION.RELEASE);
    params.put("appver", AppConfig.appVersion);
    params.put("mod",URLEncoder.encode(Build.MODEL));
    params.put("net", NetworkUtils.getNetworkType(AppConfig.getContext()));
    params.put("c","RELEASE");

    String userId = UserSessionManager.getInstance().getUserId();
    // Falls back to AccountHolder's id when the session id is empty and an account is logged in;
    // otherwise userId is left out.
    if(TextUtils.isEmpty(userId) && AccountHolder.isLoggedIn()){
      userId = AccountHolder.getUserId();
    }
    if(!TextUtils.isEmpty(userId)){
      params.put("userId", userId);
    }
    return params;
  }

  private Map<String, String> ensureMap(Map<String, String> params){
    return params == null ? new HashMap<String, String>() : params;
  }

  private at attachParams(at request, Map<String, String> params){
    // putAll overwrites, so a request field with a common name such as did is replaced by the
    // common value.
    params.putAll(getCommonParams());
    Map<String, String> requestParams = ensureMap(params);
    ae builder = new ae();
    try{
      for (Map.Entry<String, String> entry : requestParams.entrySet()) {
        // String.valueOf turns a null value into the text "null"; if adding throws, the error is
        // printed and the entries added so far are kept.
        builder.a(entry.getKey(), String.valueOf(entry.getValue()));
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    return request.f()
        .a("Cookie", CookieHelper.getCookieString())
        .a(request.b(), builder.a())
        .a(request.a())
        .a(okhttp3.e.a)
        .b();
  }
  @Override public az intercept(aj chain) throws IOException {
    at request = chain.a();
    av body = request.d();

    Map<String, String> params = new HashMap<>();
    // Pairs are read by index below a(), key b(i) and value d(i); any other body, or none, yields
    // an empty map, so only the common values are sent.
    if (body instanceof ad) {
      ad formBody = (ad) body;
      for (int i = 0; i < formBody.a(); i++) {
        params.put(formBody.b(i), formBody.d(i));
      }
      request = this.attachParams(request, params);
    }else{
      request = this.attachParams(request, params);
    }

    return chain.a(request);
  }
}
