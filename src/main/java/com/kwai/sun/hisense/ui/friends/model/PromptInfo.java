/*
 * Gson-mapped prompt for the user: the message text plus integer codes for the prompt type and
 * popup style.
 */
package com.kwai.sun.hisense.ui.friends.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class PromptInfo extends BaseItem {
  @SerializedName("popupStyle")
  public int popupStyle;
  @SerializedName("promptMsg")
  public String promptMsg;
  @SerializedName("promptType")
  public int promptType;
}
