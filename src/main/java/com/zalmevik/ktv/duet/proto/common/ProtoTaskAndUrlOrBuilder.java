package com.zalmevik.ktv.duet.proto.common;

/**
 * getTaskId reads 0 when unset. hasManifest separates an absent manifest from a default one,
 * because getManifest never returns null.
 */
public interface ProtoTaskAndUrlOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * DRM事务ID
   * </pre>
   */
  long getTaskId();

  /**
   * <pre>
   * 地址
   * </pre>
   */
  java.lang.String getUrl();
  /**
   * <pre>
   * 地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <pre>
   * 清单文件信息
   * </pre>
   */
  boolean hasManifest();
  /**
   * <pre>
   * 清单文件信息
   * </pre>
   */
  ProtoManifest getManifest();
  /**
   * <pre>
   * 清单文件信息
   * </pre>
   */
  ProtoManifestOrBuilder getManifestOrBuilder();
}
