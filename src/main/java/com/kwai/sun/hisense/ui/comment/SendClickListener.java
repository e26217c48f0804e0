/*
 * Debounced click handler that asks the comment fragment to send the current comment; quick
 * repeated taps before re-enabling are ignored, limiting duplicate sends.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener extends DebouncingOnClickListener {
    final CommentFragment_ViewBinding binding;

    final CommentFragment fragment;

    SendClickListener(CommentFragment_ViewBinding binding, CommentFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.sendComment();
    }
}
