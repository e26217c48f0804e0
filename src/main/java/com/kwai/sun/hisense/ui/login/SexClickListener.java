/*
 * Forwards a click to EditUserInfoActivity.clickSex(). The debouncing base class drops clicks that
 * arrive before the previous one has been handled, so a fast double tap triggers the handler once.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SexClickListener extends DebouncingOnClickListener {
    final EditUserInfoActivity_ViewBinding binding;
    final EditUserInfoActivity            activity;

    SexClickListener(final EditUserInfoActivity_ViewBinding binding,
                     final EditUserInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.clickSex();
    }
}
