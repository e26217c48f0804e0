/*
 * Wraps one lyric string. It starts as an empty string, but setLyric accepts null, so callers of
 * getLyric must handle null.
 */
package com.zalmevik.feature.apis.cynozo.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class RandomLyricResponse extends BaseItem {

    @Nullable
    public String lyric = "";

    @Nullable
    public final String getLyric() {
        return this.lyric;
    }

    public final void setLyric(@Nullable String lyric) {
        this.lyric = lyric;
    }

}
