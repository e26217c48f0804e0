// Stand-in for the Getui push SDK's broadcast receiver (com.igexin.sdk.PushReceiver), which no
// registry serves. The SDK wakes its service through it; with no Getui service here no broadcast
// is for it, so it handles none.
package com.igexin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
