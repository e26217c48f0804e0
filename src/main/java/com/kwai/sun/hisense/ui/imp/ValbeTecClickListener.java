package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that calls valbeTec on the activity; rapid repeat taps are dropped.
 */
class ValbeTecClickListener
        extends DebouncingOnClickListener {
    final ImportOtherMusicActivity activity;
    final ImportOtherMusicActivity_ViewBinding binding;

    ValbeTecClickListener(
            ImportOtherMusicActivity_ViewBinding b,
            ImportOtherMusicActivity a) {
        binding = b;
        activity = a;
    }

    @Override
    public void doClick(View view) {
        activity.valbeTec();
    }
}
