/*
 * Models one comment or barrage as parsed from JSON, plus transient fields that the list code
 * fills in for display. contentType tells a comment from a barrage. contentAssistType tells the
 * list which row kind to draw: a top-level comment, a reply line, an expand row or a barrage
 * description. Equality depends only on cmtId.
 */
package com.kwai.sun.hisense.ui.comment.data;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.kwai.sun.hisense.ui.mine.task.RewardInfo;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.okhttp.BaseItem;
import com.velbeno.utility.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentItem extends BaseItem {

    /** 内容类型 ,评论 **/
    public static final int CONTENT_TYPE_COMMENT = 0;
    /** 内容类型 ,弹幕 **/
    public static final int CONTENT_TYPE_DANMU = 1;

    /** 内容辅助类型 , 一级评论**/
    public static final int CONTENT_TYPE_MAIN = 100;

    /** 内容辅助类型 ,子评论文本**/
    public static final int CONTENT_TYPE_SUB_TEXT = 101;

    /** 内容辅助类型 ,展开更多**/
    public static final int CONTENT_TYPE_EXPAND = 102;

    /** 内容辅助类型 ,弹幕描述**/
    public static final int CONTENT_TYPE_DESC = 103;

    /** id**/
    public long cmtId;

    /**
     * For an expand row built by CommentListItem, holds the cmtId of the root comment whose
     * replies it expands.
     */
    public long rootCmtId;

    /** 列表信息**/
    public List<String> replies = new ArrayList<>();

    /** 用户id**/
    public String userId;

    public ArrayList<CDNUrl> headUrls;

    /** 用户昵称**/
    public String nickName;

    public String content;

    public boolean like = false;

    /** 是否此视频作者**/
    public boolean author = false;

    @SerializedName("reward")
    public RewardInfo rewardInfo;

    /** 创建时间**/
    public long createTime;

    public boolean followed = false;

    /** 内容类型**/
    public int contentType;

    /** 被回复评论id**/
    public long replyTo;

    /** 回复数**/
    public int replyCnt;

    /** 点赞数**/
    public int likeCnt;

    public String danmuId;

    public DanmuInfo danmuInfo;

    @SerializedName("pinTop")
    public boolean pinTop;

    @SerializedName("userAtMarkInfos")
    public List<AtParam> userAtMarkInfos;

    public int contentAssistType = CONTENT_TYPE_MAIN;

    /**
     * The transient fields are skipped by Gson; CommentListItem and CommentDetailList set them
     * while building display lists.
     */
    public transient CommentItem rootCommentItem;

    /**
     * Replies shown inline under a root comment; CommentListItem.getList replaces it on every
     * call.
     */
    public transient List<CommentItem> persistCommentList = new ArrayList<>();

    public transient List<CommentItem> addedCommentList = new ArrayList<>();

    public transient String nextCursor = "";

    public transient String replyToName;

    public transient String replyToUid;

    public String getHeadUrl() {
        // Only the first URL is used; an empty list gives an empty string.
        if (ToastUtils.isEmpty(headUrls)) {
            return "";
        }
        return headUrls.get(0).getUrl();
    }

    public String getNickName() {
        // Falls back to userId when nickName is empty, and to an empty string when both are empty.
        String name = StringUtils.isEmpty(this.nickName) ? this.userId : this.nickName;
        return StringUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CommentItem) {
            CommentItem temp = (CommentItem) obj;
            // Items with the same cmtId are equal even if other fields differ; list lookups such
            // as contains depend on this.
            return this.cmtId == temp.cmtId;
        } else {
            return false;
        }

    }
}
