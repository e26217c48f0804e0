// Stand-in for HMS push's receiver (com.huawei.hms.support.api.push.PushReceiver), which no
// registry serves. It hands the broadcasts that deliver HMS's answers to the app's subclass: a
// token (ACTION_TOKEN, extra "device_token"), a message's bytes (ACTION_MESSAGE, extra "msg_data"),
// or a tap on a notification (ACTION_EVENT: onEvent with NOTIFICATION_OPENED and the extras).
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.hms.push.ACTION_TOKEN";
    public static final String ACTION_MESSAGE = "com.huawei.hms.push.ACTION_MESSAGE";
    public static final String ACTION_EVENT = "com.huawei.hms.push.ACTION_EVENT";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, extras.getString("device_token"), extras);
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onPushMsg(context, extras.getByteArray("msg_data"), extras);
        } else if (ACTION_EVENT.equals(intent.getAction())) {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
