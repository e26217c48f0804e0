package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * keyName reads as empty and keyValue as 0 when unset. Neither field has presence.
 */
public interface ProtoGameKeymapOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   *按键的含义
   * </pre>
   *
   * @return The keyName.
   */
  String getKeyName();
  /**
   * <pre>
   *按键的含义
   * </pre>
   *
   * @return The bytes for keyName.
   */
  ByteString
      getKeyNameBytes();

  /**
   * <pre>
   *游戏引擎内按键含义Id
   * </pre>
   *
   * @return The keyValue.
   */
  int getKeyValue();
}
