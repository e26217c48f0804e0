/*
 * Registers itself on a BaseFragmentActivity host as the back-press, key-down and blank-area
 * soft-input listener when attached. On detach it clears each of these only if it still points to
 * this fragment, so a fragment that registered later keeps its place. The three handlers return
 * false here. Other host activities get no listeners.
 */
package com.kwai.sun.hisense.ui.base.fragment;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;

/**
 * 拦截返回键和按键操作
 */
public class SmartFragment extends BaseFragment implements
        BaseFragmentActivity.IHideSoftInputInBlankAreaListener,
        BaseFragmentActivity.IOnBackPressedListener,
        BaseFragmentActivity.IOnKeyDownListener {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
            baseFragmentActivity.setOnBackPressedListener(this);
            baseFragmentActivity.setOnKeyDownListener(this);
            baseFragmentActivity.setHideSoftInputInBlankAreaListener(this);
        }
    }

    @Override
    public void onDetach() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
            if (this == baseFragmentActivity.getOnBackPressedListener()) {
                baseFragmentActivity.setOnBackPressedListener(null);
            }
            if (this == baseFragmentActivity.getOnKeyDownListener()) {
                baseFragmentActivity.setOnKeyDownListener(null);
            }
            if (this == baseFragmentActivity.getHideSoftInputInBlankAreaListener()) {
                baseFragmentActivity.setHideSoftInputInBlankAreaListener(null);
            }
        }
        super.onDetach();
    }

    @Override
    public boolean isHideSoftInputInBlankArea() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
