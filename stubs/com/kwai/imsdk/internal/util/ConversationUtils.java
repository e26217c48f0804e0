package com.kwai.imsdk.internal.util;

import android.text.TextUtils;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.internal.client.MessageSDKErrorCode;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.biz.PreferenceKvtBiz;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the IM SDK's conversation helpers (part of the in-process IM SDK stand-in): the stored
 * session-sync offset, the importance bits of a conversation, conversations from session protos, the
 * background-sync flags, and the checks on a conversation argument. No server syncs sessions here.
 */
public final class ConversationUtils {

    private static final String KEY_SESSION_OFFSET = "session_sync_offset";

    /** Importance bits: unread messages, a draft, a reminder (mention); a higher value ranks first. */
    public static final int IMPORTANCE_UNREAD = 1;
    public static final int IMPORTANCE_DRAFT = 1 << 1;
    public static final int IMPORTANCE_REMIND = 1 << 2;

    private static volatile boolean sNeedSyncSessionAppBackground;
    private static final AtomicInteger sLinkAppBackgroundReloginTimes = new AtomicInteger();

    private ConversationUtils() {
    }

    public static long getSessionOffset(String subBiz) {
        return PreferenceKvtBiz.get(subBiz).getSettingLong(KEY_SESSION_OFFSET, 0L);
    }

    public static void setSessionOffset(String subBiz, long offset) {
        PreferenceKvtBiz.get(subBiz).setSettingLong(KEY_SESSION_OFFSET, offset);
    }

    public static void cleanAllSessionOffSet(String subBiz) {
        PreferenceKvtBiz.get(subBiz).setSettingLong(KEY_SESSION_OFFSET, 0L);
    }

    /** The local data status sent with a session-list request: nothing folded. */
    public static int getFoldSessionStatus(String subBiz) {
        return 0;
    }

    public static int getUnreadCountImportance(int unreadCount, int importance) {
        return unreadCount > 0 ? importance | IMPORTANCE_UNREAD : importance;
    }

    public static int getDraftImportance(String draft, int importance) {
        return TextUtils.isEmpty(draft) ? importance : importance | IMPORTANCE_DRAFT;
    }

    public static int getRemindBodyImportance(List<KwaiRemindBody> reminders, int importance) {
        return reminders == null || reminders.isEmpty() ? importance : importance | IMPORTANCE_REMIND;
    }

    /**
     * Change types of the conversation listeners (2 changed, 3 deleted) as the folder updates take
     * them (2 deleted, 1 otherwise).
     */
    public static int convertOldTypeToNewType(int changeType) {
        return changeType == 3 ? 2 : 1;
    }

    public static void verifyConversation(KwaiConversation conversation) throws MessageSDKException {
        if (conversation == null || TextUtils.isEmpty(conversation.getTarget())) {
            throw new MessageSDKException(MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL.code, "conversation is invalid");
        }
    }

    public static String getTargetFromChatSession(ImMessage.ChatSession session) {
        return !TextUtils.isEmpty(session.strTargetId) ? session.strTargetId : String.valueOf(session.target);
    }

    public static List<KwaiConversation> getKwaiConversationListFromChatSessions(String subBiz,
            ImMessage.ChatSession[] sessions) {
        List<KwaiConversation> list = new ArrayList<>();
        if (sessions != null) {
            for (ImMessage.ChatSession session : sessions) {
                list.add(fromChatSession(subBiz, session));
            }
        }
        return list;
    }

    private static KwaiConversation fromChatSession(String subBiz, ImMessage.ChatSession session) {
        KwaiConversation conversation = new KwaiConversation(getTargetFromChatSession(session), session.chatTargetType,
                session.categoryId);
        conversation.setUnreadCount(session.unreadMsgCount);
        conversation.setPriority((int) session.priority);
        conversation.setMute(session.mute);
        conversation.setUpdatedTime(session.activeTime);
        conversation.setReadSeqId(session.readSeqId);
        return conversation;
    }

    public static boolean needSyncSessionAppBackground() {
        return sNeedSyncSessionAppBackground;
    }

    public static void setNeedSyncSessionAppBackground(boolean need) {
        sNeedSyncSessionAppBackground = need;
    }

    public static void increaseLinkAppBackgroundReloginTimes() {
        sLinkAppBackgroundReloginTimes.incrementAndGet();
    }

    public static void clearLinkAppBackgroundReloginTimes() {
        sLinkAppBackgroundReloginTimes.set(0);
    }

    /** There is no server to sync sessions from; conversations are already the stored ones. */
    public static void syncSessionIfAppForeground() {
    }

    public static void reset() {
        sNeedSyncSessionAppBackground = false;
        sLinkAppBackgroundReloginTimes.set(0);
    }
}
