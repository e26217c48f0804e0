package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Pairs one voter's mic seat with their user id.
 */
public interface UndercoverVoteUserSeatOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     * 麦位
     * </pre>
     */
    int getMicSeat();

    /**
     * <pre>
     * 用户id
     * </pre>
     */
    long getUserId();
}
