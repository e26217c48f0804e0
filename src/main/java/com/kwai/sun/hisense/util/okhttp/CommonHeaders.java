/*
 * Builds the key/value pairs sent as the Cookie header: device id, language, OS release, app
 * version, URL-encoded device model, network type and a build tag, plus user tokens when signed
 * in. getCookie joins them with semicolons for SignInterceptor.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.os.Build;
import android.text.TextUtils;

import app.process2.DeviceIdHelper;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.ToastUtils;
import app.util8.NetworkUtils2;
import com.kwai.sun.hisense.util.token.TokenStore;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CommonHeaders {

    public static Map<String, String> buildCookieParams() {
        Map<String, String> param = new HashMap<>();
        param.put("did", "ANDROID_" + DeviceIdHelper.getDeviceId(AppGlobals.getContext()));
        param.put("language", "zh-CN");
        param.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
        param.put("appver", AppGlobals.versionName);
        param.put("mod", URLEncoder.encode(Build.MODEL));
        param.put("net", NetworkUtils2.getNetworkType());
        param.put("c", "RELEASE");
        // Token fields are added only when a user id is stored, so signed-out requests carry just
        // the device fields.
        if (!TextUtils.isEmpty(TokenStore.getInstance().getUserId())) {
            param.put("eUserId", TokenStore.getInstance().getUserId());
            param.put("userId", TokenStore.getInstance().getNewUserId());
            param.put("imv.api_st", TokenStore.getInstance().getSalt());
            param.put("passToken", TokenStore.getInstance().getPassToken());
        }
        return param;
    }

    public static String getCookie() {
        return ToastUtils.joinMap(buildCookieParams(), ";", false);
    }
}
