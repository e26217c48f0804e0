/*
 * Callback contract for delivering a finished WeChat request's result together with its
 * identifiers.
 */
package com.velbeno.plugin.activity.login;

public interface WechatResultListener {
    void onResult(int requestId, String method, String requestClass, AuthResult result);
}
