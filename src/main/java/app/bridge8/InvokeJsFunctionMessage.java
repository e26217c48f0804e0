/*
 * Bridge message tagged DataType.InvokeJSFunction naming a function with one string param;
 * isHaveCallBack marks whether a callback is expected, while callbackParams and
 * callbackReturnValue hold its arguments and result and both default to null.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

/**
 * InvokeJsFunction
 */
public class InvokeJsFunctionMessage extends BridgeMessage {

    @SerializedName("type")
    public DataType type = DataType.InvokeJSFunction;

    @SerializedName("functionName")
    public String functionName = "";

    @SerializedName("callbackReturnValue")
    public Object callbackReturnValue = null;

    @SerializedName("callbackParams")
    public Object[] callbackParams = null;

    @SerializedName("param")
    public String param = "";

    @SerializedName("isHaveCallBack")
    public boolean isHaveCallBack = false;

}
