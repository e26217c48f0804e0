/*
 * Bridge message tagged DataType.UserAction reporting an action type on a view tag; tagList starts
 * as an empty, mutable ArrayList, so callers can add to it without a null check.
 */
package app.bridge8;

import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.faraday.DataType;

import java.util.ArrayList;
import java.util.List;

/**
 * UserAction
 */
public class UserActionMessage extends BridgeMessage {

    @SerializedName("type")
    public DataType type = DataType.UserAction;

    @SerializedName("viewTag")
    public String viewTag = "";

    @SerializedName("actionType")
    public String actionType = "";

    @SerializedName("tagList")
    public List<String> tagList = new ArrayList<>();

}
