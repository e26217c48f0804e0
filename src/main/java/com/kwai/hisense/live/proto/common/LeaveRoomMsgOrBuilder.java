package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * getReasonValue returns the raw wire number and keeps numbers this build does not know. getReason
 * maps those numbers to UNRECOGNIZED instead.
 */
public interface LeaveRoomMsgOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LeaveRoomMsg)
    MessageOrBuilder {

  /**
   * <pre>
   * 用户id
   * </pre>
   *
   * <code>int64 userId = 1;</code>
   * @return The userId.
   */
  long getUserId();

  /**
   * <pre>
   * 退出原因
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.LeaveRoomReason reason = 2;</code>
   * @return The enum numeric value on the wire for reason.
   */
  int getReasonValue();
  /**
   * <pre>
   * 退出原因
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.LeaveRoomReason reason = 2;</code>
   * @return The reason.
   */
  LeaveRoomReason getReason();
}
