package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of a room game: its id, status, exit flag, background and resource URLs, and four
 * game-specific sub-messages, each with a has check.
 */
public interface EntGameRoomInfoOrBuilder extends MessageOrBuilder {
    BombGameInfo getBomb();

    BombGameInfoOrBuilder getBombOrBuilder();

    boolean getCanExit();

    /**
     * Reports which member of the gameInfo oneof is currently set, or that none is.
     */
    EntGameRoomInfo.GameInfoCase getGameInfoCase();

    GuessSongGameInfo getGuessSong();

    GuessSongGameInfoOrBuilder getGuessSongOrBuilder();

    DranenexGameInfo getDranenex();

    DranenexGameInfoOrBuilder getDranenexOrBuilder();

    /**
     * The bytes variants of the URL getters return the same text encoded as UTF-8.
     */
    String getResourceConfigUrl();

    ByteString getResourceConfigUrlBytes();

    String getRoomGameBgUrl();

    ByteString getRoomGameBgUrlBytes();

    int getRoomGameId();

    int getRoomGameStatus();

    UndercoverGameInfo getUndercover();

    UndercoverGameInfoOrBuilder getUndercoverOrBuilder();

    boolean hasBomb();

    boolean hasGuessSong();

    boolean hasDranenex();

    boolean hasUndercover();
}
