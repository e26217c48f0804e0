/*
 * Kept Gson wrapper whose "reward" key fills the rewardInfo field.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RewardInfoResponse {

    @SerializedName("reward")
    public RewardInfo rewardInfo;
}
