/*
 * Bridge message tagged DataType.ViewSize carrying a view's left, top, right and bottom edges as
 * ints, each defaulting to -1 until assigned.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

/**
 * ViewSize
 */
public class ViewSizeMessage extends BridgeMessage {

    @SerializedName("type")
    public DataType type = DataType.ViewSize;

    @SerializedName("left")
    public int left = -1;

    @SerializedName("top")
    public int top = -1;

    @SerializedName("right")
    public int right = -1;

    @SerializedName("bottom")
    public int bottom = -1;

}
