/*
 * Text watcher that calls the activity's inputChange on every change to the watched field,
 * reporting from onTextChanged; the before and after callbacks do nothing.
 */
package com.kwai.sun.hisense.ui.imp;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher
        implements TextWatcher {
    final ImportOtherMusicActivity activity;
    final ImportOtherMusicActivity_ViewBinding binding;

    InputTextWatcher(
            ImportOtherMusicActivity_ViewBinding b,
            ImportOtherMusicActivity a) {
        binding = b;
        activity = a;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Fires for each edit, deletions and pastes included; the changed text itself is not
        // passed on.
        activity.inputChange();
    }
}
