/*
 * Provides QQ sign-in backed by shared preferences. login opens an SSO activity, and saveAuth
 * stores the token, open id and a computed expiry. isLoggedIn, getAccessToken and logout read or
 * clear those same keys. Availability requires an installed QQ client of version 4.1 or newer,
 * found by parsing its version name. buildLoginIntent separately builds an explicit intent aimed
 * at the client's agent activity, carrying the scope and request code.
 */
package com.velbeno.plugin.thirdparty;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import app.process2.PreferenceHelper;

import com.velbeno.plugin.activity.login.QQSSOActivity;
import com.velbeno.utility.Log;
import com.velbeno.utility.callback.ActivityCallback;

public class QqLogin extends ThirdPartyLogin {
    private String pendingScope = "";
    private String pendingRemark = "";

    public Intent buildLoginIntent(int requestCode) {
        Intent i = new Intent();
        // The scope goes both into a top-level extra and into the params bundle stored under
        // key_params.
        i.putExtra("scope", this.getScope());
        i.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
        Bundle params = new Bundle();
        params.putString("scope", this.getScope());
        params.putString("client_id", "YOUR_QQ_APP_ID");
        params.putString("pf", "openmobile_android");
        params.putString("need_pay", "1");
        i.putExtra("key_request_code", requestCode);
        i.putExtra("key_action", "action_login");
        i.putExtra("key_params", params);
        return i;
    }

    public QqLogin(Context context) {
        super(context);
    }

    @Override
    public void login(Context context, ActivityCallback callback) {
        Intent intent = new Intent(context, QQSSOActivity.class);
        // A BaseActivity starts it with request code 517 and receives the callback. Any other
        // context just starts the activity, and the callback is not used.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityCallback(intent, 517, callback);
        } else {
            context.startActivity(intent);
        }

    }

    @Override
    public void logout() {
        // Only the local credentials are cleared, and no request is sent to QQ.
        PreferenceHelper.remove(this.context, "tencent_token");
        PreferenceHelper.remove(this.context, "tencent_openid");
        PreferenceHelper.remove(this.context, "tencent_expires");
    }

    // Requires QQ 4.1 or newer
    public static boolean isQqInstalled(Context context) {
        boolean result = false;

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = null;

            try {
                packageInfo = manager.getPackageInfo("com.tencent.mobileqq", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (packageInfo != null) {
                String version = packageInfo.versionName;

                try {
                    String[] split = version.split("\\.");
                    // For example, "4.1.0" splits into 4, 1, 0 and passes, and "5.0" passes on the
                    // major number alone. "4" throws an index error and "4.a" a parse error; both
                    // are caught and leave false. A missing package or a null version name also
                    // gives false.
                    if (Integer.parseInt(split[0]) > 4 || Integer.parseInt(split[0]) == 4 && Integer.parseInt(split[1]) >= 1) {
                        result = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String getAuthCode() {
        return null;
    }

    @Override
    public String getAccessToken() {
        return PreferenceHelper.getString(this.context, "tencent_token", null);
    }

    @Override
    public boolean isLoggedIn() {
        // A missing expiry reads as 0, which is in the past, so a token without an expiry counts
        // as logged out.
        return PreferenceHelper.getString(this.context, "tencent_token", null) != null && PreferenceHelper.getLong(this.context, "tencent_expires", 0L) > System.currentTimeMillis();
    }

    @Override
    public boolean isAvailable() {
        return isQqInstalled(this.context);
    }

    @Override
    public String getPlatformName() {
        return "QQ";
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_qq_70;
    }

    @Override
    public String getIconName() {
        return "imv_qq";
    }

    private String getScope() {
        // pendingScope is private and stays empty in this class, so this returns the fixed
        // permission list.
        return !TextUtils.isEmpty(this.pendingScope) ? this.pendingScope : "get_simple_userinfo,get_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album,add_t,add_pic_t,get_idollist";
    }

    public void saveAuth(String accessToken, String openId, String expiresIn) {
        // This fallback of 2592000 seconds, which is 30 days, is used when expiresIn is null or
        // not a number.
        long expires = 2592000L;
        try {
            expires = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            Log.e("@", "Illegal arguments: " + expiresIn, e);
        }

        // expiresIn is in seconds; the stored expiry is kept half an hour early
        expires = expires * 1000L + System.currentTimeMillis() - 1800000L;
        // The token and open id are stored as given, even when null or empty. With expiresIn
        // "7200", the stored expiry is now + 7200000 − 1800000, which is 5400000 ms from now.
        PreferenceHelper.putString(this.context, "tencent_token", accessToken);
        PreferenceHelper.putString(this.context, "tencent_openid", openId);
        PreferenceHelper.putLong(this.context, "tencent_expires", expires);
    }
}
