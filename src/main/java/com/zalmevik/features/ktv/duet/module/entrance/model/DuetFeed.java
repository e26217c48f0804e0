/*
 * Deserialized duet feed item holding background settings, a song card or a user card, and the
 * counts, avatar URLs and songs listed under the second marked section. Nested types describe the
 * song card, the user card and the user shown on that card. Every list field except userTags
 * starts as an empty list, so those lists are non-null when their keys are absent.
 */
package com.zalmevik.features.ktv.duet.module.entrance.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo;
import com.zalmevik.framework.common.model.UrlManifest;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo;

import java.util.ArrayList;
import java.util.List;

public class DuetFeed extends BaseItem {

    @SerializedName("backgroundImage")
    public String backgroundImage;

    @SerializedName("backgroundType")
    public int backgroundType;

    @SerializedName("duetCardType")
    public int duetCardType;

    @SerializedName("backgroundMusic")
    public UrlManifest backgroundMusic;

    // ----- 歌曲寻人卡
    @SerializedName("musicCard")
    public DuetMusicCard musicCard;

    @SerializedName("userCard")
    public DuetUserCard userCard;

    // -----飞屏数据
    @SerializedName("matchingDuetCnt")
    public long matchingDuetCnt;

    /**
     * This count is an int while matchingDuetCnt above is a long; DuetBanner reads the same JSON
     * key into its wantDuetCount field.
     */
    @SerializedName("wantSingCnt")
    public int wantSingCnt;

    @SerializedName("playingUserHeads")
    public List<String> playingUserHeads = new ArrayList<>();

    @SerializedName("musics")
    public List<DuetMusicInfo> musics = new ArrayList<>();

    /**
     * Song card fields are null or zero when absent from the JSON, since none has an initializer.
     */
    public static class DuetMusicCard extends BaseItem {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("begin")
        public long begin;

        @SerializedName("singer")
        public String singer;

        @SerializedName("lyric")
        public String lyric;

    }

    public static class DuetUserCard extends BaseItem {

        @SerializedName("userInfo")
        public DuetUserInfo userInfo;

        @SerializedName("wantSingCnt")
        public int wantSingCnt;

        @SerializedName("duetCnt")
        public int duetCnt;

        @SerializedName("duetLightCnt")
        public int duetLightCnt;

        /**
         * Starts empty, unlike userTags below, which stays null when its key is absent.
         */
        @SerializedName("wantSingMusics")
        public List<DuetMusicInfo> wantSingMusics = new ArrayList<>();

        /**
         * Profile of the card's user, with location and label taken from shared framework types.
         */
        public static class DuetUserInfo extends BaseItem {

            @SerializedName("gender")
            public int gender;

            @SerializedName("userId")
            public String userId;

            /**
             * The JSON key nickName fills userName.
             */
            @SerializedName("nickName")
            public String userName;

            @SerializedName("headUrl")
            public String headUrl;

            @SerializedName("locationInfo")
            public LocationInfo locationInfo;

            @SerializedName("userLabelInfo")
            public UserLabelInfo userLabelInfo;

            // 合唱标签
            @SerializedName("userTags")
            public List<AuthorInfo.UserTag> userTags;
        }
    }
}
