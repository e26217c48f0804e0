package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * getPlayModeValue returns the raw wire number. Use it when getPlayMode could be UNRECOGNIZED
 * because the number is not listed in RoomPlayMode.
 */
public interface PlayModeInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The enum numeric value on the wire for playMode.
   */
  int getPlayModeValue();
  /**
   * @return The playMode.
   */
  RoomPlayMode getPlayMode();

  /**
   * <pre>
   *玩法名
   * </pre>
   *
   * @return The modeName.
   */
  String getModeName();
  /**
   * <pre>
   *玩法名
   * </pre>
   *
   * @return The bytes for modeName.
   */
  ByteString
      getModeNameBytes();

  /**
   * <pre>
   *玩法详情
   * </pre>
   *
   * @return The detail.
   */
  String getDetail();
  /**
   * <pre>
   *玩法详情
   * </pre>
   *
   * @return The bytes for detail.
   */
  ByteString
      getDetailBytes();

  /**
   * @return The marketVersionSupport.
   */
  boolean getMarketVersionSupport();
}
