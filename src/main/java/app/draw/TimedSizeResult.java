/*
 * Immutable size result in which the timestamp is a primitive long and so always present, while
 * width, height and error stay nullable; the constructor takes the timestamp first, before width
 * and height.
 */
package app.draw;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class TimedSizeResult {
    @SerializedName("timestamp")
    public final long timestamp;
    @SerializedName("width")
    @Nullable
    public final Integer width;
    @SerializedName("height")
    @Nullable
    public final Integer height;
    @SerializedName("error")
    @Nullable
    public final String error;

    public TimedSizeResult(long timestamp, @Nullable Integer width, @Nullable Integer height, @Nullable String error) {
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.error = error;
    }

}
