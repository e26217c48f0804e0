/*
 * Carries the numbers attached to a monitoring event: an error code from KwaiZennoRioErrorCode, an
 * event count and three elapsed times, serialized under the given JSON keys.
 */
package com.kwai.zennorio.sdk.monitor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @see KwaiZennoRioErrorCode
 */
public class KwaiZennoRioEventData implements Serializable {
    /**
     * The three time costs start at -1, so a report holding -1 means that time was never filled
     * in, which keeps it apart from a measured 0.
     */
    public static final long serialVersionUID = -8792339761761353150L;

    /**
     * 埋点错误码
     */
    @SerializedName("errorCode")
    public int mErrorCode;

    /**
     * 埋点事件的数量
     */
    @SerializedName("eventCnt")
    public long mEventCnt;

    /**
     * 从初始化开始到现在的耗时
     */
    @SerializedName("fromInitTimeCost")
    public long mFromInitTimeCost = -1;

    /**
     * 从初始化成功到现在的耗时
     */
    @SerializedName("fromInitSuccessTimeCost")
    public long mFromInitSuccessTimeCost = -1;

    /**
     * 从首屏开始到现在的耗时
     */
    @SerializedName("fromFirstScreenTimeCost")
    public long mFromFirstScreenTimeCost = -1;
}
