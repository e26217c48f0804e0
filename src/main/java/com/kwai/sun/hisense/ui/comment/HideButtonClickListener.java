/*
 * Click listener that hides the comment fragment, using ButterKnife's debouncing so rapid repeated
 * clicks are collapsed.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HideButtonClickListener extends DebouncingOnClickListener {
    final CommentFragment_ViewBinding binding;
    final CommentFragment fragment;

    /**
     * Holds the binding and fragment given at construction, and each click acts on that same
     * fragment.
     */
    HideButtonClickListener(CommentFragment_ViewBinding commentFragment_ViewBinding, CommentFragment commentFragment) {
        this.binding = commentFragment_ViewBinding;
        this.fragment = commentFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.fragment.hide();
    }
}
