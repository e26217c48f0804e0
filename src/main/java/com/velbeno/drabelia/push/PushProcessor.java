package com.velbeno.drabelia.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.kwai.sun.hisense.R;
import com.velbeno.drabelia.push.api.PushProcessListener;
import com.velbeno.drabelia.push.model.PushMessageData;

/**
 * Hands each message that a channel delivers to the app's PushProcessListener. Unless the app
 * deals with the message itself, a message that comes with the user's tap on the channel's
 * notification opens the screen the listener makes for it, and any other message is shown as a
 * notification that opens that screen when tapped. The screen's intent carries the channel
 * ("provider"), the message id and the message, which KwaiPushManager.handleClickedIntent reads
 * when the opened screen hands its intent on.
 */
public class PushProcessor {

    private static PushProcessListener messageHandler;

    static void setMessageHandler(PushProcessListener handler) {
        messageHandler = handler;
    }

    /**
     * @param clicked the message came with a tap on the channel's notification (always so for
     *     notification clicks; for payloads the message's own mPayloadToPushChannel says so)
     */
    @SuppressWarnings("unchecked")
    public static void processPush(Context context, PushMessageData data, PushChannel channel, boolean clicked) {
        // A message that could not be read was already reported by parseMessage.
        if (data == null) {
            return;
        }
        KwaiPushManager manager = KwaiPushManager.getInstance();
        manager.getPushListener().logMessage(channel, data);
        if (messageHandler.processPushMessage(context, data, channel, !manager.isInBackground(), clicked)) {
            manager.getPushListener().logMessageStatus(channel, data, "processed by app");
            return;
        }
        Intent intent = messageHandler.createIntentByPushMessage(data, clicked);
        intent.putExtra("provider", channel.mName);
        intent.putExtra("message_id", data.mId);
        intent.putExtra("PUSH_MSG_DATA", data);
        if (clicked) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            showNotification(context, data, channel, intent);
        }
    }

    private static void showNotification(Context context, PushMessageData data, PushChannel channel, Intent intent) {
        int notifyId = data.mId != null ? data.mId.hashCode() : (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, KwaiPushManager.getInstance().getNotificationChannel().getId())
                : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.notification_icon_small)
                .setContentTitle(data.mTitle)
                .setContentText(data.mBody)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, builder.build());
        KwaiPushManager.getInstance().getPushListener().logMessageResult(channel, data, true, true);
    }
}
