/*
 * Gson model for one task reward: its title, coin count and task type, read from JSON keys of the
 * same names.
 */
package com.kwai.sun.hisense.ui.mine.task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RewardInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("coins")
    public int coins;
    @SerializedName("taskType")
    public String taskType;
}
