/*
 * Gson-mapped group of four integer limits, each read from the JSON key of the same name.
 */
package app.mediaconfig;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

public final class RenderLimits {
    @SerializedName("quality")
    @JvmField
    public final int quality;
    @SerializedName("maxHeight")
    @JvmField
    public final int maxHeight;
    @SerializedName("viewDepth")
    @JvmField
    public final int viewDepth;
    @SerializedName("timesLimit")
    @JvmField
    public final int timesLimit;

    /**
     * Parameter order differs from field order: quality comes last here, so positional callers
     * must pass it fourth.
     */
    public RenderLimits(int maxHeight, int viewDepth, int timesLimit, int quality) {
        this.maxHeight = maxHeight;
        this.viewDepth = viewDepth;
        this.timesLimit = timesLimit;
        this.quality = quality;
    }
}
