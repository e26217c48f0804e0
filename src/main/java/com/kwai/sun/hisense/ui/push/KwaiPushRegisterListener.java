package com.kwai.sun.hisense.ui.push;

import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.api.PushRegisterListener;

public class KwaiPushRegisterListener implements PushRegisterListener {

    private static final String TAG = "KwaiPushRegisterListene";

    @Override
    public void onSuccess(PushChannel pushChannel, String pushRegId) {
        logger("onSuccess: pushChannel=" + pushChannel + " ,pushToken" + pushRegId);
    }

    @Override
    public void onFailure(PushChannel pushChannel, String pushRegId, String failedMsg) {
        logger("onSuccess: pushChannel=" + pushChannel + " ,pushToken" + pushRegId);
    }

    // Logging is disabled.
    public void logger(String msg) {
    }
}
