/*
 * Works out when the fragment is really visible by combining the user-visible hint, hide and show
 * calls, resume and pause, and the view lifecycle, and calls dispatchVisible or dispatchInvisible
 * only on a real change. The flags fragmentCreated, userVisible, hidden and visibilityChanged gate
 * each dispatch, and fragmentVisible records the last state dispatched. A visible dispatch runs
 * the onVisibilityChanged hook and reports a page show when getPageName is not empty. The fragment
 * also passes back presses to its children and holds a data-item container that is cleared on
 * destroy.
 */
package com.kwai.sun.hisense.ui.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalmevik.base.tracker.page.Analytics;
import com.zalmevik.base.tracker.page.PageParamProvider;
import com.kwai.modules.base.log.AppLog;
import com.kwai.sun.hisense.ui.base.BackPressHandler;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.util.container.DataContainer;
import com.kwai.sun.hisense.util.container.DataItem;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends RxFragment implements PageParamProvider, BackPressHandler,
    DataContainer {

    /**
     * The hash code keeps the log tags of two instances of the same class apart.
     */
    protected String logTag = getClass().getSimpleName() + hashCode();
    protected String hisenseBackStr = "";
    private boolean fragmentCreated = false;
    private boolean userVisible = false;
    private boolean firstResume = true;
    /**
     * True from a change of the user-visible hint until the next dispatch resets it. It picks the
     * isInit value passed on resume, pause and hide changes.
     */
    private boolean visibilityChanged = false;
    private boolean fragmentVisible = false;
    /**
     * 跟踪Fragment的隐藏状况
     */
    private boolean hidden = false;

    @Override
    public void onResume() {
        super.onResume();
        AppLog.forTag(logTag).setTag("onResume");
        if (fragmentCreated && userVisible) {
            // Nothing is dispatched if visibility was already reported or the fragment is hidden.
            // Otherwise isInit is true only on a later resume with no hint change in between.
            if (fragmentVisible || hidden) {
            } else if (!firstResume && !visibilityChanged) {
                dispatchVisible(true);
            } else {
                dispatchVisible(false);
            }
        } else if (fragmentCreated && !userVisible && visibilityChanged && hidden) {
            dispatchInvisible(false);
        }
        firstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.forTag(logTag).setTag("onPause");
        if (fragmentCreated && userVisible && fragmentVisible) {
            if (hidden) {
            } else if (visibilityChanged) {
                dispatchInvisible(false);
            } else {
                dispatchInvisible(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // visibilityChanged is set only when the hint actually flips, so repeating the same value
        // changes nothing.
        if (userVisible != isVisibleToUser) {
            userVisible = isVisibleToUser;
            visibilityChanged = true;
        }
        // Before the view exists, or while the fragment is not resumed, nothing is dispatched
        // here; onViewCreated or onResume reports it later.
        if (fragmentCreated && isResumed()) {
            if (userVisible && !fragmentVisible) {
                dispatchVisible(false);
            } else if (!userVisible && fragmentVisible) {
                dispatchInvisible(false);
            }
        }
    }


    public final void showProgressDialog(CharSequence message, boolean cancelAble) {
        if (getActivity() != null) {
            if (getActivity() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) getActivity()).showProgressDialog(message, cancelAble);
            } else if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showProgressDialog(message, cancelAble);
            }
        }
    }

    public final void dismissProgressDialog() {
        if (getActivity() != null) {
            if (getActivity() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) getActivity()).dismissProgressDialog();
            } else if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgressDialog();
            }

        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // After a state restore, every child fragment the manager brought back is removed.
            // commitAllowingStateLoss lets this commit go through even after state has been saved.
            removeRestoredChildFragments();
        }

        AppLog.forTag(logTag).setTag("onViewCreated");
        fragmentCreated = true;
        // Reports visibility when the view is created while the fragment is already resumed and
        // meant to be visible; otherwise onResume does it.
        if (userVisible && isResumed() && !fragmentVisible) {
            dispatchVisible(false);
        }
    }

    private void removeRestoredChildFragments() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            for (Fragment fragment : childFragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 当Fragment隐藏和显示时会回调这个方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;
        if (hidden) {
            if (fragmentCreated && userVisible && fragmentVisible) {
                // isInit is true when the hint has not changed since the last dispatch.
                dispatchInvisible(!visibilityChanged);
            }
        } else {
            if (fragmentCreated && userVisible && !fragmentVisible) {
                dispatchVisible(!visibilityChanged);
            }
        }
    }


    protected void dispatchVisible(boolean isInit) {
        fragmentVisible = true;
        visibilityChanged = false;
        onVisibilityChanged(true);

        // 上报页面展示
        String pageName = getPageName();
        // The base getPageName returns an empty string, so no page show is reported unless a
        // subclass overrides it.
        if (!TextUtils.isEmpty(pageName)) {
            Analytics.reportPageShow(pageName, getPageParam());
        }
    }

    protected void dispatchInvisible(boolean isInit) {
        fragmentVisible = false;
        visibilityChanged = false;
        onVisibilityChanged(false);
    }

    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    public String getHisenseBackStr() {
        return hisenseBackStr;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.forTag(logTag).setTag("onDestroyView");
        // Resetting userVisible means that a later hint of true counts as a change once a new view
        // is made.
        fragmentCreated = false;
        userVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDataContainer();
    }

    /**
     * Drops the data items still held when the fragment is destroyed.
     */
    private void clearDataContainer() {
        if (dataContainer != null) {
            dataContainer.clear();
        }
    }

    public boolean isFragmentVisible() {
        // A fragment last reported visible but since hidden through onHiddenChanged counts as not
        // visible.
        return fragmentVisible && !hidden;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public boolean isFragmentCreated() {
        return fragmentCreated;
    }

    protected boolean isFirstResumeState() {
        return firstResume;
    }

    @Override
    public boolean onBackPressed() {
        try {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            // Children are asked in order, and the first that returns true consumes the press. An
            // exception while asking is swallowed, and the press is reported as not handled.
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BackPressHandler
                    && ((BackPressHandler) fragment).onBackPressed()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Null until initDataContainer runs, so getDataContainer returns null before that.
     */
    private List<Pair<DataItem, String>> dataContainer;

    @Override
    public void initDataContainer() {
        dataContainer = new ArrayList<>();
    }

    @Override
    public List<Pair<DataItem, String>> getDataContainer() {
        return dataContainer;
    }

    public String getPageName() {
        return "";
    }

    @Override
    public Bundle getPageParam() {
        return null;
    }
}
