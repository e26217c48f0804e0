/*
 * Gson-mapped response whose only field is the daily top user, delivered as a single string.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * 每日头名用户
 */
public class TeamShowBoardTopUserResponse extends BaseItem {

    @SerializedName("dailyTopUser")
    public String dailyTopUser;
}
