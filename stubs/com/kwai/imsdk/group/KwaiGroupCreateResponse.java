package com.kwai.imsdk.group;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the IM SDK's answer to creating a group (part of the in-process IM SDK stand-in).
 * The new group's id, info and members, and the member-list sync offset.
 */
public class KwaiGroupCreateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mGroupId;
    private KwaiGroupInfo mGroupInfo;
    private List<KwaiGroupMember> mMemberList;
    private long mOffset;

    public KwaiGroupCreateResponse(String groupId) {
        mGroupId = groupId;
    }

    public void setGroupInfo(KwaiGroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public void setMemberList(List<KwaiGroupMember> memberList) {
        mMemberList = memberList;
    }

    public void setOffset(long offset) {
        mOffset = offset;
    }
}
