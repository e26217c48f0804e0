package com.kwai.imsdk.group;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's group entry of a user's group list (part of the in-process IM SDK stand-in).
 * A group's info with the members that were fetched with it.
 */
public class KwaiGroupGeneralInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final KwaiGroupInfo mGroupInfo;
    private List<KwaiGroupMember> mGroupMembers = new ArrayList<>();

    public KwaiGroupGeneralInfo(KwaiGroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public KwaiGroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    public List<KwaiGroupMember> getGroupMembers() {
        return mGroupMembers;
    }

    public void setGroupMembers(List<KwaiGroupMember> groupMembers) {
        mGroupMembers = groupMembers == null ? new ArrayList<>() : groupMembers;
    }
}
