package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoGiftUnit;
import com.kwai.hisense.live.proto.common.ProtoGiftUnitOrBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The read side of BubbleSendGiftMsg, shared by the message and its Builder. */
public interface BubbleSendGiftMsgOrBuilder extends
    MessageOrBuilder {

  boolean hasSender();

  ProtoBriefUser getSender();

  ProtoBriefUserOrBuilder getSenderOrBuilder();

  boolean hasGiftUnit();

  ProtoGiftUnit getGiftUnit();

  ProtoGiftUnitOrBuilder getGiftUnitOrBuilder();

  int getAmount();

  int getPlayTimes();

  int getWeight();

  int getPlayType();

  List<BubbleOneGiftReceiver> getReceiverList();

  List<? extends BubbleOneGiftReceiverOrBuilder> getReceiverOrBuilderList();

  int getReceiverCount();

  BubbleOneGiftReceiver getReceiver(int index);

  BubbleOneGiftReceiverOrBuilder getReceiverOrBuilder(int index);

  String getSendRequestId();

  ByteString getSendRequestIdBytes();

  long getComboTimes();
}
