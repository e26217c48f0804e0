/*
 * Bridge message tagged DataType.TKBaseBridge that adds a module name, function name and JSON data
 * string to the shared BridgeMessage header, plus callback arguments, a return value and a flag
 * saying whether the callback ran.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

/**
 * TKBaseBridge
 */
public class BaseBridgeMessage extends BridgeMessage {

    @SerializedName("type")
    public DataType type = DataType.TKBaseBridge;

    @SerializedName("functionName")
    public String functionName = "";

    @SerializedName("moduleName")
    public String moduleName = "";

    @SerializedName("jsonDataStr")
    public String jsonDataStr = "";

    @SerializedName("callbackArgs")
    public Object[] callbackArgs = null;

    @SerializedName("returnValue")
    public Object returnValue = "";

    @SerializedName("isCallBackCalled")
    public boolean isCallBackCalled = false;

}
