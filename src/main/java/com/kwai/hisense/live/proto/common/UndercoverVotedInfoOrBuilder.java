package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Lists the seats that voted for one candidate, so getVoteFromCount gives that candidate's vote
 * total. Indexed access needs 0 <= index < that count.
 */
public interface UndercoverVotedInfoOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     * 投票来源
     * </pre>
     */
    List<UndercoverVoteUserSeat>
    getVoteFromList();
    /**
     * <pre>
     * 投票来源
     * </pre>
     */
    UndercoverVoteUserSeat getVoteFrom(int index);
    /**
     * <pre>
     * 投票来源
     * </pre>
     */
    int getVoteFromCount();
    /**
     * <pre>
     * 投票来源
     * </pre>
     */
    List<? extends UndercoverVoteUserSeatOrBuilder>
    getVoteFromOrBuilderList();
    /**
     * <pre>
     * 投票来源
     * </pre>
     */
    UndercoverVoteUserSeatOrBuilder getVoteFromOrBuilder(
            int index);
}
