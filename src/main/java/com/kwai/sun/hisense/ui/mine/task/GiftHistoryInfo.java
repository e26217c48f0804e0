/*
 * Gson-mapped record of one gift entry: the giver's user id, name, avatar URL and coin count.
 */
package com.kwai.sun.hisense.ui.mine.task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GiftHistoryInfo {
  @SerializedName("userId")
  public long userId;
  @SerializedName("name")
  public String name;
  @SerializedName("headUrl")
  public String headUrl;
  @SerializedName("coins")
  public int coins;
}
