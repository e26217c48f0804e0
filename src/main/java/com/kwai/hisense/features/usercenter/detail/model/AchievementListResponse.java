/*
 * Gson response model holding the medal a user is wearing and the list of medal groups, each
 * filled from its @SerializedName key.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.List;

public class AchievementListResponse extends BaseItem {
    @SerializedName("wearing")
    public AuthorInfo.MedalInfo wearing;
    @SerializedName("medalGroups")
    public List<AuthorInfo.MedalGroupInfo> medalGroups;
}
