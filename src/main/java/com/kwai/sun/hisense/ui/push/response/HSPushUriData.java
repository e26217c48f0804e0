/*
 * Gson-mapped push payload holding an item id, a link id, a short link and an integer type, plus
 * constants for the JSON keys and the known type values. It implements Serializable, so it can be
 * put into an Intent or Bundle.
 */
package com.kwai.sun.hisense.ui.push.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HSPushUriData implements Serializable {
    public static final String ITEMID = "itemId";
    public static final String LINKID = "linkId";
    public static final String SHORT_LINK = "shortLink";
    public static final String TYPE = "type";
    /**
     * The type constants are listed alphabetically, not by value. Their values cover 0–10, 12–17
     * and 21–24, so 11 and 18–20 have no name here.
     */
    public static final int TYPE_CMT_AT_YOU = 23;
    public static final int TYPE_COMMENT_LIKE = 2;
    public static final int TYPE_COMMENT_REPLY = 3;
    public static final int TYPE_DAILY_SELECTION = 9;
    public static final int TYPE_FEED_AT_YOU = 22;
    public static final int TYPE_FOLLOW = 0;
    public static final int TYPE_FOLLOW_PUBLISH_NEW_WORK = 8;
    public static final int TYPE_GIFT = 12;
    public static final int TYPE_MANY_ONE_LIKE = 21;
    public static final int TYPE_OFFICIAL_MESSAGE = 4;
    public static final int TYPE_PICK_DANMU = 14;
    public static final int TYPE_PRAISE_DANMU = 15;
    public static final int TYPE_RECEIVE_DANMU = 13;
    public static final int TYPE_RECOMMEND_USER = 17;
    public static final int TYPE_REPLY_AT_YOU = 24;
    public static final int TYPE_REPLY_DANMU = 16;
    public static final int TYPE_SELECT_VIDEO_MESSAGE = 7;
    public static final int TYPE_USER_COMMENT_WORKS = 6;
    public static final int TYPE_USER_FEEDBACK_MESSAGE = 5;
    public static final int TYPE_VIDEO_LIKE = 1;
    public static final int TYPE_WORK_PUBLISH_FAILURE = 10;
    /**
     * Each SerializedName repeats the matching key constant, so renaming one without the other
     * makes the JSON key and the constant disagree.
     */
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("linkId")
    public String linkId;
    @SerializedName("shortLink")
    public String shortLink;
    @SerializedName("type")
    public int type;
}
