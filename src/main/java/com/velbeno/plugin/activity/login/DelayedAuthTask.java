/*
 * Timer task that starts the WeChat auth request through SendAuthTask on the activity's UI thread.
 */
package com.velbeno.plugin.activity.login;

import java.util.TimerTask;

class DelayedAuthTask extends TimerTask {
    final WeChatSSOActivity activity;

    DelayedAuthTask(WeChatSSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on a timer thread, so the UI work is posted to the main thread.
        activity.runOnUiThread(new SendAuthTask(this));
    }
}
