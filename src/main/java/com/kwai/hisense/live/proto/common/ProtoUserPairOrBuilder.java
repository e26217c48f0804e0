package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by ProtoUserPair and its Builder, so callers can accept either one.
 */
public interface ProtoUserPairOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     * 用戶的id
     * </pre>
     * <p>
     * <code>int64 userOneId = 1;</code>
     *
     * @return The userOneId.
     */
    long getUserOneId();

    /**
     * <pre>
     * 用戶的id
     * </pre>
     * <p>
     * <code>int64 userTwoId = 2;</code>
     *
     * @return The userTwoId.
     */
    long getUserTwoId();
}
