/*
 * Provides WeChat sign-in that keeps only an authorization code in preferences. saveAuthCode
 * writes the code, getAuthCode and isLoggedIn read it and logout removes it. login opens an SSO
 * activity with request code 519.
 */
package com.velbeno.plugin.thirdparty;

import android.content.Context;
import android.content.Intent;

import com.kwai.hisense.R;
import app.process2.PreferenceHelper;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velbeno.plugin.activity.login.WeChatSSOActivity;
import com.velbeno.utility.callback.ActivityCallback;

public class WeChatLogin extends ThirdPartyLogin {
    public WeChatLogin(Context context) {
        super(context);
    }

    @Override
    public void login(Context context, ActivityCallback callback) {
        Intent intent = new Intent(context, WeChatSSOActivity.class);
        // Only a BaseActivity receives the callback; any other context just starts the activity.
        if (context instanceof com.kwai.sun.hisense.ui.base.activity.BaseActivity) {
            ((com.kwai.sun.hisense.ui.base.activity.BaseActivity) context).startActivityCallback(intent, 519, callback);
        } else {
            context.startActivity(intent);
        }

    }

    @Override
    public void logout() {
        PreferenceHelper.remove(this.context, "wechat_authorization_code");
    }

    @Override
    public boolean isLoggedIn() {
        // Only the presence of a code counts here; unlike the other providers, there is no expiry
        // check.
        return PreferenceHelper.getString(this.context, "wechat_authorization_code", null) != null;
    }

    @Override
    public boolean isAvailable() {
        // The last argument asks the SDK to check the app signature. Availability needs an
        // installed client whose supported API level reaches the SDK's own Build.SDK_INT.
        IWXAPI api = WXAPIFactory.createWXAPI(this.context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.SDK_INT;
    }

    @Override
    public String getAccessToken() {
        // This provider supplies an authorization code instead of a token, so the token is always
        // null.
        return null;
    }

    @Override
    public String getAuthCode() {
        return PreferenceHelper.getString(this.context, "wechat_authorization_code", null);
    }

    @Override
    public String getPlatformName() {
        return "WEIXIN";
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_wechat_70;
    }

    @Override
    public String getIconName() {
        return "imv_wechat";
    }

    public void saveAuthCode(String code) {
        PreferenceHelper.putString(this.context, "wechat_authorization_code", code);
    }
}
