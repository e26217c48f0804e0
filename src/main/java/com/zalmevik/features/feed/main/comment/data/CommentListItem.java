/*
 * Holds one page of comment data and flattens it into the rows a comment list shows. Comments live
 * in cmtMap, keyed by the decimal string of their id, and rootCmts and each group's topDanmuCmtIds
 * are ordered id lists into that map. getList uses group layout when danmuGroups is non-empty and
 * root-comment layout otherwise. For each root it calls computedReplyCountAndMore, which resolves
 * up to three replies through getReplyCommentList and getReplyItem. Those calls write into the
 * shared CommentItem objects from the map, so each getList call rebuilds rows over the same
 * mutated items.
 */
package com.zalmevik.features.feed.main.comment.data;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util6.AppContextHolder;

public class CommentListItem extends BaseItem {
    /**
     * Caps the replies shown under a root: only the first three reply ids are resolved, and the
     * more-replies row appears when replyCnt exceeds min(3, replies.size()).
     */
    public static final int MAX_SUB_COMMENT = 3;
    /**
     * Only enters the more-danmu test; the group loop still emits every id in topDanmuCmtIds.
     */
    public static final int MAX_DANMU_IN_GROUP = 2;
    /**
     * Reply-to nicknames longer than this many chars are cut to it and followed by an ellipsis.
     */
    public static final int MAX_NAME_COUNT = 8;

    public boolean hasMore = false;
    public String nextCursor = "";
    public long totalReplyCnt;
    public long cmtCnt;
    public long danmuCnt;

    //ids of root comments
    public ArrayList<String> rootCmts = new ArrayList<>();
    @SerializedName("danmuGroups")
    public ArrayList<DanmuGroup> danmuGroups = new ArrayList<>();
    //key:string of cmtId
    public HashMap<String, CommentItem> cmtMap = new HashMap<>();

