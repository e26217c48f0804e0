package com.kwai.imsdk.internal.dataobj;

import com.kuaishou.im.cloud.channel.nano.ImChannel;

/**
 * Stand-in for the IM SDK's channel change listener (part of the in-process IM SDK stand-in).
 */
public interface KwaiChannelChangeListener {

    void onKwaiChannelChanged(ImChannel.ChannelBasicInfo channelBasicInfo, ImChannel.UserActionInfo userActionInfo);
}
