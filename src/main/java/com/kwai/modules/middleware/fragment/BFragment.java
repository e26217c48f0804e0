/*
 * Base fragment that adds three things to the async-loading base: an annotation-driven layout,
 * show and hide reporting through a lazily created TabPageReportCompat, and back handling via the
 * hosting BActivity. Lifecycle callbacks, setUserVisibleHint and onHiddenChanged all funnel into
 * onFragmentShow and onFragmentHide, which drive the reporter and mShown. The back handler is
 * registered in onStart and removed in onStop.
 */
package com.kwai.modules.middleware.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kwai.modules.middleware.activity.BActivity;
import com.kwai.modules.middleware.annotation.LayoutId;
import com.kwai.modules.middleware.listen.FragmentListener;
import com.kwai.modules.middleware.listen.ITabFragmentListener;
import com.kwai.modules.middleware.report.TabPageReportCompat;

public abstract class BFragment extends AsyncLoadFragment implements ITabFragmentListener, FragmentListener {

    @Override
    protected int getLayoutID() {
        return getLayoutIdFromAnnotation();
    }

    protected final int getLayoutIdFromAnnotation() {
        LayoutId annotation = getClass().getAnnotation(LayoutId.class);
        return annotation != null ? annotation.value() : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab fragments create their reporter early; other fragments get one lazily on their first
        // show or hide.
        if (isTabFragment()) {
            prepareTabPageReportCompat();
        }
    }

    private void prepareTabPageReportCompat() {
        // Created at most once per instance; each later call reuses it.
        if (mTabPageReportCompat == null) {
            mTabPageReportCompat = newTabPageReportCompat();
        }
    }

    private TabPageReportCompat mTabPageReportCompat;

    protected TabPageReportCompat newTabPageReportCompat() {
        return new TabPageReportCompat(this, true, getScreenName());
    }

    @Override
    public void onStart() {
        // The host activity must be a BActivity; the same backHandler instance is added here and
        // removed in onStop.
        super.onStart();
        ((BActivity) getActivity()).addBackHandler(backHandler);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isTabFragment()) {
            prepareTabPageReportCompat();
            mTabPageReportCompat.resume();
        }

        if (!TextUtils.isEmpty(getScreenName()) && getActivity() != null) {
            if (isTabFragment()) {
            }
        }

        // Reports a show on resume only when the fragment is both user-visible and not hidden.
        if (getUserVisibleHint() && !isHidden()) {
            onFragmentShow();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (isTabFragment()) {
            prepareTabPageReportCompat();
            mTabPageReportCompat.pause();
        }
        if (getUserVisibleHint()) {
            onFragmentHide();
        }
    }

    @Override
    public void onStop() {

        super.onStop();
        ((BActivity) this.getActivity()).removeBackHandler(backHandler);
    }

    private boolean mShown;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each hint change reports a show or hide; a show still needs mHasInflated to have any
        // effect.
        if (isVisibleToUser) {
            onFragmentShow();
        } else {
            onFragmentHide();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tab fragments ignore hidden changes and rely on the visibility hint instead.
        if (!isTabFragment()) {
            if (!hidden) {
                onFragmentShow();
            } else {
                onFragmentHide();
            }
        }

    }

    @Override
    public void onFragmentShow() {
        // mHasInflated is set in onActivityCreated, so a hint of true before that reports nothing;
        // the onResume path repeats the show later.
        if (getUserVisibleHint() && mHasInflated) {
            prepareTabPageReportCompat();
            mTabPageReportCompat.show();
            mShown = true;
        }
    }

    @Override
    public void onFragmentHide() {
        // Hide always reports, even when nothing was shown, and builds the reporter if needed.
        prepareTabPageReportCompat();
        mTabPageReportCompat.hide();
        mShown = false;
    }

    public boolean isFragmentShown() {
        return mShown;
    }

    protected boolean isTabFragment(){
        return false;
    }

    /**
     * The field lambda forwards to onHandleBackPress, so subclass overrides apply, and it keeps a
     * single instance for adding and removing.
     */
    private BActivity.BackHandler backHandler = isCapture ->
            onHandleBackPress(isCapture);

    /**
     * Returning false leaves the back press unhandled by this fragment.
     */
    public boolean onHandleBackPress(boolean isCapture) {
        return false;
    }

    protected void onNewIntent(Intent intent) {

    }

}
