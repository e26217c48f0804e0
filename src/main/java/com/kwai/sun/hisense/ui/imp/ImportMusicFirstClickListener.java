package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ImportMusicActivity_ViewBinding's click on the page's first bound view (add, back, back text): ImportMusicActivity.click.
 */
class ImportMusicFirstClickListener extends DebouncingOnClickListener {
    final ImportMusicActivity_ViewBinding binding;
    final ImportMusicActivity activity;

    ImportMusicFirstClickListener(ImportMusicActivity_ViewBinding binding, ImportMusicActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}
