/*
 * Base for bottom-sheet fragments that inflate their layout from getLayoutID2, can keep that view
 * when the view is created again, and start a data load once the activity is created. onCreateView
 * first detaches any earlier view, then either returns it when reuseView is true or inflates a new
 * one that onCreateViewImpl may replace. onActivityCreated sets mHasInflated; if needToLoadData
 * agrees, it calls onPrepareLoading and posts a task that calls onStartLoading on a later
 * main-thread pass. onDestroy keeps mMainView only when reuseView is true.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.common.android.handler.MainHandler;

/**
 * Fragment with complete lifecycle
 *
 * to optimize view creation use {@link #reuseView} method
 */
public abstract class AsyncLoadBottomSheetFragment extends SafeBottomSheetFragment {
    protected View mMainView;
    protected boolean mHasInflated;
    private boolean mAllowLoading = true;
    private boolean mPendingToLoad = false;
    private boolean isOldView = false;


    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // reuseView
        if (mMainView != null) {
            // The previous view may still sit in the old container, and a view with a parent
            // cannot be added to a new one, so it is detached before it is returned or dropped.
            ViewGroup parent = (ViewGroup) mMainView.getParent();
            if (parent != null) {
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
        // A value of 0 or less skips inflation; since strictMode returns false, localView then
        // stays null instead of an exception being thrown.
        if (getLayoutID2() > 0) {
            localView = inflater.inflate(getLayoutID2(),
                    container,
                    false);
        } else if (strictMode()) {
            throw new IllegalStateException(
                    "you must implement getLayoutID() method or add LayoutID annotation");
        }
        // Subclasses may wrap or replace the inflated view; a null return falls back to localView.
        mMainView = onCreateViewImpl(localView, inflater, container, savedInstanceState);
        if (mMainView == null) {
            mMainView = localView;
        }
        return mMainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mHasInflated becomes true only when a view exists, so the default needToLoadData skips
        // loading for view-less fragments.
        if (mMainView != null) {
            mHasInflated = true;
        }
        if (!needToLoadData()) {
            return;
        }
        onPrepareLoading();
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // The task runs after this callback returns, and the fragment may have been
                // removed in between.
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
        if (mMainView != null) {
            mMainView.post(loadTask);
        } else {
            MainHandler.getInstance().post(loadTask);
        }
    }

    protected boolean needToLoadData() {
        return mHasInflated;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When reuseView is true, the view outlives destruction so that the next onCreateView can
        // hand it back.
        if (!reuseView()) {
            mMainView = null;
        }
        mHasInflated = false;
    }

    private boolean strictMode() {
        return false;
    }

    protected View onCreateViewImpl(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    /**
     * Get layout id for the dialog fragment.
     */
    protected abstract int getLayoutID2();

    /**
     * Whether reuse the inflated view.
     */
    protected boolean reuseView() {
        return false;
    }

    protected void onPrepareLoading() {

    }

    /**
     * Start loading data once the view is ready.
     */
    protected void onStartLoading() {

    }
}
