/*
 * Text watcher for the net-music search box: each change, reported through onTextChanged, calls
 * the fragment's searchChange; the before and after callbacks are empty.
 */
package com.kwai.sun.hisense.ui.imp;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher
        implements TextWatcher {
    final ImportNetMusicFragment fragment;
    final ImportNetMusicFragment_ViewBinding binding;

    SearchTextWatcher(ImportNetMusicFragment_ViewBinding b, ImportNetMusicFragment f) {
        binding = b;
        fragment = f;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Runs once per edit, so typing five characters triggers five calls.
        fragment.searchChange();
    }
}
