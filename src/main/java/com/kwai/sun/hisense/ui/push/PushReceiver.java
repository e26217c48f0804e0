package com.kwai.sun.hisense.ui.push;

import android.app.Activity;
import android.content.Context;

import app.account.AccountHolder;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.push.helper.PushSdkReportHelper;
import com.kwai.sun.hisense.ui.push.response.HSPushMessageData;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.api.PushApiService;
import com.velbeno.drabelia.push.api.PushProcessListener;
import com.velbeno.drabelia.push.api.PushProviderConfig;
import com.velbeno.drabelia.push.api.PushRegisterListener;
import com.velbeno.drabelia.push.model.PushMessageData;

/**
 * The app's receiver of push messages, handed to the push SDK (KwaiPushManager.init) when push is
 * initialised: messages are HSPushMessageData that KwaiPushProcessListener turns into screens,
 * tokens are bound on the app's server by PushSdkReportHelper (to the account when one is signed
 * in, else to the device, with the channel's type code) and told to KwaiPushRegisterListener, a
 * tapped push is reported by its id, and the channels that need a screen connect while
 * MainActivity is shown.
 */
public class PushReceiver extends PushProviderConfig implements PushApiService {
    private final Context context;
    private final KwaiPushProcessListener processListener = new KwaiPushProcessListener();
    private final KwaiPushRegisterListener registerListener = new KwaiPushRegisterListener();

    public PushReceiver(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Class<? extends PushMessageData> getMessageClass() {
        return HSPushMessageData.class;
    }

    @Override
    public PushProcessListener getMessageHandler() {
        return processListener;
    }

    @Override
    public PushApiService getEventListener() {
        return this;
    }

    @Override
    public PushRegisterListener getChannelCallback() {
        return registerListener;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void onRegister(PushChannel channel, String token, OnRegisterApiListener listener) {
        String tokenType = String.valueOf(channel.mType);
        if (Boolean.TRUE.equals(AccountHolder.isLoggedIn())) {
            PushSdkReportHelper.registerPassPortPushToken(token, tokenType, listener);
        } else {
            PushSdkReportHelper.registerAnonymityPushToken(token, tokenType, listener);
        }
    }

    @Override
    public void onMessageReceived(PushChannel channel, PushMessageData data) {
        if (data != null) {
            PushSdkReportHelper.reportPushClick(data.mId);
        }
    }
}
