/*
 * A user row on the popularity board, adding popularity, level, title, medal rank, description,
 * current room and an integer status to the inherited user fields.
 */
package com.kwai.hisense.live.module.room.rank.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;

public class LivePopularityUserInfo extends IxreNixUser {

    @SerializedName("popularity")
    public long popularity;

    @SerializedName("level")
    public int level;

    @SerializedName("title")
    public String title;

    @SerializedName("medalRank")
    public int medalRank;

    @SerializedName("desc")
    public String desc;

    @SerializedName("curRoom")
    public SimpleIxreNixInfo curRoom;

    @SerializedName("alightStatus")
    public int alightStatus;

    /**
     * Returns the nickName field as stored, with no further processing.
     */
    @Override
    public String getNickName() {
        return nickName;
    }
}
