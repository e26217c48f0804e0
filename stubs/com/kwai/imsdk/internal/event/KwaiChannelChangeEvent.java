package com.kwai.imsdk.internal.event;

import com.kuaishou.im.cloud.channel.nano.ImChannel;

/**
 * Stand-in for the IM SDK's event that a channel's basic info changed (part of the in-process IM SDK stand-in).
 */
public class KwaiChannelChangeEvent extends BizEvent {

    public final ImChannel.ChannelBasicInfo mChannelBasicInfo;
    public final ImChannel.UserActionInfo mUserActionInfo;

    public KwaiChannelChangeEvent(ImChannel.ChannelBasicInfo channelBasicInfo, ImChannel.UserActionInfo userActionInfo) {
        mChannelBasicInfo = channelBasicInfo;
        mUserActionInfo = userActionInfo;
    }
}
