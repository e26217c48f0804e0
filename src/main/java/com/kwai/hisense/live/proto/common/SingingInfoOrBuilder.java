/*
 * Read access, shared by a singing-info message and its builder, to a repeated list of chorus
 * groups, a status as enum and raw number, a waiting time, a pitch shift and two message fields
 * that have presence.
 */
package com.kwai.hisense.live.proto.common;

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
   * Raw status number; getStatus gives the same field as a SingStatus constant.
   */
  int getStatusValue();
  SingStatus getStatus();

  int getOrgSingStatus();

  long getLeftWaitingMs();

  /**
   * Message fields have presence. Check hasValbeTec() before treating getValbeTec() as set.
   */
  boolean hasValbeTec();
  OneValbeTec getValbeTec();
  OneValbeTecOrBuilder getValbeTecOrBuilder();


  /**
   * As with the field above, check presence before treating getOrderBuyer() as set.
   */
  boolean hasOrderBuyer();
  BasicUserProto getOrderBuyer();
  BasicUserProtoOrBuilder getOrderBuyerOrBuilder();

  long getChorusPitchShift();
}
