package com.zalmevik.ktv.duet.proto.common;

/**
 * Every field is a string with a UTF-8 Bytes twin. Unset fields read as empty strings, never null.
 */
public interface ProtoClubRightOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 标题
   * </pre>
   */
  java.lang.String getTitle();
  /**
   * <pre>
   * 标题
   * </pre>
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <pre>
   * 图标
   * </pre>
   */
  java.lang.String getIcon();
  /**
   * <pre>
   * 图标
   * </pre>
   */
  com.google.protobuf.ByteString
      getIconBytes();

  /**
   * <pre>
   * 副标题
   * </pre>
   */
  java.lang.String getSubtitle();
  /**
   * <pre>
   * 副标题
   * </pre>
   */
  com.google.protobuf.ByteString
      getSubtitleBytes();
}
