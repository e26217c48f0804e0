/*
 * Callback that LoginManager.login keeps while the user still has to log in.
 */
package com.kwai.sun.hisense.ui.login;

public interface LoginSuccessListener {
    void onLoginSuccess();
}
