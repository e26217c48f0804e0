package com.kwai.hisense.features.social.im.util;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.zalmevik.feature.api.social.im.event.DeleteConversationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Conversation helpers shared by the IM screens and the KRN robot listeners.
 */
public final class ConversationUtil {
    private ConversationUtil() {
    }

    /**
     * Deletes the conversation with target, clearing its unread count. Once the IM SDK has removed it,
     * a DeleteConversationEvent lets the conversation list drop its row.
     */
    public static void deleteConversation(String target, int targetType) {
        final KwaiConversation conversation = new KwaiConversation(targetType, target);
        KwaiIMManager.getInstance().deleteConversation(conversation, true, new KwaiCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new DeleteConversationEvent(conversation));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
