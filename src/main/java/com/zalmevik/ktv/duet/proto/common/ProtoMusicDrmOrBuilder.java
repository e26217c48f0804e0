package com.zalmevik.ktv.duet.proto.common;

/**
 * getTaskId reads 0 when unset, with no presence check. Only getUrlManifest can be tested with a
 * has method; unset, its getter returns a default instance rather than null.
 */
public interface ProtoMusicDrmOrBuilder extends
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
   * md5
   * </pre>
   */
  java.lang.String getMd5();
  /**
   * <pre>
   * md5
   * </pre>
   */
  com.google.protobuf.ByteString
      getMd5Bytes();

  /**
   * <pre>
   * 清单文件信息
   * </pre>
   */
  boolean hasUrlManifest();
  /**
   * <pre>
   * 清单文件信息
   * </pre>
   */
  ProtoManifest getUrlManifest();
  /**
   * <pre>
   * 清单文件信息
   * </pre>
   */
  ProtoManifestOrBuilder getUrlManifestOrBuilder();
}
