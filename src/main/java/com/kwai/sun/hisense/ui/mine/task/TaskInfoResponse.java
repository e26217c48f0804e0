/*
 * Gson-mapped task page with task groups, a total coin count, and tip text read from the JSON key
 * tips into desc.
 */
package com.kwai.sun.hisense.ui.mine.task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TaskInfoResponse {
  @SerializedName("taskGroups")
  public List<TaskGroupInfo> taskGroups;

  @SerializedName("totalCoins")
  public int totalCoins;

  @SerializedName("tips")
  public String desc;
}
