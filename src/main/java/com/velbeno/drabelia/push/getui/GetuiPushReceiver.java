/*
 * Forwards every broadcast to the Getui SDK receiver, but replaces the delivered context with the
 * one KwaiPushManager keeps for the GETUI channel, so the SDK handles the intent against that
 * context.
 */
package com.velbeno.drabelia.push.getui;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushReceiver;
import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;

public class GetuiPushReceiver extends PushReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(KwaiPushManager.getInstance().getChannelContext(PushChannel.GETUI), intent);
    }

}
