package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only accessors shared by the message and its builder. The url is available as a String or
 * as raw bytes.
 */
public interface LabelImageInfoOrBuilder extends MessageOrBuilder {

    /**
     * <pre>
     * 图片url
     * </pre>
     *
     * @return The url.
     */
    java.lang.String getUrl();
    /**
     * <pre>
     * 图片url
     * </pre>
     *
     * @return The bytes for url.
     */
    ByteString getUrlBytes();

    /**
     * <pre>
     * 图片高度
     * </pre>
     *
     * @return The height.
     */
    int getHeight();

    /**
     * <pre>
     * 图片宽度
     * </pre>
     *
     * @return The width.
     */
    int getWidth();
}
