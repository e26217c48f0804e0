package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface SingingInfoOrBuilder extends
    MessageOrBuilder {


  List<ProtoChorusGroup>
      getLyricGroupList();
  ProtoChorusGroup getLyricGroup(int index);
  int getLyricGroupCount();

  List<? extends ProtoChorusGroupOrBuilder>
      getLyricGroupOrBuilderList();
  ProtoChorusGroupOrBuilder getLyricGroupOrBuilder(
      int index);


  /**
   * Raw wire number; it keeps numbers that getStatus cannot map to a known constant.
   */
  int getStatusValue();
  SingStatus getStatus();


  long getLeftWaitingMs();


  int getOrgSingStatus();


  long getChorusPitchShift();


  /**
   * Reports whether valbeTec is set, which getValbeTec alone cannot tell apart from an empty
   * message.
   */
  boolean hasValbeTec();
  OneValbeTec getValbeTec();
  OneValbeTecOrBuilder getValbeTecOrBuilder();
}
