/*
 * Hides the comment fragment on a click; extending butterknife's DebouncingOnClickListener means
 * clicks arriving before the previous click's re-enable runs are dropped.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlankClickListener extends DebouncingOnClickListener {
    final CommentFragment_ViewBinding binding;
    final CommentFragment fragment;

    BlankClickListener(CommentFragment_ViewBinding binding, CommentFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.hide();
    }
}
