package com.velbeno.drabelia.push.api;

import com.kwai.android.api.bean.PushRegisterData;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.model.PushMessageData;

/** The server side of push: token registration and click reports, implemented by the app. */
public interface PushApiService {

    void onRegister(PushChannel channel, String token, OnRegisterApiListener listener);

    void onMessageReceived(PushChannel channel, PushMessageData data);

    interface OnRegisterApiListener {
        void onSuccess(PushRegisterData response);

        void onFailure(Throwable throwable);
    }
}
