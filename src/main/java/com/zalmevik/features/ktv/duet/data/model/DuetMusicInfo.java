/*
 * Adds duet fields to MusicInfo. Each field reads the JSON key of its own name, and a key missing
 * from the response leaves the field at 0 or false.
 */
package com.zalmevik.features.ktv.duet.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.music.MusicInfo;

public class DuetMusicInfo extends MusicInfo {
    @SerializedName("wantDuet")
    public int wantDuet;

    @SerializedName("matchingDuetCnt")
    public int matchingDuetCnt;

    @SerializedName("hasDuetGroup")
    public boolean hasDuetGroup;

    @SerializedName("hasVdMidi")
    public boolean hasVdMidi;

    @SerializedName("tag")
    public int tag;
}
