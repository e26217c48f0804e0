/*
 * Debounced click listener that sends each accepted click to the manager's toUser method; the
 * clicked view and the stored binding go unused, so the manager alone decides what happens.
 */
package com.kwai.sun.hisense.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToUserClickListener extends DebouncingOnClickListener {
    final GlobalAudioPlayerManager_ViewBinding binding;
    final GlobalAudioPlayerManager manager;

    @Override
    public void doClick(View v) {
        manager.toUser();
    }

    ToUserClickListener(GlobalAudioPlayerManager_ViewBinding globalAudioPlayerManager_ViewBinding, GlobalAudioPlayerManager globalAudioPlayerManager) {
        super();
        binding = globalAudioPlayerManager_ViewBinding;
        manager = globalAudioPlayerManager;
    }
}
