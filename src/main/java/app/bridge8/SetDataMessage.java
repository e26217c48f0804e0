/*
 * Bridge message tagged DataType.SetData carrying an untyped params array that stays null until
 * set.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

/**
 * SetData
 */
public class SetDataMessage extends BridgeMessage {

    @SerializedName("type")
    public DataType type = DataType.SetData;

    @SerializedName("params")
    public Object[] params = null;

}
