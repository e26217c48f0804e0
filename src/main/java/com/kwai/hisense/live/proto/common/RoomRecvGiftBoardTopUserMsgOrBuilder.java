/*
 * Read access, shared by the message and its builder, to the daily and weekly top avatar strings
 * of a received-gift board.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Protobuf interface {@code RoomRecvGiftBoardTopUserMsg}
 */
public interface RoomRecvGiftBoardTopUserMsgOrBuilder extends
        MessageOrBuilder {

    String getDailyTopAvatar();

    ByteString
    getDailyTopAvatarBytes();

    String getWeeklyTopAvatar();

    ByteString
    getWeeklyTopAvatarBytes();
}
