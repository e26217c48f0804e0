/*
 * Login provider for QQ that detects a QQ build new enough for SSO and keeps the login's token,
 * open id and expiry in preferences. It can start an SSO activity or build an intent aimed at the
 * QQ login activity. saveCredentials writes the three keys, getAccessToken, getOpenId and
 * isLoggedIn read them, and logout removes them, so the state outlives any one instance. Each
 * guarded method first asks PatchProxy and returns its result when it differs from the
 * PatchProxyResult.class sentinel.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import app.process2.PreferenceHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.plugin.activity.login.QQSSOActivity;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.callback.ActivityCallback;
import com.kwai.module.component.common.base.ILaunchActivityHelper;

/**
 * Wraps logic regarding QQ SSO.
 */
public class QqLoginProvider extends BindPlatform {

    public static final String APP_ID = "YOUR_QQ_APP_ID";
    public static final String SCOPE =
            "get_simple_userinfo,get_info,get_user_profile,add_share,add_topic,"
                    + "list_album,upload_pic,add_album,add_t,add_pic_t,get_idollist";

    /**
     * These preference keys are shared by saveCredentials, the getters, isLoggedIn and logout;
     * renaming one orphans already stored values.
     */
    public static final String KEY_OPENID = "tencent_openid";
    public static final String KEY_TOKEN = "tencent_token";
    public static final String KEY_EXPIRES = "tencent_expires";

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public QqLoginProvider(Context context) {
        super(context);
    }

    @Override
    public String getDisplayName() {
        return "QQ";
    }

    @Override
    public String getProviderTag() {
        return "QQ";
    }

