/*
 * Forwards a click to LoginActivity.clickClose(). The debouncing base class drops clicks that
 * arrive before the previous one has been handled, so a quick double tap runs the handler once.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener2 extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity             activity;

    CloseClickListener2(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.clickClose();
    }
}
