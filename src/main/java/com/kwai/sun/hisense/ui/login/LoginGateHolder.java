/*
 * Holds the single LoginGate, created when this class is first initialized.
 */
package com.kwai.sun.hisense.ui.login;

class LoginGateHolder {

    static final LoginGate instance = new LoginGate();
}
