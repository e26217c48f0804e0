package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * uri is a single string, and urls is a separate list that is empty when none were sent.
 * getUrls(index) throws IndexOutOfBoundsException outside 0 to count-1. For example, with one url,
 * only index 0 is valid.
 */
public interface ProtoManifestOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * m3u8对应的uri
   * </pre>
   *
   * @return The uri.
   */
  String getUri();
  /**
   * <pre>
   * m3u8对应的uri
   * </pre>
   *
   * @return The bytes for uri.
   */
  ByteString
      getUriBytes();

  /**
   * <pre>
   * m3u8对应的url地址
   * </pre>
   *
   * @return A list containing the urls.
   */
  java.util.List<String>
      getUrlsList();
  /**
   * <pre>
   * m3u8对应的url地址
   * </pre>
   *
   * @return The count of urls.
   */
  int getUrlsCount();
  /**
   * <pre>
   * m3u8对应的url地址
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The urls at the given index.
   */
  String getUrls(int index);
  /**
   * <pre>
   * m3u8对应的url地址
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the urls at the given index.
   */
  ByteString
      getUrlsBytes(int index);
}
