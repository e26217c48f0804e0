/*
 * Gson-mapped model of an IM signal message; each public field is filled from the JSON key named
 * in its annotation, alongside whatever BaseItem holds.
 */
package com.kwai.sun.hisense.ui.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class IMSignalInfo extends BaseItem {

  /**
   * Equals the int default, so messageType reads as normal when left unset.
   */
  public static final int MESSAGE_SIGNAL_TYPE_NORMAL = 0;

  @SerializedName("content")
  public String content = "";

  @SerializedName("messageType")
  public int messageType;
  @SerializedName("title")
  public String title;

  @SerializedName("link")
  public String link;

  @SerializedName("extra")
  public String extra;

}
