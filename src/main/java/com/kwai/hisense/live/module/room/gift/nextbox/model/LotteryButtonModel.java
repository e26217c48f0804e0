/*
 * Gson-mapped option for a button, used for both roll and key-purchase buttons; fields left unset
 * stay 0 or null.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

public class LotteryButtonModel extends IModel {
    @SerializedName("rollTimes")
    public int rollTimes;
    @SerializedName("totalPrice")
    public int totalPrice;
    @SerializedName("tag")
    public String tag;
}
