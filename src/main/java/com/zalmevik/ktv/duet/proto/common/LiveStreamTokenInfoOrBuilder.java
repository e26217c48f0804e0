package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder. Under protobuf an unset field reads as its
 * default: an empty string, 0 or false, never null.
 */
public interface LiveStreamTokenInfoOrBuilder extends MessageOrBuilder {

    /**
     * <pre>
     *rtmp推流地址
     * </pre>
     *
     * @return The rtmpUrl.
     */
    java.lang.String getRtmpUrl();
    /**
     * <pre>
     *rtmp推流地址
     * </pre>
     *
     * @return The bytes for rtmpUrl.
     */
    ByteString getRtmpUrlBytes();

    /**
     * <pre>
     *rtmp拉流流名称
     * </pre>
     *
     * @return The streamName.
     */
    java.lang.String getStreamName();
    /**
     * <pre>
     *rtmp拉流流名称
     * </pre>
     *
     * @return The bytes for streamName.
     */
    ByteString getStreamNameBytes();

    /**
     * <pre>
     *用户ID
     * </pre>
     *
     * @return The userId.
     */
    long getUserId();

    /**
     * <pre>
     *是否是降级
     * </pre>
     *
     * @return The fallback.
     */
    boolean getFallback();
}
