/*
 * Holds a WeChat authorization response read by Gson, with @SerializedName mapping the JSON keys
 * onto the fields.
 */
package com.velbeno.plugin.activity.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WechatAuthResponse implements Serializable {
    public static final long serialVersionUID = 7384717631492944657L;

    @SerializedName("accessToken")
    public String mAccessToken;

    @SerializedName("expiresIn")
    public long mExpiresIn;

    /**
     * The error keys use snake_case while the others use camelCase; a key absent from the JSON
     * leaves its field null or 0.
     */
    @SerializedName("error_msg")
    public String mErrMsg;

    @SerializedName("errcode")
    public long mErrCode;

    @SerializedName("refreshToken")
    public String mRefreshToken;

    @SerializedName("openId")
    public String mOpenId;

    @SerializedName("scope")
    public String mScope;
}
