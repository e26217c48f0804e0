/*
 * Gson model of an event callback that identifies game, user and session, names the action, and
 * nests the coded message as an EventCallbackMsg.
 */
package com.kwai.zennorio.sdk.kwaiplay.entityModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventCallbackData implements Serializable {
    @SerializedName("gameId")
    public String gameId;
    @SerializedName("action")
    public String actionName;
    @SerializedName("userId")
    public String userId;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("data")
    public EventCallbackMsg data;
}
