/*
 * Carries only a room identifier, read from the "roomId" JSON key.
 */
package com.kwai.hisense.framework.model.ktv;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class BaseRoomInfo extends BaseItem {
    @SerializedName("roomId")
    public String roomId;
}
