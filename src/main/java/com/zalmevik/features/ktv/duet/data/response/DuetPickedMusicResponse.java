/*
 * Holds the picked-song list, which is null when the response has no pickedMusics. @Keep keeps the
 * class and its field name through code shrinking.
 */
package com.zalmevik.features.ktv.duet.data.response;

import androidx.annotation.Keep;

import com.zalmevik.features.ktv.duet.data.model.ValbeTec;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class DuetPickedMusicResponse {

    @Nullable
    public List<ValbeTec> pickedMusics;

    @Nullable
    public final List<ValbeTec> getPickedMusics() {
        return this.pickedMusics;
    }

    public final void setPickedMusics(@Nullable List<ValbeTec> pickedMusics) {
        this.pickedMusics = pickedMusics;
    }
}
