/*
 * Gson-mapped record of a user id, a status string and a paid-VIP flag, extending BaseItem.
 */
package com.zalmevik.framework.common.model.vip;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UserVipStatus extends BaseItem {

    @SerializedName("userId")
    public long userId;

    @SerializedName("showStatus")
    public String showStatus;

    @SerializedName("paidVip")
    public boolean paidVip;
}
