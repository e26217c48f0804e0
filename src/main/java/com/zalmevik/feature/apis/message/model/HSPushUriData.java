/*
 * Push payload read by Gson: an int type code matched against the constants here, a string
 * subType, and item, link and short-link ids. Being Serializable, the whole object can travel
 * where Java serialization is used.
 */
package com.zalmevik.feature.apis.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HSPushUriData implements Serializable {
    /**
     * The codes are not contiguous: 4, 7, 10 to 12, 17 to 20, 28 and 29 have no constant, so a
     * payload carrying one of those values matches no name here.
     */
    public static final int TYPE_NOT_SUPPORT = -1;
    public static final int TYPE_FOLLOW = 0; // 关注
    public static final int TYPE_VIDEO_LIKE = 1; // 视频点赞
    public static final int TYPE_COMMENT_LIKE = 2; // 评论点赞
    public static final int TYPE_COMMENT_REPLY = 3; // 评论回复
    public static final int TYPE_USER_FEEDBACK_MESSAGE = 5; // 用户反馈消息,
    public static final int TYPE_USER_COMMENT_WORKS = 6; // 用户作品评论详情
    public static final int TYPE_FOLLOW_PUBLISH_NEW_WORK = 8; // 关注发布作品
    public static final int TYPE_BACKGROUND_LIKE = 9; // 背景点赞
    public static final int TYPE_RECEIVE_DANMU = 13; // 收到了弹幕
    public static final int TYPE_PICK_DANMU = 14; // 弹幕被挑选
    public static final int TYPE_PRAISE_DANMU = 15; // 弹幕被赞
    public static final int TYPE_REPLY_DANMU = 16; // 弹幕被回复

    /**
     * The deprecated codes 21 and 25 to 27 are still defined, so payloads that carry them still
     * match a named constant.
     */
    @Deprecated
    public static final int TYPE_MANY_ONE_LIKE = 21; // 聚合类型：多对一点赞评论作品

    public static final int TYPE_FEED_AT_YOU = 22; // 聚合类型：作品@了你
    public static final int TYPE_CMT_AT_YOU = 23; // 聚合类型：评论@了你
    public static final int TYPE_REPLY_AT_YOU = 24; // 聚合类型：回复@了你
    @Deprecated
    public static final int TYPE_REQUEST_LIKE_SUCCESS = 25; // 审核申请点赞（审核通过）
    @Deprecated
    public static final int TYPE_REQUEST_LIKE = 26; // 审核申请点赞（提交申请完成）
    @Deprecated
    public static final int TYPE_REQUEST_LIKE_UNION = 27; // 联合审核申请

    public static final int TYPE_RECOMMEND_USER = 30; // 推荐的新用户
    public static final int TYPE_SING_CHAINS_JOIN = 31; // 接龙作品，合唱加入，合唱完成
    public static final int TYPE_SING_CHAINS_PUBLISH = 32; // 接龙作品发布
    public static final int TYPE_SING_CHAINS_FAIL = 33; // 接龙作品失败
    public static final int TYPE_GIFT = 34; // 礼物
    public static final int TYPE_VIDEO_VIEWED = 35; // 作品被查看
    public static final int TYPE_TEAM_MEMBER = 36; // 团队成员
    public static final int TYPE_TEAM_BRIEF = 37; // 团队作品
    public static final int TYPE_AI_GUIDE = 38; // AI提示
    public static final int TYPE_USER_PAGE_VIEWED = 39; // 用户主页被查看

    /**
     * These key strings feed the SerializedName annotations below, so editing one changes the JSON
     * key that the matching field is read from.
     */
    public static final String TYPE = "type";
    public static final String ITEMID = "itemId";
    public static final String LINKID = "linkId";
    public static final String SHORT_LINK = "shortLink";

    /**
     * Because this is an int, a payload missing the type key leaves it at 0. That value equals
     * TYPE_FOLLOW, not TYPE_NOT_SUPPORT.
     */
    @SerializedName(TYPE)
    public int type;

    /**
     * Only subType uses a literal key here instead of one of the shared string constants above.
     */
    @SerializedName("subType")
    public String subType;

    @SerializedName(ITEMID)
    public String itemId;

    @SerializedName(LINKID)
    public String linkId;

    @SerializedName(SHORT_LINK)
    public String shortLink;
}
