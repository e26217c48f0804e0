/*
 * Holds session state parsed from JSON: the session id, the user and robot profiles, the round
 * counter against its maximum, the current and perfect scores, the message history and the final
 * result. The robot profile reuses TorreNorSquareInfo.RobotInfo, and each message is a
 * TorreNorSessionMessage.
 */
package com.zalmevik.features.social.torrenor.module.main.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.torrenor.module.chat.model.TorreNorSessionMessage;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TorreNorSessionInfo extends BaseItem {

    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("userInfo")
    public TorreNorUserInfo userInfo;

    @SerializedName("robotInfo")
    public TorreNorSquareInfo.RobotInfo robotInfo;

    @SerializedName("roundCnt")
    public int roundCount;

    @SerializedName("maxRoundCnt")
    public int maxRoundCount;

    @SerializedName("errorToast")
    public String errorToast;

    @SerializedName("perfectScore")
    public int perfectScore;

    @SerializedName("score")
    public int score;

    /**
     * Starts empty, so an instance built by the constructor gives an empty list here rather than
     * null.
     */
    @SerializedName("msgList")
    public List<TorreNorSessionMessage> msgList = new ArrayList<>();

    @SerializedName("result")
    public TorreNorResult result;

    public TorreNorTopicList.TorreNorTopic topic;
}
