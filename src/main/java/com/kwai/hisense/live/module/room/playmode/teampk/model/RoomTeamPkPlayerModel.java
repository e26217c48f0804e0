/*
 * One team PK player as Gson reads it: an id, an avatar URL, two separate name fields, a score and
 * an integer follow status.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class RoomTeamPkPlayerModel extends BaseItem {

    @SerializedName("userId")
    public String userId;

    @SerializedName("headUrl")
    public String headUrl;

    /**
     * Read independently of nickName; neither name field fills in for the other.
     */
    @SerializedName("realNickname")
    public String realNickname;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("score")
    public int score;

    @SerializedName("followStatus")
    public int followStatus;
}
