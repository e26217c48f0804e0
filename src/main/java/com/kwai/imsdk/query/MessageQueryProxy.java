/*
 * Provides a thin entry point for message lookups by seq or clientSeq for one session key. Each
 * call forwards unchanged to the MessageQuery instance obtained for the same key, so validation,
 * ordering, visibility filtering and main-scheduler delivery all happen there. Its instances come
 * from a BizDispatcher that builds a new proxy bound to the requested sub-business string.
 */
package com.kwai.imsdk.query;

import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MessageQueryProxy {

    private final String sessionKey;

    private static final BizDispatcher<MessageQueryProxy> DISPATCHER = new BizDispatcher<MessageQueryProxy>() {
        @Override
        protected MessageQueryProxy create(String subBiz) {
            return new MessageQueryProxy(subBiz);
        }
    };

    private MessageQueryProxy(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * The sub-business string becomes this proxy's session key and is also the key later used to
     * obtain MessageQuery.
     */
    public static final MessageQueryProxy getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    /**
     * 根据 seq 获取消息
     *
     * @param chatTarget
     * @param seqs
     * @param callback
     */
    public void getMessagesBySeq(final ChatTarget chatTarget, final List<Long> seqs,
                                 final KwaiValueCallback<List<KwaiMsg>> callback) {
        // Returns right away; the result or error reaches the callback asynchronously on the main
        // scheduler.
        MessageQuery.getInstance(sessionKey).getMessagesBySeq(chatTarget, seqs, callback);
    }

    /**
     * 根据 clientSeq 获取消息
     *
     * @param chatTarget
     * @param clientSeqs
     * @param callback
     */
    public void getMessagesByClientSeq(final ChatTarget chatTarget, final List<Long> clientSeqs,
                                       final KwaiValueCallback<List<KwaiMsg>> callback) {
        // Messages come back converted by MessageFactory and ordered to match clientSeqs.
        MessageQuery.getInstance(sessionKey).getMessagesByClientSeq(chatTarget, clientSeqs,
                callback);
    }
}
