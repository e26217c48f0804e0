/*
 * Debounced click listener that forwards clicks to the manager's close method; it keeps the
 * binding that created it, but only the manager is used on click.
 */
package com.kwai.sun.hisense.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    final GlobalAudioPlayerManager_ViewBinding binding;
    final GlobalAudioPlayerManager manager;

    @Override
    public void doClick(View v) {
        manager.close();
    }

    CloseClickListener(GlobalAudioPlayerManager_ViewBinding globalAudioPlayerManager_ViewBinding, GlobalAudioPlayerManager globalAudioPlayerManager) {
        super();
        binding = globalAudioPlayerManager_ViewBinding;
        manager = globalAudioPlayerManager;
    }
}
