/*
 * Forwards a tap on the bound view to MineFragment.clickHandPickedLeft, with rapid repeat taps
 * debounced by the base class.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentHandPickedLeftClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentHandPickedLeftClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Taps that arrive before the base class re-enables clicks never reach this method.
     */
    @Override
    public void doClick(View view) {
        this.fragment.clickHandPickedLeft();
    }
}
