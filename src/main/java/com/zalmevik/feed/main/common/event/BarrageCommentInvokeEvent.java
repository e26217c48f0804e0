/*
 * Wraps a single barrage comment's info as a mutable event object; the no-argument constructor
 * leaves commentInfo null until assigned.
 */
package com.zalmevik.feed.main.common.event;

import com.kwai.sun.hisense.ui.message.MessageAdapter;

public class BarrageCommentInvokeEvent {

    public MessageAdapter.CommentInfo commentInfo;

    public BarrageCommentInvokeEvent() {
    }

    public BarrageCommentInvokeEvent(MessageAdapter.CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
