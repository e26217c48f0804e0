/*
 * Read-only accessors shared by the boost-moment message and its builder; the ratio is offered
 * both as a String and as raw bytes.
 */
package com.kuaishou.imv.proto.room;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RoomPkBoostMomentInfoOrBuilder extends MessageOrBuilder {
    long getBoostScore();

    boolean getBoostTaskSuccess();

    String getScoreRatio();

    ByteString getScoreRatioBytes();
}
