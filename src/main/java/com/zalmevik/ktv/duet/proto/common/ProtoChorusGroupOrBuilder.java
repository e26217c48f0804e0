package com.zalmevik.ktv.duet.proto.common;

/**
 * Begin and end times are in milliseconds. With no presence checks, 0 means either unset or zero.
 */
public interface ProtoChorusGroupOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 分组
   * </pre>
   */
  int getGroup();

  /**
   * <pre>
   * 开始时间，毫秒
   * </pre>
   */
  long getBeginTime();

  /**
   * <pre>
   * 结束时间，毫秒
   * </pre>
   */
  long getEndTime();
}
