/*
 * Login provider that starts an SSO activity and judges login state from one static token.
 * setKwaiToken sets the token, getCredential and isLoggedIn read it, and logout clears it. Because
 * the field is static, every instance sees the same value, including the anonymous subclasses made
 * by the provider lists. Methods guarded by PatchProxy return its result whenever that result is
 * not the PatchProxyResult.class sentinel.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import app.share2.ShareUtils;
import app.util8.AppContextHolder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.plugin.activity.login.KwaiSSOActivity;
import com.velbeno.utility.callback.ActivityCallback;
import com.kwai.module.component.common.base.ILaunchActivityHelper;

/**
 * Kwai (Kuaishou) SSO login, started through {@link KwaiSSOActivity}.
 */
public class KwaiLoginProvider extends BindPlatform {

    /**
     * Null until first set; volatile, so a value written on one thread is seen by readers on
     * others.
     */
    public volatile static String kwaiToken;

    public KwaiLoginProvider(Context context) {
        super(context);
    }

    @Override
    public String getCredential() {
        return kwaiToken;
    }

    @Override
    public String getPlatformCode() {
        return "kuaishou";
    }

    /**
     * Only the token from getCredential carries the login; no access token or open id is kept.
     */
    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public String getOpenId() {
        return null;
    }

    @Override
    public String getStatisticsName() {
        return "imv_kuaishou";
    }

    @Override
    public String getProviderTag() {
        return "KWAI";
    }

    @Override
    public String getDisplayName() {
        return "快手";
    }

    @Override
    public int getThemeColor() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiLoginProvider.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return Color.parseColor("#FE3666");
    }

    @Override
    public int getIconResId() {
        return R.drawable.uc_ic_login_account_his_kuwaishou;
    }

    @Override
    public int getSmallIconResId() {
        return R.drawable.icon_share_button_kuaishou;
    }

    @Override
    public boolean isAppInstalled() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiLoginProvider.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        // Detection passes if either of two package names is installed. It uses the application
        // context from AppContextHolder, not the one given to the constructor.
        return ShareUtils.isAppInstalled(AppContextHolder.getContext(), "com.smile.gifmaker")
                || ShareUtils.isAppInstalled(AppContextHolder.getContext(), "com.kuaishou.nebula");
    }

    @Override
    public boolean isLoggedIn() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiLoginProvider.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        // Null and an empty string both count as logged out, so both a token that was never set
        // and logout's empty string give false.
        return !TextUtils.isEmpty(kwaiToken);
    }

    @Override
    public void startLogin(Context context, ActivityCallback loginCallback) {
        if (PatchProxy.applyVoidTwoRefs(context, loginCallback, this, KwaiLoginProvider.class, "1")) {
            return;
        }
        Intent intent = new Intent(context, KwaiSSOActivity.class);
        // Only an ILaunchActivityHelper receives loginCallback, under 518. A plain Context just
        // starts the activity, and the callback is not used.
        if (context instanceof ILaunchActivityHelper) {
            ((ILaunchActivityHelper) context).startActivityCallback(intent, 518, loginCallback);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void logout() {
        // This sets an empty string rather than null, so getCredential returns "" after logout but
        // null before any token was set.
        kwaiToken = "";
    }

    public void setKwaiToken(String s) {
        kwaiToken = s;
    }
}
