/*
 * Event object that carries one comment's info; it can be created empty, leaving the public field
 * null, or with a comment.
 */
package com.zalmevik.features.feed.main.common.event;

import com.zalmevik.framework.common.model.comment.MessageAdapter;

public class BarrageCommentInvokeEvent {
    public MessageAdapter.CommentInfo commentInfo;

    public BarrageCommentInvokeEvent() {
    }

    public BarrageCommentInvokeEvent(MessageAdapter.CommentInfo commentInfo) {
        this.commentInfo = commentInfo;

    }
}
