/*
 * Holds a nullable list of ValbeTec entries in pickedMusics, with a getter and setter. It extends
 * IModel rather than BaseItem.
 */
package com.kwai.hisense.live.data.model;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ValbeTecList extends IModel {
    @Nullable
    public List<ValbeTec> pickedMusics;

    @Nullable
    public final List<ValbeTec> getPickedMusics() {
        return this.pickedMusics;
    }

    /**
     * Stores the given list reference, which may be null.
     */
    public final void setPickedMusics(@Nullable List<ValbeTec> pickedMusics) {
        this.pickedMusics = pickedMusics;
    }
}
