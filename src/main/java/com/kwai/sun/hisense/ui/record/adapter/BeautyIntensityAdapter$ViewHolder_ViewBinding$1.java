/*
 * Click listener that the beauty row binding attaches to the row container; as a
 * DebouncingOnClickListener it ignores rapid repeat taps and passes each accepted tap to the held
 * row's clickContainer.
 */
package com.kwai.sun.hisense.ui.record.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BeautyIntensityAdapter$ViewHolder_ViewBinding$1 extends DebouncingOnClickListener {
    final BeautyIntensityAdapter$ViewHolder_ViewBinding binding;
    final BeautyIntensityAdapter.ViewHolder holder;

    BeautyIntensityAdapter$ViewHolder_ViewBinding$1(BeautyIntensityAdapter$ViewHolder_ViewBinding binding, BeautyIntensityAdapter.ViewHolder holder) {
        super();
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        this.holder.clickContainer();
    }
}
