/*
 * Gson model for the achievement list reply: the medal the user is wearing plus the medal groups,
 * both typed with nested AuthorInfo classes.
 */
package com.kwai.sun.hisense.ui.mine.model;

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
