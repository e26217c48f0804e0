/*
 * Gson-mapped pair of task entries for the newbie gift and the login reward.
 */
package com.kwai.sun.hisense.ui.mine.task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserActivityInfoResponse {
  @SerializedName("newbieGift")
  public TaskGroupInfo.TaskInfo newbieGift;

  @SerializedName("loginReward")
  public TaskGroupInfo.TaskInfo loginReward;
}
