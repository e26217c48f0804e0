/*
 * Holds one page of song-center music with a total count and a cursor for the next page; isHasMore
 * turns that cursor into a has-more flag, and the other methods are plain accessors.
 */
package com.zalmevik.features.choosesong.module.songstation.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class ChooseSongMusicListResponse extends BaseItem {
    public int total;
    /**
     * Gson fills this list from whichever of the keys musics, records or list the JSON carries; it
     * starts empty, so a page with none of those keys has no items.
     */
    @SerializedName(value = "musics", alternate = {"records", "list"})
    public ArrayList<SongCenterMusicInfo> musics = new ArrayList<>();
    /**
     * Starts empty, so a response that carries no cursor reports no more pages.
     */
    public String nextCursor = "";

    public ArrayList<SongCenterMusicInfo> getMusics() {
        return musics;
    }

    public void setMusics(ArrayList<SongCenterMusicInfo> musics) {
        this.musics = musics;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * E.g. "c2" gives true, while "" or "-1" give false; a patch result, when present, is returned
     * instead.
     */
    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, ChooseSongMusicListResponse.class, "1");
        if (result != PatchProxyResult.class)
            return (Boolean) result;
        // An empty cursor or "-1" marks the last page.
        return
                (!TextUtils.isEmpty(this.nextCursor) && !"-1".equals(this.nextCursor));
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
