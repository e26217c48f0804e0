/*
 * Reads and writes per-conversation read receipts in the receipt table of one sub-business's
 * database, and announces writes over EventBus. Lookups start from a greenDAO query filtered by
 * target id and target type, then narrow it by one seq id (equality) or several (an IN clause).
 * Writes go through insertOrReplace and can post a DatabaseChangedEvent; the time-checked write
 * can also post a MessageReceiptEvent. Every call looks up the database manager for mSubBiz again
 * instead of holding a DAO.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.internal.entity.KwaiReceiptDao;
import com.kwai.imsdk.internal.event.DatabaseChangedEvent;
import com.kwai.imsdk.internal.event.MessageReceiptEvent;
import com.kwai.imsdk.internal.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

import log.LogUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class KwaiMsgReceiptBiz {

  public static final String TAG = "KwaiMsgReceiptBiz";

  /**
   * Factory the dispatcher uses to build an instance for a sub-business key; the static get
   * methods return whatever the dispatcher holds for that key.
   */
  public static final BizDispatcher<KwaiMsgReceiptBiz> mDispatcher = new BizDispatcher<KwaiMsgReceiptBiz>() {
    @Override
    public KwaiMsgReceiptBiz create(String subBiz) {
      return new KwaiMsgReceiptBiz(subBiz);
    }
  };
  public final String mSubBiz;

  public KwaiMsgReceiptBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  public static KwaiMsgReceiptBiz get() {
    // Uses a null sub-business key.
    return get(null);
  }

  public final KwaiReceiptDao getDao() {
    return KwaiIMDatabaseManager.get(mSubBiz).getReceiptDao();
  }

  /**
   * 获取已读状态
   *
   * @param targetId   为conversationId
   * @param targetType 为conversationType
   * @param seqId      为消息的seqId或者MaxSeqId
   * @return 消息状态
   */
  @Nullable
  public KwaiReceipt getMessageReceiptStatus(String targetId, int targetType, long seqId) {
    // The query adds no ordering, so if several rows match, which one is returned is not fixed;
    // null means no row matched.
    List<KwaiReceipt> targetReceipts = getReceiptBySingleSeq(targetId, targetType, seqId);
    if (!CollectionUtils.isEmpty(targetReceipts)) {
      return targetReceipts.get(0);
    }
    return null;
  }

  /**
   * 取所有的SeqId对应的消息的读取状态
   *
   * @param targetId   为conversationId
   * @param targetType 为conversationType
   * @param seqIds     为消息的seqId或者MaxSeqId
   * @return 消息状态列表
   */
  @NonNull
  public List<KwaiReceipt> getMessageReceiptStatusBySeq(String targetId, int targetType, List<Long> seqIds) {
    // Empty input is logged as an error and answered with an immutable empty list rather than
    // running a query.
    if (CollectionUtils.isEmpty(seqIds)) {
      LogUtils2.errorTagged(TAG, "getMessageReceiptStatusBySeq empty input...");
      return Collections.emptyList();
    }

    // One id takes the equality query instead of an IN clause; that element is unboxed on the way
    // to getUniqueBuilder, so a null id throws NullPointerException.
    if (seqIds.size() == 1) {
      return getReceiptBySingleSeq(targetId, targetType, seqIds.get(0));
    } else {
      return getReceiptByMultiSeq(targetId, targetType, seqIds);
    }
  }

  /**
   * 从数据库中获取多个seqId的消息读取状态列表
   *
   * @param targetId     为conversationId
   * @param targetType   为conversationType
   * @param targetSeqIds 为消息的seqId
   * @return 读取状态列表
   */
  public final List<KwaiReceipt> getReceiptByMultiSeq(String targetId, int targetType, List<Long> targetSeqIds) {
    QueryBuilder<KwaiReceipt> queryBuilder = getTargetBuilder(targetId, targetType);
    return queryBuilder.where(
        KwaiReceiptDao.Properties.SeqId.in(targetSeqIds)
    ).list();
  }

  /**
   * 从数据库中获取单个seqId的消息读取状态列表
   *
   * @param targetId  为conversationId
   * @param targetSeq 为消息的seqId或者MaxSeqId
   * @return 单条读取状态记录
   */
  public final List<KwaiReceipt> getReceiptBySingleSeq(String targetId, int targetType, Long targetSeq) {
    QueryBuilder<KwaiReceipt> queryBuilder = getUniqueBuilder(targetId, targetType, targetSeq);
    return queryBuilder.list();
  }

  /**
   * greenDAO joins the two conditions with AND; both narrowing helpers below build on this base.
   */
  public final QueryBuilder<KwaiReceipt> getTargetBuilder(String targetId, int targetType) {
    return KwaiIMDatabaseManager.get(mSubBiz).getReceiptDao()
        .queryBuilder()
        .where(
            KwaiReceiptDao.Properties.TargetId.eq(targetId),
            KwaiReceiptDao.Properties.TargetType.eq(targetType)
        );
  }

  public final QueryBuilder<KwaiReceipt> getUniqueBuilder(String targetId, int targetType, long targetSeq) {
    // where() adds to the same builder, so the seq condition is ANDed onto the target id and type
    // filter.
    QueryBuilder<KwaiReceipt> queryBuilder =
        getTargetBuilder(targetId, targetType)
            .where(
                KwaiReceiptDao.Properties.SeqId.eq(targetSeq)
            );
    return queryBuilder;
  }

  /**
   * Listeners find the changed table by the fixed table name plus this sub-business's database
   * name; in the shown calls, action 1 follows a new row and 2 a replaced one.
   */
  public final void notifyChange(List<KwaiReceipt> list, int action) {
    DatabaseChangedEvent<KwaiReceipt> event = new DatabaseChangedEvent<>("kwai_receipt",
        KwaiIMDatabaseManager.get(mSubBiz).getDatabaseName());
    event.setChangedDataList(action, list);
    event.setSubBiz(mSubBiz);
    EventBus.getDefault().post(event);
  }

  /**
   * 更新消息状态
   *
   * @param receipt   刷新消息
   * @param needPost  是否需要post一个event
   */
  public boolean updateReceiptStatus(KwaiReceipt receipt, boolean needPost) {
    // 判断是否成功
    boolean success = getDao().insertOrReplace(receipt) > 0;
    // insertOrReplace returns the row id, which is taken as success when positive; the event
    // always reports action 2, even if the row was new.
    if (success && needPost) {
      notifyChange(Collections.singletonList(receipt), 2);
    }

    return success;
  }

  /**
   * 更新sqlite中消息的状态
   *
   * @param receipt  刷新消息
   * @param postMsg  是否需要post一个event
   */
  public KwaiReceipt updateReceiptStatusWithTime(KwaiReceipt receipt, boolean postMsg) {
    // Example: a stored serverTime of 1000 and an incoming 1000 keep the stored receipt, with no
    // write and no event; an incoming 1001 replaces it.
    KwaiReceipt oldReceipt = getMessageReceiptStatus(receipt.getTargetId(), receipt.getTargetType(), receipt.getSeqId());
    // 已有的回执不比新回执旧时保留已有的
    if (oldReceipt != null && oldReceipt.getServerTime() >= receipt.getServerTime()) {
      return oldReceipt;
    }
    // The row id returned here is ignored, so a failed write is not detected.
    KwaiIMDatabaseManager.get(mSubBiz).getReceiptDao()
        .insertOrReplace(receipt);
    if (postMsg) {
      // The MessageReceiptEvent is posted before the table change event.
      EventBus.getDefault().post(new MessageReceiptEvent(Collections.singletonList(receipt)).setSubBiz(mSubBiz));
      notifyChange(Collections.singletonList(receipt),
          oldReceipt == null ? 1 : 2);
    }

    // Returns the receipt just written, while the stale-input path returns the stored one, so
    // callers always get the receipt now in effect.
    return receipt;
  }

  public static KwaiMsgReceiptBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }
}
