/*
 * Routes reply and delete actions on a comment to the owning CommentFragment, each behind a login
 * check through LoginGate.
 */
package com.kwai.sun.hisense.ui.comment;

import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.login.LoginGate;

class CommentActionHandler implements CommentActionListener {
    final CommentFragment fragment;

    CommentActionHandler(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.kwai.sun.hisense.ui.comment.CommentActionListener
    public void onReply(CommentItem item) {
        // The same action is given to ensureLoggedIn as a callback and is also run here when the
        // call returns true, so it runs at once only for a true result.
        if (LoginGate.getInstance().ensureLoggedIn(this.fragment.getActivity(), () -> {
            this.fragment.handleItemClick(item);
        })) {
            this.fragment.handleItemClick(item);
        }
    }

    @Override // com.kwai.sun.hisense.ui.comment.CommentActionListener
    public void onDelete(CommentItem item) {
        if (LoginGate.getInstance().ensureLoggedIn(this.fragment.getActivity(), () -> {
            this.fragment.confirmDelete(item);
        })) {
            this.fragment.confirmDelete(item);
        }
    }
}
