/*
 * Forwards a tap on the bound view to MineFragment.clickWorks, with rapid repeat taps debounced.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentWorksClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentWorksClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Only reached for the first tap of a burst; later taps are dropped until clicks are
     * re-enabled.
     */
    @Override
    public void doClick(View view) {
        this.fragment.clickWorks();
    }
}
