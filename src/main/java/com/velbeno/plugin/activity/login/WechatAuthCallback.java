/*
 * Maps a WeChat auth reply onto the activity's outcome. On ERR_OK it saves the code and finishes
 * with RESULT_OK. A user cancel or denial cancels the login, and any other error fails with the
 * message. A reply that is not a SendAuth response fails silently.
 */
package com.velbeno.plugin.activity.login;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WechatAuthCallback implements WechatResultListener {
    final SendAuthTask sendAuthTask;

    WechatAuthCallback(SendAuthTask sendAuthTask) {
        this.sendAuthTask = sendAuthTask;
    }

    @Override
    public void onResult(int requestId,
                         String method,
                         String requestClass,
                         AuthResult result) {
        // Cleared first, so every branch below sees the request as no longer pending.
        sendAuthTask.task.activity.waiting = false;
        if (result.response instanceof SendAuth.Resp) {
            if (result.errorCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp response = (SendAuth.Resp) result.response;
                sendAuthTask.task.activity.wechatHelper.saveAuthCode(response.code);
                sendAuthTask.task.activity.setResult(Activity.RESULT_OK);
                sendAuthTask.task.activity.finish();
            } else if (result.errorCode == BaseResp.ErrCode.ERR_USER_CANCEL ||
              result.errorCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                sendAuthTask.task.activity.cancelLogin();
            } else {
                sendAuthTask.task.activity.failLogin(result.errorMessage);
            }
        } else {
            // Also reached when response is null, since instanceof is false for null.
            sendAuthTask.task.activity.failLoginSilently();
        }
    }
}
