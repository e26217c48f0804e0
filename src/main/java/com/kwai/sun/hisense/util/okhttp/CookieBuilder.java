/*
 * Assembles the Cookie header value that SignatureInterceptor attaches to each request. It covers
 * device id, system and app versions, model, network type and channel, plus the user id, salt and
 * pass token when a user id is stored. GeneralUtil.buildQueryString joins the pairs with ';'.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.os.Build;
import android.text.TextUtils;

import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.GeneralUtil;
import app.process2.DeviceIdHelper;
import com.kwai.sun.hisense.util.token.TokenStore;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CookieBuilder {

  private static Map<String, String> cookieParams() {
    Map<String, String> params = new HashMap<>();
    params.put("did", "ANDROID_" + DeviceIdHelper.getDeviceId(AppGlobals.getContext()));
    params.put("language", "zh-CN");
    params.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
    params.put("appver", AppGlobals.versionName);
    params.put("mod", URLEncoder.encode(Build.MODEL));
    params.put("net", xy.NetworkUtil.getNetworkType(AppGlobals.getContext()));
    String channel = "RELEASE";
    params.put("c", channel);
    // The three token fields are added only for a non-empty user id, so a signed-out request
    // carries none of them.
    if (!TextUtils.isEmpty(TokenStore.getInstance().getUserId())) {
      params.put("eUserId", TokenStore.getInstance().getUserId());
      params.put("imv.api_st", TokenStore.getInstance().getSalt());
      params.put("passToken", TokenStore.getInstance().getPassToken());
    }
    return params;
  }

  public static String buildCookie() {
    return GeneralUtil.buildQueryString(cookieParams(), ";", false);
  }

}
