/*
 * Holds this side's share of a multi-PK round: its PK score, top gift senders and shadow uid. It
 * uses the same keys as those fields in LiveMultiPkOtherPlayerInfo.
 */
package com.kwai.hisense.live.module.room.priletec.v2.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.data.model.KtvSimpleUser;

import java.util.ArrayList;

public class LiveMultiPkSelfInfo extends BaseItem{
    @SerializedName("pkScore")
    public long pkScore;

    @SerializedName("topSender")
    public ArrayList<KtvSimpleUser> topSender;

    /**
     * Read from the key "shadowUid", not from the field name.
     */
    @SerializedName("shadowUid")
    public String shadowUserId;
}
