package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

import json.ContainerConfig;

/**
 * DestroyContainer
 */
public class DestroyContainerMessage extends BridgeMessage {

    /**
     * Has no default and stays null unless a caller assigns it.
     */
    @SerializedName("config")
    public ContainerConfig config;

    @SerializedName("type")
    public DataType type = DataType.DestroyContainer;

}
