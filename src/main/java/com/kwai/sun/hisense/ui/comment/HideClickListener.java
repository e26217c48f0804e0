/*
 * Debounced click handler that calls hide() on the comment fragment passed in when it was built.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HideClickListener extends DebouncingOnClickListener {
    final CommentFragment_ViewBinding binding;
    final CommentFragment fragment;

    HideClickListener(CommentFragment_ViewBinding commentFragment_ViewBinding, CommentFragment commentFragment) {
        this.binding = commentFragment_ViewBinding;
        this.fragment = commentFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // ButterKnife's base class filters out repeat clicks that arrive in quick succession
        // before doClick is reached.
        this.fragment.hide();
    }
}
