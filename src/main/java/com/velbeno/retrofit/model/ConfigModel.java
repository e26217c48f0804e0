/*
 * Gson-mapped, serializable config entry carrying a business code and two pairs of string black
 * and white lists, each pair bound to its own JSON keys.
 */
package com.velbeno.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfigModel implements Serializable {


  /**
   * A fixed UID lets serialized instances stay readable after compatible field changes.
   */
  public static final long serialVersionUID = -7818505892466771703L;

  @SerializedName("bizCode")
  public String mBizCode;


  // 经纬度的黑名单列表
  @SerializedName("latlonBlackList")
  public List<String> mLatlonBlackList;

  // 经纬度的白名单列表
  @SerializedName("latlonWhiteList")
  public List<String> mLatlonWhiteList;


  // 经纬度的黑名单列表
  @SerializedName("llBlackList")
  public List<String> mLLBlackList;

  // 经纬度的白名单列表
  @SerializedName("llWhiteList")
  public List<String> mLLWhiteList;


  /**
   * The no-arg constructor leaves every list and the code null, so keys missing from the JSON stay
   * null.
   */
  public ConfigModel() {
  }
}
