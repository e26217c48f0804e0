/*
 * Debounced click handler for the net-music fragment; each accepted tap calls onClickCancel, and
 * rapid repeats are dropped by DebouncingOnClickListener.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener
        extends DebouncingOnClickListener {
    final ImportNetMusicFragment fragment;
    final ImportNetMusicFragment_ViewBinding binding;

    CancelClickListener(ImportNetMusicFragment_ViewBinding b, ImportNetMusicFragment f) {
        binding = b;
        fragment = f;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickCancel();
    }
}
