/*
 * A generic response envelope holding a message, a status and a payload of type DATA.
 */
package com.zalmevik.features.feed.main.barrage.module.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResp<DATA> implements Serializable {
    @SerializedName("msg")
    public String msg = "";
    @SerializedName("data")
    public DATA data;
    /**
     * Same type as data but bound to the result key, so a payload may arrive in either field.
     */
    @SerializedName("result")
    public DATA result;
    @SerializedName("status")
    public String status;

}
