/*
 * Runs on the UI thread and clears any earlier WeChat session. It then marks the activity as
 * waiting and sends the auth request, whose reply goes to WechatAuthCallback, storing the returned
 * transaction on the activity.
 */
package com.velbeno.plugin.activity.login;

import com.velbeno.utility.Log;

class SendAuthTask implements Runnable {
    final DelayedAuthTask task;

    SendAuthTask(DelayedAuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.wechatHelper.logout();
            task.activity.waiting = true;
            task.activity.transaction =
              task.activity.sendAuthRequest(new WechatAuthCallback(this));
        } catch (Exception e) {
            // Any exception from logout or sending is logged and ends the login through
            // failWithException.
            Log.e("WechatSSO", "sendAuthReq", e);
            task.activity.failWithException(e);
        }
    }
}
