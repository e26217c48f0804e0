/*
 * One winner message line. Each field defaults to an empty string, so a key that is omitted leaves
 * the field non-null.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

public class NextBoxMessageModel extends IModel {
    @SerializedName("nickname")
    public String nickname = "";

    @SerializedName("giftName")
    public String giftName = "";

    @SerializedName("rollTime")
    public String rollTime = "";

    @SerializedName("userId")
    public String userId = "";
}
