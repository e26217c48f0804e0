package com.zalmevik.ktv.duet.proto.common;

/**
 * getUri and the getUrls list are separate fields, although both carry the same comment. Setting
 * one leaves the other empty.
 */
public interface ProtoManifestOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 清单文件地址
   * </pre>
   */
  java.lang.String getUri();
  /**
   * <pre>
   * 清单文件地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getUriBytes();

  /**
   * <pre>
   * 清单文件地址
   * </pre>
   */
  java.util.List<java.lang.String>
      getUrlsList();
  /**
   * <pre>
   * 清单文件地址
   * </pre>
   */
  int getUrlsCount();
  /**
   * <pre>
   * 清单文件地址
   * </pre>
   */
  java.lang.String getUrls(int index);
  /**
   * <pre>
   * 清单文件地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getUrlsBytes(int index);
}
