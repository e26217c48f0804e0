/*
 * Holds one page of replies under a root comment: an ordered list of reply ids, a map from id to
 * CommentItem, paging state and a reply count. Both list getters walk replies in order, look each
 * id up in cmtMap and skip ids that have no entry. For a reply to another comment found in the
 * same map, they fill replyToName from that comment's nickname, adding the comment_author string
 * when that comment's author flag is set. getReplyCommentListStrict also skips items already in
 * the given list, sets replyToUid and marks each item as sub-comment text.
 */
package com.kwai.sun.hisense.ui.comment.data;

import app.util6.AppContextHolder;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentDetailList extends BaseItem {

    private boolean hasMore = false;
    private String nextCursor = "";

    private ArrayList<String> replies;
    private long replyCnt = 0;

    private CommentItem rootCmt;

    /**
     * cmtId -> cmtItem
     */
    private HashMap<String, CommentItem> cmtMap = new HashMap<>();

    public boolean isHasMore() {
        return hasMore;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public long getReplyCnt() {
        return replyCnt;
    }

    public CommentItem getRootCmt() {
        return rootCmt;
    }

    /**
     * Mutates the shared items. replyToName is overwritten on every call and set to null when the
     * replied-to comment is absent from the map. Example: replies ["5","7"], where 7 has replyTo 5
     * and 5 has author true, gives 7 a replyToName of 5's nickname plus the comment_author string.
     */
    public ArrayList<CommentItem> getReplyCommentList() {
        ArrayList<CommentItem> finalList = new ArrayList<>();
        if (!ToastUtils.isEmpty(replies)) {
            for (String id : replies) {
                CommentItem commentItem = cmtMap.get(id);
                if (commentItem != null) {
                    String nickName = null;
                    //二次回复对应的被回复用户昵称
                    if (commentItem.replyTo != 0
                            && cmtMap.containsKey(String.valueOf(commentItem.replyTo))) {
                        CommentItem replyToTemp =
                                cmtMap.get(String.valueOf(commentItem.replyTo));

                        if (replyToTemp != null) {
                            nickName = replyToTemp.author ? replyToTemp.nickName
                                    + AppContextHolder.getContext().getString(R.string.comment_author) :
                                    replyToTemp.nickName;
                        }
                    }
                    commentItem.replyToName = nickName;
                    finalList.add(commentItem);
                }
            }
        }
        return finalList;
    }

    public List<CommentItem> getReplyCommentListStrict(List<CommentItem> list) {
        List<CommentItem> finalList = new ArrayList<>();
        if (!ToastUtils.isEmpty(replies)) {
            for (String id : replies) {
                CommentItem commentItem = cmtMap.get(id);
                // contains relies on CommentItem.equals, so an item already present under the same
                // cmtId is skipped even if it is a different object.
                if (commentItem != null && !list.contains(commentItem)) {
                    //二次回复对应的被回复用户昵称
                    if (commentItem.replyTo != 0
                            && cmtMap.containsKey(String.valueOf(commentItem.replyTo))) {
                        CommentItem replyToTemp =
                                cmtMap.get(String.valueOf(commentItem.replyTo));

                        if (replyToTemp != null) {
                            String nickName =
                                    replyToTemp.author ? replyToTemp.nickName
                                            + AppContextHolder.getContext().getString(R.string.comment_author) :
                                            replyToTemp.nickName;
                            commentItem.replyToName = nickName;
                            commentItem.replyToUid = replyToTemp.userId;
                        }
                    }
                    commentItem.contentAssistType = CommentItem.CONTENT_TYPE_SUB_TEXT;
                    finalList.add(commentItem);
                }
            }
        }
        return finalList;
    }
}
