/*
 * Builds a Cookie header value from device, system, app and network facts and, for a signed-in
 * session, the user's id and tokens, joining the map with ";" through ToastUtils.join.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.os.Build;
import android.text.TextUtils;

import com.kwai.sun.hisense.util.AppConfig;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.device.DeviceIdUtils;
import com.kwai.sun.hisense.util.network.NetworkUtils;
import com.kwai.sun.hisense.util.session.UserSessionManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CookieHelper {
  public static String getCookieString() {
    return ToastUtils.join(getCookieParams(), ";", false);
  }

  private static Map<String, String> getCookieParams() {
    // A HashMap keeps no order, so the pairs may come out in any order in the joined string.
    Map<String, String> params = new HashMap<>();
    String did = "ANDROID_" + DeviceIdUtils.getDeviceId(AppConfig.getContext());
    params.put("did", did);
    params.put("language", "zh-CN");
    params.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
    params.put("appver", AppConfig.appVersion);
    // URLEncoder.encode uses the platform default charset and turns spaces into plus signs, so a
    // model "A B" is sent as "A+B".
    params.put("mod", URLEncoder.encode(Build.MODEL));
    params.put("net", NetworkUtils.getNetworkType(AppConfig.getContext()));
    params.put("c", "RELEASE");
    // Session fields are added only when the user id is non-empty, and the id is read again for
    // each put.
    if (!TextUtils.isEmpty(UserSessionManager.getInstance().getUserId())) {
      params.put("eUserId", UserSessionManager.getInstance().getUserId());
      params.put("imv.api_st", UserSessionManager.getInstance().getApiSt());
      params.put("passToken", UserSessionManager.getInstance().getPassToken());
    }
    return params;
  }
}
