/*
 * Immutable record of a size change, holding the old and new width and height as ints set once in
 * the constructor and written by Gson under the same names.
 */
package app.draw;

import com.google.gson.annotations.SerializedName;

public final class ResizeRecord {
    @SerializedName("oldWidth")
    public final int oldWidth;
    @SerializedName("oldHeight")
    public final int oldHeight;
    @SerializedName("newWidth")
    public final int newWidth;
    @SerializedName("newHeight")
    public final int newHeight;

    public ResizeRecord(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        this.oldWidth = oldWidth;
        this.oldHeight = oldHeight;
        this.newWidth = newWidth;
        this.newHeight = newHeight;
    }
}
