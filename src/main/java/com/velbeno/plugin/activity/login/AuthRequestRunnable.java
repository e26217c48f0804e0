/*
 * Sends the login request on the UI thread once the timer fires, keeping the returned transaction
 * on the activity.
 */
package com.velbeno.plugin.activity.login;

import com.velbeno.utility.Log;

class AuthRequestRunnable implements Runnable {

    final AuthTimerTask task;

    AuthRequestRunnable(AuthTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.authHelper.logout();
            // Raised before the send; AuthResponseCallback clears it when a result arrives.
            task.activity.authRequested = true;
            task.activity.authTransaction = task.activity.sendAuthRequest(new AuthResponseCallback(this));
        }
        catch (Exception e) {
            Log.e("WechatSSO", "sendAuthReq", e);
            task.activity.finishWithException(e);
        }
    }

}
