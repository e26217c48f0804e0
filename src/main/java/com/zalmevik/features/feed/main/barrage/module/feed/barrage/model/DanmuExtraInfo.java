/*
 * Serializable extra data for a danmu, made of an offset time and a headset flag. Both start at 0
 * but are boxed, so null can be stored through the setters and differs from 0.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class DanmuExtraInfo implements Serializable {
    @Nullable
    public Long offsetTime = 0L;
    @Nullable
    public Integer isHeadset = 0;

    @Nullable
    public final Long getOffsetTime() {
        return this.offsetTime;
    }

    @Nullable
    public final Integer isHeadset() {
        return this.isHeadset;
    }

    public final void setHeadset(@Nullable Integer isHeadset) {
        this.isHeadset = isHeadset;
    }

    public final void setOffsetTime(@Nullable Long offsetTime) {
        this.offsetTime = offsetTime;
    }
}
