/*
 * Gson model for a selectable album, holding its id, name and difficulty text; it uses the same
 * keys as IxreNixSolteZaInfo.AlbumInfo.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SolteZaSongMenu extends BaseItem {
    @SerializedName("albumId")
    public int albumId;

    @SerializedName("albumName")
    public String albumName;

    @SerializedName("hardLevel")
    public String hardLevel;

}
