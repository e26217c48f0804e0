/*
 * Gson model for the ranking shown after a grab round: a result type code, the ranked
 * SolteZaResultInfo rows, and avatars plus text for failed grabs.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GrabRankBoard extends BaseItem {

    /**
     * The field name differs from its JSON key, resType.
     */
    @SerializedName("resType")
    public int resultType;

    /**
     * Starts as an empty list, so a response without this key leaves it empty rather than null. An
     * explicit JSON null still replaces it with null.
     */
    @SerializedName("rankList")
    public List<SolteZaResultInfo> rankList = new ArrayList<>();

    @SerializedName("grabFailedAvatars")
    public List<String> grabFailedAvatars = new ArrayList<>();

    @SerializedName("grabFailedInfo")
    public String grabFailedInfo;
}
