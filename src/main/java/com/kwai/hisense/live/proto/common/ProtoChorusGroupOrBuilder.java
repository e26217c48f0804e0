package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * None of the three fields has presence, so an unset group, beginTime or endTime reads as 0.
 */
public interface ProtoChorusGroupOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 分组的id
   * </pre>
   *
   * @return The group.
   */
  int getGroup();

  /**
   * <pre>
   * 开始时间
   * </pre>
   *
   * @return The beginTime.
   */
  long getBeginTime();

  /**
   * <pre>
   * 结束时间
   * </pre>
   *
   * @return The endTime.
   */
  long getEndTime();
}
