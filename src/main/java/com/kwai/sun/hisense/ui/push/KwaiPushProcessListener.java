package com.kwai.sun.hisense.ui.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.KanasReporter;
import com.kwai.sun.hisense.ui.push.helper.PushIntentFactory;
import com.kwai.sun.hisense.ui.push.response.HSPushMessageData;
import com.kwai.sun.hisense.ui.push.response.HSPushUriData;
import com.kwai.sun.hisense.util.util.GsonUtils;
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
            return PushIntentFactory.createFeedIntent();
        }
        HSPushUriData pushUriData = GsonUtils.getGson()
                .fromJson(pushMessage.mUri, HSPushUriData.class);
        if (pushUriData == null) {
            return PushIntentFactory.createFeedIntent();
        }
        String fromId = pushUriData.linkId;
        String itemId = pushUriData.itemId;

        // Map the push type to the target page.
        Intent intent;
        switch (pushUriData.type) {
            case 0: {
                intent = PushIntentFactory.createMessageIntent(4);
                break;
            }
            case 1:
            case 2:
            case 15: {
                intent = PushIntentFactory.createMessageIntent(3);
                break;
            }
            case 3:
            case 6: {
                intent = PushIntentFactory.createMessageIntent(2);
                break;
            }
            case 8: {
                intent = PushIntentFactory.createItemIntent(fromId, itemId, false);
                break;
            }
            case 5: {
                intent = PushIntentFactory.createFeedbackIntent();
                break;
            }
            case 13:
            case 14:
            case 16: {
                intent = PushIntentFactory.createMessageIntent(1);
                break;
            }
            default: {
                intent = PushIntentFactory.createFeedIntent();
                break;
            }
        }

        reportPushClickEvent(pushUriData.type);

        if (!TextUtils.isEmpty(pushUriData.shortLink)) {
            intent = PushIntentFactory.createAppLinkIntent(pushUriData.shortLink);
        }

        return intent;
    }

    private void reportPushClickEvent(int contentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("chat_type", contentType);
        KanasReporter.reportOperationTaskWithParams("CLICK_MSG_PUSH", bundle);
    }

    @Override
    public boolean processPushMessage(Context context, HSPushMessageData pushMessage,
            PushChannel pushChannel, boolean isActive, boolean isClick) {
        return PushIntentFactory.isHeld();
    }
}
