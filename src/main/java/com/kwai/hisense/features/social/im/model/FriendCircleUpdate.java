/*
 * Gson-mapped payload with a version number, a head image URL and a nested record of the latest
 * author. Both classes carry @Keep so code shrinking does not strip or rename them, which Gson's
 * reflective field binding relies on.
 */
package com.kwai.hisense.features.social.im.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FriendCircleUpdate {
    @Keep
    public static class LatestAuthor {

        @SerializedName("headUrl")
        public String headUrl;

        @SerializedName("userId")
        public long userId;

        @SerializedName("nickName")
        public String nickName;

        @SerializedName("realNickname")
        public String realNickname;

        /**
         * A boxed Integer, unlike the primitive fields around it, stays null when the key is
         * missing from the JSON, so callers must check it before unboxing.
         */
        @SerializedName("followStatus")
        public Integer followStatus;
        /**
         * 队伍动态最新一条作品是否为【神秘人】发布
         */
        @SerializedName("mysteriousSet")
        public boolean mysteriousSet;
    }

    @SerializedName("latestAuthor")
    public LatestAuthor latestAuthor;

    @SerializedName("bandHeadUrl")
    public String bandHeadUrl;

    @SerializedName("friendCircleVersion")
    public long friendCircleVersion;
}
