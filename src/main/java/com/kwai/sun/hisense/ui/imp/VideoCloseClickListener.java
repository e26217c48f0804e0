/*
 * Sends a click from a view bound by ImportVideoActivity_ViewBinding to the activity's clickClose,
 * with rapid repeated clicks ignored by the ButterKnife debouncing base class.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoCloseClickListener extends DebouncingOnClickListener {
    final ImportVideoActivity_ViewBinding binding;
    final ImportVideoActivity activity;

    VideoCloseClickListener(ImportVideoActivity_ViewBinding binding, ImportVideoActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickClose();
    }
}
