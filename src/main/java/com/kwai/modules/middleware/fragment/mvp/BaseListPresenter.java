/*
 * Holds the shared plumbing for list presenters: it keeps the list view, registers itself on that
 * view's lifecycle owner so that ON_DESTROY marks it destroyed, and forwards loading, footer,
 * data, empty and error calls to the view. Subclasses run their fetches through ListObserver,
 * which clears isFetching and the loading indicator when a stream ends. On error it picks a full
 * error view or a network-error notice, depending on whether the list already has data.
 * Disposables gathered in mCompositeDisposable are released in unSubscribe.
 */
package com.kwai.modules.middleware.fragment.mvp;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import camera3.Preconditions;
import com.kwai.modules.arch.presenter.BasePresenter;
import com.kwai.modules.base.lifecycle.OnDestroyListener;
import com.kwai.modules.middleware.activity.BActivity;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseListPresenter extends BasePresenter implements LifecycleObserver, OnDestroyListener, ListMvp.ListPresenter {
    /**
     * Read through isFetching() by the fragment's scroll handler to skip load-more while a request
     * runs; in this class only ListObserver writes it, resetting it to false when a stream errors
     * or completes.
     */
    protected final AtomicBoolean isFetching = new AtomicBoolean();
    protected CompositeDisposable mCompositeDisposable;
    private ListMvp.ListView2 mvpView;
    private LifecycleOwner mLifecycleOwner;
    /**
     * Records whether an owner existed at construction, so isDestroyed knows whether the
     * ON_DESTROY flag can ever be set.
     */
    private boolean mSetLifecycleOwner = false;
    private boolean mHasDestroyed = false;

    public BaseListPresenter(ListMvp.ListView2 mvpView) {
        this.mvpView = Preconditions.checkNotNull(mvpView);
        mCompositeDisposable = new CompositeDisposable();
        // When the view returns null, no observer is registered, onDestroy is not driven by the
        // lifecycle, and isDestroyed falls back to the attached-activity check.
        LifecycleOwner owner = this.mvpView.getLifecycleOwner();
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
            mLifecycleOwner = owner;
            mSetLifecycleOwner = true;
        }
    }

    @Override
    public void onRefresh() {
        mvpView.onRefresh();
    }

    protected LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unregistering stops the owner from keeping this presenter as an observer; afterwards
        // getLifecycleOwner returns null.
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
        mLifecycleOwner = null;
        mHasDestroyed = true;
    }

    public ListMvp.ListView2 getListMvpView() {
        return mvpView;
    }

    @Override
    public boolean isFetching() {
        return isFetching.get();
    }

    public BActivity getAttachedActivity() {
        return mvpView.getAttachedActivity();
    }

    public boolean isDestroyed() {
        // With MvpListFragment the owner is the fragment itself, so this turns true at the
        // fragment's ON_DESTROY; without an owner it is true whenever the view reports no
        // activity, including before attachment.
        if (mSetLifecycleOwner) {
            return mHasDestroyed;
        } else {
            return getAttachedActivity() == null;
        }
    }

    @Override
    public Context getContext() {
        return mvpView.getContext();
    }

    protected boolean dataExisted() {
        return mvpView.dataHasExisted();
    }

    protected void setLoadingIndicator(final boolean active) {
        mvpView.setLoadingIndicator(active);
    }

    protected void setFooterLoading(final boolean active) {
        mvpView.setFooterLoading(active);
    }

    protected void showDatas(List<IModel> datas, boolean addToHead, boolean isReset) {
        mvpView.showDatas(datas, addToHead, isReset);
    }

    protected void showEmptyView(boolean needRetry) {
        mvpView.showEmptyView(needRetry);
    }

    protected void showLoadingErrorView(boolean needRetry) {
        mvpView.showLoadingErrorView(needRetry);
    }

    protected void onNetWorkError() {
        mvpView.onNetWorkError();
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        // Once a CompositeDisposable is disposed, any disposable added to it later is disposed
        // right away, so a subscription started after this never stays live.
        mCompositeDisposable.dispose();
    }

    /**
     * Being an inner class, each observer works through the presenter that created it and that
     * presenter's view.
     */
    public abstract class ListObserver<T> extends DisposableObserver<T> {

        protected ListObserver() {}

        @Override
        public void onError(Throwable e) {
            isFetching.set(false);
            setLoadingIndicator(false);
            // With an empty list the user gets a full error page with retry; with data on screen
            // the list stays and only the network error is reported.
            if (!dataExisted()) {
                showLoadingErrorView(true);
            } else {
                onNetWorkError();
            }
        }

        @Override
        public void onComplete() {
            isFetching.set(false);
            setLoadingIndicator(false);
        }
    }
}
