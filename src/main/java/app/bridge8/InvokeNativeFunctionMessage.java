/*
 * Bridge message tagged DataType.InvokeNativeFunction with a function name and JSON data string
 * but, unlike BaseBridgeMessage, no module name; callback arguments, a return value defaulting to
 * the empty string and a callback-called flag follow.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

/**
 * InvokeNativeFunction
 */
public class InvokeNativeFunctionMessage extends BridgeMessage {

    @SerializedName("type")
    public DataType type = DataType.InvokeNativeFunction;

    @SerializedName("functionName")
    public String functionName = "";

    @SerializedName("jsonDataStr")
    public String jsonDataStr = "";

    @SerializedName("callbackArgs")
    public Object[] callbackArgs = null;

    @SerializedName("returnValue")
    public Object returnValue = "";

    @SerializedName("isCallBackCalled")
    public boolean isCallBackCalled = false;
}
