/*
 * Pairs a room id with a list of ValbeTecParam entries. Both start null and are public, so they
 * can be set directly or through the setters. Nothing here checks that either one is present.
 */
package com.kwai.hisense.live.data.model;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ValbeTecListParam {
    @Nullable
    public List<ValbeTecParam> musics;
    @Nullable
    public String roomId;

    @Nullable
    public final List<ValbeTecParam> getMusics() {
        return this.musics;
    }

    @Nullable
    public final String getRoomId() {
        return this.roomId;
    }

    public final void setMusics(@Nullable List<ValbeTecParam> musics) {
        this.musics = musics;
    }

    public final void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }

}
