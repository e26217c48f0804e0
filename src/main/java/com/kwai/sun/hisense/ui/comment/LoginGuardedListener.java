/*
 * Wraps comment like and reply actions in a login check, so each runs either immediately for a
 * logged-in user or deferred until login completes.
 */
package com.kwai.sun.hisense.ui.comment;

import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.login.LoginHelper;

class LoginGuardedListener implements CommentActionListener {
    final CommentFragment fragment;

    LoginGuardedListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    // tryLogin returns true when already logged in; otherwise the callback runs after login.
    @Override
    public void onLike(final CommentItem item) {
        if (LoginHelper.getInstance().tryLogin(fragment.getActivity(), () -> fragment.toggleLike(item))) {
            fragment.toggleLike(item);
        }
    }

    @Override
    public void onReply(final CommentItem item) {
        // Same pattern as onLike, with replyToComment as both the deferred callback and the
        // immediate call.
        if (LoginHelper.getInstance().tryLogin(fragment.getActivity(), () -> fragment.replyToComment(item))) {
            fragment.replyToComment(item);
        }
    }
}
