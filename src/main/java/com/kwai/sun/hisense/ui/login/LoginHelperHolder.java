/*
 * Holds the LoginHelper singleton, created when this class is first initialized.
 */
package com.kwai.sun.hisense.ui.login;

class LoginHelperHolder {
    static final LoginHelper instance = new LoginHelper();
}
