package app.login;

import android.content.Context;

import com.velbeno.utility.callback.ActivityCallback;

/**
 * One sign-in platform (Kwai, QQ, WeChat, Weibo, Douyin, phone): its names and icons, whether its
 * app is installed, its stored credentials, and how a sign-in with it starts and ends.
 */
public abstract class BindPlatform {

    protected Context context;

    public BindPlatform(Context context) {
        this.context = context;
    }

    /** The credential the server takes for this platform (a token or an authorization code). */
    public abstract String getCredential();

    /** The platform's lower-case name, as events report it. */
    public abstract String getPlatformCode();

    public abstract String getAccessToken();

    public abstract String getOpenId();

    public abstract String getStatisticsName();

    public abstract String getProviderTag();

    public abstract String getDisplayName();

    public abstract int getThemeColor();

    public abstract int getIconResId();

    public abstract int getSmallIconResId();

    public abstract boolean isAppInstalled();

    public abstract boolean isLoggedIn();

    /** Starts the platform's sign-in; the result comes to loginCallback where context hosts it. */
    public abstract void startLogin(Context context, ActivityCallback loginCallback);

    /** Forgets this platform's stored credentials. */
    public abstract void logout();
}
