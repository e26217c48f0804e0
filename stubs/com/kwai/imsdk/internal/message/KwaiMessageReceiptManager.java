package com.kwai.imsdk.internal.message;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.MessageReceiptDetail;
import com.kwai.imsdk.internal.biz.KwaiMsgReceiptBiz;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM SDK's read-receipt manager (part of the in-process IM SDK stand-in): receipt
 * rows through KwaiMsgReceiptBiz, with the readers known in this process. Acknowledging a message
 * counts the current user as its reader.
 */
public class KwaiMessageReceiptManager {

    private static final BizDispatcher<KwaiMessageReceiptManager> mDispatcher = new BizDispatcher<KwaiMessageReceiptManager>() {
        @Override
        public KwaiMessageReceiptManager create(String subBiz) {
            return new KwaiMessageReceiptManager(subBiz);
        }
    };

    private final String mSubBiz;
    private final Map<String, Set<String>> mReaders = new ConcurrentHashMap<>();

    private KwaiMessageReceiptManager(String subBiz) {
        mSubBiz = subBiz;
    }

    /**
     * A receipt pushed by the server: the read and unread counts of the message at seqId in the
     * chat. Nothing is known yet about this user's own receipt of it.
     */
    public static KwaiReceipt parseDataobjFromPb(com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget,
            com.kuaishou.im.nano.ImMessage.ReceiptStatus status) {
        return new KwaiReceipt(null, chatTarget.targetId, chatTarget.targetType, status.seqId,
                status.readCount, status.unreadCount, 0L, false);
    }

    public static KwaiMessageReceiptManager getInstance() {
        return getInstance(null);
    }

    public static KwaiMessageReceiptManager getInstance(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    private static String key(String target, int targetType, long seq) {
        return targetType + "_" + target + "_" + seq;
    }

    private Set<String> readers(String target, int targetType, long seq) {
        String key = key(target, targetType, seq);
        Set<String> set = mReaders.get(key);
        if (set == null) {
            set = Collections.synchronizedSet(new LinkedHashSet<>());
            Set<String> old = mReaders.putIfAbsent(key, set);
            if (old != null) {
                set = old;
            }
        }
        return set;
    }

    /**
     * Stores the receipt and adds the readers it names.
     */
    public void updateMessageReceipt(KwaiReceipt receipt, List<String> userIds, boolean post) {
        if (receipt == null) {
            return;
        }
        if (userIds != null) {
            readers(receipt.getTargetId(), receipt.getTargetType(), receipt.getSeqId()).addAll(userIds);
        }
        KwaiMsgReceiptBiz.get(mSubBiz).updateReceiptStatus(receipt, post);
    }

    /**
     * The current user has read these messages: each one's receipt counts one more reader (once).
     */
    public boolean ackReceiptMessage(String target, int targetType, List<KwaiMsg> messages) {
        String uid = KwaiSignalManager.getInstance().getClientUserInfo().getUserId();
        for (KwaiMsg message : messages) {
            Set<String> readers = readers(target, targetType, message.getSeq());
            if (!readers.add(uid)) {
                continue;
            }
            KwaiReceipt receipt = KwaiMsgReceiptBiz.get(mSubBiz).getMessageReceiptStatus(target, targetType, message.getSeq());
            if (receipt == null) {
                receipt = new KwaiReceipt(null, target, targetType, message.getSeq(), 0, 0,
                        System.currentTimeMillis(), false);
            }
            receipt.setReadCount(receipt.getReadCount() + 1);
            receipt.setUnreadCount(Math.max(receipt.getUnreadCount() - 1, 0));
            receipt.setHasReceipted(true);
            receipt.setServerTime(System.currentTimeMillis());
            KwaiMsgReceiptBiz.get(mSubBiz).updateReceiptStatus(receipt, true);
        }
        return true;
    }

    public MessageReceiptDetail fetchReceiptMessageStatus(int targetType, String target, KwaiMsg message) {
        KwaiReceipt receipt = KwaiMsgReceiptBiz.get(mSubBiz).getMessageReceiptStatus(target, targetType, message.getSeq());
        List<String> readers = new ArrayList<>(readers(target, targetType, message.getSeq()));
        return receipt == null
                ? new MessageReceiptDetail(readers.size(), 0, readers)
                : new MessageReceiptDetail(receipt.getReadCount(), receipt.getUnreadCount(), readers);
    }
}
