/*
 * Receives the result of an HMS error-resolution request. When the request code is
 * REQUEST_HMS_RESOLVE_ERROR and the result is RESULT_OK, an EXTRA_RESULT of 0 (also the default
 * when the extra is missing) reconnects the shared client if it is neither connecting nor
 * connected. Other EXTRA_RESULT values are only logged in debug mode, and other request or result
 * codes are ignored.
 */
package com.velbeno.drabelia.push.huawei;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;
import com.velbeno.drabelia.push.KwaiPushManager;

public class ResolveErrorFragment extends Fragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HuaweiPushManager.REQUEST_HMS_RESOLVE_ERROR) {
            if (resultCode == Activity.RESULT_OK) {
                int result = data.getIntExtra(HuaweiPushManager.EXTRA_RESULT, 0);
                if (result == 0) {
                    HuaweiApiClient huaweiApiClient = HuaweiPushManager.sClient;
                    // The connecting and connected checks keep this from starting a second
                    // connection on a client that is already in progress or up.
                    if (huaweiApiClient != null && !huaweiApiClient.isConnecting() && !huaweiApiClient.isConnected()) {
                        huaweiApiClient.connect();
                    }
                } else {
                    if (KwaiPushManager.getInstance().isDebugEnabled()) {
                        Log.i("push", "huawei push resolve connect error result: " + result);
                    }
                }
            }
        }
    }

}
