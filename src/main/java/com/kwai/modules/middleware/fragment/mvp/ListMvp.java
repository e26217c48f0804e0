package com.kwai.modules.middleware.fragment.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.kwai.modules.arch.mvp.BasePresenter;
import com.kwai.modules.middleware.activity.BActivity;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.List;

/**
 * The contract between a paged list view (MvpListFragment) and its presenter (BaseListPresenter).
 */
public interface ListMvp {

    interface ListView2 {

        void setLoadingIndicator(boolean active);

        void showDatas(List<IModel> datas, boolean addToHead, boolean isReset);

        void showEmptyView(boolean needRetry);

        void showLoadingErrorView(boolean needRetry);

        void onRefresh();

        void setFooterLoading(boolean isRefresh);

        void onNetWorkError();

        boolean dataHasExisted();

        BActivity getAttachedActivity();

        LifecycleOwner getLifecycleOwner();

        Context getContext();
    }

    interface ListPresenter extends BasePresenter {

        void onRefresh();

        void loadMore();

        boolean isFetching();

        Context getContext();
    }
}
