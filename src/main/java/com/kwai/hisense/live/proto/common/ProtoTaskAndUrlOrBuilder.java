package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Only manifest has presence. When it is unset, getManifest returns a default instance, not null.
 * An unset taskId reads as 0 and url as empty.
 */
public interface ProtoTaskAndUrlOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 下载taskId
   * </pre>
   *
   * @return The taskId.
   */
  long getTaskId();

  /**
   * <pre>
   * 下载地址
   * </pre>
   *
   * @return The url.
   */
  String getUrl();
  /**
   * <pre>
   * 下载地址
   * </pre>
   *
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();

  /**
   * <pre>
   * m3u8地址
   * </pre>
   *
   * @return Whether the manifest field is set.
   */
  boolean hasManifest();
  /**
   * <pre>
   * m3u8地址
   * </pre>
   *
   * @return The manifest.
   */
  ProtoManifest getManifest();
  /**
   * <pre>
   * m3u8地址
   * </pre>
   */
  ProtoManifestOrBuilder getManifestOrBuilder();
}
