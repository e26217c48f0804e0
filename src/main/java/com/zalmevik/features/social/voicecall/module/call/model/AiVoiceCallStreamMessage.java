/*
 * A Gson-mapped message with a session id, a round id, a round index held as a String rather than
 * a number, and a sessionEnd flag that stays false when the key is absent.
 */
package com.zalmevik.features.social.voicecall.module.call.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AiVoiceCallStreamMessage extends BaseItem {

    @SerializedName("roundId")
    public String roundId;

    @SerializedName("roundIndex")
    public String roundIndex;

    @SerializedName("sessionEnd")
    public boolean sessionEnd;

    @SerializedName("sessionId")
    public String sessionId;

}
