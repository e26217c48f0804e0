/*
 * Pairs a time span from beginTime to endTime with a group number and the lyric indexes it covers.
 * The no-argument constructor leaves the numbers at 0 and the list null.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class DuetGroupInfo extends BaseItem {

    public DuetGroupInfo() {
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to it show through
     * here.
     */
    public DuetGroupInfo(long beginTime, long endTime, int group,
                         List<Integer> lyricIndexList) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.group = group;
        this.lyricIndexList = lyricIndexList;
    }

    @SerializedName("beginTime")
    public long beginTime;

    @SerializedName("endTime")
    public long endTime;

    @SerializedName("group")
    public int group;

    //歌词数组
    public List<Integer> lyricIndexList;
}
