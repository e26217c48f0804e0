/*
 * Gson model of a music track's details. canReallyTune combines the server's canTune flag with a
 * local feature switch.
 */
package com.zalmevik.feed.main.topic.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import service.ServiceLocator;

import config.FeatureConfig;

/**
 * 音乐信息
 */
public class MusicInfoResponse extends BaseItem {
    @SerializedName("name")
    public String name;
    //歌手
    @SerializedName("singer")
    public String singer;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("kwaiRankTips")
    public String kwaiRankTips;
    @SerializedName("feedCnt")
    public long feedCount;
    //音乐id
    @SerializedName("id")
    public long id;
    //K歌音乐id
    @SerializedName("karableId")
    public long karableId;
    /**
     * Server flag alone. canReallyTune also requires the music-rank feature.
     */
    @SerializedName("canTune")
    public boolean canTune;
    //是否有排行榜信息
    @SerializedName("hasRankInfo")
    public boolean hasRankInfo = true;

    /**
     * 真正的是否有排行榜跳转
     **/
    public boolean canReallyTune() {
        // True only when FeatureConfig enables music rank and canTune is set. The service lookup
        // runs first, before canTune is checked.
        return ServiceLocator.instance.getService(FeatureConfig.class)
                .enableMusicRank() && canTune;
    }
}
