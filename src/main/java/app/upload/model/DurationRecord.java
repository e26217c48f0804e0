/*
 * Event record that adds a mutable nullable duration, serialized under duration, to KrnErrorEvent;
 * the constructor passes its arguments straight to the parent.
 */
package app.upload.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import app.krn.context.KrnContext;

public final class DurationRecord extends KrnErrorEvent {

    @SerializedName("duration")
    @Nullable
    public Long duration;
    
    public DurationRecord(@Nullable KrnContext krnContext, @Nullable String str) {
        super(krnContext, str);
    }

    public final void setDuration(@Nullable Long duration) {
        this.duration = duration;
    }

}
