/*
 * Mutable holder for the settings used when creating a group: name, description, avatar, location,
 * nickname, owner, labels, join permission, expiry, tag, type and extra data. Callers set the
 * public fields directly and read them back through plain getters. Nothing is validated here, so
 * unset references stay null and unset numbers stay 0.
 */
package dv0;

import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.internal.db.GroupLocation;

import java.util.List;

public class GroupCreateOptions {
    public String groupName;
    public String description;
    public String avatarUrl;
    public GroupLocation location;
    public String nickname;
    public String ownerUid;
    public List<GroupLabel> labels;
    /**
     * The explicit 0 is the same value Java would give an unset int, so an untouched options
     * object asks for join permission 0.
     */
    public int joinPermission = 0;
    public String extra;
    /**
     * No getter exists for announcement, so it is read through this public field.
     */
    public String announcement;
    public long expireTime;
    public String tag;
    public String originalTarget;
    public int groupType;
    public long groupExtraSetting;

    public String getNickname() {
        return nickname;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getJoinPermission() {
        return joinPermission;
    }

    public List<GroupLabel> getLabels() {
        return labels;
    }

    public GroupLocation getLocation() {
        return location;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getExtra() {
        return extra;
    }

    public String getTag() {
        return tag;
    }

    public String getOriginalTarget() {
        return originalTarget;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getGroupExtraSetting() {
        return groupExtraSetting;
    }
}
