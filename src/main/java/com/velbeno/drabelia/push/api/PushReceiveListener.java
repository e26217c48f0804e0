package com.velbeno.drabelia.push.api;

import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.model.PushMessageData;

/** Told about a push notification that the user tapped (KwaiPushManager.handleClickedIntent). */
public interface PushReceiveListener {

    void onMessageArrived(PushChannel channel, PushMessageData data);
}
