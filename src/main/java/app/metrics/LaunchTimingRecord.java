/*
 * Immutable record of a launch result code and three long values, set once in the constructor and
 * serialized by Gson under the annotated names.
 */
package app.metrics;

import com.google.gson.annotations.SerializedName;

public final class LaunchTimingRecord {
    @SerializedName("result")
    public final int result;

    @SerializedName("userStart")
    public final long userStart;

    @SerializedName("startInit")
    public final long startInit;

    @SerializedName("startLoad")
    public final long startLoad;

    public LaunchTimingRecord(int result, long userStart, long startInit, long startLoad) {
        this.result = result;
        this.userStart = userStart;
        this.startInit = startInit;
        this.startLoad = startLoad;
    }
}
