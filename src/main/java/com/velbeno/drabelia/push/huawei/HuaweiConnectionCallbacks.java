/*
 * Connection callbacks for the shared Huawei API client. Once the client is connected, they ask
 * HuaweiPushManager for a token asynchronously. A suspension is only logged, with its cause code,
 * and only in debug mode.
 */
package com.velbeno.drabelia.push.huawei;

import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;
import com.velbeno.drabelia.push.KwaiPushManager;

final class HuaweiConnectionCallbacks implements HuaweiApiClient.ConnectionCallbacks {

    @Override
    public void onConnected() {
        if (KwaiPushManager.getInstance().isDebugEnabled()) {
            Log.i("push", "huawei push onConnected");
        }
        HuaweiPushManager.getTokenAsyn();
    }

    @Override
    public void onConnectionSuspended(int i) {
        if (KwaiPushManager.getInstance().isDebugEnabled()) {
            Log.i("push", "huawei push onConnectionSuspended: " + i);
        }
    }

}
