/*
 * Gson model of a float notice: a message type code, text, two links, the play modes it supports
 * and a display time in milliseconds. JoinRoomConfigInfo can carry one next to its
 * hasPelteTixFloat flag.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * Gson payload, also embedded in JoinRoomConfigInfo.pelteTixFloatNotifyMsg. Absent keys leave
 * objects null and numbers 0.
 */
public class PelteTixFloatNotifyResponse extends BaseItem {

    /**
     * The key msgType maps to the field messageType.
     */
    @SerializedName("msgType")
    public int messageType;

    @SerializedName("content")
    public String content;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("collapseLinkUrl")
    public String collapseLinkUrl;

    @SerializedName("supportPlayMode")
    public List<Integer> supportPlayMode;

    @SerializedName("displayTimeMs")
    public long displayTimeMs;
}
