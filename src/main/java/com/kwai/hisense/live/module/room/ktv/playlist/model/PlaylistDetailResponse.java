/*
 * Gson-mapped wrapper that holds a nullable list of PlayListDetail entries.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PlaylistDetailResponse extends BaseItem {

    /**
     * No default is set here, so this stays null when nothing assigns it.
     */
    @Nullable
    public List<PlayListDetail> playlists;

    @Nullable
    public final List<PlayListDetail> getPlaylists() {
        return this.playlists;
    }

    public final void setPlaylists(@Nullable List<PlayListDetail> playlists) {
        this.playlists = playlists;
    }
}
