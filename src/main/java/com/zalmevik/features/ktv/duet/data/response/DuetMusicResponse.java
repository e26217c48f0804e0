/*
 * Gson model of one page of duet songs. musics is the page, total the overall count, maxCount a
 * limit, and nextCursor the paging token that isHasMore checks.
 */
package com.zalmevik.features.ktv.duet.data.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class DuetMusicResponse extends BaseItem {

    public int total;

    public String nextCursor = "";
    /**
     * Read from maxWantSingLimit. The value stays 30 when that key is missing.
     */
    @SerializedName("maxWantSingLimit")
    public int maxCount = 30;

    /**
     * Gson accepts musics, records or list as the key. The initializer gives an empty list when
     * none of them appears, but an explicit JSON null replaces it with null.
     */
    @SerializedName(value = "musics", alternate = {"records", "list"})
    public ArrayList<DuetMusicInfo> musics = new ArrayList();

    public int getMaxCount() {
        return this.maxCount;
    }

    public ArrayList<DuetMusicInfo> getMusics() {
        return this.musics;
    }

    public String getNextCursor() {
        return this.nextCursor;
    }

    public int getTotal() {
        return this.total;
    }

    /**
     * First calls PatchProxy.apply. Any result other than the PatchProxyResult.class sentinel is
     * unboxed and returned as the answer. Otherwise a null or empty cursor, or "-1", means there
     * are no more pages: "abc" gives true, while "" and "-1" give false.
     */
    public boolean isHasMore() {
        Object apply = PatchProxy.apply(null, this, DuetMusicResponse.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return (TextUtils.isEmpty(this.nextCursor) || "-1".equals(this.nextCursor)) ? false : true;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMusics(ArrayList<DuetMusicInfo> musics) {
        this.musics = musics;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
