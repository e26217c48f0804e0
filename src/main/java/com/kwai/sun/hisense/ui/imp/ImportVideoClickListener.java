/*
 * Forwards a click from a view bound by ImportTypeSelectActivity_ViewBinding to clickImportVideo,
 * with rapid repeated clicks ignored by the debouncing base.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImportVideoClickListener extends DebouncingOnClickListener {
    final ImportTypeSelectActivity_ViewBinding binding;
    final ImportTypeSelectActivity activity;

    ImportVideoClickListener(ImportTypeSelectActivity_ViewBinding binding, ImportTypeSelectActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickImportVideo();
    }
}
