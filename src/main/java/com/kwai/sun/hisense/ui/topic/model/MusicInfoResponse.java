/*
 * Holds a music item's data as Gson maps it from JSON keys, including its id, cover URL, singer,
 * feed count and karable id, plus a tune check that combines a server flag with an app-wide
 * setting.
 */
package com.kwai.sun.hisense.ui.topic.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class MusicInfoResponse extends BaseItem
{
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("coverUrl")
    public String coverUrl;

    @SerializedName("singer")
    public String singer;

    @SerializedName("feedCnt")
    public long feedCount;

    @SerializedName("karableId")
    public long karableId;

    @SerializedName("canTune")
    public boolean canTune;

    @SerializedName("kwaiRankTips")
    public String kwaiRankTips;

    /**
     * Starts as true, so it reads as having rank info unless the response sets it to false.
     */
    @SerializedName("hasRankInfo")
    public boolean hasRankInfo = true;

    /**
     * Tuning is offered only when SystemConfigHelper's global switch is on and the server's
     * canTune flag is true; either one being false returns false.
     */
    public boolean canReallyTune()
    {
        return SystemConfigHelper.getInstance().isTuneEnabled() && canTune;
    }
}
