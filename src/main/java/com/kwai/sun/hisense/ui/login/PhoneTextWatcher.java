/*
 * Relays changes in the phone input to LoginActivity.afterPhoneEtChanged and passes it the
 * resulting Editable. The before and during callbacks are empty, so the activity hears about each
 * edit only after it has been applied to the text.
 */
package com.kwai.sun.hisense.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity_ViewBinding binding;
    final LoginActivity             activity;

    PhoneTextWatcher(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        activity.afterPhoneEtChanged(editable);
    }
}
