/*
 * Event object carrying a barrage's source id, its own id and the related comment item; the
 * constructor stores all three as given, nulls included.
 */
package com.zalmevik.feed.main.barrage_library.event;

import com.zalmevik.features.feed.main.comment.data.CommentItem;

public class SyncBarrageInfoEvent {
    public String srcDanmuId;//原弹幕id
    public String danmuId;
    public CommentItem mCommentItem;


    public SyncBarrageInfoEvent(String srcDanmuId, String danmuId, CommentItem mCommentItem) {
        this.srcDanmuId = srcDanmuId;
        this.danmuId = danmuId;
        this.mCommentItem = mCommentItem;
    }
}
