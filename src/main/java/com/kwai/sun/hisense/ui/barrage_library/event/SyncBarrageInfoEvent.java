/*
 * Event object carrying a danmu's source id, its own id and the comment item built for it, all set
 * once through the constructor.
 */
package com.kwai.sun.hisense.ui.barrage_library.event;

import com.kwai.sun.hisense.ui.comment.data.CommentItem;

public class SyncBarrageInfoEvent {

    public String srcDanmuId;
    public String danmuId;
    public CommentItem mCommentItem;

    public SyncBarrageInfoEvent(String srcDanmuId, String danmuId, CommentItem mCommentItem) {
        this.srcDanmuId = srcDanmuId;
        this.danmuId = danmuId;
        this.mCommentItem = mCommentItem;
    }
}
