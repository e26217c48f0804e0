/*
 * Holds a nullable list of ValbeTec entries, reachable both as a public field and through a getter
 * and setter that use that same field.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.model;

import androidx.annotation.Keep;

import com.kwai.hisense.live.data.model.ValbeTec;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class PickedMusicResponse {

    @Nullable
    public List<ValbeTec> pickedMusics;

    @Nullable
    public final List<ValbeTec> getPickedMusics() {
        return pickedMusics;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through the
     * getter.
     */
    public final void setPickedMusics(@Nullable List<ValbeTec> list) {
        this.pickedMusics = list;
    }
}
