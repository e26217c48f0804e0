/*
 * Base model holding only a room id, which Gson reads from the "roomId" key.
 */
package com.zalmevik.framework.common.model.ktv;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BaseRoomInfo extends BaseItem {
    @SerializedName("roomId")
    public String roomId;
}
