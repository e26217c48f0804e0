/*
 * Gson-mapped task list made of named groups, each holding task entries with reward coins, status,
 * and button text, link, action and gray state. Each entry also carries a list row kind that Gson
 * never fills.
 */
package com.kwai.sun.hisense.ui.mine.task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TaskGroupInfo {
  // 分组标题
  @SerializedName("name")
  public String name;

  @SerializedName("tasks")
  public List<TaskInfo> tasks;

  @Keep
  public static class TaskInfo {

    public static final int TYPE_TITLE = 0; //title
    public static final int TYPE_ITEM = 1; // item
    public static final int TYPE_DESC = 2; // desc

    /**
     * Being transient, Gson skips this field, so a parsed entry keeps the default TYPE_ITEM unless
     * other code marks it as a title or desc row.
     */
    public transient int type = TYPE_ITEM;

    // 任务结束标志
    @SerializedName("finish")
    public boolean finish;
    // 任务状态
    @SerializedName("taskStatus")
    public int taskStatus;
    @SerializedName("taskType")
    public String taskType; // 任务类型
    @SerializedName("title")
    public String title; // 任务标题
    @SerializedName("summary")
    public String summary; // 任务简介
    @SerializedName("coins")
    public int coins; // 完成后获取的金币数
    @SerializedName("buttonText")
    public String buttonText; // 任务按钮文案
    @SerializedName("buttonUrl")
    public String buttonUrl; // 任务按钮链接
    @SerializedName("buttonAction")
    public String buttonAction; // 任务按钮动作
    @SerializedName("buttonGray")
    public boolean buttonGray; // 任务按钮是否置灰
  }
}
