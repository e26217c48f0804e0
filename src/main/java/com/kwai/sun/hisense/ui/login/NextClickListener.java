/*
 * Forwards a click to LoginActivity.clickNext(). The debouncing base class drops clicks that
 * arrive before the previous one has been handled, so rapid taps do not repeat the step.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity             activity;

    NextClickListener(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.clickNext();
    }
}
