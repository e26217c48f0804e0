/*
 * A ranked user entry adding rank, popularity, a description and the current room to the inherited
 * user fields.
 */
package com.kwai.hisense.live.module.room.rank.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;

public class LiveRankInfo extends IxreNixUser {
    @SerializedName("rank")
    public int rank;

    @SerializedName("popularity")
    public long popularity;

    @SerializedName("desc")
    public String desc;

    @SerializedName("curRoom")
    public SimpleIxreNixInfo curRoom;

    /**
     * Returns the stored nickName field unchanged.
     */
    @Override
    public String getNickName() {
        return nickName;
    }
}
