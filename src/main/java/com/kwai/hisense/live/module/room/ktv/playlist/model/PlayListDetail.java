/*
 * Data model for a playlist: name, cover, count and id are strings, and the track ids are a Long
 * list. Kotlin-style getters and setters wrap public fields. The type field only records how the
 * item is used locally and is kept out of Gson serialization.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlayListDetail extends BaseItem {

    /**
     * Default value of type, assigned by the constructor.
     */
    public static final int TYPE_ADD = 1;

    /**
     * The other value of type; only setType moves an item off TYPE_ADD.
     */
    public static final int TYPE_DETAIL = 2;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    public String name;

    @Nullable
    public String cover;

    /**
     * Kept as a String, not a number, and defaults to an empty string.
     */
    @Nullable
    public String musicCnt;

    @Nullable
    public String listId;

    /**
     * The only field the constructor does not set, so it stays null until assigned.
     */
    @Nullable
    public List<Long> musicIds;

    /**
     * Boxed Boolean, so callers must handle null if it is assigned null.
     */
    @Nullable
    public Boolean defaultPlaylist;

    /**
     * transient excludes this field from Gson by default, so it is never read from or written to
     * JSON and keeps its constructor value TYPE_ADD after parsing.
     */
    public transient int type;

    /**
     * Empty strings and false let fields that are absent from the JSON read as non-null.
     */
    public PlayListDetail() {
        name = "";
        cover = "";
        listId = "";
        musicCnt = "";
        type = TYPE_ADD;
        defaultPlaylist = false;
    }

    @Nullable
    public final String getCover() {
        return this.cover;
    }

    @Nullable
    public final Boolean getDefaultPlaylist() {
        return this.defaultPlaylist;
    }

    @Nullable
    public final String getListId() {
        return this.listId;
    }

    @Nullable
    public final String getMusicCnt() {
        return this.musicCnt;
    }

    @Nullable
    public final List<Long> getMusicIds() {
        return this.musicIds;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    public final void setCover(@Nullable String cover) {
        this.cover = cover;
    }

    public final void setDefaultPlaylist(@Nullable Boolean defaultPlaylist) {
        this.defaultPlaylist = defaultPlaylist;
    }

    public final void setListId(@Nullable String listId) {
        this.listId = listId;
    }

    public final void setMusicCnt(@Nullable String musicCnt) {
        this.musicCnt = musicCnt;
    }

    public final void setMusicIds(@Nullable List<Long> musicIds) {
        this.musicIds = musicIds;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Holds no members; it exists so the static Companion instance can be built.
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
