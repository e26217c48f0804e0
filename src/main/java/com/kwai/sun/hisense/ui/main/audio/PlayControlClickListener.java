/*
 * Routes debounced taps on the play control to BottomQuickControlsView.clickPlayControl, holding
 * the view binding alongside the owner like the other listeners here.
 */
package com.kwai.sun.hisense.ui.main.audio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayControlClickListener extends DebouncingOnClickListener {
  final BottomQuickControlsView_ViewBinding binding;
  final BottomQuickControlsView owner;

    PlayControlClickListener(BottomQuickControlsView_ViewBinding viewBinding, BottomQuickControlsView view) {
        this.binding = viewBinding;
        this.owner = view;
    }

    @Override
    public void doClick(View p0) {
        owner.clickPlayControl();
    }
}
