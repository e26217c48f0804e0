/*
 * Debounced click handler that forwards a tap to the import-other-music activity's back(), so
 * quick repeat taps collapse into a single call.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackButtonClickListener
        extends DebouncingOnClickListener {
    final ImportOtherMusicActivity activity;
    final ImportOtherMusicActivity_ViewBinding binding;

    BackButtonClickListener(ImportOtherMusicActivity_ViewBinding b,
            ImportOtherMusicActivity a) {
        binding = b;
        activity = a;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
