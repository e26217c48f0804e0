package com.velbeno.drabelia.push.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A push message as the channels deliver it (JSON, read with PushProviderConfig.getGson into
 * getMessageClass). It rides on the opened screen's intent as the "PUSH_MSG_DATA" extra.
 */
public class PushMessageData implements Serializable {

    @SerializedName("id")
    public String mId;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("body")
    public String mBody;

    /** What the message opens; the app reads it (HSPushUriData JSON for this app). */
    @SerializedName("uri")
    public String mUri;

    /** The message came as a payload for the app to show, rather than as the channel's notification. */
    @SerializedName("payload_to_push_channel")
    public boolean mPayloadToPushChannel;
}
