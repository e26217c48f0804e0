/*
 * Event object that carries a source danmu id, a danmu id and the matching comment item; all three
 * are public and can be changed after construction.
 */
package com.zalmevik.features.feed.main.barrage_library.event;

import com.zalmevik.features.feed.main.comment.data.CommentItem;

public class SyncBarrageInfoEvent {

    public String srcDanmuId;
    public String danmuId;
    public CommentItem mCommentItem;

    public SyncBarrageInfoEvent(String srcDanmuId, String danmuId, CommentItem item) {
        this.srcDanmuId = srcDanmuId;
        this.danmuId = danmuId;
        this.mCommentItem = item;
    }
}
