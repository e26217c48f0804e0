package com.kwai.imsdk.internal.dataobj;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import java.util.List;

/**
 * Stand-in for the IM SDK's group change listener (part of the in-process IM SDK stand-in).
 */
public interface KwaiGroupChangeListener {

    void onGroupInfoChanged(List<KwaiGroupInfo> groupInfos);

    void onGroupMemberListChanged(String groupId, List<KwaiGroupMember> members);
}
