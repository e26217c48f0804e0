/*
 * Holder for one audio effect, with audio and icon strings, a display name and an int type, each
 * reached through a getter and setter. The strings are nullable and start null, and type starts at
 * 0. No @SerializedName is used, so any JSON mapping relies on the field names.
 */
package com.kwai.hisense.live.data.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class IxreNixAudioEffect extends BaseItem {
    @Nullable
    public String audio;

    @Nullable
    public String icon;

    @Nullable
    public String name;

    /**
     * No named values for type exist in this class.
     */
    public int type;

    @Nullable
    public final String getAudio() {
        return this.audio;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAudio(@Nullable String audio) {
        this.audio = audio;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
