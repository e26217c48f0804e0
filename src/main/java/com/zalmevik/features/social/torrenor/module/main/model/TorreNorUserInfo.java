/*
 * Holds a user profile parsed from JSON: an integer id, two nicknames, an avatar URL and an
 * integer follow status.
 */
package com.zalmevik.features.social.torrenor.module.main.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TorreNorUserInfo extends BaseItem {

    @SerializedName("userId")
    public int userId;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("realNickname")
    public String realNickname;

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("followStatus")
    public int followStatus;
}
