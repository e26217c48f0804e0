/*
 * Gates an action behind login. tryLogin succeeds at once for a logged-in user; otherwise it opens
 * LoginActivity and holds the callback, which getUser returns later.
 */
package com.kwai.sun.hisense.ui.login;

import android.content.Context;

import com.kwai.sun.hisense.util.userinfo.UserInfoStore;

public class LoginHelper {

    private VoidCallback user;

    LoginHelper() {

    }

    public static LoginHelper getInstance() {

        return LoginHelperHolder.instance;
    }

    public VoidCallback getUser() {
        return user;
    }

    public boolean tryLogin(final Context context, final VoidCallback user) {
        // Stored before the check. It is kept only when login is still needed, and each call
        // replaces the one before.
        this.user = user;

        boolean ret = false;
        if (UserInfoStore.getInstance().isLoggedIn()) {
            this.user = null;
            ret = true;
        } else {

            LoginActivity.show(context);
        }

        return ret;
    }
}
