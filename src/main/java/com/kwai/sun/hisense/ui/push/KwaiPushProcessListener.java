package com.kwai.sun.hisense.ui.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.base.analytics.event.AnalyticsTracker;
import com.kwai.sun.hisense.ui.push.helper.PushHelper;
import com.kwai.sun.hisense.ui.push.response.HSPushMessageData;
import com.kwai.sun.hisense.ui.push.response.HSPushUriData;
import com.kwai.sun.hisense.util.util.GsonHelper;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.api.PushProcessListener;

public class KwaiPushProcessListener implements PushProcessListener<HSPushMessageData> {
    private static final String TAG = "KwaiPushProcessListener";

    @Override
    public Intent createIntentByPushMessage(HSPushMessageData pushMessage,
            boolean isPayloadToPushChannel) {
        Log.i(TAG,
                "createIntentByPushMessage: data=" + pushMessage + " ,isPayloadToPushChannel="
                        + isPayloadToPushChannel);
        if (pushMessage == null || TextUtils.isEmpty(pushMessage.mUri)) {
            return PushHelper.createHomeIntent();
        }
        HSPushUriData pushUriData = GsonHelper.getInstance()
                .fromJson(pushMessage.mUri, HSPushUriData.class);
        if (pushUriData == null) {
            return PushHelper.createHomeIntent();
        }
        String fromId = pushUriData.linkId;
        String itemId = pushUriData.itemId;

        // Map the push type to the target page.
        Intent intent;
        switch (pushUriData.type) {
            case 0: {
                intent = PushHelper.createTabIntent(4);
                break;
            }
            case 1:
            case 2:
            case 15: {
                intent = PushHelper.createTabIntent(3);
                break;
            }
            case 3:
            case 6: {
                intent = PushHelper.createTabIntent(2);
                break;
            }
            case 8: {
                intent = PushHelper.createItemIntent(fromId, itemId, false);
                break;
            }
            case 5: {
                intent = PushHelper.createNotifyIntent();
                break;
            }
            case 13:
            case 14:
            case 16: {
                intent = PushHelper.createTabIntent(1);
                break;
            }
            default: {
                intent = PushHelper.createHomeIntent();
                break;
            }
        }

        reportPushClickEvent(pushUriData.type);

        if (!TextUtils.isEmpty(pushUriData.shortLink)) {
            intent = PushHelper.createSchemeIntent(pushUriData.shortLink);
        }

        return intent;
    }

    private void reportPushClickEvent(int contentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("chat_type", contentType);
        AnalyticsTracker.trackEvent("CLICK_MSG_PUSH", bundle);
    }

    @Override
    public boolean processPushMessage(Context context, HSPushMessageData pushMessage,
            PushChannel pushChannel, boolean isActive, boolean isClick) {
        return PushHelper.isPushHandled();
    }
}
