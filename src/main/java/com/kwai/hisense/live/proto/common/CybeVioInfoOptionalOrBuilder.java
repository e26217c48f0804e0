package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * update is a bool without presence, so false also means unset. cybeVioInfo has its own has
 * check.
 */
public interface CybeVioInfoOptionalOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   *是否更新
   * </pre>
   *
   * @return The update.
   */
  boolean getUpdate();

  /**
   * <pre>
   *更新的数据
   * </pre>
   *
   * @return whether the cybeVioInfo field is set.
   */
  boolean hasCybeVioInfo();
  /**
   * <pre>
   *更新的数据
   * </pre>
   *
   * @return The cybeVioInfo.
   */
  CybeVioInfo getCybeVioInfo();
  /**
   * <pre>
   *更新的数据
   * </pre>
   */
  CybeVioInfoOrBuilder getCybeVioInfoOrBuilder();
}
