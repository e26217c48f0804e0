/*
 * Gson-mapped reply to a status check on an AI song composing job; compared with the chorus reply,
 * it adds a note file URL and three pitch shift fields.
 */
package com.zalmevik.features.produce.workshop.module.ai_song.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CheckAiSongComposingResponse extends BaseItem {

    // 歌曲合成状态
    @SerializedName(value = "status")
    public int status;
    // 失败原因
    @SerializedName(value = "failReason")
    public String failReason;
    // AI 合成音频 URL
    @SerializedName(value = "audioUrl")
    public String audioUrl;

    @SerializedName(value = "audioTaskId")
    public String audioTaskId;

    // note URL
    @SerializedName(value = "noteFileUrl")
    public String noteFileUrl;

    /**
     * Without SerializedName, Gson matches these three fields by their own names, and an absent
     * key leaves the initial 0.
     */
    public int    shiftPitch          = 0;

    public int    driveShiftPitch     = 0;

    public int    mmuShiftPitch       = 0;

}
