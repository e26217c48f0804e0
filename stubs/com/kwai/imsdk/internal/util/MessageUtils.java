package com.kwai.imsdk.internal.util;

import android.text.TextUtils;

import com.kwai.imsdk.internal.IMessageProcessor;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.MessageProcessor;
import com.kwai.imsdk.internal.constants.KwaiConstants;
import com.kwai.imsdk.msg.KwaiMsg;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's message helpers (part of the in-process IM SDK stand-in): typed messages
 * from stored rows, the key of a message, the visible-message test and the checks before a receipt
 * call.
 */
public final class MessageUtils {

    /** True for a message to keep: a non-null one whose type is not invisible. */
    public static final Predicate<KwaiMsg> sInvisiblePredicate =
            msg -> msg != null && !KwaiConstants.isInvisibleMsg(msg.getMsgType());

    private MessageUtils() {
    }

    /**
     * The processor that the conversation manager was set up with, else the SDK's own.
     */
    public static IMessageProcessor getMessageProcessor() {
        IMessageProcessor processor = KwaiConversationManager.mSupportConfig;
        return processor != null ? processor : new MessageProcessor();
    }

    /**
     * Each stored row as its typed message (rows that give none are dropped).
     */
    public static List<KwaiMsg> handleAndParseDataObj(String subBiz, List<KwaiMsg> messages) {
        List<KwaiMsg> result = new ArrayList<>();
        if (messages != null) {
            for (KwaiMsg message : messages) {
                KwaiMsg typed = MessageFactory.getMessage(message);
                if (typed != null) {
                    result.add(typed);
                }
            }
        }
        return result;
    }

    /**
     * target type, target and client seq: one key per message of a conversation.
     */
    public static String getMessageKey(KwaiMsg message) {
        return message.getTargetType() + "_" + message.getTarget() + "_" + message.getClientSeq();
    }

    /**
     * A conversation with a target and a message of that conversation.
     */
    public static boolean preConditionSuccess(String target, int targetType, KwaiMsg message) {
        return !TextUtils.isEmpty(target) && message != null && TextUtils.equals(target, message.getTarget())
                && targetType == message.getTargetType();
    }

    /**
     * KwaiMsg carries no receipt field in this project; receipts are read through
     * KwaiMessageReceiptManager.fetchReceiptMessageStatus, so there is nothing to attach.
     */
    public static void attachLocalReceiptStatus(String subBiz, List<KwaiMsg> messages) {
    }

    /** As attachLocalReceiptStatus. */
    public static void attachReceiptStatus(String subBiz, List<KwaiMsg> messages) {
    }

    /** There is no server to ask for receipts; the local ones are already stored. */
    public static void fetchReceiptStatusAsync(String subBiz, List<KwaiMsg> messages) {
    }
}
