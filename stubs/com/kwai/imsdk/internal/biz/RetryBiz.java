package com.kwai.imsdk.internal.biz;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.data.RetryDatabaseModel;
import com.kwai.imsdk.data.RetryDatabaseModelDao;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import io.reactivex.Observable;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;

/**
 * Stand-in for the IM SDK's store of pending retries (part of the in-process IM SDK stand-in): the
 * kwai_retry rows of one sub-business, each a retried request as JSON with its retry type.
 */
public class RetryBiz extends BaseBiz<RetryDatabaseModel> {

    private static final BizDispatcher<RetryBiz> DISPATCHER = new BizDispatcher<RetryBiz>() {
        @Override
        public RetryBiz create(String subBiz) {
            return new RetryBiz(subBiz);
        }
    };

    public RetryBiz(String subBiz) {
        super(subBiz);
    }

    public static RetryBiz get(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    @Override
    public AbstractDao<RetryDatabaseModel, ?> getDataAccessObject() {
        return KwaiIMDatabaseManager.get(mSubBiz).getRetryDao();
    }

    /**
     * Stores a retry of the given type for the request (as JSON), tried 0 times so far.
     */
    public void addRetryItem(int retryType, String retryJson) {
        RetryDatabaseModel model = new RetryDatabaseModel(null, retryJson, 0, System.currentTimeMillis());
        model.setRetryType(retryType);
        getDataAccessObject().insert(model);
    }

    public Observable<List<RetryDatabaseModel>> queryRetryItemsByRetryType(int retryType) {
        return Observable.fromCallable(() -> KwaiIMDatabaseManager.get(mSubBiz).getRetryDao().queryBuilder()
                .where(RetryDatabaseModelDao.Properties.RetryType.eq(retryType))
                .orderAsc(RetryDatabaseModelDao.Properties.CreateTime)
                .build()
                .forCurrentThread()
                .list());
    }

    public List<RetryDatabaseModel> queryRetryItemsByJson(int retryType, String retryJson) {
        return KwaiIMDatabaseManager.get(mSubBiz).getRetryDao().queryBuilder()
                .where(RetryDatabaseModelDao.Properties.RetryType.eq(retryType),
                        RetryDatabaseModelDao.Properties.RetryJsonString.eq(retryJson))
                .build()
                .forCurrentThread()
                .list();
    }

    public void deleteRetryItem(RetryDatabaseModel model) {
        if (model != null) {
            getDataAccessObject().delete(model);
        }
    }

    public void deleteRetryItems(List<RetryDatabaseModel> models) {
        if (models != null && !models.isEmpty()) {
            getDataAccessObject().deleteInTx(models);
        }
    }
}
