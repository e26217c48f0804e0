/*
 * KrnFragment subclass that closes itself according to where it is hosted, and keeps failures in
 * its own pause, resume and destroy steps from reaching the host. Instances come from the shared
 * Factory, which stores the LaunchModel in the arguments under rn_launch_model. close needs an
 * attached activity and passes it to closeFragment. closeFragment dismisses an enclosing
 * KrnBottomSheetFragment, or closes the page through KrnPageNavigator when there is no parent
 * fragment at all.
 */
package com.zalmevik.component.krn.container;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.page.KrnFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import navigation.KrnPageNavigator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaseKrnFragment extends KrnFragment {

    @NotNull
    public static final Factory factory = new Factory();

    @Override
    public void close(boolean closeFlag) {
        FragmentActivity activity;
        // && binds tighter than ||, so getActivity() is read only when PatchProxy has not taken
        // over. A fragment with no activity attached closes nothing.
        if (PatchProxy.isSupport(BaseKrnFragment.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(closeFlag), this, BaseKrnFragment.class, "3") || (activity = getActivity()) == null) {
            return;
        }
        closeFragment(activity, closeFlag);
    }

    public final void closeFragment(FragmentActivity fragmentActivity, boolean closeFlag) {
        if (PatchProxy.isSupport(BaseKrnFragment.class) && PatchProxy.applyVoidTwoRefs(fragmentActivity, Boolean.valueOf(closeFlag), this, BaseKrnFragment.class, "4")) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        // A parent fragment of any other type matches neither branch, so the call then does
        // nothing.
        if (parentFragment instanceof KrnBottomSheetFragment) {
            ((KrnBottomSheetFragment) parentFragment).dismissAllowingStateLoss();
        } else if (getParentFragment() == null) {
            KrnPageNavigator.closePage(fragmentActivity, closeFlag);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, BaseKrnFragment.class, "5")) {
            return;
        }
        // As in onPause, any Throwable from the superclass step is swallowed so it does not
        // propagate to the host.
        try {
            super.onDestroy();
        } catch (Throwable ignored) {
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, BaseKrnFragment.class, "2")) {
            return;
        }
        try {
            super.onPause();
        } catch (Throwable ignored) {
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, BaseKrnFragment.class, "1")) {
            return;
        }
        try {
            // If the superclass resume throws, the user sees a toast saying the feature is not
            // supported on the emulator and should be used on a phone, and the host activity is
            // finished.
            super.onResume();
        } catch (Throwable ignored) {
            ToastUtil.showToast("模拟器暂不支持该功能，请到手机端使用");
            requireActivity().finish();
        }
    }

    public static final class Factory {
        public Factory() {
        }

        @NotNull
        public final BaseKrnFragment newInstance(@Nullable LaunchModel launchModel) {
            Object applyOneRefs = PatchProxy.applyOneRefs(launchModel, this, Factory.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (BaseKrnFragment) applyOneRefs;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("rn_launch_model", launchModel);
            BaseKrnFragment baseKrnFragment = new BaseKrnFragment();
            baseKrnFragment.setArguments(bundle);
            return baseKrnFragment;
        }
    }
}
