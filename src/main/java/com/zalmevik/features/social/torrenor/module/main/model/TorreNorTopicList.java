/*
 * Holds one page of topics with a cursor for the next page and the user's medal progress.
 * isHasMore reads only nextCursor. TorreNorTopic describes a single topic, and MedalInfo groups
 * the weekly win count, the gradient colours and the Medal entries; TorreNorResult also reuses
 * MedalInfo.
 */
package com.zalmevik.features.social.torrenor.module.main.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class TorreNorTopicList extends BaseItem {

    @SerializedName("nextCursor")
    public String nextCursor;

    @SerializedName("medalInfo")
    public MedalInfo medalInfo;

    @SerializedName("list")
    public ArrayList<TorreNorTopic> list;

    public boolean isHasMore() {
        // A non-sentinel result from the PatchProxy hook replaces the cursor check.
        Object result = PatchProxy.apply(null, this, TorreNorTopicList.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Unlike UserInfoList, a missing cursor also ends paging: null, "" and "-1" all give
        // false, while "abc" gives true.
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }

    public static class TorreNorTopic extends BaseItem {

        @SerializedName("topicId")
        public String topicId;

        @SerializedName("name")
        public String name;

        @SerializedName("description")
        public String description;

        /**
         * Kept as a string rather than a number, so no arithmetic is done on it here.
         */
        @SerializedName("winRatio")
        public String winRatio;

        @SerializedName("challengeCnt")
        public int challengeCount;

        @SerializedName("status")
        public int status;
    }


    public static class MedalInfo extends BaseItem {

        @SerializedName("tip")
        public String tip;

        @SerializedName("weekWinCnt")
        public int weekWinCount;

        @SerializedName("startColor")
        public String startColor;

        @SerializedName("endColor")
        public String endColor;

        @SerializedName("medals")
        public ArrayList<Medal> medals;
    }

    public static class Medal extends BaseItem {

        @SerializedName("name")
        public String name;

        @SerializedName("lightIcon")
        public String lightIcon;

        @SerializedName("grayIcon")
        public String grayIcon;

        @SerializedName("desc")
        public String description;

        /**
         * Boxed Boolean, so an absent key leaves null, which is distinct from false.
         */
        @SerializedName("grant")
        public Boolean grant;

        @SerializedName("targetWinCnt")
        public int targetWinCount;
    }
}
