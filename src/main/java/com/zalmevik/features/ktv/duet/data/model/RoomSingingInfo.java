/*
 * Serializable Gson model of the song being sung in a room, as held in DuetRoomInfo.singingInfo.
 * It stores the picked song, a status code, the remaining wait, an orgSingStatus code, the two
 * player ids and the ids of ready users. The accessors read and write the fields directly, with no
 * checks.
 */
package com.zalmevik.features.ktv.duet.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 当前唱歌信息
 */
public class RoomSingingInfo implements Serializable {

    @SerializedName("pickInfo")
    public ValbeTec pickInfo;

    @SerializedName("status")
    public int status;

    /**
     * Filled from the JSON key leftWaitingMs. getLeftWaitingTime and setLeftWaitingTime use the
     * Java name.
     */
    @SerializedName("leftWaitingMs")
    public long leftWaitingTime;

    @SerializedName("orgSingStatus")
    public int orgSingStatus;


    @SerializedName("playerOneId")
    public String playerOneId;

    @SerializedName("playerTwoId")
    public String playerTwoId;

    @SerializedName("readyUsers")
    public List<Long> readyUsers;

    /**
     * Sets only the four fields passed in. playerOneId, playerTwoId and readyUsers stay null until
     * they are set directly or filled by Gson.
     */
    public RoomSingingInfo(ValbeTec pickInfo, int status, long leftWaitingTime, int orgSingStatus) {
        this.pickInfo = pickInfo;
        this.status = status;
        this.leftWaitingTime = leftWaitingTime;
        this.orgSingStatus = orgSingStatus;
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
