/*
 * Forwards a click to EditUserInfoActivity.clickUserImage(). The debouncing base class drops
 * clicks that arrive before the previous one has been handled, so quick repeated taps invoke the
 * handler only once.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserImageClickListener extends DebouncingOnClickListener {
    final EditUserInfoActivity_ViewBinding binding;
    final EditUserInfoActivity            activity;

    UserImageClickListener(final EditUserInfoActivity_ViewBinding binding,
                           final EditUserInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.clickUserImage();
    }
}
