package com.kwai.imsdk.internal.biz;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.event.DatabaseChangedEvent;
import com.kwai.imsdk.internal.event.KwaiMessageDatabaseChangedEvent;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.KwaiMsgDao;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import tasks.BackgroundTasks;

/**
 * Stand-in for the IM SDK's message table access (part of the in-process IM SDK stand-in): the
 * sub-business's messages in KwaiMsgDao. Each insert, update and delete is posted on EventBus as a
 * KwaiMessageDatabaseChangedEvent of this sub-business, which KwaiSignalClient hands to the message
 * listeners.
 */
public class KwaiMsgBiz {

    /** Messages kept per conversation by clearMessageCapacityAsyc. */
    private static final int MAX_MESSAGES_PER_TARGET = 10000;

    private static final AtomicLong sClientSeq = new AtomicLong(System.currentTimeMillis());

    private static final BizDispatcher<KwaiMsgBiz> mDispatcher = new BizDispatcher<KwaiMsgBiz>() {
        @Override
        public KwaiMsgBiz create(String subBiz) {
            return new KwaiMsgBiz(subBiz);
        }
    };

    private final String mSubBiz;

    private KwaiMsgBiz(String subBiz) {
        mSubBiz = subBiz;
    }

    public static KwaiMsgBiz get() {
        return get(null);
    }

    public static KwaiMsgBiz get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    /**
     * A client seq not used before in this process (it starts at the clock, so it also stays above
     * the ones stored by earlier runs).
     */
    public static long getNewClientSeqId() {
        return sClientSeq.incrementAndGet();
    }

    private KwaiMsgDao getDao() {
        return KwaiIMDatabaseManager.get(mSubBiz).getMessageDao();
    }

    private QueryBuilder<KwaiMsg> byTarget(String target, int targetType) {
        return getDao().queryBuilder().where(KwaiMsgDao.Properties.Target.eq(target),
                KwaiMsgDao.Properties.TargetType.eq(targetType));
    }

    private void notifyChange(int action, List<KwaiMsg> messages) {
        if (messages != null && !messages.isEmpty()) {
            EventBus.getDefault().post(new KwaiMessageDatabaseChangedEvent(action, messages).setSubBiz(mSubBiz));
        }
    }

    /**
     * Stores a message (a row with the same client seq in the conversation is replaced); returns its
     * row id, or -1 when nothing was stored.
     */
    public long insertKwaiMessageDataObj(KwaiMsg message, String uid, boolean notify) {
        if (message == null) {
            return -1;
        }
        KwaiMsg existing = getKwaiMessageDataByClientSeq(message.getTarget(), message.getTargetType(),
                message.getClientSeq());
        if (existing != null && existing.getClientSeq() != 0) {
            message.setId(existing.getId());
        }
        long rowId = getDao().insertOrReplace(message);
        if (notify) {
            notifyChange(existing == null ? DatabaseChangedEvent.ACTION_INSERT : DatabaseChangedEvent.ACTION_UPDATE,
                    Collections.singletonList(message));
        }
        return rowId;
    }

    public void bulkInsertKwaiMessageDataObj(String uid, List<KwaiMsg> messages) {
        bulkInsertKwaiMessageDataObj(uid, messages, true);
    }

