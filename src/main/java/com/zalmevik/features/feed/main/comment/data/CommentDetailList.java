/*
 * Reply page for a root comment. replies holds reply ids in display order, and cmtMap resolves
 * each id, as a string, to its CommentItem, including the items being replied to. The two getters
 * walk replies in order, drop ids with no map entry, and fill each reply's replyToName from the
 * comment it answers. The map is filled elsewhere, so both getters depend on cmtMap holding every
 * id listed in replies and in replyTo.
 */
package com.zalmevik.features.feed.main.comment.data;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util6.AppContextHolder;

public class CommentDetailList extends BaseItem {

    public CommentItem rootCmt;

    /**
     * Ordered reply ids; left null by the constructor, which the getters treat the same as an
     * empty list.
     */
    public ArrayList<String> replies;

    /**
     * Keys are decimal strings of comment ids, matching the String.valueOf(replyTo) lookups below.
     */
    public HashMap<String, CommentItem> cmtMap;

    public boolean hasMore;

    public String nextCursor;

    public long replyCnt;

    public CommentDetailList() {
        this.hasMore = false;
        this.nextCursor = "";
        this.replyCnt = 0;
        this.cmtMap = new HashMap<>();
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String str) {
        this.nextCursor = str;
    }

    public long getReplyCnt() {
        return this.replyCnt;
    }

    /**
     * Always returns a new list, even when empty. Each returned item has its replyToName
     * overwritten, and it becomes null when replyTo is 0 or the target id is not in the map.
     */
    public ArrayList<CommentItem> getReplyCommentList() {
        Object result = PatchProxy.apply(null, this, CommentDetailList.class, "1");
        if (result != PatchProxyResult.class) {
            return (ArrayList) result;
        }
        ArrayList<CommentItem> arrayList = new ArrayList<>();
        if (!UiStringUtils.isListEmpty(this.replies)) {
            for (String next : this.replies) {
                CommentItem commentItem = this.cmtMap.get(next);
                if (commentItem != null) {
                    String str = null;
                    // Example: replies ["11","12"], with item 12 replying to 11, and 11 written by
                    // the author with nickName "A". Item 12 gets "A" followed by the
                    // comment_author string, while item 11, whose replyTo is 0, gets null.
                    if (commentItem.replyTo != 0 && this.cmtMap.containsKey(String.valueOf(commentItem.replyTo))) {
                        CommentItem commentItem2 = this.cmtMap.get(String.valueOf(commentItem.replyTo));
                        if (commentItem2 != null) {
                            if (commentItem2.author) {
                                str = commentItem2.nickName + AppContextHolder.getContext().getString(R.string.comment_author);
                            } else {
                                str = commentItem2.nickName;
                            }
                        }
                    }
                    commentItem.replyToName = str;
                    arrayList.add(commentItem);
                }
            }
        }
        return arrayList;
    }

    /**
     * Like getReplyCommentList, but skips replies already in the given list, which must be
     * non-null. It also sets replyToUid and marks each result as a sub-text row. An unresolved
     * target leaves any earlier replyToName untouched instead of clearing it.
     */
    public List<CommentItem> getReplyCommentListStrict(List<CommentItem> list) {
        Object result = PatchProxy.applyOneRefs(list, this, CommentDetailList.class, "2");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<CommentItem> arrayList = new ArrayList<>();
        if (!UiStringUtils.isListEmpty(this.replies)) {
            for (String next : this.replies) {
                CommentItem commentItem = this.cmtMap.get(next);
                // contains uses CommentItem.equals, which matches on cmtId alone, so an item with
                // the same id is skipped even when it is a different object.
                if (commentItem != null && !list.contains(commentItem)) {
                    if (commentItem.replyTo != 0 && this.cmtMap.containsKey(String.valueOf(commentItem.replyTo))) {
                        CommentItem commentItem2 = this.cmtMap.get(String.valueOf(commentItem.replyTo));
                        if (commentItem2 != null) {
                            if (commentItem2.author) {
                                commentItem.replyToName = commentItem2.nickName + AppContextHolder.getContext().getString(R.string.comment_author);
                            } else {
                                commentItem.replyToName = commentItem2.nickName;
                            }
                            commentItem.replyToUid = commentItem2.userId;
                        }
                    }
                    // Tags the item as a reply row through contentAssistType; contentType, the
                    // comment-or-danmu value, is left as it is.
                    commentItem.contentAssistType = CommentItem.CONTENT_TYPE_SUB_TEXT;
                    arrayList.add(commentItem);
                }
            }
        }
        return arrayList;
    }

    public CommentItem getRootCmt() {
        return this.rootCmt;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }
}
