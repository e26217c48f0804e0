package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * None of the fields has presence, so unset exp, level and iconType all read as 0.
 */
public interface ProtoRoomLevelOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 房间等级经验值
   * </pre>
   *
   * @return The exp.
   */
  long getExp();

  /**
   * <pre>
   * 房间等级
   * </pre>
   *
   * @return The level.
   */
  int getLevel();

  /**
   * <pre>
   * 图标类型
   * </pre>
   *
   * @return The iconType.
   */
  int getIconType();
}
