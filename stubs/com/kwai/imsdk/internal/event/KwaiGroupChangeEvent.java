package com.kwai.imsdk.internal.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the IM SDK's group change event (part of the in-process IM SDK stand-in): the kind of
 * change (1 group info, 2 member list, 3 removed from the group) and the groups it touches.
 */
public class KwaiGroupChangeEvent extends BizEvent {

    private final int mType;
    private List<String> mGroupIds = new ArrayList<>();

    public KwaiGroupChangeEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public List<String> getGroupIds() {
        return mGroupIds;
    }

    public void setGroupIds(String... groupIds) {
        mGroupIds = groupIds == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(groupIds));
    }
}
