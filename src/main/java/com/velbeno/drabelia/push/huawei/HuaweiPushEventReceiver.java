/*
 * Delegates each broadcast to the HMS PushEventReceiver, but substitutes the context
 * KwaiPushManager holds for the HUAWEI channel for the one passed in.
 */
package com.velbeno.drabelia.push.huawei;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.push.PushEventReceiver;
import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;

public class HuaweiPushEventReceiver extends PushEventReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(KwaiPushManager.getInstance().getChannelContext(PushChannel.HUAWEI), intent);
    }

}
