/*
 * Click listener that calls the presenter's follow method; its Butter Knife debouncing base drops
 * clicks arriving too soon after a previous one.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowClickListener extends DebouncingOnClickListener {
    final FollowPresenter_ViewBinding binding;
    final FollowPresenter presenter;

    FollowClickListener(FollowPresenter_ViewBinding binding, FollowPresenter presenter) {
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public void doClick(View view) {
        presenter.follow();
    }
}
