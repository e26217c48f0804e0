package com.kwai.hisense.features.social.im.util;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.zalmevik.framework.common.model.userinfo.User;
import android.text.TextUtils;
import app.account.AccountHolder;
import app.bridge6.UserProfileProvider;
import service.ServiceLocator;
import com.zalmevik.feature.api.social.im.event.DeleteConversationEvent;

import com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent;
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

    /**
     * True when the current account sent msg.
     */
    public static boolean isSentByMe(KwaiMsg msg) {
        return msg != null && TextUtils.equals(msg.getSender(), AccountHolder.getUserId());
    }

    /**
     * True when msg comes from a robot (AI friend or agent), as the cached sender's user says.
     */
    public static boolean isRobotSender(KwaiMsg msg) {
        if (msg == null) {
            return false;
        }
        User user = UserInfoCache.getInstance().getUser(msg.getSender());
        return user != null && user.isRobotUser();
    }

    /**
     * The AI reply feedback (regenerate) entry applies to a robot's reply while the
     * enableAiBotFeedback config is on.
     */
    public static boolean shouldShowAiFeedback(KwaiMsg msg) {
        return !isSentByMe(msg) && isRobotSender(msg)
                && Boolean.TRUE.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class)
                        .getConfig("enableAiBotFeedback", false));
    }

    /**
     * Messages that the chat keeps in its list but never shows (invisible or place holders): they
     * are skipped when the list is scanned for the newest real message.
     */
    public static boolean isIgnoredMsg(KwaiMsg msg) {
        return msg == null || msg.isInvisibleMsg() || msg.isPlaceHolderMsg();
    }

    /**
     * A message that is shown as a row and has reached the server (state 1): what can be handed on
     * to another chat.
     */
    public static boolean isDisplayableMsg(KwaiMsg msg) {
        return !isIgnoredMsg(msg) && msg.getMessageState() == 1;
    }

    /** The message counts changed: the badges (bottom bar, mine page, message center) redraw all counts. */
    public static void refreshUnreadCount() {
        EventBus.getDefault().post(new MsgCountUpdateEvent());
    }

    /** The anchor assistant's chat was read: its message-center count (type 1) redraws. */
    public static void syncOnFlagB() {
        EventBus.getDefault().post(new MsgCountUpdateEvent(1));
    }

    /** The official account's chat was read: its message-center count (type 2) redraws. */
    public static void syncOnFlagC() {
        EventBus.getDefault().post(new MsgCountUpdateEvent(2));
    }

    /** A conversation with unread messages was opened from the list: count type 3 redraws. */
    public static void syncTypeThree() {
        EventBus.getDefault().post(new MsgCountUpdateEvent(3));
    }
}
