/*
 * Holds a nullable ArrayList of IxreNixAudioEffect. effects starts null, so readers must handle
 * both a null and an empty list.
 */
package com.kwai.hisense.live.data.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class IxreNixAudioEffectList extends BaseItem {
    @Nullable
    public ArrayList<IxreNixAudioEffect> effects;

    @Nullable
    public final ArrayList<IxreNixAudioEffect> getEffects() {
        return this.effects;
    }

    /**
     * Stores the given list reference as is.
     */
    public final void setEffects(@Nullable ArrayList<IxreNixAudioEffect> effects) {
        this.effects = effects;
    }
}
