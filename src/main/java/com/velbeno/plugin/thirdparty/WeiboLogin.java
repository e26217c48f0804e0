/*
 * Provides Weibo sign-in built on three preference keys. saveAuth writes the uid, token and
 * computed expiry, isLoggedIn needs all three to hold, and logout clears them after starting a
 * background revoke request. Availability comes from the Weibo SDK's app lookup, then from a list
 * of known client packages. login opens an SSO activity with request code 516, and buildAuthInfo
 * gives the SDK the app key, redirect address and permission scope.
 */
package com.velbeno.plugin.thirdparty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.async.BackgroundExecutor;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import app.process2.PreferenceHelper;

import com.kwai.sun.hisense.util.util.ToastUtils;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.velbeno.plugin.activity.login.WeiboSSOActivity;
import com.velbeno.retrofit.utils.HttpUtil;
import com.velbeno.utility.callback.ActivityCallback;
import com.velbeno.utility.utils.PackageUtils;

public class WeiboLogin extends ThirdPartyLogin {
    private static final String TAG = WeiboLogin.class.getName();

    public WeiboLogin(Context context) {
        super(context);
    }

    @Override
    public void login(Context context, ActivityCallback callback) {
        Intent intent = new Intent(context, WeiboSSOActivity.class);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityCallback(intent, 516, callback);
        } else {
            context.startActivity(intent);
        }

    }

    @Override
    public void logout() {
        String accessToken = this.getAccessToken();
        String savedUid = this.getSavedUid();
        // The revoke request is made only when both a token and a uid are stored.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(savedUid)) {
            // The token is captured before the keys are removed below, so the request still
            // carries it. Its response or failure is only logged and never reported to the caller.
            BackgroundExecutor.execute(() -> {
                try {
                    Log.d("@", "Weibo logout: " + HttpUtil.get("https://api.weibo.com/oauth2/revokeoauth2?access_token=" + accessToken));
                } catch (Throwable e) {
                    Log.e("@", "fail to logout sina weibo", e);
                }

            });
        }

        // Local credentials are removed at once, without waiting for the revoke request to finish.
        PreferenceHelper.remove(this.context, "weibo_uid");
        PreferenceHelper.remove(this.context, "weibo_token");
        PreferenceHelper.remove(this.context, "weibo_expires");
    }

    @Override
    public boolean isLoggedIn() {
        // A missing expiry reads as 0, so credentials without an expiry count as logged out.
        return PreferenceHelper.getString(this.context, "weibo_token", null) != null && PreferenceHelper.getString(this.context, "weibo_uid", null) != null && PreferenceHelper.getLong(this.context, "weibo_expires", 0L) > System.currentTimeMillis();
    }

    @Override
    public boolean isAvailable() {
        WeiboAppManager.WeiboInfo info = WeiboAppManager.getInstance(this.context).getWeiboInfo();
        // The SDK's lookup counts only when isLegal is true. A null or illegal result falls
        // through to the package check below.
        boolean available = info != null && info.isLegal();
        if (!available) {
            // Fall back to known Weibo clients
            available = PackageUtils.isAppInstalled(this.context, "com.sina.weibo") || PackageUtils.isAppInstalled(this.context, "com.sina.weibotab") || PackageUtils.isAppInstalled(this.context, "com.sina.weibog3") || PackageUtils.isAppInstalled(this.context, "com.eico.weico") || PackageUtils.isAppInstalled(this.context, "me.imid.fuubo") || PackageUtils.isAppInstalled(this.context, "org.qii.weiciyuan");
        }

        return available;
    }

    @Override
    public String getAuthCode() {
        return null;
    }

    @Override
    public String getAccessToken() {
        return PreferenceHelper.getString(this.context, "weibo_token", null);
    }

    public String getUid() {
        return PreferenceHelper.getString(this.context, "weibo_uid", null);
    }

    public void saveAuth(String accessToken, String uid, String expiresIn) {
        // This fallback of 2592000 seconds, which is 30 days, is used when expiresIn is null or
        // not a number.
        long expires = 2592000L;
        try {
            expires = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            Log.e(WeiboLogin.TAG, "Illegal arguments: " + expiresIn, e);
        }

        // expiresIn is in seconds; the stored expiry is kept half an hour early
        expires = expires * 1000L + System.currentTimeMillis() - 1800000L;
        // The expiry is computed first but stored only when the token and uid are both non-empty.
        // Otherwise a failure toast is shown and any earlier credentials stay in place. For
        // example, expiresIn "3600" gives now + 3600000 − 1800000, which is half an hour from now.
        if (accessToken != null && accessToken.length() != 0 && uid != null && uid.length() != 0) {
            PreferenceHelper.putString(this.context, "weibo_uid", uid);
            PreferenceHelper.putString(this.context, "weibo_token", accessToken);
            PreferenceHelper.putLong(this.context, "weibo_expires", expires);
        } else {
            ToastUtils.show(R.string.login_failed_prompt);
        }

    }

    public String getSavedUid() {
        // Returns the same value as getUid.
        return this.getUid();
    }

    @Override
    public String getPlatformName() {
        return "WEIBO";
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_weibo_70;
    }

    @Override
    public String getIconName() {
        return "imv_sina";
    }

    public static AuthInfo buildAuthInfo(Context context) {
        return new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example", "email,friendships_groups_read,,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    }
}
