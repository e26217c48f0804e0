/*
 * Push registration response that adds, read from JSON bind_interval_ms, the milliseconds to wait
 * before registering with the server again.
 */
package com.kwai.android.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import push2.BaseResponse2;

public class PushRegisterData extends BaseResponse2 implements Serializable{

    public static final long serialVersionUID = -3467331090557395647L;

    //重新向服务端注册的间隔
    @SerializedName("bind_interval_ms")
    public long mPushRegisterInterval;

}
