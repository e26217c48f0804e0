package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of a dranenex comment. Only fromUser has a has check. targetUser is a long id,
 * and action is an int; both read 0 when unset.
 */
public interface DranenexCmtMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 发起者
   * </pre>
   *
   * @return whether the fromUser field is set.
   */
  boolean hasFromUser();
  /**
   * <pre>
   * 发起者
   * </pre>
   *
   * @return The fromUser.
   */
  BasicUserProto getFromUser();
  /**
   * <pre>
   * 发起者
   * </pre>
   */
  BasicUserProtoOrBuilder getFromUserOrBuilder();

  /**
   * <pre>
   * 目标用户
   * </pre>
   *
   * @return The targetUser.
   */
  long getTargetUser();

  /**
   * <pre>
   *session Id
   * </pre>
   *
   * @return The sessionId.
   */
  String getSessionId();
  /**
   * <pre>
   *session Id
   * </pre>
   *
   * @return The bytes for sessionId.
   */
  ByteString
      getSessionIdBytes();

  /**
   * @return The action.
   */
  int getAction();
}
