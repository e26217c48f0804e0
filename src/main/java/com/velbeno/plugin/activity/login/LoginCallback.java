/*
 * Callback through which an SSO login request reports its result.
 */
package com.velbeno.plugin.activity.login;

public interface LoginCallback {

    void onAuthResult(int requestCode, String appId, String state, SsoResult ssoResult);

}
