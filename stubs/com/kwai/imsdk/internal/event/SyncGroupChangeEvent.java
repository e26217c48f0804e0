package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import java.util.List;

/**
 * Stand-in for the IM SDK's event that a group sync changed groups (part of the in-process IM SDK stand-in).
 */
public class SyncGroupChangeEvent extends BizEvent {

    private final List<KwaiGroupInfo> mGroupInfoList;

    public SyncGroupChangeEvent(List<KwaiGroupInfo> groupInfoList) {
        mGroupInfoList = groupInfoList;
    }

    public List<KwaiGroupInfo> getGroupInfoList() {
        return mGroupInfoList;
    }
}
