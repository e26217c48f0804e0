/*
 * Read-only view of a SelleNix join: an optional user and icon, plus status, club id, fee and
 * level.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface SelleNixJoinMsgOrBuilder extends MessageOrBuilder {
    int getAlightStatus();

    long getClubId();

    int getFee();

    LabelImageInfo getIcon();

    LabelImageInfoOrBuilder getIconOrBuilder();

    int getLevel();

    ProtoBriefUser getUser();

    ProtoBriefUserOrBuilder getUserOrBuilder();

    boolean hasIcon();

    boolean hasUser();
}
