/*
 * Read-only accessors shared by the stage-task message and its builder: task type, progress,
 * target and a ratio string.
 */
package com.kuaishou.imv.proto.room;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RoomPkStageTaskInfoOrBuilder extends MessageOrBuilder {
    long getProgress();

    String getScoreRatio();

    ByteString getScoreRatioBytes();

    long getTarget();

    RoomPkStageTaskType getTaskType();

    int getTaskTypeValue();
}
