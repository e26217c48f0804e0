/*
 * Plain holder for a play record: an int duration, an int id and two nullable string ids, each
 * with a getter and a setter.
 */
package com.kwai.sun.hisense.ui.gold.model;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class PlayItem {
    public int playDuration;
    @Nullable
    public String itemId;
    @Nullable
    public String llsid;
    public int cid;

    public final int getCid() {
        return this.cid;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    @Nullable
    public final String getItemId() {
        return this.itemId;
    }

    public final void setItemId(@Nullable String itemId) {
        this.itemId = itemId;
    }

    @Nullable
    public final String getLlsid() {
        return this.llsid;
    }

    public final void setLlsid(@Nullable String llsid) {
        this.llsid = llsid;
    }

    public final int getPlayDuration() {
        return this.playDuration;
    }

    public final void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }
}
