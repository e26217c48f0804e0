/*
 * One band's rank entry: an id, a name, a head image string, and the member count and gift total
 * as longs.
 */
package com.kwai.hisense.live.module.room.rank.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BandRankInfo extends BaseItem {

    @SerializedName("bandId")
    public String bandId;

    @SerializedName("bandName")
    public String bandName;

    @SerializedName("bandHead")
    public String bandHead;

    @SerializedName("memberCnt")
    public long memberCnt;

    /**
     * The JSON key bandGifts is read into the shorter field name gifts.
     */
    @SerializedName("bandGifts")
    public long gifts;
}
