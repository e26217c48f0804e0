/*
 * Holds an audio clip attached to a barrage: where to fetch it, its checksum read from the JSON
 * key md5, and its duration.
 */
package com.kwai.sun.hisense.ui.comment.data;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class AudioInfo extends BaseItem {

    /**
     * url列表
     */
    public CDNUrl audioUrl;

    /**
     * 文件md5
     */
    @SerializedName("md5")
    public String fileMd5;

    /**
     * 时长
     */
    public long duration;
}
