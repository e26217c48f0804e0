/*
 * Gson-mapped single comment or reply, plus transient client-side fields and a row-kind marker.
 * List builders resolve these items from id maps, fill the reply-target fields and set
 * contentAssistType. CommentListItem also creates bare instances that serve only as expand,
 * group-title or separator rows. Equality is by cmtId alone.
 */
package com.zalmevik.features.social.chirper.module.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.kwai.hisense.framework.model.userinfo.UserLabelInfo;
import com.velbeno.utility.TextUtils;

import service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import app.bridge6.AppFeatureApi;

import app.util6.CollectionUtils2;

public class CommentItem extends BaseItem {
    public long cmtId;
    public long rootCmtId;
    public String userId;
    public int userType;
    public int itemAuthorType;
    public String nickName;
    public ArrayList<CDNUrl> headUrls;
    public String content;
    public long createTime;
    public int likeCnt;
    public int userWorkCnt;
    public boolean like;
    public boolean followed;
    /**
     * Id of the comment this one answers, with 0 meaning none; list builders look it up in their
     * cmtMap as String.valueOf(replyTo).
     */
    public long replyTo;
    public int replyCnt;
    public boolean author;
    public String wearingMedalUrl = "";

    public int contentType;
    /**
     * Reply ids in server order; CommentListItem inlines at most the first MAX_SUB_COMMENT of
     * them.
     */
    public List<String> replies = new ArrayList<>();


    @SerializedName("userLabelInfo")
    public UserLabelInfo userLabelInfo;

    @SerializedName("giftInfo")
    public GiftMarketInfoResponse.GiftMarketInfo giftInfo;

    @SerializedName("pinTop")
    public boolean pinTop;

    @SerializedName("bandInfo")
    public AuthorDrabeFenInfo mTeamInfo;

    @SerializedName("userAtMarkInfos")
    public List<AtParam> userAtMarkInfos;

    /**
     * Gson skips transient fields, so these hold only state built on the client. This list is
     * overwritten by CommentListItem.computedReplyCountAndMore and may be null there.
     */
    public transient List<CommentItem> persistCommentList = new ArrayList<>();

    /**
     * Emitted after the inlined replies when the list is flattened.
     */
    public transient List<CommentItem> addedCommentList = new ArrayList<>();

    public transient String nextCursor = "";

    //-----内存数据-----
    public transient CommentItem rootCommentItem;
    //被回复的用户userid
    public transient String replyToUid;
    //被回复的用户名称
    public transient String replyToName;
    /**
     * Filled from the replied-to comment's isVip by CommentListItem.getReplyItem.
     */
    public transient boolean replyToPaidVip;

    /**
     * Row kind for display. It is not transient, defaults to MAIN, and is switched to SUB_TEXT for
     * replies or to the EXPAND or danmu-group values on marker rows.
     */
    public int contentAssistType = CONTENT_TYPE_MAIN;

    public transient CommentListItem.DanmuGroup danmuGroup;

    public static final int CONTENT_TYPE_COMMENT = 0;
    public static final int CONTENT_TYPE_DANMU = 1;

    public static final int CONTENT_TYPE_MAIN = 100;
    public static final int CONTENT_TYPE_SUB_TEXT = 101;
    //点击展开
    public static final int CONTENT_TYPE_EXPAND = 102;

    public static final int CONTENT_TYPE_DESC = 103;

    //----非网络数据----
    public static final int CONTENT_TYPE_DANMU_GROUP_TITLE = 104;

    public static final int CONTENT_TYPE_DANMU_GROUP_EXPAND = 105;

    public static final int CONTENT_TYPE_DANMU_GROUP_SEPARATOR = 106;

    public String getHeadUrl() {
        // Uses only the first CDN url. Returns an empty string when CollectionUtils2.isEmpty reports
        // the list empty.
        return CollectionUtils2.isEmpty(headUrls) ? "" : headUrls.get(0).getUrl();
    }

    /**
     * Falls back to userId when nickName is empty, then to an empty string. Example: a null
     * nickName with userId "42" gives "42".
     */
    public String getNickName() {
        String result = TextUtils.isEmpty(nickName) ? userId : nickName;
        return TextUtils.isEmpty(result) ? "" : result;
    }

    /**
     * Equality uses cmtId alone, so List.contains and exclude checks match separate instances of
     * the same comment.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CommentItem && cmtId == ((CommentItem) obj).cmtId;
    }


    public boolean isVip() {
        // True only when the label carries a paid VIP flag and the AppFeatureApi service has not
        // disabled VIP labels. A null flag counts as false.
        if (userLabelInfo != null && userLabelInfo.getPaidVip() != null && !ServiceLocator.INSTANCE.getService(AppFeatureApi.class).isVipLabelDisabled()) {
            return userLabelInfo.getPaidVip();
        }
        return false;
    }
}
