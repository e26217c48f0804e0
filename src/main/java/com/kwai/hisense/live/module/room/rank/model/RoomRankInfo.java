/*
 * A room rank entry adding rank, gift and hot totals, the room user count and the current room to
 * the inherited user fields.
 */
package com.kwai.hisense.live.module.room.rank.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;

public class RoomRankInfo extends IxreNixUser {
    @SerializedName("rank")
    public int rank;

    @SerializedName("gifts")
    public long gifts;

    @SerializedName("hot")
    public long hot;

    @SerializedName("roomUserCnt")
    public long roomUserCnt;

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
