/*
 * Pairs an int type tag with an untyped, nullable payload. Nothing here links a tag to a payload
 * class, so readers must cast data based on type.
 */
package com.kwai.hisense.live.component.controller.model;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class StreamObj {
    public int type;
    @Nullable
    public Object data;

    @Nullable
    public final Object getData() {
        return data;
    }

    public final int getType() {
        return type;
    }

    public final void setData(@Nullable Object obj) {
        data = obj;
    }

    public final void setType(int value) {
        type = value;
    }
}
