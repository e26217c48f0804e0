/*
 * Forwards a tap on the bound view to MineFragment.clickSearch, with rapid repeat taps debounced.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentSearchClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentSearchClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Only reached for the first tap of a burst; later taps are dropped until clicks are
     * re-enabled.
     */
    @Override
    public void doClick(View view) {
        this.fragment.clickSearch();
    }
}
