package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

/** The read side of BubblePushMsg, shared by the message and its Builder. */
public interface BubblePushMsgOrBuilder extends
    MessageOrBuilder {

  boolean getActionSignal();

  long getActionSignalTs();

  java.lang.String getBubbleId();

  com.google.protobuf.ByteString getBubbleIdBytes();

  BubbleInfo getBubbleInfo();

  BubbleInfoOrBuilder getBubbleInfoOrBuilder();

  BubbleInfoUpdateMsg getBubbleInfoUpdateMsg();

  BubbleInfoUpdateMsgOrBuilder getBubbleInfoUpdateMsgOrBuilder();

  BubbleType getBubbleType();

  int getBubbleTypeValue();

  CloseBubbleMsg getCloseBubble();

  CloseBubbleMsgOrBuilder getCloseBubbleOrBuilder();

  CloseMicMsg getCloseMic();

  CloseMicMsgOrBuilder getCloseMicOrBuilder();

  BubbleCmtMsg getCmtMsg();

  BubbleCmtMsgOrBuilder getCmtMsgOrBuilder();

  DuetMatchSuccessMsg getDuetMatchSuccess();

  DuetMatchSuccessMsgOrBuilder getDuetMatchSuccessOrBuilder();

  FinishSingMsg getFinishSing();

  FinishSingMsgOrBuilder getFinishSingOrBuilder();

  JoinBubbleMsg getJoinBubble();

  JoinBubbleMsgOrBuilder getJoinBubbleOrBuilder();

  LeaveBubbleMsg getLeaveBubble();

  LeaveBubbleMsgOrBuilder getLeaveBubbleOrBuilder();

  BubblePushMsg.MsgCase getMsgCase();

  OpenMicMsg getOpenMic();

  OpenMicMsgOrBuilder getOpenMicOrBuilder();

  PickMusicsMsg getPickMusics();

  PickMusicsMsgOrBuilder getPickMusicsOrBuilder();

  BubbleSendGiftMsg getSendGiftMsg();

  BubbleSendGiftMsgOrBuilder getSendGiftMsgOrBuilder();

  boolean hasBubbleInfo();

  long getTimestamp();

  boolean hasJoinBubble();

  boolean hasLeaveBubble();

  boolean hasCloseBubble();

  boolean hasDuetMatchSuccess();

  boolean hasSingingInfo();

  com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo getSingingInfo();

  com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder getSingingInfoOrBuilder();

  boolean hasFinishSing();

  boolean hasPickMusics();

  boolean hasUnpickMusic();

  com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg getUnpickMusic();

  com.zalmevik.features.ktv.duet.proto.UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder();

  boolean hasOpenMic();

  boolean hasCloseMic();

  boolean hasCmtMsg();

  boolean hasBubbleInfoUpdateMsg();

  boolean hasSendGiftMsg();

  boolean hasStopComboMsg();

  com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg getStopComboMsg();

  com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsgOrBuilder getStopComboMsgOrBuilder();
}
