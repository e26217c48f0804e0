/*
 * Gson wrapper for a list of SolteZaMusicInfoModel entries under the JSON key data.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class SolteZaMusicInfoListModel extends BaseItem {

    @SerializedName("data")
    public List<SolteZaMusicInfoModel> data;
}
