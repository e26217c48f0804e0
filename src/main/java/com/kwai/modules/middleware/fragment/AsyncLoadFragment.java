/*
 * Base for plain fragments that inflate the layout from getLayoutID, can keep the view across view
 * re-creation, and load data through a gate that can be held closed. onActivityCreated posts
 * mLoadRunnable after onPrepareLoading. The runnable, like requestLoad, either calls
 * onStartLoading or sets mPendingToLoad when mAllowLoading is false. setAllowLoading(true) turns a
 * pending flag into a fresh requestLoad. The findViewById, getBinding and post helpers all act on
 * mMainView and fall back to MainHandler or null when it is absent.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.kwai.common.android.handler.MainHandler;

public abstract class AsyncLoadFragment extends Fragment {

    protected View mMainView;
    protected boolean mHasInflated;
    private boolean mAllowLoading = true;
    private boolean mPendingToLoad = false;
    private boolean isOldView = false;

    /**
     * True when the last onCreateView returned the retained view rather than a newly inflated one,
     * so subclasses can skip initialising it again.
     */
    protected boolean isOldView(){
        return isOldView;
    }
    /**
     * Get layout id for the fragment.
     */
    protected abstract int getLayoutID();

    /**
     * Whether reuse the inflated view.
     */
    protected boolean reuseView() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // reuseView
        if (mMainView != null) {
            ViewGroup parent = (ViewGroup) mMainView.getParent();
            if (parent != null) {
                // A view that still has a parent cannot be attached elsewhere, so it is removed
                // first.
                parent.removeView(mMainView);
            }
            if (reuseView()) {
                isOldView = true;
                return mMainView;
            }
        }
        // recreate
        isOldView = false;
        View localView = null;
        // For an id of 0 or less nothing is inflated and no exception is thrown, because
        // strictMode returns false.
        if (getLayoutID() > 0) {
            localView = inflater.inflate(getLayoutID(),
                    container,
                    false);
        } else if (strictMode()) {
            throw new IllegalStateException(
                    "you must implement getLayoutID() method or add LayoutID annotation");
        }
        // A null result from onCreateViewImpl falls back to the inflated view.
        mMainView = onCreateViewImpl(localView, inflater, container, savedInstanceState);
        if (mMainView == null) {
            mMainView = localView;
        }
        return mMainView;
    }

    private boolean strictMode() {
        return false;
    }

    protected View onCreateViewImpl(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a created view enables the default needToLoadData.
        if (mMainView != null) {
            mHasInflated = true;
        }
        if (!needToLoadData()) {
            return;
        }
        onPrepareLoading();
        if (mMainView != null) {
            mMainView.post(mLoadRunnable);
        }else {
            MainHandler.getInstance().post(mLoadRunnable);
        }
    }

    protected final <T extends ViewDataBinding> T getBinding() {
        // T is inferred at the call site, so the caller must name the binding type generated for
        // this layout.
        return DataBindingUtil.bind(mMainView);
    }

    protected final <T extends View> T findViewById(int id) {
        // Returns null before onCreateView or after onDestroy has cleared the view.
        if (mMainView == null) {
            return null;
        }
        return mMainView.findViewById(id);
    }

    protected boolean needToLoadData() {
        return mHasInflated;
    }

    /**
     * Requests a data load now, or defers it until loading is allowed.
     */
    protected final void requestLoad() {
        if (!needToLoadData()) {
            Log.d("AsyncLoadFragment", "!needToLoadData");
            return;
        }
        // onPrepareLoading runs even when loading is deferred. For example, with loading
        // disallowed, the posted task sets mPendingToLoad; setAllowLoading(true) then calls
        // requestLoad, which calls onPrepareLoading a second time and then onStartLoading.
        onPrepareLoading();
        if (mAllowLoading) {
            onStartLoading();
        } else {
            mPendingToLoad = true;
        }
    }

    /**
     * @param allow whether loading is allowed; a pending request runs once allowed
     */
    final void setAllowLoading(boolean allow) {
        mAllowLoading = allow;
        // The flag is reset before requestLoad, so the deferred load runs once; if needToLoadData
        // is false by then, it is dropped with a log line.
        if (allow && mPendingToLoad) {
            mPendingToLoad = false;
            requestLoad();
        }
    }

    protected void onPrepareLoading() {

    }

    protected void onStartLoading() {

    }

    protected void post(Runnable runnable) {
        // Posts to the view's queue while a view exists, otherwise to the shared main handler.
        if (mMainView != null) {
            mMainView.post(runnable);
        } else {
            MainHandler.getInstance().post(runnable);
        }
    }

    protected void postDelay(Runnable runnable, long delayMillis) {
        if (mMainView != null) {
            mMainView.postDelayed(runnable, delayMillis);
        } else {
            MainHandler.getInstance().postDelayed(runnable, delayMillis);
        }
    }

    protected void removeCallbacks(Runnable runnable) {
        // The target is chosen by the same rule as post, so removal reaches the queue the runnable
        // went to only while mMainView is unchanged.
        if (mMainView != null) {
            mMainView.removeCallbacks(runnable);
        } else {
            MainHandler.getInstance().removeCallbacks(runnable);
        }
    }

    private Runnable mLoadRunnable = new Runnable() {
        @Override
        public void run() {
            // The task is posted and may run after the fragment was removed.
            if (!isAdded()) {
                return;
            }
            if (mAllowLoading) {
                onStartLoading();
            } else {
                mPendingToLoad = true;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeping the view when reuseView is true lets the next onCreateView return it.
        if (!reuseView()) {
            mMainView = null;
        }
        mHasInflated = false;
    }
}
