/*
 * Container that attaches optional AI chorus and AI song settings to edit data; both fields start
 * null, and a setter can clear either one by passing null.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.main.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class EditDataExtension extends BaseItem {
    /**
     * No constructor fills these fields, so callers must null-check both getters.
     */
    @Nullable
    public AiChorusInfo aiChorusInfo;
    @Nullable
    public AiSongInfo aiSongInfo;

    @Nullable
    public final AiChorusInfo getAiChorusInfo() {
        return aiChorusInfo;
    }

    public final void setAiChorusInfo(@Nullable AiChorusInfo aiChorusInfo) {
        this.aiChorusInfo = aiChorusInfo;
    }

    @Nullable
    public final AiSongInfo getAiSongInfo() {
        return aiSongInfo;
    }

    public final void setAiSongInfo(@Nullable AiSongInfo aiSongInfo) {
        this.aiSongInfo = aiSongInfo;
    }
}
