/*
 * Forwards keyboard editor actions from a text field to CommentFragment.onEditorAction.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {
    final CommentFragment_ViewBinding binding;
    final CommentFragment fragment;

    EditorActionHandler(CommentFragment_ViewBinding binding, CommentFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The fragment's return value is passed back unchanged; true tells TextView the action was
        // handled, so its default behaviour is skipped.
        return fragment.onEditorAction(view, actionId, event);
    }
}
