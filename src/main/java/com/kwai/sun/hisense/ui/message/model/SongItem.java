/*
 * Song entry that Gson fills from the JSON keys named in its annotations, on top of whatever
 * BaseItem holds.
 */
package com.kwai.sun.hisense.ui.message.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class SongItem extends BaseItem {
    /**
     * A primitive int, so play count stays 0 when the key is absent.
     */
    @SerializedName(value = "playCount")
    public int mPlayCount;
    @SerializedName(value = "singer")
    public String mSinger;
    @SerializedName(value = "songId")
    public String mSongId;
    @SerializedName(value = "songName")
    public String mSongName;
    @SerializedName(value = "songWords")
    public String mSongWords;
}
