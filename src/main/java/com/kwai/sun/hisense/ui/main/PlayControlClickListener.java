/*
 * Debounced click listener that forwards each accepted click on the play control to the manager's
 * clickPlayControl. The base class drops clicks that follow too closely, and the stored binding is
 * not used on click.
 */
package com.kwai.sun.hisense.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayControlClickListener extends DebouncingOnClickListener {
    final GlobalAudioPlayerManager_ViewBinding binding;
    final GlobalAudioPlayerManager manager;

    @Override
    public void doClick(View v) {
        manager.clickPlayControl();
    }

    PlayControlClickListener(GlobalAudioPlayerManager_ViewBinding globalAudioPlayerManager_ViewBinding, GlobalAudioPlayerManager globalAudioPlayerManager) {
        super();
        binding = globalAudioPlayerManager_ViewBinding;
        manager = globalAudioPlayerManager;
    }
}
