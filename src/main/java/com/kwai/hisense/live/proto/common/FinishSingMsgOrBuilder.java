/*
 * Read-only view of a finished-song message, shared by message and builder. It carries the singer,
 * operator, music, pick id, chorus duet user name, sing level and a reason. It also carries a
 * repeated list of received gifts and an optional quick return gift config.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface FinishSingMsgOrBuilder extends MessageOrBuilder {
    String getChorusDuetUserName();

    ByteString getChorusDuetUserNameBytes();

    ProtoBriefMusic getMusic();

    ProtoBriefMusicOrBuilder getMusicOrBuilder();

    ProtoBriefUser getOperator();

    ProtoBriefUserOrBuilder getOperatorOrBuilder();

    String getPickId();

    ByteString getPickIdBytes();

    QuickReturnGiftConfig getQuickReturnCfg();

    QuickReturnGiftConfigOrBuilder getQuickReturnCfgOrBuilder();

    /**
     * The enum form can only name reasons FinishSingReason defines; getReasonValue keeps the raw
     * number even when no constant matches.
     */
    FinishSingReason getReason();

    int getReasonValue();

    /**
     * The index must lie in 0 to getRecvGiftInfosCount() minus one.
     */
    RecvGiftInfo getRecvGiftInfos(int index);

    int getRecvGiftInfosCount();

    List<RecvGiftInfo> getRecvGiftInfosList();

    RecvGiftInfoOrBuilder getRecvGiftInfosOrBuilder(int index);

    List<? extends RecvGiftInfoOrBuilder> getRecvGiftInfosOrBuilderList();

    int getSingLevel();

    ProtoBriefUser getUser();

    ProtoBriefUserOrBuilder getUserOrBuilder();

    boolean hasMusic();

    boolean hasOperator();

    boolean hasQuickReturnCfg();

    boolean hasUser();
}
