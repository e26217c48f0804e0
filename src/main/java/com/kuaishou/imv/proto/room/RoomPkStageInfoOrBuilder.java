/*
 * Read-only accessors shared by the PK stage message and its builder: the current stage, its
 * timing in milliseconds, and optional task and boost-moment sub-messages.
 */
package com.kuaishou.imv.proto.room;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RoomPkStageInfoOrBuilder extends MessageOrBuilder {
    RoomPkBoostMomentInfo getBoostMomentInfo();

    RoomPkBoostMomentInfoOrBuilder getBoostMomentInfoOrBuilder();

    boolean getEnableStageTask();

    RoomPkStage getStage();

    String getStageEffect();

    ByteString getStageEffectBytes();

    long getStageElapsedMillis();

    long getStageLeftMillis();

    long getStageStartHintKeepMillis();

    RoomPkStageTaskInfo getStageTaskInfo();

    RoomPkStageTaskInfoOrBuilder getStageTaskInfoOrBuilder();

    /**
     * Raw wire number of the stage; unlike getStage, it keeps numbers that RoomPkStage.forNumber
     * cannot map.
     */
    int getStageValue();

    boolean hasBoostMomentInfo();

    boolean hasStageTaskInfo();
}
