/*
 * Saves and reads message attachments in the attachment table of one sub-business's database
 * through greenDAO. Instances come from a shared dispatcher through get, the no-argument form
 * using a null sub-business, and every method reaches the table through getDao, which looks the
 * DAO up again on each call. Writes go in one insert-or-replace transaction; reads match on target
 * type, target and message id.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.model.attachment.KwaiIMAttachmentDao;

import java.util.List;
import java.util.Set;

import log.LogUtils2;
import log.MethodTimer;

import org.greenrobot.greendao.query.QueryBuilder;

import app.im.model.ImAttachment;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class KwaiIMAttachmentBiz {

  public static final String TAG = "KwaiIMAttachmentBiz#";

  /**
   * Dispatcher behind both get methods; create is the only path to the private constructor.
   */
  public static final BizDispatcher<KwaiIMAttachmentBiz> mDispatcher =
          new BizDispatcher<KwaiIMAttachmentBiz>() {
            @Override
            public KwaiIMAttachmentBiz create(String subBiz) {
              return new KwaiIMAttachmentBiz(subBiz);
            }
          };
  public final String mSubBiz;

  public static KwaiIMAttachmentBiz get() {
    return get(null);
  }

  public static KwaiIMAttachmentBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  private KwaiIMAttachmentBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  /**
   * Returns false for a null or empty list or when the transactional insert-or-replace throws (the
   * error is logged), and true once all attachments are written.
   */
  public boolean updateMessageAttachments(List<ImAttachment> imAttachments) {
      MethodTimer methodTimer = new MethodTimer("KwaiIMAttachmentBiz#updateMessageAttachments");
      if (CollectionUtils.isEmpty(imAttachments)) {
        return false;
      }

      try {
        getDao().insertOrReplaceInTx(imAttachments);
        return true;
      } catch (Exception e) {
        LogUtils2.error(methodTimer.toErrorString(e));
      }
    return false;
  }

  /**
   * All four fields must match; unique gives null for no match and throws if several rows match,
   * and nothing here catches database errors.
   */
  public ImAttachment getAttachment(int targetType, String target, long messageId, int attachmentType) {
    return (ImAttachment) getDao().queryBuilder()
            .where(KwaiIMAttachmentDao.Properties.TargetType.eq(targetType))
            .where(KwaiIMAttachmentDao.Properties.Target.eq(target))
            .where(KwaiIMAttachmentDao.Properties.MessageId.eq(messageId))
            .where(KwaiIMAttachmentDao.Properties.Type.eq(attachmentType))
            .build()
            .forCurrentThread()
            .unique();
  }

  /**
   * Message ids from beginSeq to endSeq are both included, and types filter only when the set is
   * non-empty. Example: beginSeq 10, endSeq 20 and an empty set return every attachment of
   * messages 10 to 20, ascending by message id.
   */
  public List<ImAttachment> getAttachmentsByConditions(int targetType, String target, long beginSeq, long endSeq, Set<Integer> attachmentTypes) {
    QueryBuilder<ImAttachment> queryBuilder = getDao().queryBuilder()
            .where(KwaiIMAttachmentDao.Properties.TargetType.eq(targetType))
            .where(KwaiIMAttachmentDao.Properties.Target.eq(target))
            .where(KwaiIMAttachmentDao.Properties.MessageId.ge(beginSeq))
            .where(KwaiIMAttachmentDao.Properties.MessageId.le(endSeq));
    if (!CollectionUtils.isEmpty(attachmentTypes)){
      queryBuilder.where(KwaiIMAttachmentDao.Properties.Type.in(attachmentTypes));
    }
    queryBuilder.orderAsc(KwaiIMAttachmentDao.Properties.MessageId);
    return queryBuilder.list();
  }

  public final KwaiIMAttachmentDao getDao(){
    return KwaiIMDatabaseManager.get(mSubBiz).getKwaiIMAttachmentDao();
  }
}
