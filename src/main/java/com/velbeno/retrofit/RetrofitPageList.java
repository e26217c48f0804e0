/*
 * Fills an item list page by page from Observables created by the subclass and tells registered
 * observers when each load starts, finishes or fails. load() asks onCreateRequest for the next
 * request. On the first page with caching enabled, it first reads the cache on a background
 * executor and posts the result to the main thread, possibly following it with a network request.
 * Each completed page updates the hasMore flag, adds items through the subclass and becomes the
 * latest page. The loading, invalidated and observable fields are reset together when a load ends,
 * on error and on cancel.
 */
package com.velbeno.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kwai.async.BackgroundExecutor;
import com.velbeno.page.list.PageListObserver;
import com.velbeno.retrofit.utils.KwaiSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * 基于 Rxjava + Retrofit2 的分页列表框架;
 * 不需要关心具体请求时机，框架将根据是否缓存数据、是否定制请求等需求，处理加载逻辑。
 */
public abstract class RetrofitPageList<PAGE, MODEL> {

    /**
     * Cache reads run on this shared executor. Their results are posted back to the main thread
     * through UI_HANDLER before onLoadCompleted runs.
     */
    private static final ExecutorService CACHE_EXECUTOR = BackgroundExecutor.create("retrofit-page-list");
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Network pages arrive here and are passed on with cache=false.
     */
    private final Consumer<PAGE> mNextConsumer = new Consumer<PAGE>() {
        @Override
        public void accept(PAGE page) throws Exception {
            onLoadCompleted(page, false);
        }
    };

