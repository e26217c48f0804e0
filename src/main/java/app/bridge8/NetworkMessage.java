/*
 * Bridge message tagged DataType.TKNetWork describing a request entirely as strings: url, method,
 * params, headers and parts. callbackResponse and callbackErrorInfo hold the reply or error text
 * and start empty rather than null.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

/**
 * TKNetWork
 */
public class NetworkMessage extends BridgeMessage {

    @SerializedName("type")
    public DataType type = DataType.TKNetWork;

    @SerializedName("url")
    public String url = "";

    @SerializedName("method")
    public String method = "";

    @SerializedName("params")
    public String params = "";

    @SerializedName("headers")
    public String headers = "";

    @SerializedName("parts")
    public String parts = "";

    @SerializedName("callbackResponse")
    public String callbackResponse = "";

    @SerializedName("callbackErrorInfo")
    public String callbackErrorInfo = "";

}
