package com.kwai.imsdk.internal.util;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kwai.imsdk.internal.biz.PreferenceKvtBiz;
import com.kwai.imsdk.internal.db.GroupLocation;

/**
 * Stand-in for the IM SDK's group sync bookkeeping (part of the in-process IM SDK stand-in): the
 * stored sync offsets of the user's group list and of each group's member list, and a group
 * location as the request proto carries it. The proto transforms are internal.utils.GroupUtils.
 */
public final class GroupUtils {

    private static final String KEY_GROUP_INFO_LIST_OFFSET = "group_info_list_offset";
    private static final String KEY_GROUP_MEMBER_LIST_OFFSET = "group_member_list_offset_";

    private GroupUtils() {
    }

    public static long getGroupInfoListOffset(String subBiz) {
        return PreferenceKvtBiz.get(subBiz).getSettingLong(KEY_GROUP_INFO_LIST_OFFSET, 0L);
    }

    public static void setGroupInfoListOffset(String subBiz, long offset) {
        PreferenceKvtBiz.get(subBiz).setSettingLong(KEY_GROUP_INFO_LIST_OFFSET, offset);
    }

    public static long getGroupMemberListOffset(String subBiz, String groupId) {
        return PreferenceKvtBiz.get(subBiz).getSettingLong(KEY_GROUP_MEMBER_LIST_OFFSET + groupId, 0L);
    }

    public static void setGroupMemberListOffset(String subBiz, String groupId, long offset) {
        PreferenceKvtBiz.get(subBiz).setSettingLong(KEY_GROUP_MEMBER_LIST_OFFSET + groupId, offset);
    }

    /**
     * The request proto of a location (GroupLocation carries no fields, so neither does the proto).
     */
    public static ImGroup.GroupLocation getGroupLocation(GroupLocation location) {
        return location == null ? null : new ImGroup.GroupLocation();
    }
}
