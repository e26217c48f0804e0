package com.zalmevik.ktv.duet.proto.common;

/**
 * All three fields lack presence checks, so 0 means either unset or level, experience or icon type
 * 0.
 */
public interface ProtoRoomLevelOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * [厅级别]
   * </pre>
   */
  int getLevel();

  /**
   * <pre>
   * [level厅对应的经验值]
   * </pre>
   */
  long getExp();

  /**
   * <pre>
   * [线图标]
   * </pre>
   */
  int getIconType();
}
