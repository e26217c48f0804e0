package com.kwai.imsdk.listener;

import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;

import java.util.Map;

/**
 * Stand-in for the IM SDK's listener of group message read counts (part of the in-process IM SDK
 * stand-in): the read info of each updated group, by group id.
 */
public interface OnKwaiGroupMessageReadInfoListener {

    void didUpdateGroupMessageReadInfos(Map<String, KwaiIMGroupMessageReadInfo> groupIdToReadInfo);
}
