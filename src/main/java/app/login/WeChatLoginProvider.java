/*
 * Login provider for WeChat whose only stored state is an authorization code in preferences.
 * saveAuthCode writes the code, getCredential and isLoggedIn read it, and logout removes it.
 * Detection goes through the WeChat open SDK, and login starts an SSO activity. Methods guarded by
 * PatchProxy return its value when it is not the PatchProxyResult.class sentinel.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import app.process2.PreferenceHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velbeno.plugin.activity.login.WeChatSSOActivity;
import com.velbeno.utility.callback.ActivityCallback;
import com.kwai.module.component.common.base.ILaunchActivityHelper;

/**
 * Wraps logic regarding WeChat SSO.
 */
public class WeChatLoginProvider extends BindPlatform {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Preference key for the code, shared by saveAuthCode, getCredential, isLoggedIn and logout.
     */
    public static final String KEY_AUTH_CODE = "wechat_authorization_code";

    public WeChatLoginProvider(Context context) {
        super(context);
    }

    @Override
    public String getDisplayName() {
        return "微信";
    }

    @Override
    public String getProviderTag() {
        return "WEIXIN";
    }

    @Override
    public int getThemeColor() {
        Object proxyResult = PatchProxy.apply(null, this, WeChatLoginProvider.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return Color.parseColor("#1CCA6F");
    }

    @Override
    public int getIconResId() {
        return R.drawable.uc_ic_login_account_his_weixin;
    }

    @Override
    public int getSmallIconResId() {
        return R.drawable.icon_share_wechat_70;
    }

    @Override
    public String getCredential() {
        Object proxyResult = PatchProxy.apply(null, this, WeChatLoginProvider.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return PreferenceHelper.getString(context, KEY_AUTH_CODE, null);
    }

    @Override
    public boolean isAppInstalled() {
        Object proxyResult = PatchProxy.apply(null, this, WeChatLoginProvider.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        try {
            // A fresh API object is built on every call, from the application context.
            IWXAPI wmp = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            return wmp.isWXAppInstalled();
        } catch (Throwable th) {
            // Any Throwable from creating or querying the SDK object reports the app as not
            // installed instead of reaching the caller.
            return false;
        }
    }

    @Override
    public boolean isLoggedIn() {
        Object proxyResult = PatchProxy.apply(null, this, WeChatLoginProvider.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        // Only presence is checked. Unlike the QQ and Weibo providers, no expiry is stored, so a
        // saved code counts until logout removes it.
        return PreferenceHelper.getString(context, KEY_AUTH_CODE, null) != null;
    }

    @Override
    public void startLogin(Context context, ActivityCallback loginCallback) {
        if (PatchProxy.applyVoidTwoRefs(context, loginCallback, this, WeChatLoginProvider.class, "1")) {
            return;
        }
        Intent intent = new Intent(context, WeChatSSOActivity.class);
        // Only an ILaunchActivityHelper receives loginCallback, under 519. A plain Context starts the
        // activity without it.
        if (context instanceof ILaunchActivityHelper) {
            ((ILaunchActivityHelper) context).startActivityCallback(intent, 519, loginCallback);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void logout() {
        if (PatchProxy.applyVoid(null, this, WeChatLoginProvider.class, "2")) {
            return;
        }
        // Once the key is removed, isLoggedIn is false and getCredential returns null.
        PreferenceHelper.remove(context, KEY_AUTH_CODE);
    }

    @Override
    public String getPlatformCode() {
        return "wechat";
    }

    /**
     * Identity comes from the authorization code in getCredential; no access token or open id is
     * kept here.
     */
    @Override
    public String getOpenId() {
        return null;
    }

    @Override
    public String getStatisticsName() {
        return "imv_wechat";
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    public void saveAuthCode(String authCode) {
        if (PatchProxy.applyVoidOneRefs(authCode, this, WeChatLoginProvider.class, "7")) {
            return;
        }
        // Overwrites any earlier code; getCredential and isLoggedIn then read the new one.
        PreferenceHelper.putString(context, KEY_AUTH_CODE, authCode);
    }
}
