/*
 * Base fragment that looks up an optional NetStateView in its layout once the view is created,
 * wires that view's retry action back to onRetry, and switches the view between shown and hidden
 * on request. onViewCreated calls bindNetStateView, which fills the shared netStateView field. The
 * show, hide and loading-state methods read that field and check it for null, so a layout without
 * the view makes them do nothing. Each method first asks PatchProxy and skips its own body when
 * that call returns true.
 */
package com.zalmevik.framework.page.ui.feed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.ui.ui.view.NetStateView;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import com.velbeno.utility.ScreenUtil;

/**
 * Fragment 基类 — 处理网络错误态的监听和统一管理
 */
public abstract class BaseNetFragment extends BaseFragment {

    /**
     * Null until bindNetStateView runs, and it stays null when the layout has no view with id
     * view_net_state.
     */
    public NetStateView netStateView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // When the proxy reports that it handled the call, the whole body is skipped, including
        // the superclass call and the binding.
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BaseNetFragment.class, "1")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Binds against the root view just passed in, so the state view is looked up again on
        // every view creation.
        bindNetStateView(view);
    }

    public void bindNetStateView(View parentView) {
        if (PatchProxy.applyVoidOneRefs(parentView, this, BaseNetFragment.class, "2")) {
            return;
        }
        netStateView = parentView.findViewById(R.id.view_net_state);
        // A retry listener is attached only when the view exists, so a layout without it gets no
        // retry handling.
        if (netStateView != null) {
            netStateView.setRetryListener(this::onRetryClick);
        }
    }

    private void onRetryClick(View view) {
        // Routes the click through the overridable onRetry rather than hiding directly, so a
        // subclass's reload logic runs on each click.
        this.onRetry();
    }

    /**
     * 处理点击重试
     */
    public void onRetry() {
        if (PatchProxy.applyVoid(null, this, BaseNetFragment.class, "3")) {
            return;
        }
        // Hiding is the base behaviour; an override of onRetry that does not call super leaves the
        // state view showing.
        hideNetState();
    }

    public void showNetState() {
        if (PatchProxy.applyVoid(null, this, BaseNetFragment.class, "4")) {
            return;
        }
        if (netStateView != null) {
            ScreenUtil.setVisibility(netStateView, View.VISIBLE, false);
        }
    }

    public void hideNetState() {
        if (PatchProxy.applyVoid(null, this, BaseNetFragment.class, "5")) {
            return;
        }
        if (netStateView != null) {
            // GONE rather than INVISIBLE, so the hidden view takes up no layout space.
            ScreenUtil.setVisibility(netStateView, View.GONE, false);
        }
    }

    public void showLoadingState() {
        if (PatchProxy.applyVoid(null, this, BaseNetFragment.class, "6")) {
            return;
        }
        if (netStateView != null) {
            // Only recolours the error text and leaves visibility alone, so the view appears only
            // if showNetState was also called.
            netStateView.applyDefaultErrorTextColor();
        }
    }
}
