/*
 * Handles a pushed channel basic-info change. It decodes the packet bytes held by the base
 * processor as a ChannelBasicInfoNotify and, when basic info is present, posts a
 * KwaiChannelChangeEvent tagged with this processor's subBiz on the default EventBus.
 */
package com.kwai.imsdk.internal.processors;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.cloud.channel.nano.ImChannel;
import com.kwai.imsdk.internal.event.KwaiChannelChangeEvent;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

import org.greenrobot.eventbus.EventBus;

public class ChannelBasicInfoChangedCommandProcessor extends PacketCommandProcessor {

  @Override
  public void execute() {
    if (PatchProxy.applyVoid(null, this, ChannelBasicInfoChangedCommandProcessor.class, "1")) {
      return;
    }
    byte[] pushBytes = mPacketData.getData();
    // A null or empty payload is skipped silently, with no log line and no event.
    if ((pushBytes != null) && pushBytes.length > 0) {
      long time1 = System.currentTimeMillis();
      LogUtils2.debug("start processChannelBasicInfoMsg data.length=" + pushBytes.length + ", time=" + time1);
      try {
        // A parse failure is caught below and only logged, so a malformed push produces no event.
        ImChannel.ChannelBasicInfoNotify channelMsg = ImChannel.ChannelBasicInfoNotify.parseFrom(pushBytes);
        // A notification without basicInfo is dropped, while userActionInfo is passed through even
        // if it is null.
        if (channelMsg != null && channelMsg.basicInfo != null) {
          EventBus.getDefault().post(
              new KwaiChannelChangeEvent(channelMsg.basicInfo, channelMsg.userActionInfo).setSubBiz(mSubBiz));
        }
      } catch (InvalidProtocolBufferNanoException e) {
        LogUtils2.errorThrowable(e);
      }
    }
  }
}
