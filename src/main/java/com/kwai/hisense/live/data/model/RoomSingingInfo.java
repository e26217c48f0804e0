/*
 * Gson model of the song currently sung in a room: the picked song, singing status, waiting
 * countdown, original-vocal state, chorus groups, the buyer who ordered it and a pitch shift. An
 * instance comes either from the parser or from the six-argument constructor, and is then read and
 * updated through plain getters and setters.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class RoomSingingInfo extends BaseItem {

    // 正在演唱的歌曲信息
    @SerializedName("pickInfo")
    public ValbeTec pickInfo;
    // 演唱状态
    @SerializedName("status")
    public int status;
    // 倒计时信息
    @SerializedName("leftWaitingMs")
    public long leftWaitingTime;
    // 原唱/伴唱状态
    @SerializedName("orgSingStatus")
    public int orgSingStatus;
    /**
     * Parsed from chorusGroups; there is no setter, so replacing the list means writing the public
     * field directly.
     */
    @SerializedName("chorusGroups")
    public ArrayList<ChorusDuetGroup> chorusDuetGroupLists;
    // 点唱者
    @SerializedName("orderBuyer")
    public IxreNixUser orderBuyer;
    /**
     * 升降调
     */
    @SerializedName("chorusPitchShift")
    public int chorusPitchShift;
    /**
     * Leaves chorusPitchShift at 0; a hand-built instance must set that public field separately.
     */
    public RoomSingingInfo(ValbeTec valbeTec, int status, long leftWaitingTime, int orgSingStatus, ArrayList<ChorusDuetGroup> chorusDuetGroupLists, IxreNixUser orderBuyer) {
        this.pickInfo = valbeTec;
        this.status = status;
        this.leftWaitingTime = leftWaitingTime;
        this.orgSingStatus = orgSingStatus;
        this.chorusDuetGroupLists = chorusDuetGroupLists;
        this.orderBuyer = orderBuyer;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<ChorusDuetGroup> getChorusDuetGroupLists() {
        return chorusDuetGroupLists;
    }

    public long getLeftWaitingTime() {
        return leftWaitingTime;
    }

    public int getOrgSingStatus() {
        return orgSingStatus;
    }

    public ValbeTec getPickInfo() {
        return pickInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setLeftWaitingTime(long leftWaitingTime) {
        this.leftWaitingTime = leftWaitingTime;
    }

    public void setOrgSingStatus(int orgSingStatus) {
        this.orgSingStatus = orgSingStatus;
    }

    public void setPickInfo(ValbeTec pickInfo) {
        this.pickInfo = pickInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
