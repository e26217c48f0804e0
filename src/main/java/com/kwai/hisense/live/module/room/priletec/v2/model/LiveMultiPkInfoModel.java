/*
 * Describes one multi-PK round: ids, a status code, remaining time, this side's info, the other
 * players, start effects, a pending action request and both team scores. The three result methods
 * compare only the two team scores.
 */
package com.kwai.hisense.live.module.room.priletec.v2.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.data.model.RoomPkStageInfoModel;

import java.util.List;

public class LiveMultiPkInfoModel extends BaseItem {
    @SerializedName("pkId")
    public String pkId;

    @SerializedName("pkSessionId")
    public String pkSessionId;

    @SerializedName("status")
    public int status;

    @SerializedName("remainMillis")
    public long remainMillis;

    /**
     * Player data reads from LiveMultiPkSelfInfo for this side and from the otherPlayer list for
     * each opponent.
     */
    @SerializedName("self")
    public LiveMultiPkSelfInfo self;

    @SerializedName("otherPlayer")
    public List<LiveMultiPkOtherPlayerInfo> otherPlayer;

    // PK 开始特效
    @SerializedName("pkStartEffect")
    public String pkStartEffect;

    /**
     * Read from its own key, separate from pkStartEffect, so either one can be null.
     */
    @SerializedName("pkStartEffectNew")
    public String pkStartEffectNew;

    @SerializedName("actionApply")
    public LiveMultiPkActionApply actionApply;

    @SerializedName("selfTeamScore")
    public long selfTeamScore;
    @SerializedName("targetTeamScore")
    public long targetTeamScore;

    public RoomPkStageInfoModel stageInfo;

    /**
     * For any two scores exactly one of isWeWin, isDogFall and isWeLose is true. For example, 120
     * against 80 is a win, and 0 against 0 is a draw. The pkScore values on player entries are
     * never used here.
     */
    public boolean isWeWin(){
        return selfTeamScore>targetTeamScore;
    }

    public boolean isDogFall(){
        return selfTeamScore == targetTeamScore;
    }

    public boolean isWeLose(){
        return selfTeamScore < targetTeamScore;
    }
}
