/*
 * Holds what is known about one opposing player in a multi-PK round: the user, their PK score,
 * voice-mute flags in each direction, their room, top gift senders, offline state and a shadow
 * uid.
 */
package com.kwai.hisense.live.module.room.priletec.v2.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.data.model.KtvSimpleUser;

import java.util.ArrayList;

public class LiveMultiPkOtherPlayerInfo extends BaseItem {

    @SerializedName("playerInfo")
    public IxreNixUser playerInfo;

    @SerializedName("pkScore")
    public long pkScore;

    /**
     * The two mute flags are separate booleans, one per direction, so either side can be muted
     * without the other.
     */
    @SerializedName("selfCloseTargetVoice")
    public boolean selfCloseTargetVoice;

    @SerializedName("targetCloseSelfVoice")
    public boolean targetCloseSelfVoice;

    @SerializedName("roomId")
    public String roomId;

    @SerializedName("topSender")
    public ArrayList<KtvSimpleUser> topSender;

    @SerializedName("offline")
    public boolean offline;

    /**
     * The Java name shadowUserId differs from the JSON key "shadowUid".
     */
    @SerializedName("shadowUid")
    public String shadowUserId;
}
