package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder. The string field is exposed both as a
 * String and as raw bytes.
 */
public interface ActivityMedalOrBuilder extends MessageOrBuilder {

    /**
     * <pre>
     * 勋章图片
     * </pre>
     *
     * @return The url.
     */
    java.lang.String getUrl();
    /**
     * <pre>
     * 勋章图片
     * </pre>
     *
     * @return The bytes for url.
     */
    ByteString getUrlBytes();

    /**
     * <pre>
     * 勋章图片高度
     * </pre>
     *
     * @return The height.
     */
    int getHeight();

    /**
     * <pre>
     * 勋章图片宽度
     * </pre>
     *
     * @return The width.
     */
    int getWidth();
}
