/*
 * Gson wrapper that parses the "reward" JSON object into a RewardInfo.
 */
package com.kwai.sun.hisense.ui.mine.task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RewardInfoResponse {

    @SerializedName("reward")
    public RewardInfo rewardInfo;
}
