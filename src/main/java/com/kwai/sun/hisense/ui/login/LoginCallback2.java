/*
 * Callback handed to LoginGate and kept there while a login is still pending.
 */
package com.kwai.sun.hisense.ui.login;

public interface LoginCallback2 {
    void onLoggedIn();
}
