/*
 * Routes a click to EditUserInfoActivity.clickBirthday(). The ButterKnife
 * DebouncingOnClickListener base drops clicks that arrive before the previous one has been
 * handled.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthdayClickListener extends DebouncingOnClickListener {
    final EditUserInfoActivity_ViewBinding binding;
    final EditUserInfoActivity            activity;

    BirthdayClickListener(final EditUserInfoActivity_ViewBinding binding,
                          final EditUserInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        // The clicked view is ignored; the activity decides what to do.
        activity.clickBirthday();
    }
}
