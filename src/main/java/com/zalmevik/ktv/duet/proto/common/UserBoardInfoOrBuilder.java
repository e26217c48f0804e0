package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Both UserBoardInfo and its Builder implement this, so read-only code can accept either one.
 */
public interface UserBoardInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 榜单类型
   * </pre>
   *
   * <code>int32 boardType = 1;</code>
   */
  int getBoardType();

  /**
   * <pre>
   * 当前在该榜单的排名
   * </pre>
   *
   * <code>int32 rank = 2;</code>
   */
  int getRank();
}
