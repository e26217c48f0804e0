/*
 * Keeps one app-wide login coordinator that holds a LoginSuccessListener while login is pending.
 * login drops the listener and returns true when already logged in; otherwise it opens
 * LoginActivity, returns false and keeps the listener for getListener.
 */
package com.kwai.sun.hisense.ui.login;

import android.content.Context;
import android.content.Intent;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.util.preference.UserInfoStore;

public class LoginManager {
    private LoginSuccessListener listener;

    private LoginManager() {

    }

    /**
     * The holder class is initialized only on the first getInstance call, and class initialization
     * runs once.
     */
    private static class LoginManagerHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginManagerHolder.INSTANCE;
    }

    public boolean login(Context context, LoginSuccessListener listener) {
        // Each call overwrites the stored listener, so only the latest caller is kept.
        this.listener = listener;
        if (UserInfoStore.getInstance().isLoggedIn()){
            //已经登录
            clearListener();
            return true;
        } else {
            LoginActivity.show(context);
            return false;
        }
    }

    public static void openMainActivity(){
        Intent intent = new Intent(HisenseApplication.getAppContext(), MainActivity.class);
        // CLEAR_TASK with NEW_TASK discards the existing task so MainActivity becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HisenseApplication.getAppContext().startActivity(intent);
    }

    public void clearListener(){
        listener = null;
    }

    public LoginSuccessListener getListener() {
        return listener;
    }
}
