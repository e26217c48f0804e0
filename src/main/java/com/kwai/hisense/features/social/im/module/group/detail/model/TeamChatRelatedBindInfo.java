/*
 * Gson-mapped bind data for a team chat: a team level record, a school id, an auto room notify
 * setting and a band id.
 */
package com.kwai.hisense.features.social.im.module.group.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;

public class TeamChatRelatedBindInfo extends BaseItem {
    @SerializedName("levelInfo")
    public AuthorDrabeFenInfo.TeamLevelInfo levelInfo;
    @SerializedName("schoolId")
    public long schoolId;
    @SerializedName("autoRoomNotifyEnabled")
    public int autoRoomNotifyEnabled = -1;
    @SerializedName("bandId")
    public String bandId;
}
