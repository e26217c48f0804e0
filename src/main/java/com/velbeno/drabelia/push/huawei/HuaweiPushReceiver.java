/*
 * Handles the HMS push receiver callbacks for the HUAWEI channel. A delivered token is registered
 * with KwaiPushManager. A pass-through message is decoded as UTF-8, parsed and processed. A
 * notification open or button click cancels the shown notification, then the message is rebuilt
 * from the list of key/value maps in the "pushMsg" extra. Parse and processing failures go to the
 * listener's onError, and push-state changes are ignored.
 */
package com.velbeno.drabelia.push.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.support.api.push.PushReceiver;
import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.PushProcessor;
import com.velbeno.drabelia.push.model.PushMessageData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // The token is registered whether or not debug mode is on; only the log below depends on
        // it.
        KwaiPushManager.getInstance().registerToken(PushChannel.HUAWEI, token);
        if (KwaiPushManager.getInstance().isDebugEnabled()) {
            Log.i("push", "huawei push onToken token: " + token + "extra: " + extras);
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String content = new String(msg, "UTF-8");
            PushMessageData pushMessageData = KwaiPushManager.getInstance().parseMessage(content);
            // The final flag comes from the parsed message, while notification events below always
            // pass true.
            PushProcessor.processPush(context, pushMessageData, PushChannel.HUAWEI, pushMessageData.mPayloadToPushChannel);
            if (KwaiPushManager.getInstance().isDebugEnabled()) {
                Log.i("push", "huawei push content: " + content);
            }
        } catch (Exception e) {
            KwaiPushManager.getInstance().getPushListener().onError(PushChannel.HUAWEI, e);
        }
        // Returns false for every message, whether it was processed or failed.
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // super.onEvent runs first for every event type.
        super.onEvent(context, event, extras);
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing id reads as 0, which skips the cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        // This parsing runs for every event type, not only opens and clicks. If "pushMsg" is
        // absent, Gson returns null and the method ends here.
        try {
            String extMsg = extras.getString("pushMsg");
            List<HashMap<String, String>> messageList = new Gson().fromJson(extMsg, new MessageListTypeToken(this).getType());
            if (messageList == null || messageList.isEmpty()) {
                return;
            }
            // Flatten the key/value maps into one JSON object
            JsonObject pushMessageJson = new JsonObject();
            // Later maps overwrite earlier keys; for example [{"a":"1"},{"a":"2","b":"3"}] becomes
            // {"a":"2","b":"3"}.
            for (Map<String, String> pushMessage : messageList) {
                for (Map.Entry<String, String> entry : pushMessage.entrySet()) {
                    pushMessageJson.addProperty(entry.getKey(), entry.getValue());
                }
            }

            PushMessageData pushMessageData = KwaiPushManager.getInstance().parseMessage(pushMessageJson.toString());
            // Always processed with true, as a click.
            PushProcessor.processPush(context, pushMessageData, PushChannel.HUAWEI, true);

            if (KwaiPushManager.getInstance().isDebugEnabled()) {
                Log.i("push", "huawei push click: " + extMsg);
            }
        } catch (Exception e) {
            KwaiPushManager.getInstance().getPushListener().onError(PushChannel.HUAWEI, e);
        }
    }

    @Override
    public void onPushState(Context context, boolean pushState) {

    }

}
