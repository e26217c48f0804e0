/*
 * Shared login check. ensureLoggedIn answers true at once for a logged-in account. Otherwise it
 * opens LoginActivity, returns false and keeps the caller's callback, which others can read back
 * through getCallback.
 */
package com.kwai.sun.hisense.ui.login;

import android.content.Context;

import app.account.AccountHolder;

public class LoginGate {

    private LoginCallback2 callback;

    LoginGate() {

    }
    public static LoginGate getInstance() {
        return LoginGateHolder.instance;
    }

    public boolean ensureLoggedIn(Context context, LoginCallback2 callback) {
        // Stored first, so a call that shows the login screen leaves this callback pending.
        this.callback = callback;
        if (AccountHolder.isLoggedIn()) {
            // Nothing is pending when already logged in, so any earlier callback is cleared too.
            this.callback = null;
            return true;
        } else {
            LoginActivity.show(context);
            return false;
        }
    }

    public LoginCallback2 getCallback() {
        return callback;
    }
}
