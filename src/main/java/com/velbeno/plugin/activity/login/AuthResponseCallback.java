/*
 * Turns an SSO result into how the login activity ends, after first clearing its pending-request
 * flag.
 */
package com.velbeno.plugin.activity.login;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

class AuthResponseCallback implements LoginCallback {

    final AuthRequestRunnable request;

    AuthResponseCallback(AuthRequestRunnable request) {
        this.request = request;
    }

    @Override
    public void onAuthResult(int requestCode, String appId, String state, SsoResult result) {
        request.task.activity.authRequested = false;
        // A response that is not a SendAuth.Resp goes to failLogin, whatever its error code.
        if (result.response instanceof SendAuth.Resp) {
            // Code 0 saves the auth code and finishes with RESULT_OK; -2 and -4 call
            // finishCancelled; any other code, say 1, finishes with errorMessage.
            if (result.errorCode == 0) {
                SendAuth.Resp authResequest = (SendAuth.Resp) result.response;
                ((WeChatSSOActivity) request.task.activity).authHelper.saveAuthCode(authResequest.code);
                request.task.activity.setResult(Activity.RESULT_OK);
                request.task.activity.finish();
            } else if (result.errorCode != -2 && result.errorCode != -4) {
                ((WeChatSSOActivity) request.task.activity).finishWithMessage(result.errorMessage);
            } else {
                ((WeChatSSOActivity) request.task.activity).finishCancelled();
            }
        } else {
            ((WeChatSSOActivity) request.task.activity).failLogin();
        }
    }


}
