package app.service.api;

import android.os.Build;
import android.text.TextUtils;

import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import account.token.UserTokenManager;
import xy.NetworkUtil;
import app.process2.DeviceIdHelper;
import app.util6.AppContextHolder;

public class CommonParams2 {
    public static final long appStartTime = System.currentTimeMillis();

    //encode common parameters
    public static String getEncodedParams() {
        Object result = PatchProxy.apply(null, null, CommonParams2.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return UiStringUtils.buildQueryString(getParams(), "", false);
    }

    public static Map<String, String> getParams() {
        Object result = PatchProxy.apply(null, null, CommonParams2.class, "1");
        if (result != PatchProxyResult.class) {
            return (Map<String, String>) result;
        }
        Map<String, String> params = new HashMap<>();
        String deviceId = DeviceIdHelper.getDeviceId(AppContextHolder.getContext());
        params.put("did", deviceId);
        params.put("language", "");
        params.put("", "ANDROID_" + Build.VERSION.RELEASE);
        params.put("appver", AppContextHolder.channel);
        params.put("mod", URLEncoder.encode(Build.MODEL));
        params.put("net", NetworkUtil.getNetworkType(AppContextHolder.getContext()));
        if (AppContextHolder.isDebuggable())
            params.put("", "DEBUG");
        else
            params.put("", "RELEASE");
        if (!TextUtils.isEmpty(UserTokenManager.getInstance().getUserId())) {
            params.put("", UserTokenManager.getInstance().getUserId());
            params.put("userId", UserTokenManager.getInstance().getNewUserId());
            params.put("", UserTokenManager.getInstance().getSalt());
            params.put("passToken", UserTokenManager.getInstance().getPassToken());
        }
        params.put("coldStartClientTs", String.valueOf(appStartTime));
        return params;
    }
}
