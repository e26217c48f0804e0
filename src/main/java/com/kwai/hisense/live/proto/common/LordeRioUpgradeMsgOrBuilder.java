/*
 * Read-only view of a LordeRio upgrade: level, an upgrade flag, club id, status, an optional icon
 * and a repeated list of unlocked club rights.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LordeRioUpgradeMsgOrBuilder extends MessageOrBuilder {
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

    boolean hasIcon();
}
