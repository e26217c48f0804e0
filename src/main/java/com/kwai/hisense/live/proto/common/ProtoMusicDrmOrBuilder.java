package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Only urlManifest has presence. When it is unset, getUrlManifest returns a default instance, not
 * null. An unset taskId reads as 0, and url and md5 read as empty strings.
 */
public interface ProtoMusicDrmOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 加密taskId
   * </pre>
   *
   * @return The taskId.
   */
  long getTaskId();

  /**
   * <pre>
   * 加密之后下载地址
   * </pre>
   *
   * @return The url.
   */
  String getUrl();
  /**
   * <pre>
   * 加密之后下载地址
   * </pre>
   *
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();

  /**
   * <pre>
   * 下载地址对应的加密文件md5
   * </pre>
   *
   * @return The md5.
   */
  String getMd5();
  /**
   * <pre>
   * 下载地址对应的加密文件md5
   * </pre>
   *
   * @return The bytes for md5.
   */
  ByteString
      getMd5Bytes();

  /**
   * <pre>
   * m3u8地址
   * </pre>
   *
   * @return Whether the urlManifest field is set.
   */
  boolean hasUrlManifest();
  /**
   * <pre>
   * m3u8地址
   * </pre>
   *
   * @return The urlManifest.
   */
  ProtoManifest getUrlManifest();
  /**
   * <pre>
   * m3u8地址
   * </pre>
   */
  ProtoManifestOrBuilder getUrlManifestOrBuilder();
}
