// Stand-in for HMS push's event receiver (com.huawei.hms.support.api.push), which no registry
// serves. HMS sends it its own events; with no HMS here there are none, so it handles none.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
