/*
 * Stores per-group message read info through greenDAO, with instances per sub-business obtained
 * from the static dispatcher. Unlike BaseBiz, these calls run synchronously on the caller's
 * thread, and the DAO is looked up from KwaiIMDatabaseManager on each call.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfoDao;

import java.util.List;

public class GroupMsgReadInfoBiz {

  public final String mSubBiz;

  /**
   * Uses the null sub-business key.
   */
  public static GroupMsgReadInfoBiz get() {
    return get(null);
  }

  public static GroupMsgReadInfoBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  public GroupMsgReadInfoBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  /**
   * create builds a new instance for a key; when it is called is decided by BizDispatcher.
   */
  public final static BizDispatcher<GroupMsgReadInfoBiz>
      mDispatcher = new BizDispatcher<GroupMsgReadInfoBiz>() {
    @Override
    public GroupMsgReadInfoBiz create(String subBiz) {
      return new GroupMsgReadInfoBiz(subBiz);
    }
  };

  public final KwaiIMGroupMessageReadInfoDao getDao() {
    return KwaiIMDatabaseManager.get(mSubBiz).getGroupMsgReadInfoDao();
  }

  /**
   * Returns every row whose GroupId appears in groupIds, using one SQL IN condition.
   */
  public List<KwaiIMGroupMessageReadInfo> getMessageReadInfos(@NonNull List<String> groupIds) {
    return getDao().queryBuilder()
        .where(KwaiIMGroupMessageReadInfoDao.Properties.GroupId.in(groupIds))
        .list();
  }

  public void updateMessageReadInfo(KwaiIMGroupMessageReadInfo readInfo) {
    getDao().insertOrReplace(readInfo);
  }

  /**
   * Writes all entries in one transaction and replaces rows that have an existing key.
   */
  public void updateMessageReadInfos(@NonNull List<KwaiIMGroupMessageReadInfo> readInfos) {
    getDao().insertOrReplaceInTx(readInfos);
  }
}
