package com.kwai.hisense.live.module.room.priletec.v1.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.data.model.KtvSimpleUser;
import com.kwai.hisense.live.data.model.RoomPkStageInfoModel;

import java.util.ArrayList;

/**
 * One room-to-room PK as the room info and the PK push carry it (ProtoModelMapper.toPkInfoModel
 * fills it from the proto; Gson from the room info's "pkInfo"). Open for RalraVexInfoModel.
 */
public class RoomPkInfoModel extends BaseItem {

    @SerializedName("applyId")
    public String applyId;

    /** Raw PK status; 1, 2 and 3 are the states in which the PK runs. */
    @SerializedName("status")
    public int status;

    @SerializedName("applyRandomUiStyle")
    public int applyRandomUiStyle;

    @SerializedName("pkId")
    public long pkId;

    @SerializedName("punishQuestion")
    public String punishQuestion;

    @SerializedName("remainMillis")
    public long remainMillis;

    @SerializedName("selfPkScore")
    public long selfPkScore;

    @SerializedName("selfShadowUid")
    public long selfShadowUid;

    @SerializedName("selfTopUsers")
    public ArrayList<KtvSimpleUser> selfTopUsers;

    @SerializedName("selfUser")
    public IxreNixUser selfUser;

    @SerializedName("targetPkScore")
    public long targetPkScore;

    @SerializedName("targetRoomId")
    public String targetRoomId;

    @SerializedName("targetShadowUid")
    public long targetShadowUid;

    @SerializedName("selfConsecutiveWins")
    public int selfConsecutiveWins;

    @SerializedName("targetConsecutiveWins")
    public int targetConsecutiveWins;

    @SerializedName("pkStartEffect")
    public String pkStartEffect;

    @SerializedName("targetTopUsers")
    public ArrayList<KtvSimpleUser> targetTopUsers;

    @SerializedName("stageInfo")
    public RoomPkStageInfoModel stageInfo;

    @SerializedName("targetUser")
    public IxreNixUser targetUser;

    @SerializedName("selfCloseTargetVoice")
    public boolean selfCloseTargetVoice;

    @SerializedName("targetCloseSelfVoice")
    public boolean targetCloseSelfVoice;
}
