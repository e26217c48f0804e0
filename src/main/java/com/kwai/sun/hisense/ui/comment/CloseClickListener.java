/*
 * Another debounced click handler that calls hide on the comment fragment, giving its bound view
 * the same outcome as BlankClickListener through a separate object.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends  DebouncingOnClickListener {
    final CommentFragment_ViewBinding binding;
    final CommentFragment fragment;

    CloseClickListener(CommentFragment_ViewBinding binding, CommentFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.hide();
    }
}
