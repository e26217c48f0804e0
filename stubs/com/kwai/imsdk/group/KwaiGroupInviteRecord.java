package com.kwai.imsdk.group;

import java.io.Serializable;

/**
 * Stand-in for the IM SDK's record of an invitation into a group (part of the in-process IM SDK stand-in).
 */
public class KwaiGroupInviteRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    public long mInviteId;
    public String mGroupId;
    public String mInviterId;
    public String mInviteeId;
    public int mStatus;
    public String mDescContent;
    public long mCreateTime;
}
