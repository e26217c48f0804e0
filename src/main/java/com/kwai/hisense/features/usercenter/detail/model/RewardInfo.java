/*
 * Gson model of a reward with a taskType string, a coins count and a title; @Keep keeps the class
 * from being removed or renamed by code shrinking.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RewardInfo {

    @SerializedName("taskType")
    public String taskType;

    @SerializedName("coins")
    public int coins;

    @SerializedName("title")
    public String title;
}
