/*
 * Deserialized page of match cards, with a cursor for the next page and an expiry time in seconds.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DuetSlideResponse extends BaseItem {
    @SerializedName("nextCursor")
    @NotNull
    public final String nextCursor;
    @SerializedName("expireSeconds")
    public final int expireSeconds;
    @SerializedName("slides")
    @NotNull
    public final List<DuetMatchCardInfo> slides;

    /**
     * These defaults remain when the JSON omits a key: 60 seconds, an empty slides list and the
     * cursor "-1". getSlides returns this same list object.
     */
    public DuetSlideResponse() {
        this.expireSeconds = 60;
        this.slides = new ArrayList<>();
        this.nextCursor = "-1";
    }

    public final int getExpireSeconds() {
        return this.expireSeconds;
    }

    @NotNull
    public final String getNextCursor() {
        return this.nextCursor;
    }

    @NotNull
    public final List<DuetMatchCardInfo> getSlides() {
        return this.slides;
    }
}
