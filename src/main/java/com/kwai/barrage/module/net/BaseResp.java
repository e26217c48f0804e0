/*
 * Generic HTTP response envelope mapped by Gson, holding status and msg with the payload in either
 * result or data, both typed as DATA.
 */
package com.kwai.barrage.module.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 对应http协议中返回的数据结构
 */
public class BaseResp<DATA> implements Serializable {
    @SerializedName(value = "status")
    public String status;

    @SerializedName(value = "msg")
    public String msg = "";

    @SerializedName(value = "result")
    public DATA result;

    @SerializedName(value = "data")
    public DATA data;
}
