/*
 * Mutable rectangle with Gson-mapped fields: x and y are primitive floats that default to 0, while
 * width and height are boxed Floats that are null unless set, so callers of getWidth and getHeight
 * must check for null.
 */
package app.draw;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class FrameRect {
    @SerializedName("x")
    public float x;
    @SerializedName("y")
    public float y;
    @SerializedName("width")
    @Nullable
    public Float width;
    @SerializedName("height")
    @Nullable
    public Float height;

    @Nullable
    public final Float getHeight() {
        return this.height;
    }


    @Nullable
    public final Float getWidth() {
        return this.width;
    }


    public final float getX() {
        return this.x;
    }


    public final float getY() {
        return this.y;
    }


}
