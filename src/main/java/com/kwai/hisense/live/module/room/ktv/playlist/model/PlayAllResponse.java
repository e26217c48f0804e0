/*
 * Gson-mapped response that pairs an integer music count with a single MusicInfo to play.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PlayAllResponse extends BaseItem {

    @SerializedName("musicCnt")
    public int musicCnt;

    @SerializedName("toPlayMusicInfo")
    public MusicInfo toPlayMusicInfo;
}
