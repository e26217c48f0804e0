/*
 * Listener interface told either of an array of invalid channel targets or of a changed channel's
 * basic info along with the user action info.
 */
package com.kwai.imsdk;

import androidx.annotation.NonNull;

import com.kuaishou.im.cloud.channel.nano.ImChannel;

public interface OnKwaiChannelUpdateListener {
    public void onInvalidChannels(@NonNull String[] targets);
    public void onKwaiChannelChanged(@NonNull ImChannel.ChannelBasicInfo channelBasicInfo, @NonNull ImChannel.UserActionInfo userActionInfo);
}