    @Override
    public int getThemeColor() {
        Object proxyResult = PatchProxy.apply(null, this, QqLoginProvider.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return Color.parseColor("#34A0FF");
    }

    @Override
    public int getIconResId() {
        return R.drawable.uc_ic_login_account_his_qq;
    }

    @Override
    public int getSmallIconResId() {
        return R.drawable.icon_share_qq_70;
    }

    /**
     * Login state is the token and open id read below, not a single credential string.
     */
    @Override
    public String getCredential() {
        return null;
    }

    @Override
    public String getPlatformCode() {
        return "qq";
    }

    @Override
    public String getOpenId() {
        Object proxyResult = PatchProxy.apply(null, this, QqLoginProvider.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return PreferenceHelper.getString(context, KEY_OPENID, null);
    }

    @Override
    public String getStatisticsName() {
        return "imv_qq";
    }

    @Override
    public String getAccessToken() {
        Object proxyResult = PatchProxy.apply(null, this, QqLoginProvider.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return PreferenceHelper.getString(context, KEY_TOKEN, null);
    }

    @Override
    public boolean isAppInstalled() {
        Object proxyResult = PatchProxy.apply(null, this, QqLoginProvider.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        return isQqInstalled(context);
    }

    @Override
    public boolean isLoggedIn() {
        Object proxyResult = PatchProxy.apply(null, this, QqLoginProvider.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        // This needs a stored token and an expiry later than now. A missing expiry reads as 0,
        // which gives false. The stored expiry is already set half an hour early by
        // saveCredentials.
        return PreferenceHelper.getString(context, KEY_TOKEN, null) != null
                && PreferenceHelper.getLong(context, KEY_EXPIRES, 0L) > System.currentTimeMillis();
    }

    @Override
    public void startLogin(Context context, ActivityCallback loginCallback) {
        if (PatchProxy.applyVoidTwoRefs(context, loginCallback, this, QqLoginProvider.class, "2")) {
            return;
        }
        Intent intent = new Intent(context, QQSSOActivity.class);
        // Only an ILaunchActivityHelper receives loginCallback, under 517.
        if (context instanceof ILaunchActivityHelper) {
            ((ILaunchActivityHelper) context).startActivityCallback(intent, 517, loginCallback);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void logout() {
        if (PatchProxy.applyVoid(null, this, QqLoginProvider.class, "3")) {
            return;
        }
        // Removing all three keys makes isLoggedIn false and both getters return null.
        PreferenceHelper.remove(context, KEY_TOKEN);
        PreferenceHelper.remove(context, KEY_OPENID);
        PreferenceHelper.remove(context, KEY_EXPIRES);
    }

    public static boolean isQqInstalled(Context context) {
        // Starts false, so any path that does not reach the version check reports no SSO support.
        boolean supportsSSO = false;
        Object proxyResult = PatchProxy.applyOneRefs(context, null, QqLoginProvider.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        try {
            PackageManager packageManager = context.getPackageManager();

            PackageInfo pi = null;
            try {
                // Flags of 0 ask only for basic package info. A missing package throws
                // NameNotFoundException, which leaves pi null and the result false.
                pi = packageManager.getPackageInfo(
                        QQ_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (pi != null) {
                // Installed. Check if it supports SSO (version 4.1 or newer).
                String versionName = pi.versionName;
                boolean isSupportedVersion = false;
                try {
                    String[] verBuffer = versionName.split("\\.");
                    // The version is unsupported when major < 4, or when major is 4 and minor < 1.
                    // Examples: "3.9" is unsupported because 3 is not 4; "4.0.2" is unsupported
                    // because minor 0 < 1; "4.1" and "5.0" are supported.
                    if ((Integer.parseInt(verBuffer[0]) <= 4)
                            && ((Integer.parseInt(verBuffer[0]) != 4)
                            || (Integer.parseInt(verBuffer[1]) < 1))) {
                        isSupportedVersion = false;
                    } else {
                        isSupportedVersion = true;
                    }
                } catch (Exception e2) {
                    // A non-numeric part, a null versionName, or a name without a dot ends up here
                    // and counts as unsupported. For example, "4" has no verBuffer[1].
                    e2.printStackTrace();
                    isSupportedVersion = false;
                }

                supportsSSO = isSupportedVersion;
            }
        } catch(Throwable th) {
            // Any other failure, such as an error from the package manager, also reports false.
            th.printStackTrace();
            supportsSSO = false;
        }
        return supportsSSO;
    }

    public final String getScope() {
        Object proxyResult = PatchProxy.apply(null, this, QqLoginProvider.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        if (TextUtils.isEmpty("")) {
            return SCOPE;
        } else {
            return "";
        }
    }

    public Intent createLoginIntent(int i) {
        if (PatchProxy.isSupport(QqLoginProvider.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(i, this, QqLoginProvider.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Intent) applyOneRefs;
            }
        }
        // The intent targets the login activity inside QQ_PACKAGE by explicit class name. The
        // scope goes both as a top-level extra and inside key_params.
        Intent intent = new Intent();
        intent.putExtra("scope", getScope());
        intent.setClassName(QQ_PACKAGE, "com.tencent.open.agent.AgentActivity");

        Bundle b = new Bundle();
        b.putString("scope", getScope());
        b.putString("client_id", APP_ID);
        b.putString("pf", "openmobile_android");
        b.putString("need_pay", "1");

        // The caller's request code travels with the intent under key_request_code.
        intent.putExtra("key_request_code", i);
        intent.putExtra("key_action", "action_login");
        intent.putExtra("key_params", b);
        return intent;
    }

    public void saveCredentials(String accessToken, String uid, String expires) {
        if (PatchProxy.applyVoidThreeRefs(accessToken, uid, expires, this, QqLoginProvider.class, "11")) {
            return;
        }
        // The default lifetime is 2,592,000 seconds (30 days), used when expires is null or not a
        // number.
        long expiresIn = 2592000L;
        try {
            expiresIn = Long.parseLong(expires);
        } catch (NumberFormatException e) {
            new StringBuilder().append("Illegal arguments: ").append(expires);
        }
        // Seconds are converted to milliseconds, and the expiry is set 1,800,000 ms (30 minutes)
        // before the real end. Example: expires "7200" gives now + 7,200,000 − 1,800,000 = now +
        // 5,400,000 ms, i.e. 90 minutes.
        long expiryTime = expiresIn * 1000L + System.currentTimeMillis() - 1800000L;
        // Unlike WeiboLoginProvider.saveCredentials, no emptiness check guards these writes.
        PreferenceHelper.putString(context, KEY_TOKEN, accessToken);
        PreferenceHelper.putString(context, KEY_OPENID, uid);
        PreferenceHelper.putLong(context, KEY_EXPIRES, expiryTime);
    }

}