    private final Consumer<? super Throwable> mErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable o) throws Exception {
            onError(o);
        }
    };

    private final List<MODEL> mItems = new ArrayList<>();
    private final List<PageListObserver> mObservers = new ArrayList<>();
    private Observable<PAGE> mObservable;
    private Disposable mDisposable;
    /**
     * Set by invalidate(). It makes the next load count as the first page and allows loading even
     * when mHasMore is false.
     */
    private boolean mInvalidated;
    private boolean mLoading;
    private boolean mHasMore = true;
    private PAGE mLatestPage;
    protected boolean mSelfRefresh;
    /**
     * Pending cache read. It is cleared on the main thread once that read ends, unless a newer
     * read has replaced it.
     */
    Future mCacheFuture;

    protected RetrofitPageList() {
    }

    public final void load() {
        // A call while a load runs is ignored. Once no pages remain, only an invalidated list may
        // load again.
        if (!mLoading && (mHasMore || mInvalidated)) {
            mObservable = onCreateRequest();
            // A null request stops paging without telling observers, and mLoading stays false.
            if (mObservable == null) {
                mHasMore = false;
            } else {
                mLoading = true;
                // mSelfRefresh records whether this load began from the cache rather than the
                // network.
                if (isFirstPage() && isUsingCache()) {
                    mSelfRefresh = true;
                    requestCache();
                } else {
                    mSelfRefresh = false;
                    requestNetwork();
                }
            }
        }
    }

    public void refresh() {
        invalidate();
        load();
    }

    public final void invalidate() {
        mInvalidated = true;
    }

    /**
     * 当为首页且当前列表数据刷新时，是否先从缓存读取数据；
     */
    public boolean isUsingCache() {
        return false;
    }

    /**
     * 在读取 {@link #isUsingCache()} 后，是否马上发起网络请求；
     */
    public boolean requestAfterLoadCache() {
        return false;
    }

    /**
     * If {@link #isUsingCache()} is true,
     * request cache data from local device.
     * <p>
     * Subclass can provide its own implements like
     * read from database, rxCache, shared preferences, etc;
     */
    protected PAGE loadFromCache() throws Exception {
        return null;
    }

    public final void registerObserver(PageListObserver observer) {
        mObservers.add(observer);
    }

    public final void unregisterObserver(PageListObserver observer) {
        mObservers.remove(observer);
        // When the last observer leaves, the running subscription is disposed and mLoading
        // cleared, so a later load() can start again.
        if (mObservers.isEmpty()) {
            if (mObservable != null) {
                mObservable = mObservable.unsubscribeOn(KwaiSchedulers.MAIN);
            }
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                mLoading = false;
            }
        }
    }

    public final PAGE getLatestPage() {
        return mLatestPage;
    }

    public final boolean hasMore() {
        return mHasMore;
    }

    public final void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public final boolean isFirstPage() {
        // With no page yet, or after invalidate(), the next result counts as the first page.
        return mLatestPage == null || mInvalidated;
    }

    public final boolean isInvalidated() {
        return mInvalidated;
    }

    protected final void setLatestPage(PAGE latestPage) {
        mLatestPage = latestPage;
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        // Read before mInvalidated is cleared, because clearing it changes isFirstPage().
        boolean start = isFirstPage();
        mLoading = false;
        mInvalidated = false;
        mObservable = null;
        for (PageListObserver observer : mObservers) {
            observer.onLoadError(start, e);
        }
    }

    private void requestNetwork() {
        notifyStartLoading(isFirstPage(), false);
        if (mObservable != null) {
            // The subscription is kept so cancel() and unregisterObserver can dispose it.
            mDisposable = mObservable.subscribe(mNextConsumer, mErrorConsumer);
        } else {
            onLoadCompleted(null, false);
        }
    }

    private void requestCache() {
        notifyStartLoading(isFirstPage(), true);
        // The one-element array lets the inner runnable compare against this very Future, which is
        // only known after submit returns.
        final Future[] future = new Future[1];
        future[0] = mCacheFuture = CACHE_EXECUTOR.submit(new Runnable() {

            @Override
            public void run() {
                PAGE data = null;
                try {
                    data = loadFromCache();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so a cache read that throws still delivers null, which
                    // onLoadCompleted turns into a network request.
                    onCacheResponse(data);
                    UI_HANDLER.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            // Clears the field only if no newer cache read replaced it in the
                            // meantime.
                            if (mCacheFuture == future[0]) {
                                mCacheFuture = null;
                            }
                        }
                    }, RetrofitPageList.this, SystemClock.uptimeMillis());
                }
            }
        });
    }

    final void onCacheResponse(final PAGE page) {
        // Posting with this page list as token lets cancel() drop these runnables with
        // removeCallbacksAndMessages(this).
        UI_HANDLER.postAtTime(new Runnable() {
            @Override
            public void run() {
                onLoadCompleted(page, true);
            }
        }, this, SystemClock.uptimeMillis());
    }

    final void onLoadCompleted(PAGE page, boolean cache) {
        boolean loadFinish = true;
        // After a cache result, the network is queried if the subclass asks for it or the cache
        // was empty, and the load stays open. Example: isUsingCache is true and loadFromCache
        // returns null, so requestNetwork runs, no finish is reported, and mLoading stays true.
        if (cache && (requestAfterLoadCache() || page == null)) {
            requestNetwork();
            loadFinish = false;
        }
        boolean start = isFirstPage();
        // A null page leaves items and hasMore untouched but still ends the load unless a network
        // request was started above.
        if (page != null) {
            mHasMore = getHasMoreFromResponse(page);
            onLoadItemFromResponse(page, mItems);
            mLatestPage = page;
            notifyFinishLoading(start, cache);
        }
        if (loadFinish) {
            mLoading = false;
            mInvalidated = false;
            mObservable = null;
        }
    }

    private void notifyFinishLoading(boolean start, boolean cache) {
        for (PageListObserver observer : mObservers) {
            observer.onFinishLoading(start, cache);
        }
    }

    private void notifyStartLoading(boolean start, boolean cache) {
        for (PageListObserver observer : mObservers) {
            observer.onStartLoading(start, cache);
        }
    }

    protected abstract Observable<PAGE> onCreateRequest();

    /**
     * The {@code mHasMore} flag is always to be updated by the return value from
     * subclass implementation. True for default.
     */
    protected abstract boolean getHasMoreFromResponse(PAGE page);

    /**
     * Called by {@link #onLoadCompleted(Object, boolean)}.
     */
    protected abstract void onLoadItemFromResponse(PAGE page, List<MODEL> items);

    public void clear() {
        mItems.clear();
    }

    public final int getCount() {
        return mItems.size();
    }

    public final boolean isEmpty() {
        return mItems.isEmpty();
    }

    public final List<MODEL> getItems() {
        return mItems;
    }

    public final void add(MODEL item) {
        mItems.add(item);
    }

    public final void add(int index, MODEL item) {
        mItems.add(index, item);
    }

    public void set(int index, MODEL item) {
        mItems.set(index, item);
    }

    public final boolean remove(MODEL item) {
        return mItems.remove(item);
    }

    public void addAll(List<MODEL> items) {
        mItems.addAll(items);
    }

    public void cancel() {
        // While loading, or when paging has ended without invalidation, observers get onLoadError
        // with a null throwable.
        if (mLoading || (!mHasMore && !mInvalidated)) {
            onError(null);
        }
        if (mCacheFuture != null) {
            mCacheFuture.cancel(true);
            mCacheFuture = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // The handler is static, so only this page list's pending posts are dropped.
        UI_HANDLER.removeCallbacksAndMessages(this);
        // These resets also cover the case where onError above was skipped.
        mLoading = false;
        mInvalidated = false;
        mObservable = null;
    }
}
