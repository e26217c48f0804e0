/*
 * Event carrying a comment's like state and like count for a feed.
 */
package com.kwai.sun.hisense.ui.comment.event;

public class ListCommentLikeUpdateEvent {
    public String feedId;
    public long commentId;
    public int commentType;
    public int count;
    public boolean liked;

    public ListCommentLikeUpdateEvent(String feedId, long commentId, int commentType, int count, boolean liked) {
        this.feedId = feedId;
        this.commentId = commentId;
        this.commentType = commentType;
        // Negative counts are clamped, so -1 becomes 0 while 5 stays 5.
        this.count = Math.max(count, 0);
        this.liked = liked;
    }
}
