/*
 * Serves as the common base for sign-in providers: it fixes the context each provider uses for
 * preferences and declares what the login list and UI call.
 */
package com.velbeno.plugin.thirdparty;

import android.content.Context;

import com.kwai.sun.hisense.util.AppGlobals;
import com.velbeno.utility.callback.ActivityCallback;

public abstract class ThirdPartyLogin {
    protected Context context;

    public ThirdPartyLogin(Context context) {
        if (context != null) {
            // Keeps the application context, so a provider built from an Activity does not hold on
            // to it. A null context falls back to the global app context.
            this.context = context.getApplicationContext();
        } else {
            this.context = AppGlobals.getContext();
        }

    }

    public abstract void login(Context context, ActivityCallback callback);

    public abstract void logout();

    public abstract boolean isLoggedIn();

    public abstract boolean isAvailable();

    public abstract String getAuthCode();

    public abstract String getAccessToken();

    public abstract String getPlatformName();

    public abstract int getIconRes();

    public abstract String getIconName();
}
