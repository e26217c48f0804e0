/*
 * Bridge message tagged DataType.DestroyContainer carrying a free-form Gson JsonObject config,
 * which has no default and stays null until assigned.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

import com.google.gson.JsonObject;

/**
 * DestroyContainer
 */
public class DestroyContainerMessage extends BridgeMessage {

    @SerializedName("config")
    public JsonObject config;

    @SerializedName("type")
    public DataType type = DataType.DestroyContainer;

}
