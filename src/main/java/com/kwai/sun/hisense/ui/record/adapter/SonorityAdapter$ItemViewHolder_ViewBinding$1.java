/*
 * Click listener that the sound-effect row binding attaches to the preview image; as a
 * DebouncingOnClickListener it ignores rapid repeat taps and hands each accepted tap to the held
 * row's clickItem.
 */
package com.kwai.sun.hisense.ui.record.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SonorityAdapter$ItemViewHolder_ViewBinding$1 extends DebouncingOnClickListener {
    final SonorityAdapter$ItemViewHolder_ViewBinding binding;
    final SonorityAdapter.ItemViewHolder holder;

    SonorityAdapter$ItemViewHolder_ViewBinding$1(SonorityAdapter$ItemViewHolder_ViewBinding binding, SonorityAdapter.ItemViewHolder holder) {
        super();
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        this.holder.clickItem();
    }
}
