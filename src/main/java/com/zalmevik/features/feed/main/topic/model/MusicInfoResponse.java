/*
 * Holds one music entry parsed by Gson, with each public field bound to the JSON key in its
 * @SerializedName annotation; two flags start with preset values.
 */
package com.zalmevik.features.feed.main.topic.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class MusicInfoResponse extends BaseItem {
    @SerializedName("vdCryptMidiType")
    public int vdCryptMidiType;

    @SerializedName("coverUrl")
    public String coverUrl;

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("singer")
    public String singer;

    @SerializedName("canTune")
    public boolean canTune;

    /**
     * Preset to true, unlike the other booleans here, which start false.
     */
    @SerializedName("hasRankInfo")
    public boolean hasRankInfo = true;

    /**
     * Bound to the JSON key hasKsongScoreRank, so the Java name differs from the wire name.
     */
    @SerializedName("hasKsongScoreRank")
    public boolean hasScoreRank = false;

    @SerializedName("feedCnt")
    public long feedCount;

    @SerializedName("karableId")
    public long karableId;

    @SerializedName("supportSoundBeautify")
    public boolean supportSoundBeautify;
    @SerializedName("materialType")
    public int materialType;
}
