/*
 * Holds one page of song-center music, the cursor for the next page and a total count, with
 * getters and setters over public fields.
 */
package com.kwai.sun.hisense.ui.imp.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class MusicListResponse extends BaseItem {

    /**
     * The list is read from whichever of the JSON keys musics, records or list appears.
     */
    @SerializedName(value = "musics", alternate = {"records", "list"})
    public ArrayList<SongCenterMusicInfo> musics = new ArrayList<>();
    public String nextCursor = "";//下次的cursor
    public int total = 0;

    public ArrayList<SongCenterMusicInfo> getMusics() {
        return musics;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, MusicListResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // More pages exist only when the cursor is non-empty and not "-1": "20" means more, while
        // "" or "-1" ends paging.
        return !TextUtils.isEmpty(nextCursor) && !"-1".equals(nextCursor);
    }

    public void setMusics(ArrayList<SongCenterMusicInfo> musics) {
        this.musics = musics;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
