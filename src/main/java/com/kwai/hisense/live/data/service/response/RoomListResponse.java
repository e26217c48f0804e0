/*
 * Holds one page of a room list: banners, feed entries, and the strings cid, llsid and nextCursor,
 * which start empty. The lists are held as wildcard types, and their getters cast them to concrete
 * element types.
 */
package com.kwai.hisense.live.data.service.response;

import androidx.annotation.Keep;

import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;
import com.zalmevik.framework.common.model.ktv.RoomBannerInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class RoomListResponse {
    @Nullable
    public List<? extends RoomBannerInfo> banners;
    @Nullable
    public String cid = "";
    @Nullable
    public List<? extends JalvoFenInfo> feedInfos;
    @Nullable
    public String llsid = "";
    /**
     * Starts empty rather than null, but a setter or parse can store null here.
     */
    @Nullable
    public String nextCursor = "";

    /**
     * The cast returns the same list object under a different static type; no copy is made, so
     * changes through the result alter this response.
     */
    @Nullable
    public final List<RoomBannerInfo> getBanners() {
        return (List<RoomBannerInfo>) this.banners;
    }

    @Nullable
    public final String getCid() {
        return this.cid;
    }

    @Nullable
    public final List<JalvoFenInfo> getFeedInfos() {
        return (List<JalvoFenInfo>) this.feedInfos;
    }

    @Nullable
    public final String getLlsid() {
        return this.llsid;
    }

    @Nullable
    public final String getNextCursor() {
        return this.nextCursor;
    }

    /**
     * The list setters accept lists of any subtype and store the reference as given.
     */
    public final void setBanners(@Nullable List<? extends RoomBannerInfo> banners) {
        this.banners = banners;
    }

    public final void setCid(@Nullable String cid) {
        this.cid = cid;
    }

    public final void setFeedInfos(@Nullable List<? extends JalvoFenInfo> feedInfos) {
        this.feedInfos = feedInfos;
    }

    public final void setLlsid(@Nullable String llsid) {
        this.llsid = llsid;
    }

    public final void setNextCursor(@Nullable String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
