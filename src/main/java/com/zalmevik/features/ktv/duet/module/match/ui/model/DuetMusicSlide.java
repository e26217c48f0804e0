/*
 * Song slide holding a music list that starts empty and non-null; getMusics returns that same list
 * object, so changes made through it alter the slide.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DuetMusicSlide extends BaseItem {

    @SerializedName("musics")
    @NotNull
    public final List<DuetMusicInfo> musics = new ArrayList<>();

    @NotNull
    public final List<DuetMusicInfo> getMusics() {
        return this.musics;
    }
}
