/*
 * Holds one page of music items decoded by Gson together with the cursor for the next request;
 * isHasMore tells callers whether another page can be asked for.
 */
package com.kwai.hisense.framework.model.music;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

/**
 * 用于展示音尾乐模型实体类
 */
public class MusicResponse extends BaseItem {
    /**
     * Filled from whichever of musics, records or list the response carries.
     */
    @SerializedName(value = "musics", alternate = {"records", "list"})
    public ArrayList<MusicInfo> musics = new ArrayList<>();

    //下次请求页面的参数，需要拼在下次请求接口参数中
    public String nextCursor = "";

    public ArrayList<MusicInfo> getMusics() {
        return musics;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    /**
     * A null, empty or "-1" cursor means there is no further page.
     */
    public boolean isHasMore() {
        return !TextUtils.isEmpty(nextCursor) && !"-1".equals(nextCursor);
    }

    public void setMusics(ArrayList<MusicInfo> musics) {
        this.musics = musics;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

}
