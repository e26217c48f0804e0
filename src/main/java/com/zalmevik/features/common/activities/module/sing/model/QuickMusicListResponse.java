/*
 * Gson-mapped page of quick sing songs plus a paging cursor and an optional page configuration of
 * texts and record time limits. Callers read the songs through getTemplates and ask isHasMore
 * whether another page can be requested with nextCursor.
 */
package com.zalmevik.features.common.activities.module.sing.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class QuickMusicListResponse extends BaseItem {
    /**
     * Starts as an empty list, so getTemplates gives an empty list rather than null until
     * something assigns another value.
     */
    public List<QuickMusicItem> musics = new ArrayList<>();
    /**
     * An empty cursor means no further page, so a fresh response reports no more data.
     */
    public String nextCursor = "";
    @SerializedName("voicePageConfig")
    public VoicePageConfig voicePageConfig;
    public String getNextCursor() {
        return nextCursor;
    }

    public List<QuickMusicItem> getTemplates() {
        return musics;
    }

    public boolean isHasMore() {
        // A PatchProxy hook may answer first; any value other than the PatchProxyResult class
        // marker replaces the computed result.
        Object hasMore_fix = PatchProxy.apply(null, this, QuickMusicListResponse.class, "1");
        if (hasMore_fix != PatchProxyResult.class) {
            return (Boolean) hasMore_fix;
        }
        // More pages exist only for a non-empty cursor other than "-1": "" and "-1" give false,
        // while "20" gives true.
        return !TextUtils.isEmpty(nextCursor) && !"-1".equals(this.nextCursor);
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setTemplates(ArrayList<QuickMusicItem> musics) {
        this.musics = musics;
    }

    public static class VoicePageConfig extends BaseItem{
        @SerializedName("title")
        public String title;

        @SerializedName("subTile")
        public String subTile;

        @SerializedName("submitButton")
        public String submitButton;

        @SerializedName("bottomText")
        public String bottomText;

        @SerializedName("maxRecordTime")
        public int maxRecordTime;

        @SerializedName("minRecordTime")
        public int minRecordTime;
    }

}
