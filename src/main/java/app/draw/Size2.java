/*
 * Immutable int width and height pair, set once by the constructor and serialized by Gson.
 */
package app.draw;

import com.google.gson.annotations.SerializedName;

public final class Size2 {
    @SerializedName("width")
    public final int width;
    @SerializedName("height")
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
