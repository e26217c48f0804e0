/*
 * Pairs a nullable sent count with nullable sender details for one send record. Gson fills both
 * from "sentCnt" and "senderInfo", and the getters return them unchanged.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class SendRecords extends BaseItem {

    @SerializedName("sentCnt")
    @Nullable
    public Integer sentCnt;

    @SerializedName("senderInfo")
    @Nullable
    public SenderInfo senderInfo;

    @Nullable
    public final SenderInfo getSenderInfo() {
        return this.senderInfo;
    }

    @Nullable
    public final Integer getSentCnt() {
        return this.sentCnt;
    }
}
