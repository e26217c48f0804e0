/*
 * Debounced click target that calls back() on the import-other-music activity; taps arriving in
 * quick succession after the first are dropped by the base class.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener
        extends DebouncingOnClickListener {
    final ImportOtherMusicActivity activity;
    final ImportOtherMusicActivity_ViewBinding binding;

    BackClickListener(ImportOtherMusicActivity_ViewBinding b,
            ImportOtherMusicActivity a) {
        binding = b;
        activity = a;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
