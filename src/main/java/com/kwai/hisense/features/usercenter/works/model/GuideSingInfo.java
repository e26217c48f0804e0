package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * The songs an empty own works tab suggests singing, with the guide's title and the award for a
 * first work (its count and icon).
 */
public class GuideSingInfo extends BaseItem {

    @SerializedName("guide")
    public String guide;

    @SerializedName("awardCnt")
    public int awardCnt;

    @SerializedName("awardIcon")
    public String awardIcon;

    @SerializedName("musics")
    public List<GuideMusicInfo> musics;
}
