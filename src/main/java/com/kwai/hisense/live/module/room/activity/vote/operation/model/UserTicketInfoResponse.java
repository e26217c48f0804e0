/*
 * Carries one vote round as parsed from JSON: the countdown, vote id, number of votes cast,
 * per-user ticket entries, voter avatars and a uid index, plus status, result and type. The no-arg
 * constructor leaves all three lists as empty ArrayLists and sets voteType to -1.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserTicketInfoResponse extends BaseItem {
    @SerializedName("countDownTime")
    public long countDownTime;
    public long voteId;
    @SerializedName("votedCnt")
    public int votedCnt;
    @SerializedName("voteInfo")
    public List<UserTicketInfo> votes = new ArrayList<>();
    @SerializedName("votedAvatars")
    public List<String> votedAvatars = new ArrayList<>();
    @SerializedName("uidIndex")
    public List<String> uidIndex = new ArrayList<>();
    public int voteStatus;
    public String voteResult;
    public int voteType = -1;

    public UserTicketInfoResponse() {
    }

    /**
     * Fills only the scalar fields and votedAvatars, with millis going into countDownTime. votes
     * and uidIndex keep their empty default lists, and a null url leaves votedAvatars null.
     */
    public UserTicketInfoResponse(long voteId, List<String> url, int votedCnt, long millis, int voteStatus, String voteResult, int voteType) {
        this.countDownTime = millis;
        this.votedCnt = votedCnt;
        this.votedAvatars = url;
        this.voteId = voteId;
        this.voteStatus = voteStatus;
        this.voteResult = voteResult;
        this.voteType = voteType;
    }

}
