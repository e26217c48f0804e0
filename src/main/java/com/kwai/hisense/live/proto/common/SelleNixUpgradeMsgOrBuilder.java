/*
 * Read-only view of a SelleNix upgrade: level, an upgrade flag, club id, status, user id and name,
 * an optional icon and a repeated list of unlocked club rights.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface SelleNixUpgradeMsgOrBuilder extends MessageOrBuilder {
    int getAlightStatus();

    long getClubId();

    LabelImageInfo getIcon();

    LabelImageInfoOrBuilder getIconOrBuilder();

    int getLevel();

    boolean getLevelUpgrade();

    /**
     * The index must lie in 0 to getUnlockRightsCount() minus one.
     */
    ProtoClubRight getUnlockRights(int index);

    int getUnlockRightsCount();

    List<ProtoClubRight> getUnlockRightsList();

    ProtoClubRightOrBuilder getUnlockRightsOrBuilder(int index);

    List<? extends ProtoClubRightOrBuilder> getUnlockRightsOrBuilderList();

    long getUserId();

    String getUserName();

    /**
     * Returns the same user name encoded as UTF-8 bytes.
     */
    ByteString getUserNameBytes();

    boolean hasIcon();
}
