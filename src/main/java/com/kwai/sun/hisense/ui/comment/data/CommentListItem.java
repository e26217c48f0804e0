/*
 * Turns one page of the comment list into the flat row list the comment view shows. rootCmts gives
 * the order of top-level comment ids and cmtMap resolves ids to items. getList emits each root,
 * then up to three of its replies built by getReplyCommentList and getReplyItem, then the root's
 * addedCommentList. It ends each root with an expand row when the reply count exceeds what was
 * shown. Paging state and counts are returned as parsed.
 */
package com.kwai.sun.hisense.ui.comment.data;

import app.util6.AppContextHolder;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentListItem extends BaseItem {

    private boolean hasMore = false;
    private String nextCursor = "";

    private long cmtCnt;

    private long danmuCnt;

    private long totalReplyCnt;

    public ArrayList<String> rootCmts = new ArrayList<>();

    public HashMap<String, CommentItem> cmtMap = new HashMap<>();

    /**
     * Cap on the replies shown inline under each root comment.
     */
    private static final int MAX_SUB_COMMENT = 3;

    public boolean isHasMore() {
        return hasMore;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public long getCmtCnt() {
        return cmtCnt;
    }

    public long getDanmuCnt() {
        return danmuCnt;
    }

    public long getTotalReplyCnt() {
        return totalReplyCnt;
    }

    public List<CommentItem> getList() {
        List<CommentItem> list = new ArrayList<>();
        if (ToastUtils.isEmpty(rootCmts)) {
            return list;
        }
        for (String rootCmtId : rootCmts) {
            CommentItem item = cmtMap.get(rootCmtId);
            if (item != null) {
                // Rebuilt on every call from the first MAX_SUB_COMMENT ids in replies; it is null
                // when replies is empty.
                item.persistCommentList = getReplyCommentList(item);
                list.add(item);
                if (item.persistCommentList != null) {
                    list.addAll(item.persistCommentList);
                }
                if (item.addedCommentList != null) {
                    list.addAll(item.addedCommentList);
                }
                //未展示完全,显示展开更多
                if (item.replyCnt > Math.min(MAX_SUB_COMMENT, item.replies.size())) {
                    CommentItem expandItem = new CommentItem();
                    expandItem.rootCmtId = item.cmtId;
                    expandItem.rootCommentItem = item;
                    expandItem.contentAssistType = CommentItem.CONTENT_TYPE_EXPAND;
                    list.add(expandItem);
                }
            }
        }
        return list;
    }

    private List<CommentItem> getReplyCommentList(CommentItem commentItem) {
        if (!ToastUtils.isEmpty(commentItem.replies)) {
            List<CommentItem> finalList = new ArrayList<>(MAX_SUB_COMMENT);
            // Only the first three ids are read. Ids missing from cmtMap are skipped, so fewer
            // than three rows can result.
            final int length = Math.min(MAX_SUB_COMMENT, commentItem.replies.size());
            for (int i = 0; i < length; i++) {
                CommentItem commentItemTemp = getReplyItem(commentItem.replies.get(i));
                if (commentItemTemp != null) {
                    commentItemTemp.rootCommentItem = commentItem;
                    commentItemTemp.contentAssistType = CommentItem.CONTENT_TYPE_SUB_TEXT;
                    finalList.add(commentItemTemp);
                }
            }
            return finalList;
        }
        return null;
    }

    private CommentItem getReplyItem(String id) {
        CommentItem item = cmtMap.get(id);
        //二次回复对应的被回复用户昵称
        if (item != null) {
            // A replyTo of 0, or one not present in this page's map, leaves replyToName and
            // replyToUid as they were. CommentDetailList.getReplyCommentList, by contrast, resets
            // replyToName to null.
            if (item.replyTo != 0
                    && cmtMap.containsKey(String.valueOf(item.replyTo))) {
                CommentItem replyToTemp =
                        cmtMap.get(String.valueOf(item.replyTo));

                if (replyToTemp != null) {
                    item.replyToName =
                            replyToTemp.author ? replyToTemp.nickName
                                    + AppContextHolder.getContext().getString(R.string.comment_author) :
                                    replyToTemp.nickName;
                    item.replyToUid = replyToTemp.userId;
                }
            }
        }
        return item;
    }
}
