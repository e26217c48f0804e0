/*
 * Gson model pairing one resource URL with the list of SolteZaMusicInfoModel songs it carries.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class SolteZaMusicDetailModel extends BaseItem {

    @SerializedName("resourceUrl")
    public String resourceUrl;

    @SerializedName("musicInfo")
    public List<SolteZaMusicInfoModel> musicInfo;
}
