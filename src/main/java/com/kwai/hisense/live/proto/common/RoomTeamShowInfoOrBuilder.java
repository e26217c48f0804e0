/*
 * Read-only view shared by the protobuf team-show info message and its builder. It exposes the
 * stage, round id, rule text, timing, diamonds needed to apply for mic, a repeated list of MVP
 * candidates and an optional selected MVP.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RoomTeamShowInfoOrBuilder extends MessageOrBuilder {
    int getApplyMicNeedDiamonds();

    long getElapsedMillis();

    long getLeftMillis();

    /**
     * The index must lie between 0 and the candidate count minus one.
     */
    ProtoBriefUser getMvpCandidates(int index);

    int getMvpCandidatesCount();

    List<ProtoBriefUser> getMvpCandidatesList();

    ProtoBriefUserOrBuilder getMvpCandidatesOrBuilder(int index);

    List<? extends ProtoBriefUserOrBuilder> getMvpCandidatesOrBuilderList();

    int getRoundDurationMillis();

    String getRoundId();

    ByteString getRoundIdBytes();

    String getRuleText();

    ByteString getRuleTextBytes();

    /**
     * When the field is unset, protobuf returns the default instance rather than null, so check
     * hasSelectedMvp first.
     */
    ProtoBriefUser getSelectedMvp();

    ProtoBriefUserOrBuilder getSelectedMvpOrBuilder();

    int getStage();

    boolean hasSelectedMvp();
}
