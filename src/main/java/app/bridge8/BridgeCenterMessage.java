/*
 * Bridge message tagged DataType.BridgeCenter that carries a function name and all its parameters
 * as one string; returnValue starts null and isCallBackCalled false until they are set.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

/**
 * BridgeCenter
 */
public class BridgeCenterMessage extends BridgeMessage {
    @SerializedName("type")
    public DataType type = DataType.BridgeCenter;

    @SerializedName("functionName")
    public String functionName = "";

    @SerializedName("paramsString")
    public String paramsString = "";

    @SerializedName("returnValue")
    public String returnValue = null;

    @SerializedName("isCallBackCalled")
    public boolean isCallBackCalled = false;
}
