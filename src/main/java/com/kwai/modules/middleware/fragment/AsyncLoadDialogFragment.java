/*
 * Base for dialog fragments that inflate the layout from getLayoutID3 and start a data load after
 * the activity is created. The flow matches the bottom-sheet base: onCreateView detaches and
 * optionally reuses the previous view, or inflates and passes it through onCreateViewImpl.
 * onActivityCreated then calls onPrepareLoading and posts the shared mLoadRunnable, which calls
 * onStartLoading. onDestroy always clears mMainView, so a reused view survives only view
 * re-creation before destruction.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.common.android.handler.MainHandler;

public abstract class AsyncLoadDialogFragment extends SafeDialogFragment {
    protected View mMainView;
    protected boolean mHasInflated;
    private boolean mAllowLoading = true;
    private boolean mPendingToLoad = false;
    private boolean isOldView = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mMainView != null) {
            ViewGroup parent = (ViewGroup) mMainView.getParent();
            if (parent != null) {

                // Detached so that the same view can be returned into a new container.
                parent.removeView(mMainView);
            }
            if (reuseView()) {
                isOldView = true;
                return mMainView;
            }
        }
        isOldView = false;
        View localView = null;
        // Layout ids of 0 or less leave localView null, because strictMode always returns false.
        if (getLayoutID3() > 0) {
            localView = inflater.inflate(getLayoutID3(), container, false);
        } else if (strictMode()) {
            throw new IllegalStateException(
                    "you must implement getLayoutID() method or add LayoutID annotation");
        }
        // If onCreateViewImpl returns null, the plainly inflated view is used instead.
        mMainView = onCreateViewImpl(localView, inflater, container, savedInstanceState);
        if (mMainView == null) {
            mMainView = localView;
        }
        return mMainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mMainView != null) {
            mHasInflated = true;
        }
        // Returns early when no view was created, unless a subclass overrides needToLoadData.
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

    protected boolean needToLoadData() {
        return mHasInflated;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared whatever reuseView says, so a later instance lifecycle always inflates again.
        mMainView = null;
        mHasInflated = false;
    }

    private boolean strictMode() {
        return false;
    }

    protected View onCreateViewImpl(View mainView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mainView;
    }

    protected abstract int getLayoutID3();

    /**
     * Whether reuse the inflated view.
     */
    protected boolean reuseView() {
        return false;
    }

    protected void onPrepareLoading() {

    }

    protected void onStartLoading() {

    }

    private Runnable mLoadRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted work can outlive the fragment's attachment, so removal is checked before
            // loading.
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

}
