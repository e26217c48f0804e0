package com.kwai.imsdk;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import java.util.List;

/**
 * Stand-in for the IM SDK's answer to a group search (part of the in-process IM SDK stand-in).
 */
public class KwaiGroupSearchResponse {

    public final List<KwaiGroupInfo> mGroups;

    public KwaiGroupSearchResponse(List<KwaiGroupInfo> groups) {
        mGroups = groups;
    }
}
