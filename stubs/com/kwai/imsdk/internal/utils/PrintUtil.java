package com.kwai.imsdk.internal.utils;

import com.kwai.imsdk.KwaiConversation;
import log.LogUtils2;

import java.util.List;

/**
 * Stand-in for the IM SDK's debug printer (part of the in-process IM SDK stand-in): logs a
 * conversation's key, the first conversations of a list, or the calling thread.
 */
public final class PrintUtil {

    private static final String TAG = "PrintUtil";

    private PrintUtil() {
    }

    private static String describe(KwaiConversation conversation) {
        return conversation == null ? "null"
                : conversation.getSubBiz() + "/" + conversation.getTargetType() + "/" + conversation.getTarget();
    }

    public static void printConversation(String subBiz, KwaiConversation conversation, String where) {
        LogUtils2.infoTagged(TAG, subBiz + " " + where + ": " + describe(conversation));
    }

    public static void printConversationList(String subBiz, List<KwaiConversation> conversations, int max) {
        if (conversations == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(subBiz + " conversations(" + conversations.size() + "):");
        for (int i = 0; i < conversations.size() && i < max; i++) {
            sb.append(' ').append(describe(conversations.get(i)));
        }
        LogUtils2.infoTagged(TAG, sb.toString());
    }

    public static void printThreadName(String where) {
        LogUtils2.infoTagged(TAG, where + " on " + Thread.currentThread().getName());
    }
}
