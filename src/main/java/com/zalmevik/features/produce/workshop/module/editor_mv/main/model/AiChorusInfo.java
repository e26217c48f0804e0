/*
 * Mutable holder for the AI chorus choice in an MV edit: whether it is in use, the chorus audio
 * path, its vocal lyric lines and the vocal volume. The fields are public and are also exposed
 * through plain getters and setters, so either route changes the same state.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.main.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class AiChorusInfo extends BaseItem {
    public boolean  isUseAiChorus;// 当前是否选择  ai 合唱
    @Nullable
    public String  audioPath;// ai 合唱 路径
    @Nullable
    public ArrayList<AiChorusLyric>  lyricInfo;// ai合唱 人声 lrc
    public float  volume;// 人声音量 大小

    /**
     * Stores the list reference as given, so a caller that keeps changing that list also changes
     * this object.
     */
    public AiChorusInfo(boolean isUseAiChorus, @Nullable String audioPath, @Nullable ArrayList<AiChorusLyric> lyricInfo, float volume) {
        this.isUseAiChorus = isUseAiChorus;
        this.audioPath = audioPath;
        this.lyricInfo = lyricInfo;
        this.volume = volume;
    }

    public final boolean isUseAiChorus() {
        return isUseAiChorus;
    }

    public final void setUseAiChorus(boolean isUseAiChorus) {
        this.isUseAiChorus = isUseAiChorus;
    }

    @Nullable
    public final String getAudioPath() {
        return audioPath;
    }

    public final void setAudioPath(@Nullable String audioPath) {
        this.audioPath = audioPath;
    }

    @Nullable
    public final ArrayList<AiChorusLyric> getLyricInfo() {
        return lyricInfo;
    }

    /**
     * Like the constructor, this keeps the caller's list without copying it, and null is accepted.
     */
    public final void setLyricInfo(@Nullable ArrayList<AiChorusLyric> lyricInfo) {
        this.lyricInfo = lyricInfo;
    }

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }
}
