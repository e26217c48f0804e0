/*
 * Wraps a caller's listener for follow requests. On success it first sets the author's follow
 * status to 1, then forwards the author id. On failure it forwards only the id and leaves the
 * status as it was.
 */
package com.kwai.sun.hisense.ui.callback;

import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;

final class FollowSucceededListener implements FollowResultListener {
    final AuthorInfo author;
    final FollowResultListener listener;

    FollowSucceededListener(AuthorInfo author, FollowResultListener listener) {
        this.author = author;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        author.setFollowStatus(1);
        if (listener != null) {
            listener.onSuccess(author.getId());
        }
    }

    @Override
    public void onFailure(Object o) {
        if (listener != null) {
            listener.onFailure(author.getId());
        }
    }
}
