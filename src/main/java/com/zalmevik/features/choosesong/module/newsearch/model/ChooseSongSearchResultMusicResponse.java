/*
 * One page of music search results, with a total, a fuzzy-search string and a next cursor.
 * isHasMore turns the cursor into a more-pages flag unless PatchProxy supplies the answer first.
 */
package com.zalmevik.features.choosesong.module.newsearch.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class ChooseSongSearchResultMusicResponse extends BaseItem {

    /**
     * Accepts musics, records or list as the JSON key. The list starts empty, so getMusics returns
     * non-null unless setMusics is given null.
     */
    @SerializedName(value = "musics", alternate = {"records", "list"})
    public ArrayList<SongCenterMusicInfo> musics = new ArrayList<>();

    public String nextCursor = "";

    /**
     * Because this is an int, an absent total reads as 0.
     */
    public int total;

    public String fuzzySearch = "";

    public String getFuzzySearch() {
        return fuzzySearch;
    }

    public void setFuzzySearch(String fuzzySearch) {
        this.fuzzySearch = fuzzySearch;
    }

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        // A result other than the PatchProxyResult.class marker is cast to Boolean and returned
        // instead of the cursor test.
        Object patchResult = PatchProxy.apply(null, this, ChooseSongSearchResultMusicResponse.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // The isEmpty check runs first, so a null or "" cursor returns false before the "-1" check
        // is reached. A cursor such as "abc" returns true.
        return !TextUtils.isEmpty(nextCursor) && !"-1".equals(nextCursor);
    }
}
