/*
 * Gson-mapped location settings: two global enable switches, a per-type boolean map and a list of
 * ConfigModel entries.
 */
package com.velbeno.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class LocationConfigModel implements Serializable {


  public static final long serialVersionUID = -7686054302571650927L;

  @SerializedName("latlonAllEnable")
  public boolean mAllowLatLonSwitch = false;

  @SerializedName("llAllEnable")
  public boolean mAllowLLSwitch = false;

  public Map<String, Boolean> mBizTypeModelMap;

  @SerializedName("configs")
  public List<ConfigModel> mConfigModelList;


  public LocationConfigModel() {
  }
}
