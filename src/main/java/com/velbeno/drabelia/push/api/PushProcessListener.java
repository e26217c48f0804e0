package com.velbeno.drabelia.push.api;

import android.content.Context;
import android.content.Intent;

import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.model.PushMessageData;

/** The app's handling of push messages of type T (PushProviderConfig.getMessageClass). */
public interface PushProcessListener<T extends PushMessageData> {

    /** The screen that a message opens. */
    Intent createIntentByPushMessage(T pushMessage, boolean isPayloadToPushChannel);

    /** True when the app has dealt with the message itself, so the SDK shows and opens nothing. */
    boolean processPushMessage(Context context, T pushMessage, PushChannel pushChannel, boolean isActive,
            boolean isClick);
}
