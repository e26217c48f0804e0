/*
 * Gson-mapped response envelope whose payload type is the type parameter, holding a status string,
 * a message and two payload fields, result and data.
 */
package com.zalmevik.feed.main.barrage.module.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResp<DATA> implements Serializable {

  /**
   * 请求是否成功
   * 通过status的值判断请求结果,0为成功，1为登陆失效
   */
  @SerializedName("status")
  public String status;

  @SerializedName("result")
  public DATA result;

  /**
   * 请求数据
   */
  @SerializedName("data")
  public DATA data;

  /**
   * 接口说明
   */
  @SerializedName("msg")
  public String msg = "";
}
