package com.kwai.imsdk.internal.biz;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import app.chat2.SupplementMsgRange;
import com.kwai.imsdk.msg.SupplementMsgRangeDao;

import java.util.List;

/**
 * Stand-in for the IM SDK's access to the seq ranges already pulled for a conversation (part of the
 * in-process IM SDK stand-in): rows of SupplementMsgRangeDao by (target type, target).
 */
public class SupplementMsgRangeBiz {

    private static final BizDispatcher<SupplementMsgRangeBiz> mDispatcher = new BizDispatcher<SupplementMsgRangeBiz>() {
        @Override
        public SupplementMsgRangeBiz create(String subBiz) {
            return new SupplementMsgRangeBiz(subBiz);
        }
    };

    private final String mSubBiz;

    private SupplementMsgRangeBiz(String subBiz) {
        mSubBiz = subBiz;
    }

    public static SupplementMsgRangeBiz get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    private SupplementMsgRangeDao getDao() {
        return KwaiIMDatabaseManager.get(mSubBiz).getSupplementMsgRangeDao();
    }

    /**
     * The conversation's ranges, highest end seq first.
     */
    public List<SupplementMsgRange> getSupplementMsgRangeEndSeqDesc(int targetType, String target) {
        return getDao().queryBuilder()
                .where(SupplementMsgRangeDao.Properties.TargetType.eq(targetType),
                        SupplementMsgRangeDao.Properties.Target.eq(target))
                .orderDesc(SupplementMsgRangeDao.Properties.EndSeq)
                .list();
    }

    /**
     * The conversation's range with the highest end seq (a list of at most one).
     */
    public List<SupplementMsgRange> getMaxSupplementMsgRange(int targetType, String target) {
        return getDao().queryBuilder()
                .where(SupplementMsgRangeDao.Properties.TargetType.eq(targetType),
                        SupplementMsgRangeDao.Properties.Target.eq(target))
                .orderDesc(SupplementMsgRangeDao.Properties.EndSeq)
                .limit(1)
                .list();
    }

    public void deleteSupplementMsgRanges(List<SupplementMsgRange> ranges) {
        getDao().deleteInTx(ranges);
    }

    public void insertOrReplaceSupplementMsgRange(List<SupplementMsgRange> ranges) {
        getDao().insertOrReplaceInTx(ranges);
    }
}
