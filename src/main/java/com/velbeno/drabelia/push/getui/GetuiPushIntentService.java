/*
 * Receives callbacks from the Getui SDK service and turns them into framework calls. Transmitted
 * payloads and clicked notification content are parsed by KwaiPushManager and handed to
 * PushProcessor under the GETUI channel, and failures go to the push listener's onError. A new
 * client id is registered as the channel token on the main thread after a 5000 ms delay. The other
 * SDK callbacks have empty bodies.
 */
package com.velbeno.drabelia.push.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.PushProcessor;
import com.velbeno.drabelia.push.model.PushMessageData;
import com.velbeno.drabelia.push.util.MainThreadRunner;

public class GetuiPushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveMessageData(final Context context, GTTransmitMessage gtTransmitMessage) {
        final byte[] payload = gtTransmitMessage.getPayload();
        // A message with a null payload is dropped without any listener call.
        if (null != payload) {
            // Parsing and processing run on the main thread; MainThreadRunner runs the block
            // inline when this is already the main thread.
            MainThreadRunner.runOnMainThread(() -> {
                try {
                    // Decodes with the platform default charset, unlike HuaweiPushReceiver, which
                    // names UTF-8.
                    String messageBody = new String(payload);
                    PushMessageData pushMessageData = KwaiPushManager.getInstance().parseMessage(messageBody);
                    // The final flag comes from the parsed message itself, whereas a clicked
                    // notification always passes true.
                    PushProcessor.processPush(context, pushMessageData, PushChannel.GETUI, pushMessageData.mPayloadToPushChannel);
                } catch (Exception e) {
                    KwaiPushManager.getInstance().getPushListener().onError(PushChannel.GETUI, e);
                }
            });
        }
    }

    @Override
    public void onReceiveClientId(Context context, final String clientId) {
        // Any exception from registerToken is caught and printed by MainThreadRunner and does not
        // reach the push listener.
        MainThreadRunner.runOnMainThreadDelayed(() -> KwaiPushManager.getInstance().registerToken(PushChannel.GETUI, clientId), 5000);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        try {
            // The content is already a string, so no byte decoding is needed; parse or processing
            // failures go to onError instead of escaping the SDK callback.
            PushMessageData pushMessageData = KwaiPushManager.getInstance().parseMessage(gtNotificationMessage.getContent());
            PushProcessor.processPush(context, pushMessageData, PushChannel.GETUI, true);
        } catch (Exception e) {
            KwaiPushManager.getInstance().getPushListener().onError(PushChannel.GETUI, e);
        }
    }

}
