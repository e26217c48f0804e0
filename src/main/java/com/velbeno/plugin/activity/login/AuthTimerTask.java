/*
 * Timer callback that moves the login request onto the activity's UI thread, since a TimerTask
 * runs on the timer's thread.
 */
package com.velbeno.plugin.activity.login;

import java.util.TimerTask;

class AuthTimerTask extends TimerTask {

    final WeChatSSOActivity activity;

    AuthTimerTask(WeChatSSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AuthRequestRunnable(this));
    }

}
