/*
 * Forwards a click from a view bound by ImportVideoActivity_ViewBinding to clickConfirm on the
 * activity, with rapid repeated clicks ignored by the ButterKnife debouncing base class.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
    final ImportVideoActivity_ViewBinding binding;
    final ImportVideoActivity activity;

    ConfirmClickListener(ImportVideoActivity_ViewBinding binding, ImportVideoActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickConfirm();
    }
}
