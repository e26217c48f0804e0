/*
 * Banner data read from JSON, where the key wantSingCnt fills wantDuetCount. Both lists start
 * empty, so they are non-null when their keys are absent.
 */
package com.zalmevik.features.ktv.duet.module.entrance.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class DuetBanner extends BaseItem {

    @SerializedName("wantSingCnt")
    public int wantDuetCount;

    @SerializedName("musics")
    public List<DuetMusicInfo> musics = new ArrayList<>();

    @SerializedName("playingUserHeads")
    public List<String> playingUserHeads = new ArrayList<>();

}
