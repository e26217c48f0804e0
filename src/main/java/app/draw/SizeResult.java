/*
 * Immutable size result with width, height, timestamp and error text, each nullable and set only
 * through a constructor.
 */
package app.draw;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class SizeResult {
    @SerializedName("width")
    @Nullable
    public final Integer width;
    @SerializedName("height")
    @Nullable
    public final Integer height;
    @SerializedName("timestamp")
    @Nullable
    public final Long timestamp;
    @SerializedName("error")
    @Nullable
    public final String error;

    public SizeResult(@Nullable Integer width, @Nullable Integer height, @Nullable Long timestamp, @Nullable String error) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.error = error;
    }

    /**
     * Builds an empty result by passing null for all four fields to the main constructor.
     */
    public SizeResult() {
        this(null, null, null, null);
    }

}
