/*
 * Immutable holder for one nullable string, serialized by Gson under the key data.
 */
package app.draw;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class DataPayload {
    @SerializedName("data")
    @Nullable
    public final String data;

    public DataPayload(@Nullable String data) {
        this.data = data;
    }

}
