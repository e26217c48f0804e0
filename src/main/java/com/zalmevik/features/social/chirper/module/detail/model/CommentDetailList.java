/*
 * Gson-mapped page of replies under one root comment. replies lists reply ids in order, and cmtMap
 * resolves each id string to its CommentItem. Both list getters walk replies, skip ids absent from
 * the map, and fill each item's reply-target name from the map entry for its replyTo id. Because
 * of this, both getters mutate the shared CommentItem instances. nextCursor and hasMore carry the
 * paging state.
 */
package com.zalmevik.features.social.chirper.module.detail.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util6.AppContextHolder;
import app.util6.CollectionUtils2;

public class CommentDetailList extends BaseItem {

    //是否有更多
    public boolean hasMore = false;
    //分页
    public String nextCursor = "";
    public long replyCnt = 0;
    public CommentItem rootCmt;
    public ArrayList<String> replies;

    public HashMap<String, CommentItem> cmtMap = new HashMap<>();

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public long getReplyCnt() {
        return replyCnt;
    }

    /**
     * Every listed item has replyToName reassigned, and it becomes null when replyTo is 0 or the
     * target is not in this page's map. Example: replyTo 55 looks up key "55"; if that comment is
     * by the author, the comment_author string is appended to its nickname.
     */
    public ArrayList<CommentItem> getReplyCommentList() {
        // 设置回复给的名字
        ArrayList<CommentItem> result = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(replies)) {
            for (String cmtId : replies) {
                CommentItem item = cmtMap.get(cmtId);
                if (item != null) {
                    String replyToName = null;
                    if (item.replyTo != 0
                            && cmtMap.containsKey(String.valueOf(item.replyTo))) {
                        CommentItem replyToCmt = cmtMap.get(String.valueOf(item.replyTo));
                        if (replyToCmt != null) {
                            replyToName = replyToCmt.author ?
                                    replyToCmt.nickName + AppContextHolder.getContext().getString(R.string.comment_author) : replyToCmt.nickName;
                        }
                    }
                    item.replyToName = replyToName;
                    result.add(item);
                }
            }
        }
        return result;
    }
    /**
     * exclude must be non-null, and items equal by cmtId to any entry in it are dropped. Unlike
     * getReplyCommentList, this also sets replyToUid and marks each item as a SUB_TEXT row. It
     * leaves replyToName unchanged when no target is found.
     */
    public List<CommentItem> getReplyCommentListStrict(List<CommentItem> exclude) {
        // 设置回复给的名字
        List<CommentItem> result = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(replies)) {
            for (String cmtId : replies) {
                CommentItem item = cmtMap.get(cmtId);
                if (item != null) {
                    if (!exclude.contains(item)) {
                        if (item.replyTo != 0 && cmtMap.containsKey(String.valueOf(item.replyTo))) {
                            CommentItem replyToCmt = cmtMap.get(String.valueOf(item.replyTo));
                            if (replyToCmt != null) {
                                item.replyToName = replyToCmt.author ?
                                        replyToCmt.nickName + AppContextHolder.getContext().getString(R.string.comment_author) : replyToCmt.nickName;
                                item.replyToUid = replyToCmt.userId;
                            }
                        }
                        item.contentAssistType = CommentItem.CONTENT_TYPE_SUB_TEXT;
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }


    public CommentItem getRootCmt() {
        return rootCmt;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
