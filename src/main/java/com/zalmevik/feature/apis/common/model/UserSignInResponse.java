/*
 * Nested Gson model for a sign-in task. The response holds a title and a UserSignInInfo, which
 * holds a style, a signed-day total and a per-day list. Each day carries an index, a status, a
 * today flag, its own signDays and a list of rewards, each with an icon, title and subtitle.
 */
package com.zalmevik.feature.apis.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class UserSignInResponse extends BaseItem {
    @SerializedName("signInTask")
    public UserSignInInfo signInTask;

    public static class UserSignInInfo extends BaseItem {
        @SerializedName("style")
        public int style;

        @SerializedName("daySignInList")
        public List<OneDaySignInfo> daySignInList;

        @SerializedName("signDays")
        public int signDays;
    }

    public static class OneDaySignInfo extends BaseItem {
        @SerializedName("dayIndex")
        public int dayIndex;

        @SerializedName("status")
        public int status;

        @SerializedName("rewards")
        public List<SignInReward> rewards;

        @SerializedName("today")
        public boolean today;

        /**
         * Parsed separately from UserSignInInfo.signDays; nothing here keeps the two in step.
         */
        @SerializedName("signDays")
        public int signDays;
    }

    public static class SignInReward extends BaseItem {
        @SerializedName("icon")
        public String icon;

        @SerializedName("title")
        public String title;

        @SerializedName("subtitle")
        public String subtitle;
    }

    @SerializedName("title")
    public String title;
}
