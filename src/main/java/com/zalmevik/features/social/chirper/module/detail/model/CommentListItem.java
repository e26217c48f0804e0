/*
 * Gson-mapped page of comments that getList flattens into one row list. Comments arrive as ids,
 * either rootCmts or per-group topDanmuCmtIds, together with cmtMap, which resolves id strings to
 * CommentItem objects. When danmuGroups is non-empty only the groups are rendered; otherwise the
 * root comments are. Each comment passes through computedReplyCountAndMore, which uses
 * getReplyCommentList and getReplyItem to attach its first replies, reply-target names and an
 * expand row, writing into the shared map items.
 */
package com.zalmevik.features.social.chirper.module.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util6.AppContextHolder;
import app.util6.CollectionUtils2;

public class CommentListItem extends BaseItem {
    /**
     * Caps the replies inlined under a root comment and sets the threshold for its expand row.
     */
    public static final int MAX_SUB_COMMENT = 3;
    public static final int MAX_DANMU_IN_GROUP = 2;
    /**
     * Replied-to names longer than this many chars are cut and given an ellipsis.
     */
    public static final int MAX_NAME_COUNT=8;

    //是否有更多
    public boolean hasMore = false;
    //分页
    public String nextCursor = "";
    //评论数
    public long cmtCnt;
    public long totalReplyCnt;
    public long danmuCnt;
    public ArrayList<String> rootCmts = new ArrayList<>();

    //分组数据
    @SerializedName("danmuGroups")
    public ArrayList<DanmuGroup> danmuGroups = new ArrayList<>();

    public HashMap<String, CommentItem> cmtMap = new HashMap<>();

    /**
     * One danmu group with its title, start time, total count and the ids of the top danmu to
     * show; addedCommentList and nextCursor are client-side only.
     */
    public static class DanmuGroup extends BaseItem {
        @SerializedName("groupId")
        public String groupId;
        @SerializedName("itemId")
        public String itemId;
        @SerializedName("startAt")
        public long startAt;
        @SerializedName("danmuCnt")
        public int danmuCnt;
        @SerializedName("title")
        public String title;

        @SerializedName("topDanmuCmtIds")
        public ArrayList<String> topDanmuCmtIds = new ArrayList<>();

        public transient List<CommentItem> addedCommentList = new ArrayList<>();

        public transient String nextCursor = "";

        /**
         * Resolves ids through the given map, skipping ids with no entry and comments already in
         * topDanmuCmtIds. Example: top ["7"] with replies ["7","8"] returns only comment 8.
         */
        public List<CommentItem> getReplyCommentListStrict(List<String> replies, Map<String, CommentItem> map) {
            // 过滤掉已在置顶弹幕中的评论
            List<CommentItem> result = new ArrayList<>();
            if (!CollectionUtils2.isEmpty(replies)) {
                for (String cmtId : replies) {

                    CommentItem item = map.get(cmtId);
                    if (item != null) {
                        if (!topDanmuCmtIds.contains(String.valueOf(item.cmtId))){
                            result.add(item);
                        }
                    }
                }
            }
            return result;
        }
    }


    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getTotalReplyCnt() {
        return totalReplyCnt;
    }

    public long getCmtCnt() {
        return cmtCnt;
    }

    public long getDanmuCnt() {
        return danmuCnt;
    }

    /**
     * For each danmu group the rows are a title, each top danmu with its replies, the client-added
     * comments, an optional expand row, and then a separator.
     */
    public List<CommentItem> getList() {
        List<CommentItem> result = new ArrayList<>();
        if (danmuGroups!=null&&!danmuGroups.isEmpty()){
            for (DanmuGroup group:danmuGroups){
                //添加标题
                CommentItem groupTitle=new CommentItem();
                groupTitle.danmuGroup=group;
                groupTitle.contentAssistType = CommentItem.CONTENT_TYPE_DANMU_GROUP_TITLE;
                result.add(groupTitle);

                //添加根评论
                for (String cmtId:group.topDanmuCmtIds){
                    CommentItem rootComment = cmtMap.get(cmtId);
                    computedReplyCountAndMore(result,rootComment);
                }

                //添加新数据
                List<CommentItem> added=group.addedCommentList;
                if (added!=null&&!added.isEmpty()){
                    for (CommentItem item:group.addedCommentList){
                        computedReplyCountAndMore(result,item);
                    }
                }

                //计算更多弹幕
                int danmuSize=Math.min(MAX_DANMU_IN_GROUP, group.topDanmuCmtIds.size());
                // Example: danmuCnt 5 with 3 top ids compares 5 > 2, so an expand row is added;
                // danmuCnt 2 with 2 ids adds none.
                if (group.danmuCnt>danmuSize){
                    CommentItem expandItem = new CommentItem();
                    expandItem.danmuGroup=group;
                    expandItem.contentAssistType = CommentItem.CONTENT_TYPE_DANMU_GROUP_EXPAND;
                    result.add(expandItem);
                }

                //分组分隔符
                CommentItem separator=new CommentItem();
                separator.contentAssistType = CommentItem.CONTENT_TYPE_DANMU_GROUP_SEPARATOR;
                result.add(separator);
            }
        }else {
            if (CollectionUtils2.isEmpty(rootCmts)) {
                return result;
            }
            for (String cmtId : rootCmts) {
                CommentItem item = cmtMap.get(cmtId);
                computedReplyCountAndMore(result,item);
            }
        }
        return result;
    }



