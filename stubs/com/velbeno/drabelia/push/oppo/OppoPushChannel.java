// Stand-in for the push SDK's Oppo channel module (its own artifact around the Oppo push SDK, which
// is not in the tree and which no registry serves). With no Oppo push service here the channel is
// registered like the others but never starts: isSupported reports the start and answers false.
package com.velbeno.drabelia.push.oppo;

import android.app.Activity;
import android.content.Context;

import com.velbeno.drabelia.push.ChannelBootstrap;
import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.api.PushActivityCallback;
import com.velbeno.drabelia.push.api.PushActivityDispatcher;

public class OppoPushChannel implements PushActivityCallback {

    public static void register() {
        ChannelBootstrap.registerChannelListener(PushChannel.OPPO, new OppoPushChannel());
    }

    @Override
    public boolean isSupported(Context context) {
        KwaiPushManager.getInstance().getPushListener().onInit(PushChannel.OPPO);
        return false;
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
