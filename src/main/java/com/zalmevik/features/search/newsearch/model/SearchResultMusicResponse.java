/*
 * Paged music search result holding a song list, a next-page cursor, a total count and a
 * fuzzy-search string; isHasMore decides from the cursor whether another page exists.
 */
package com.zalmevik.features.search.newsearch.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class SearchResultMusicResponse extends BaseItem {

    /**
     * Gson fills this from musics, records or list; the empty default keeps it non-null when none
     * of these keys is present.
     */
    @SerializedName(alternate = {"records", "list"}, value = "musics")
    public ArrayList<SongCenterMusicInfo> musics = new ArrayList<>();
    public String nextCursor = "";
    public int total;
    public String fuzzySearch = "";

    public String getFuzzySearch() {
        return fuzzySearch;
    }

    public ArrayList<SongCenterMusicInfo> getMusics() {
        return musics;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        // If PatchProxy.apply returns anything other than the PatchProxyResult.class marker, that
        // value is returned in place of the check below.
        Object result = PatchProxy.apply(null, this, SearchResultMusicResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // More pages exist only when the cursor is non-empty and not "-1"; e.g. "" or "-1" give
        // false, "20" gives true.
        return !TextUtils.isEmpty(nextCursor) && !"-1".equals(nextCursor);
    }

    public void setFuzzySearch(String fuzzySearch) {
        this.fuzzySearch = fuzzySearch;
    }

    public void setMusics(ArrayList<SongCenterMusicInfo> musics) {
        this.musics = musics;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
