/*
 * Read access to board type and rank, shared by UserBoardInfo and its Builder.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface UserBoardInfoOrBuilder extends
    MessageOrBuilder {



    int getBoardType();


    int getRank();
}
