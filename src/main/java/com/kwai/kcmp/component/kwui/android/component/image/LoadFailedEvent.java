/*
 * Holds an optional error message for a failed image load, written by Gson under the JSON key
 * errorInfo; the no-argument constructor leaves the message null.
 */
package com.kwai.kcmp.component.kwui.android.component.image;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadFailedEvent {

    @SerializedName("errorInfo")
    @Nullable
    public final String errorInfo;

    public LoadFailedEvent(@Nullable String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Nullable
    public final String getErrorInfo() {
        return this.errorInfo;
    }

    /**
     * When bit 1 of mask is set, the errorInfo argument is ignored and null is stored; the marker
     * is never read.
     */
    public LoadFailedEvent(String errorInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : errorInfo);
    }

    public LoadFailedEvent() {
        this(null, 1, null);
    }
}
