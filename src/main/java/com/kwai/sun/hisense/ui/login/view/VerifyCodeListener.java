/*
 * Callback that receives the entered verification code as a CharSequence.
 */
package com.kwai.sun.hisense.ui.login.view;

public interface VerifyCodeListener {
    void onCodeInput(CharSequence encode);
}
