/*
 * Serialized wrapper for one nullable duration, written under the key duration and fixed at
 * construction.
 */
package app.upload.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class DurationHolder {
    
    @SerializedName("duration")
    @Nullable
    public final Long duration;

    public DurationHolder(@Nullable Long duration) {
        this.duration = duration;
    }

    @Nullable
    public final Long getDuration() {
        return this.duration;
    }
}
