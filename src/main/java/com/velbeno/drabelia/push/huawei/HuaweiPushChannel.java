/*
 * Connects the Huawei push service to the framework as the HUAWEI channel. isSupported needs both
 * HMS availability and the channel's enabled flag. Each shown activity rebuilds and connects the
 * shared API client through HuaweiPushManager, and each hidden activity disconnects it. Foreground
 * changes toggle notification reception only while the client is connected. Register and
 * unregister failures go to the push listener instead of propagating.
 */
package com.velbeno.drabelia.push.huawei;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.velbeno.drabelia.push.ChannelBootstrap;
import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.api.PushActivityCallback;

public class HuaweiPushChannel implements PushActivityCallback {

    public static void register() {
        ChannelBootstrap.registerChannelListener(PushChannel.HUAWEI, new HuaweiPushChannel());
    }

    @Override
    public boolean isSupported(Context context) {
        // Only an availability status of 0 counts; any other status makes the channel unsupported
        // even when it is enabled.
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
                && KwaiPushManager.getInstance().getInitConfig().isChannelEnabled(PushChannel.HUAWEI);
    }

    @Override
    public void onActivityShown(Activity activity) {
        if (KwaiPushManager.getInstance().isDebugEnabled()) {
            // Logged on every shown activity, even when the channel is disabled.
            Log.i("push", "Huawei push init");
        }
        try {
            // Throwable, not just Exception, is caught, so errors raised from the HMS library also
            // end up at onInitError.
            if (KwaiPushManager.getInstance().getInitConfig().isChannelEnabled(PushChannel.HUAWEI))
                HuaweiPushManager.register(activity);
        } catch (Throwable throwable) {
            if (KwaiPushManager.getInstance().isDebugEnabled()) {
                Log.e("push", "Huawei push init fail", throwable);
            }
            KwaiPushManager.getInstance().getPushListener().onInitError(PushChannel.HUAWEI, throwable);
        }
    }

    @Override
    public void onActivityHidden(Activity activity) {
        try {
            if (KwaiPushManager.getInstance().getInitConfig().isChannelEnabled(PushChannel.HUAWEI))
                HuaweiPushManager.unregister();
        } catch (Throwable throwable) {
            if (KwaiPushManager.getInstance().isDebugEnabled()) {
                Log.e("push", "Huawei push unregister fail", throwable);
            }
            // Unregister failures are reported through onError, not onInitError.
            KwaiPushManager.getInstance().getPushListener().onError(PushChannel.HUAWEI, throwable);
        }
    }

    @Override
    public void setForeground(boolean isForeground) {
        HuaweiApiClient sClient = HuaweiPushManager.sClient;
        // Skips when register has never run or the client is not connected; the flag is not
        // stored, so a change arriving then is not applied later.
        if (sClient != null && sClient.isConnected()) {
            HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(sClient, isForeground);
            // This line logs whether or not debug mode is on.
            Log.i("push", "Huawei push enableShowPayloadPushNotify enable: " + isForeground);
        }
    }

}
