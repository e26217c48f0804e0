/*
 * Gson-mapped status payload with the unread message count, the follow count and a list of
 * chirpers. The counts stay 0 when the JSON leaves them out, and the list stays null.
 */
package com.zalmevik.features.social.chirper.module.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.chirper.data.model.ChirperInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ChirperStatusResponse extends BaseItem {

    @SerializedName("msgUnreadCnt")
    public int unReadMessageCount;

    @SerializedName("followCnt")
    public int followCount;

    @SerializedName("chirpers")
    public ArrayList<ChirperInfo> chirperList;
}
