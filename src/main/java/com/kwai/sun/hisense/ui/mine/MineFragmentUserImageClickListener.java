/*
 * Forwards a tap on the bound avatar view to MineFragment.clickUserImage, with rapid repeat taps
 * debounced.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentUserImageClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentUserImageClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The base class skips taps that arrive before it re-enables clicks on the main thread.
     */
    @Override
    public void doClick(View view) {
        this.fragment.clickUserImage();
    }
}
