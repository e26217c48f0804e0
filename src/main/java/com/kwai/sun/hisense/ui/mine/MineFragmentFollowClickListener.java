/*
 * Forwards a tap on the bound view to MineFragment.clickFollow, with rapid repeat taps debounced.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentFollowClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentFollowClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The base class skips taps that arrive before it re-enables clicks on the main thread.
     */
    @Override
    public void doClick(View view) {
        this.fragment.clickFollow();
    }
}
