package com.kwai.imsdk.internal.util;

import com.kwai.imsdk.internal.biz.PreferenceKvtBiz;

/**
 * Stand-in for the IM SDK's conversation-validation bookkeeping (part of the in-process IM SDK
 * stand-in): when the user's conversations of a sub-business were last validated, kept in the
 * sub-business's settings.
 */
public final class ConversationValidateUtils {

    private static final String KEY_VALIDATE_TIMESTAMP = "conversation_validate_timestamp_";

    private ConversationValidateUtils() {
    }

    public static long getConversationValidateTimestamp(String userId, String subBiz) {
        return PreferenceKvtBiz.get(subBiz).getSettingLong(KEY_VALIDATE_TIMESTAMP + userId, 0L);
    }

    public static void updateConversationValidateTimestamp(String userId, String subBiz) {
        PreferenceKvtBiz.get(subBiz).setSettingLong(KEY_VALIDATE_TIMESTAMP + userId, System.currentTimeMillis());
    }
}