    /**
     * Appends one root's rows in a fixed order: the root, its resolved replies, its locally added
     * replies, then an optional more-replies row. A null root, as from an id missing in cmtMap,
     * appends nothing. rootComment.replies is read with size(), so it must be non-null. Example:
     * replyCnt 10 with 5 reply ids gives min(3, 5) = 3, so a more row is added; replyCnt 2 with 2
     * ids adds none.
     */
    public final void computedReplyCountAndMore(List<CommentItem> targetList, CommentItem rootComment) {
        // When the patch proxy reports that it handled the call, the body is skipped.
        if (PatchProxy.applyVoidTwoRefs(targetList, rootComment, this, CommentListItem.class, "2")) {
            return;
        }
        if (rootComment != null) {
            // Recomputed on every call, overwriting what an earlier getList stored.
            rootComment.persistCommentList = getReplyCommentList(rootComment);
            targetList.add(rootComment);
            // getReplyCommentList returns null rather than an empty list when there are no reply
            // ids.
            if (rootComment.persistCommentList != null) {
                targetList.addAll(rootComment.persistCommentList);
            }

            if (rootComment.addedCommentList != null) {
                targetList.addAll(rootComment.addedCommentList);
            }

            //more replies
            if (rootComment.replyCnt > Math.min(MAX_SUB_COMMENT, rootComment.replies.size())) {
                CommentItem more = new CommentItem();
                more.rootCmtId = rootComment.cmtId;
                more.rootCommentItem = rootComment;
                more.contentAssistType = 102;
                targetList.add(more);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public List<CommentItem> getList() {
        Object result = PatchProxy.apply(null, this, CommentListItem.class, "1");
        if (result != PatchProxyResult.class) {
            return (List<CommentItem>) result;
        }
        List<CommentItem> ret = new ArrayList<>();

        // A non-empty danmuGroups switches to group layout, and rootCmts is then ignored entirely.
        if (danmuGroups != null && !danmuGroups.isEmpty()) {
            //danmu group
            for (DanmuGroup item : danmuGroups) {
                //add first-level title
                CommentItem titleItem = new CommentItem();
                titleItem.danmuGroup = item;
                titleItem.contentAssistType = 104;
                ret.add(titleItem);

                //top danmu
                for (String s : item.topDanmuCmtIds) {
                    CommentItem c = cmtMap.get(s);
                    computedReplyCountAndMore(ret, c);
                }

                //added danmu comments
                if (item.addedCommentList != null) {
                    for (CommentItem c : item.addedCommentList) {
                        computedReplyCountAndMore(ret, c);
                    }
                }

                //more danmu in group
                if (item.danmuCnt > Math.min(MAX_DANMU_IN_GROUP, item.topDanmuCmtIds.size())) {
                    CommentItem more = new CommentItem();
                    more.danmuGroup = item;
                    more.contentAssistType = 105;
                    ret.add(more);
                }

                //add split line
                CommentItem splitItem = new CommentItem();
                splitItem.contentAssistType = 106;
                ret.add(splitItem);
            }

        } else {
            //hot comments
            if(!UiStringUtils.isListEmpty(rootCmts)) {
                for (String s : rootCmts) {
                    CommentItem c = cmtMap.get(s);
                    computedReplyCountAndMore(ret, c);
                }
            }
        }

        return ret;
    }

    //add 1-3 sub comments if has them
    @SuppressWarnings("unchecked")
    public final List<CommentItem> getReplyCommentList(CommentItem rootComment) {
        Object result = PatchProxy.applyOneRefs(rootComment, this, CommentListItem.class, "3");
        if (result != PatchProxyResult.class) {
            return (List<CommentItem>) result;
        }
        List<CommentItem> replyList = null;
        if (!UiStringUtils.isListEmpty(rootComment.replies)) {
            replyList = new ArrayList<>(MAX_SUB_COMMENT);
            int replySize = Math.min(MAX_SUB_COMMENT, rootComment.replies.size());
            for (int i = 0; i < replySize; ++i) {
                CommentItem rep = getReplyItem(rootComment.replies.get(i));
                if (rep != null) {
                    // These are the shared objects from cmtMap, so the root link and the type stay
                    // on them across calls.
                    rep.rootCommentItem = rootComment;
                    rep.contentAssistType = 101;
                    replyList.add(rep);
                }
            }
        }

        return replyList;
    }

    /**
     * Returns null for an unknown id. When replyTo is non-zero and is a key in cmtMap, the
     * target's display name, user id and label are copied onto the reply; otherwise those fields
     * are left untouched.
     */
    public final CommentItem getReplyItem(String cmtId) {
        Object result = PatchProxy.applyOneRefs(cmtId, this, CommentListItem.class, "4");
        if (result != PatchProxyResult.class) {
            return (CommentItem) result;
        }
        CommentItem reply = cmtMap.get(cmtId);
        if (reply != null) {
            if (reply.replyTo != 0 && cmtMap.containsKey(String.valueOf(reply.replyTo))) {
                CommentItem replyTo = cmtMap.get(String.valueOf(reply.replyTo));
                if (replyTo != null) {
                    String replyToName = replyTo.nickName;
                    if (replyToName != null && replyToName.length() > MAX_NAME_COUNT) {
                        // Example: a 10-char name becomes its first 8 chars plus an ellipsis.
                        replyToName = replyToName.subSequence(0, MAX_NAME_COUNT) + "\u2026";
                    }
                    // When the target is the author, the localized comment_author string is
                    // appended after the name, which needs the app context to be set.
                    reply.replyToName = replyTo.author ? replyToName + AppContextHolder.getContext().getString(R.string.comment_author) : replyToName;
                    reply.replyToUid = replyTo.userId;
                    reply.replyToLabel = replyTo.getUserLabel();
                }
            }
        }

        return reply;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public long getDanmuCnt() {
        return danmuCnt;
    }

    public long getCmtCnt() {
        return cmtCnt;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getTotalReplyCnt() {
        return totalReplyCnt;
    }

    /**
     * Group data read by Gson; Gson skips the transient fields, which hold local state only.
     */
    public static class DanmuGroup extends BaseItem {
        @SerializedName("groupId")
        public String groupId;
        @SerializedName("title")
        public String title;
        @SerializedName("itemId")
        public String itemId;
        @SerializedName("danmuCnt")
        public int danmuCnt;
        @SerializedName("topDanmuCmtIds")
        public ArrayList<String> topDanmuCmtIds = new ArrayList<>();
        @SerializedName("startAt")
        public long startAt;

        public transient List<CommentItem> addedCommentList = new ArrayList<>();
        public transient String nextCursor = "";

        //Strict: skip comments already in topDanmuCmtIds
        @SuppressWarnings("unchecked")
        public List<CommentItem> getReplyCommentListStrict(List<String> replies, Map<String, CommentItem> cmtMap) {
            Object result = PatchProxy.applyTwoRefs(replies, cmtMap, this, DanmuGroup.class, "1");
            if (result != PatchProxyResult.class) {
                return (List<CommentItem>) result;
            }
            List<CommentItem> replyList = new ArrayList<>();
            if (!UiStringUtils.isListEmpty(replies)) {
                for (String s : replies) {
                    CommentItem top = cmtMap.get(s);
                    if (top != null && !topDanmuCmtIds.contains(String.valueOf(top.cmtId))) {
                        replyList.add(top);
                    }
                }

            }

            return replyList;
        }
    }
}
