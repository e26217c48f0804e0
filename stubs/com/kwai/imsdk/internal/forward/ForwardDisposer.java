package com.kwai.imsdk.internal.forward;

import androidx.annotation.Nullable;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the IM SDK's forwarder (part of the in-process IM SDK stand-in): each message is sent
 * on its own through the conversation's KwaiChatManager (a resend as it is; a forward as a copy of
 * its type and content addressed to the conversation), and the callback hears the list's start,
 * each failure, and the success of those that were sent.
 */
public class ForwardDisposer {

    private static final BizDispatcher<ForwardDisposer> mDispatcher = new BizDispatcher<ForwardDisposer>() {
        @Override
        public ForwardDisposer create(String subBiz) {
            return new ForwardDisposer(subBiz);
        }
    };

    private final String mSubBiz;

    private ForwardDisposer(String subBiz) {
        mSubBiz = subBiz;
    }

    public static ForwardDisposer getInstance(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    /**
     * A copy of the message's type and content, addressed to the conversation.
     */
    public static KwaiMsg copyTo(KwaiMsg origin, KwaiConversation conversation) {
        KwaiMsg data = new KwaiMsg(conversation.getTargetType(), conversation.getTarget());
        data.setMsgType(origin.getMsgType());
        data.setContentBytes(origin.getContentBytes());
        return MessageFactory.getMessage(data);
    }

    /**
     * @param isResend the messages already belong to the conversation and go out as they are
     * @param keepOrder kept for the callers; each message is handed to the chat manager in list order
     */
    public void oneByOneForwardMessages(KwaiChatManager chatManager, KwaiConversation conversation,
            List<KwaiMsg> messages, boolean isResend, boolean keepOrder,
            @Nullable KwaiForwardMessageCallback callback) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<KwaiMsg> outgoing = new ArrayList<>();
        for (KwaiMsg message : messages) {
            if (message != null) {
                outgoing.add(isResend ? message : copyTo(message, conversation));
            }
        }
        if (callback != null) {
            callback.onSendStart(outgoing);
        }
        List<KwaiMsg> sent = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger remaining = new AtomicInteger(outgoing.size());
        for (KwaiMsg message : outgoing) {
            KwaiSendMessageCallback one = new KwaiSendMessageCallback() {
                @Override
                public void onSending(KwaiMsg msg) {
                    if (callback != null) {
                        callback.onSending(Collections.singletonList(msg));
                    }
                }

                @Override
                public void onSendFailed(@Nullable KwaiMsg msg, int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onSendFailed(Collections.singletonList(msg), errorCode, errorMsg);
                    }
                    finishOne();
                }

                @Override
                public void onSendSuccess(KwaiMsg msg) {
                    sent.add(msg);
                    finishOne();
                }

                private void finishOne() {
                    if (remaining.decrementAndGet() == 0 && callback != null && !sent.isEmpty()) {
                        callback.onSendSuccess(new ArrayList<>(sent));
                    }
                }
            };
            if (isResend) {
                chatManager.resendMessage(message, one);
            } else {
                chatManager.sendMessage(message, one);
            }
        }
    }
}
