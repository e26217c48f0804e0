/*
 * Names the music whose selection was removed. The no-argument constructor passes mask 1, so the
 * mask constructor substitutes an empty string and musicId is "" rather than null, while mask 0
 * keeps the given id.
 */
package com.kwai.sun.hisense.ui.imp.event;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnSelectedMusicEvent {

    @Nullable
    public final String musicId;

    @Nullable
    public final String getMusicId() {
        return this.musicId;
    }

    public UnSelectedMusicEvent(@Nullable String musicId) {
        this.musicId = musicId;
    }

    public UnSelectedMusicEvent(String musicId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : musicId);
    }

    public UnSelectedMusicEvent() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}
