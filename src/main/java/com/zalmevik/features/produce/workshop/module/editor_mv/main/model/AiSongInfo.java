/*
 * Mutable holder for the AI song choice in an MV edit: an in-use flag, an audio path that may be
 * null, and the vocal volume.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.main.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class AiSongInfo extends BaseItem {
    public boolean isUseAiSong;
    @Nullable
    public String  audioPath;
    public float  volume;// 人声 音量大小

    /**
     * Unlike AiChorusInfo, it carries no lyric list; every field is set here and can later be
     * changed through the public field or its setter.
     */
    public AiSongInfo(boolean isUseAiSong, @Nullable String audioPath, float volume) {
        this.isUseAiSong = isUseAiSong;
        this.audioPath = audioPath;
        this.volume = volume;
    }

    public final boolean isUseAiSong() {
        return isUseAiSong;
    }

    public final void setUseAiSong(boolean isUseAiSong) {
        this.isUseAiSong = isUseAiSong;
    }

    @Nullable
    public final String getAudioPath() {
        return audioPath;
    }

    public final void setAudioPath(@Nullable String audioPath) {
        this.audioPath = audioPath;
    }

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }
}
