package com.zalmevik.ktv.duet.proto.common;

/**
 * getKeyValue has no presence check, so 0 means either unset or the key function numbered 0.
 */
public interface ProtoGameKeymapOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 按钮名称，例如"A"
   * </pre>
   */
  java.lang.String getKeyName();
  /**
   * <pre>
   * 按钮名称，例如"A"
   * </pre>
   */
  com.google.protobuf.ByteString
      getKeyNameBytes();

  /**
   * <pre>
   * 按钮的功能定义
   * </pre>
   */
  int getKeyValue();
}
