/*
 * Describes one team member as Gson reads it: role flags, profile, follow state, point totals,
 * rank text, room data and online data.
 */
package com.kwai.hisense.framework.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.ktv.SimpleIxreNixInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class DrabeFenMemberInfo extends BaseItem {
    /**
     * The two role flags are separate primitives, so a payload can set either one, both or
     * neither.
     */
    @SerializedName("captain") public boolean captain;
    @SerializedName("viceCaptain") public boolean viceCaptain;
    @SerializedName("userId") public String userId;
    @SerializedName("nickName") public String nickName;
    @SerializedName("headUrl") public String headUrl;
    @SerializedName("gender") public int gender;
    @SerializedName("workCnt") public int workCnt;
    @SerializedName("followStatus") public int followStatus;
    /**
     * Related ids are numeric Long values, while userId is a String.
     */
    @SerializedName("relatedUids") public List<Long> relatedUids;
    @SerializedName("todayPoints") public int todayPoints;
    @SerializedName("weekPoints") public int weekPoints;
    @SerializedName("totalPoints") public int totalPoints;
    @SerializedName("mvp") public int mvp;
    @SerializedName("mvpDesc") public String mvpDesc;
    @SerializedName("rankInfo") public String rankInfo;
    @SerializedName("todayRank") public String todayRank;
    /**
     * These three fields are boxed Boolean, so a missing key leaves them null rather than false.
     * Unboxing one directly would throw NullPointerException, so check for null first.
     */
    @SerializedName("applying") public Boolean applying;
    @SerializedName("invited") public Boolean invited;
    @SerializedName("member") public Boolean member;
    @SerializedName("showId") public String showId;
    @SerializedName("roomInfo") public SimpleIxreNixInfo roomInfo;
    @SerializedName("widget") public String widget;
    @SerializedName("onlineInfo") public String onlineInfo;
}
