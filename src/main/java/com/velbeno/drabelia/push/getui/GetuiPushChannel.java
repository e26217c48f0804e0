/*
 * Wires the Getui SDK into the push framework as the GETUI channel. register() hands one instance
 * to ChannelBootstrap, which later calls isSupported to start the SDK. Startup reports to the
 * shared push listener through onInit, then either succeeds or reports onInitError. Activity show
 * and hide events go to PushActivityDispatcher with this channel as the source, and foreground
 * changes are ignored.
 */
package com.velbeno.drabelia.push.getui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.velbeno.drabelia.push.ChannelBootstrap;
import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.api.PushActivityCallback;
import com.velbeno.drabelia.push.api.PushActivityDispatcher;

public class GetuiPushChannel implements PushActivityCallback {

    public static void register() {
        ChannelBootstrap.registerChannelListener(PushChannel.GETUI, new GetuiPushChannel());
    }

    @Override
    public boolean isSupported(Context context) {
        // Stays false when the channel is disabled in the init config or when SDK startup throws,
        // so the caller sees the channel as unsupported in both cases.
        boolean supported = false;
        if (KwaiPushManager.getInstance().isDebugEnabled()) {
            Log.i("push", "Getui push init");
        }
        // onInit is reported before the enabled check, so it fires even for a disabled channel.
        KwaiPushManager.getInstance().getPushListener().onInit(PushChannel.GETUI);
        if (KwaiPushManager.getInstance().getInitConfig().isChannelEnabled(PushChannel.GETUI))
            try {
                PushManager.getInstance().initialize(context, null);
                // Registered after initialize so that incoming messages and client ids reach
                // GetuiPushIntentService.
                PushManager.getInstance().registerPushIntentService(context, GetuiPushIntentService.class);
                supported = true;
            } catch (Exception e) {
                if (KwaiPushManager.getInstance().isDebugEnabled()) {
                    Log.e("push", "Getui push init fail", e);
                }
                // The exception is not rethrown; the listener receives it and the method returns
                // false.
                KwaiPushManager.getInstance().getPushListener().onInitError(PushChannel.GETUI, e);
            }
        return supported;
    }

    @Override
    public void onActivityShown(Activity activity) {
        PushActivityDispatcher.dispatchShown(this, activity);
    }

    @Override
    public void onActivityHidden(Activity activity) {
        PushActivityDispatcher.dispatchHidden(this, activity);
    }

    @Override
    public void setForeground(boolean isForeground) {
    }

}
