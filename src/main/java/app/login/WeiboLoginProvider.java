/*
 * Login provider for Weibo that keeps a uid, access token and expiry in preferences and builds the
 * SDK's AuthInfo from fixed app settings. saveCredentials checks the token and uid before storing
 * the three values, and the getters and isLoggedIn read them. logout sends a token revocation
 * request on a background thread, then clears all three keys. Guarded methods return PatchProxy's
 * value whenever it differs from the PatchProxyResult.class sentinel.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import app.process2.PreferenceHelper;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.module.component.network.utils.HttpUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.velbeno.plugin.activity.login.WeiboSSOActivity;
import com.velbeno.utility.callback.ActivityCallback;
import com.kwai.module.component.common.base.ILaunchActivityHelper;
import app.share2.ShareUtils;
import com.kwai.async.Async;

/**
 * Wraps logic regarding Weibo (Sina) SSO.
 */
public class WeiboLoginProvider extends BindPlatform {

    public static final String TAG = "m02.d";

    /**
     * These preference keys are shared by saveCredentials, getStoredUid, getAccessToken,
     * isLoggedIn and logout.
     */
    public static final String KEY_UID = "weibo_uid";
    public static final String KEY_TOKEN = "weibo_token";
    public static final String KEY_EXPIRES = "weibo_expires";

    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "http://www.app-redirect.example";
    public static final String SCOPE =
            "email,friendships_groups_read,"
                    + ","
                    + "statuses_to_me_read,follow_app_official_microblog,"
                    + "invitation_write";

    public WeiboLoginProvider(Context context) {
        super(context);
    }

    public static AuthInfo createAuthInfo(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, WeiboLoginProvider.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (AuthInfo) proxyResult;
        }
        // Each call makes a new AuthInfo carrying APP_KEY, REDIRECT_URL and SCOPE for the Weibo
        // SDK.
        return new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE);
    }

    @Override
    public String getDisplayName() {
        return "微博";
    }

    @Override
    public String getProviderTag() {
        return "WEIBO";
    }

    @Override
    public int getThemeColor() {
        Object proxyResult = PatchProxy.apply(null, this, WeiboLoginProvider.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return Color.parseColor("#FDA743");
    }

    @Override
    public int getIconResId() {
        return R.drawable.uc_ic_login_third_sina;
    }

    @Override
    public int getSmallIconResId() {
        return R.drawable.uc_ic_login_account_his_sina;
    }

    @Override
    public String getCredential() {
        // Identity is the uid and token read below, so no single credential string is returned.
        return null;
    }

    @Override
    public String getPlatformCode() {
        return "weibo";
    }

    @Override
    public String getOpenId() {
        Object proxyResult = PatchProxy.apply(null, this, WeiboLoginProvider.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Same value as getStoredUid: the uid saved by saveCredentials, or null if there is none.
        return getStoredUid();
    }

    @Override
    public String getStatisticsName() {
        return "imv_sina";
    }

    @Override
    public String getAccessToken() {
        Object proxyResult = PatchProxy.apply(null, this, WeiboLoginProvider.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return PreferenceHelper.getString(context, KEY_TOKEN, null);
    }

    @Override
    public boolean isAppInstalled() {
        Object proxyResult = PatchProxy.apply(null, this, WeiboLoginProvider.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        // The app is detected by its package name, using the constructor's context.
        return ShareUtils.isAppInstalled(context, "com.sina.weibo");
    }

    @Override
    public boolean isLoggedIn() {
        Object proxyResult = PatchProxy.apply(null, this, WeiboLoginProvider.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        // All three conditions must hold: a token is present, a uid is present, and the expiry is
        // after now. A missing expiry reads as 0, which gives false. The stored expiry is already
        // 30 minutes short of the real one.
        return PreferenceHelper.getString(context, KEY_TOKEN, null) != null
                && PreferenceHelper.getString(context, KEY_UID, null) != null
                && PreferenceHelper.getLong(context, KEY_EXPIRES, 0L) > System.currentTimeMillis();
    }

    @Override
    public void startLogin(Context context, ActivityCallback loginCallback) {
        if (PatchProxy.applyVoidTwoRefs(context, loginCallback, this, WeiboLoginProvider.class, "1")) {
            return;
        }
        Intent intent = new Intent(context, WeiboSSOActivity.class);
        // Only an ILaunchActivityHelper receives loginCallback, under 516. Otherwise the callback is
        // not used.
        if (context instanceof ILaunchActivityHelper) {
            ((ILaunchActivityHelper) context).startActivityCallback(intent, 516, loginCallback);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void logout() {
        if (PatchProxy.applyVoid(null, this, WeiboLoginProvider.class, "2")) {
            return;
        }
        // The token and uid are read before the keys are removed below; reading them afterwards
        // would give null and skip the revocation.
        final String token = getAccessToken();
        final String uid = getOpenId();
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
            // Revoke the token in the background.
            Async.execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    try {
                        // This runs on another thread, possibly after logout has returned. The
                        // token was captured above, so clearing preferences does not affect the
                        // request. Any failure, such as having no network, is swallowed, and local
                        // logout does not depend on it.
                        String www = "https://api.weibo.com/oauth2/revokeoauth2?access_token=" + token;
                        String response = HttpUtil.get(www);
                        new StringBuilder().append("Weibo logout: ").append(response);
                    } catch (Throwable th) {
                    }
                }
            });
        }

        // The keys are removed synchronously, whether or not a revocation was started or succeeds.
        PreferenceHelper.remove(context, KEY_UID);
        PreferenceHelper.remove(context, KEY_TOKEN);
        PreferenceHelper.remove(context, KEY_EXPIRES);
    }

    public String getStoredUid() {
        Object proxyResult = PatchProxy.apply(null, this, WeiboLoginProvider.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return PreferenceHelper.getString(context, KEY_UID, null);
    }

    public void saveCredentials(String accessToken, String uid, String expires) {
        if (PatchProxy.applyVoidThreeRefs(accessToken, uid, expires, this, WeiboLoginProvider.class, "7")) {
            return;
        }
        // The default is 2,592,000 seconds (30 days), used when expires is null or not a number.
        long expiresIn = 2592000L;
        try {
            expiresIn = Long.parseLong(expires);
        } catch (NumberFormatException e) {
            new StringBuilder().append("Illegal arguments: ").append(expires);
        }
        // The expiry is milliseconds from now, less 1,800,000 ms (30 minutes). Example: expires
        // "3600" gives now + 3,600,000 − 1,800,000 = now + 1,800,000 ms.
        long expiryTime = expiresIn * 1000L + System.currentTimeMillis() - 1800000L;
        // A null or empty token or uid shows the login-failed toast and stores nothing, so any
        // earlier credentials stay as they were.
        if (accessToken == null || accessToken.length() == 0 || uid == null || uid.length() == 0) {
            ToastUtil.showToast(R.string.login_failed_prompt);
        } else {
            PreferenceHelper.putString(context, KEY_UID, uid);
            PreferenceHelper.putString(context, KEY_TOKEN, accessToken);
            PreferenceHelper.putLong(context, KEY_EXPIRES, expiryTime);
        }
    }
}