    /**
     * A null item adds nothing. Otherwise the rows are the item, its first replies, its
     * client-added replies, and then an EXPAND row pointing back at the item when replyCnt exceeds
     * the replies inlined. Example: replyCnt 10 with 5 reply ids compares 10 > 3 and adds the row.
     */
    public final void computedReplyCountAndMore(List<CommentItem> result, CommentItem item) {
        // 回复评论数和更多数据
        if (item==null){
            return;
        }
        // Reassigned on every call, so each getList rebuilds it; it is null when the item has no
        // reply ids.
        item.persistCommentList = getReplyCommentList(item);
        result.add(item);
        if (item.persistCommentList != null) {
            result.addAll(item.persistCommentList);
        }
        //新增的回复
        if (item.addedCommentList!=null){
            result.addAll(item.addedCommentList);
        }
        if (item.replyCnt > Math.min(MAX_SUB_COMMENT, item.replies.size())) {
            CommentItem more = new CommentItem();
            more.rootCmtId = item.cmtId;
            more.rootCommentItem = item;
            more.contentAssistType = CommentItem.CONTENT_TYPE_EXPAND;
            result.add(more);
        }
    }

    /**
     * Takes at most the first MAX_SUB_COMMENT reply ids; ids missing from cmtMap are dropped, so
     * the list can be shorter. Returns null, not an empty list, when there are no reply ids.
     */
    public final List<CommentItem> getReplyCommentList(CommentItem item) {
        if (!CollectionUtils2.isEmpty(item.replies)) {
            List<CommentItem> list = new ArrayList<>(MAX_SUB_COMMENT);
            int size = Math.min(MAX_SUB_COMMENT, item.replies.size());
            for (int i = 0; i < size; i++) {
                String cmtId = item.replies.get(i);
                CommentItem replyItem = getReplyItem(cmtId);
                if (replyItem != null) {
                    replyItem.rootCommentItem = item;
                    //更新回复内容的输出类型
                    replyItem.contentAssistType = CommentItem.CONTENT_TYPE_SUB_TEXT;
                    list.add(replyItem);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Returns the map entry or null. When the target of replyTo is found, it fills replyToName,
     * replyToUid and replyToPaidVip from it; otherwise those fields keep their earlier values.
     */
    public final CommentItem getReplyItem(String cmtId) {
        CommentItem item = cmtMap.get(cmtId);
        // 设置回复给的名字
        if (item != null&&item.replyTo!=0) {
            if (cmtMap.containsKey(String.valueOf(item.replyTo))){
                    CommentItem tmp = cmtMap.get(String.valueOf(item.replyTo));
                    if (tmp!=null) {
                        String name=tmp.nickName;
                        // Example: "abcdefghij" (10 chars) becomes "abcdefgh…", while a name of 8
                        // chars or fewer is kept whole.
                        if (name!=null &&name.length()>MAX_NAME_COUNT){
                            CharSequence subText=name.subSequence(0, MAX_NAME_COUNT);
                            name=subText+"…";
                        }
                        // The author suffix is appended after the cut, so it is never truncated.
                        item.replyToName = tmp.author ? name + AppContextHolder.getContext().getString(R.string.comment_author) : name;
                        item.replyToUid=tmp.userId;
                        item.replyToPaidVip=tmp.isVip();
                    }
            }
        }
        return item;
    }

}
