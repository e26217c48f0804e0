/*
 * Debounced click handler that forwards a view tap to LoginActivity.clickClose; the stored binding
 * reference is never read here.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCloseClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Runs through DebouncingOnClickListener, which drops rapid repeat clicks before calling this.
     */
    @Override
    public void doClick(View view) {
        activity.clickClose();
    }
}
