package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * View of LiveMultiPkRejectMsg. invite_id shares its name and field number with
 * LiveMultiPkInviteMsg. reason is free text, not an enum, and reads as an empty string when unset.
 */
public interface LiveMultiPkRejectMsgOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg)
    MessageOrBuilder {

  /**
   * <pre>
   * invite id
   * </pre>
   *
   * <code>string invite_id = 1;</code>
   * @return The inviteId.
   */
  String getInviteId();
  /**
   * <pre>
   * invite id
   * </pre>
   *
   * <code>string invite_id = 1;</code>
   * @return The bytes for inviteId.
   */
  ByteString
      getInviteIdBytes();

  /**
   * <pre>
   * 拒绝 原因
   * </pre>
   *
   * <code>string reason = 2;</code>
   * @return The reason.
   */
  String getReason();
  /**
   * <pre>
   * 拒绝 原因
   * </pre>
   *
   * <code>string reason = 2;</code>
   * @return The bytes for reason.
   */
  ByteString
      getReasonBytes();
}