    public void bulkInsertKwaiMessageDataObj(String uid, List<KwaiMsg> messages, boolean notify) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<KwaiMsg> stored = new ArrayList<>();
        for (KwaiMsg message : messages) {
            if (message != null && insertKwaiMessageDataObj(message, uid, false) >= 0) {
                stored.add(message);
            }
        }
        if (notify) {
            notifyChange(DatabaseChangedEvent.ACTION_INSERT, stored);
        }
    }

    public boolean updateKwaiMessageDataObj(KwaiMsg message) {
        return updateKwaiMessageDataObj(message, true);
    }

    /**
     * Rewrites a stored message; false when it is not stored.
     */
    public boolean updateKwaiMessageDataObj(KwaiMsg message, boolean notify) {
        if (message == null) {
            return false;
        }
        if (message.getId() <= 0) {
            KwaiMsg existing = getKwaiMessageDataByClientSeq(message.getTarget(), message.getTargetType(),
                    message.getClientSeq());
            if (existing == null) {
                return false;
            }
            message.setId(existing.getId());
        }
        getDao().update(message);
        if (notify) {
            notifyChange(DatabaseChangedEvent.ACTION_UPDATE, Collections.singletonList(message));
        }
        return true;
    }

    public void bulkUpdateKwaiMessageDataObj(List<KwaiMsg> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        getDao().updateInTx(messages);
        notifyChange(DatabaseChangedEvent.ACTION_UPDATE, messages);
    }

    public KwaiMsg getKwaiMessageDataByClientSeq(String target, int targetType, long clientSeq) {
        List<KwaiMsg> list = byTarget(target, targetType)
                .where(KwaiMsgDao.Properties.ClientSeq.eq(clientSeq)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<KwaiMsg> getKwaiMessageDataInClientSeqs(String target, int targetType, List<Long> clientSeqs) {
        if (clientSeqs == null || clientSeqs.isEmpty()) {
            return new ArrayList<>();
        }
        return byTarget(target, targetType).where(KwaiMsgDao.Properties.ClientSeq.in(clientSeqs)).list();
    }

    /**
     * Up to count messages of the conversation with seq at most seq, newest first.
     */
    public List<KwaiMsg> getKwaiMessageLeSeq(String target, int targetType, long seq, int count) {
        return byTarget(target, targetType).where(KwaiMsgDao.Properties.Seq.le(seq))
                .orderDesc(KwaiMsgDao.Properties.Seq).limit(count).list();
    }

    public List<KwaiMsg> getMessagesByRowId(List<Long> rowIds) {
        List<KwaiMsg> list = new ArrayList<>();
        if (rowIds != null) {
            for (Long rowId : rowIds) {
                KwaiMsg message = rowId == null ? null : getDao().load(rowId);
                if (message != null) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    public List<KwaiMsg> getMessagesByType(List<Integer> msgTypes) {
        if (msgTypes == null || msgTypes.isEmpty()) {
            return new ArrayList<>();
        }
        return getDao().queryBuilder().where(KwaiMsgDao.Properties.MsgType.in(msgTypes)).list();
    }

    /**
     * How many of the conversation's messages have a seq above readSeq and at most maxSeq: those that
     * reading up to maxSeq marks read.
     */
    public long getConversationReadCount(String target, int targetType, long readSeq, long maxSeq) {
        return byTarget(target, targetType)
                .where(KwaiMsgDao.Properties.Seq.gt(readSeq), KwaiMsgDao.Properties.Seq.le(maxSeq))
                .count();
    }

    /**
     * Clears the new-message mark of the conversation's messages up to readSeq.
     */
    public void markKwaiMessageAsRead(String target, int targetType, long readSeq, boolean notify) {
        List<KwaiMsg> list = byTarget(target, targetType).where(KwaiMsgDao.Properties.Seq.le(readSeq)).list();
        List<KwaiMsg> changed = new ArrayList<>();
        for (KwaiMsg message : list) {
            if (message.getNewStatus() != 0) {
                message.setNewStatus(0);
                changed.add(message);
            }
        }
        if (!changed.isEmpty()) {
            getDao().updateInTx(changed);
            if (notify) {
                notifyChange(DatabaseChangedEvent.ACTION_UPDATE, changed);
            }
        }
    }

    /**
     * The stored message of clientSeq takes the seq and time that the send gave it.
     */
    public void markUnsentKwaiMessageAsSent(String target, int targetType, long clientSeq, long seq,
            long sentTime, int accountType, long priority, int categoryId, byte[] content) {
        KwaiMsg message = getKwaiMessageDataByClientSeq(target, targetType, clientSeq);
        if (message == null) {
            return;
        }
        message.setSeq(seq);
        message.setSentTime(sentTime);
        message.setAccountType(accountType);
        message.setPriority(priority);
        message.setCategoryId(categoryId);
        if (content != null && content.length > 0) {
            message.setContentBytes(content);
        }
        updateKwaiMessageDataObj(message, true);
    }

    public void deleteMessages(List<KwaiMsg> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        getDao().deleteInTx(messages);
        notifyChange(DatabaseChangedEvent.ACTION_DELETE, new ArrayList<>(messages));
    }

    /**
     * Deletes the conversation's messages (containMsg) and the conversation itself (containConv).
     */
    public void deleteMessageByTarget(String target, int targetType, boolean containMsg, boolean containConv) {
        if (containMsg) {
            deleteMessages(byTarget(target, targetType).list());
        }
        if (containConv) {
            KwaiConversationBiz.get(mSubBiz).deleteKwaiConversation(target, targetType);
        }
    }

    public void deleteAllMessages() {
        List<KwaiMsg> all = getDao().loadAll();
        getDao().deleteAll();
        notifyChange(DatabaseChangedEvent.ACTION_DELETE, all);
    }

    /**
     * Drops the oldest messages of each conversation beyond MAX_MESSAGES_PER_TARGET, off the caller's
     * thread.
     */
    public void clearMessageCapacityAsyc() {
        BackgroundTasks.execute(() -> {
            List<KwaiMsg> all = getDao().queryBuilder().orderDesc(KwaiMsgDao.Properties.Seq).list();
            java.util.Map<String, Integer> counts = new java.util.HashMap<>();
            List<KwaiMsg> overflow = new ArrayList<>();
            for (KwaiMsg message : all) {
                String key = message.getTargetType() + "_" + message.getTarget();
                Integer count = counts.get(key);
                count = count == null ? 1 : count + 1;
                counts.put(key, count);
                if (count > MAX_MESSAGES_PER_TARGET) {
                    overflow.add(message);
                }
            }
            deleteMessages(overflow);
        });
    }
}
