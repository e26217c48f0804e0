/*
 * Turns group message read-info packets into KwaiIMGroupMessageReadInfo entities, drops any entry
 * that is not newer than the stored row, writes the rest to the database and notifies the group
 * read-info listener. execute checks the packet and passes its bytes to processPacketData, which
 * picks the protobuf type from dataSource, so setDataSource must run before execute. Every path
 * converts protobufs and ends in updateDbAndCallback. That method does the database read, the
 * comparison, the write and the callback on the KwaiSchedulers.IM scheduler, not on the calling
 * thread.
 */
package com.kwai.imsdk.internal.processors;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.imsdk.internal.biz.GroupMsgReadInfoBiz;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.LogUtils2;

import kuaishou.im.cloud.group.message.nano.ImGroupMessageReadInfo;

public class GroupReadInfoProcessor extends PacketCommandProcessor {

    public static final String TAG = "GroupReadInfoProcessor";

    /**
     * Besides choosing the parser, this value steers filtering. "sendMessage" makes stored
     * timestamps win, and "Message.Group.ReadInfoGet" triggers a server-result report after a
     * write.
     */
    public String dataSource;

    @Override
    public void execute() {
        if (PatchProxy.applyVoid(null, this, GroupReadInfoProcessor.class, "1")) {
            return;
        }
        // Needs a non-null packet, error code 0 and a non-empty payload. Anything else is only
        // logged, with the error code, or null when there is no packet.
        if (mPacketData != null && mPacketData.getErrorCode() == 0
                && mPacketData.getData() != null && mPacketData.getData().length > 0) {
            try {
                processPacketData(mPacketData.getData());
            } catch (InvalidProtocolBufferNanoException e) {
                LogUtils2.errorTaggedThrowable(TAG, "parse packetData failed", e);
            }
        } else {
            LogUtils2.errorTagged(TAG, "PacketData Error: " + (mPacketData != null ? mPacketData.getErrorCode() : null));
        }
    }

    public final void processPacketData(byte[] data) throws InvalidProtocolBufferNanoException {
        if (PatchProxy.applyVoidOneRefs(data, this, GroupReadInfoProcessor.class, "2")) {
            return;
        }
        // A null dataSource throws NullPointerException here. Any other value, including
        // "sendMessage", parses nothing.
        switch (dataSource) {
            case "Push.GroupMessageReadInfo":
                ImGroupMessageReadInfo.GroupMessageReadInfoPush pushData = ImGroupMessageReadInfo.GroupMessageReadInfoPush.parseFrom(
                        data);
                handleGroupMessageReadInfo(pushData.groupMessageReadInfo);
                break;
            case "Message.Group.ReadInfoGet":
                ImGroupMessageReadInfo.GroupMessageReadInfoGetResponse getResponse = ImGroupMessageReadInfo.GroupMessageReadInfoGetResponse.parseFrom(
                        data);
                // Arrays.asList wraps the repeated field, and an empty array stops early in
                // handleGroupMessageReadInfos.
                handleGroupMessageReadInfos(Arrays.asList(getResponse.groupMessageReadInfo));
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the call can be chained before execute.
     */
    public GroupReadInfoProcessor setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public void handleGroupMessageReadInfo(ImGroupMessageReadInfo.GroupMessageReadInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, GroupReadInfoProcessor.class, "3")) {
            return;
        }
        if (info == null) {
            return;
        }
        handleGroupMessageReadInfo(transformKwaiIMGroupMessageReadInfo(info));
    }

    public void handleGroupMessageReadInfo(KwaiIMGroupMessageReadInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, GroupReadInfoProcessor.class, "4")) {
            return;
        }
        if (info == null) {
            return;
        }
        // 过滤时需要从列表中移除元素，因此传入可变列表
        updateDbAndCallback(new ArrayList<>(Collections.singletonList(info)));
    }

    public final void handleGroupMessageReadInfos(List<ImGroupMessageReadInfo.GroupMessageReadInfo> infos) {
        if (PatchProxy.applyVoidOneRefs(infos, this, GroupReadInfoProcessor.class, "5")) {
            return;
        }
        if ((infos == null) || (infos.isEmpty())) {
            return;
        }
        // A new ArrayList lets updateDbAndCallback remove filtered entries from it.
        List<KwaiIMGroupMessageReadInfo> groupMessageReadInfos = new ArrayList<>(infos.size());
        for (ImGroupMessageReadInfo.GroupMessageReadInfo info1 : infos) {
            groupMessageReadInfos.add(transformKwaiIMGroupMessageReadInfo(info1));
        }
        updateDbAndCallback(groupMessageReadInfos);
    }

    public final void updateDbAndCallback(List<KwaiIMGroupMessageReadInfo> infos) {
        if (PatchProxy.applyVoidOneRefs(infos, this, GroupReadInfoProcessor.class, "6")) {
            return;
        }
        if ((infos == null) || (infos.isEmpty())) {
            return;
        }
        LogUtils2.infoTagged(TAG, "updateDbAndCallback before filter, source: " + dataSource + ",infos: " + logInfos(infos));
        final Map<String, KwaiIMGroupMessageReadInfo> groupId2InfoMap = new HashMap<>();
        //需要从数据库中取得的信息
        final List<String> groupIds = new ArrayList<>();
        // With duplicate group ids, the map keeps the last entry, while groupIds and infos keep
        // both. For example, A(g1) and B(g1) give the map g1->B and the id list [g1, g1].
        for (KwaiIMGroupMessageReadInfo info : infos) {
            groupId2InfoMap.put(info.getGroupId(), info);
            groupIds.add(info.getGroupId());
        }
        // The lambda changes infos later on the IM scheduler, so the caller's list is altered
        // after this method returns.
        KwaiSchedulers.IM.scheduleDirect(() -> {
            List<KwaiIMGroupMessageReadInfo> messageReadInfos = GroupMsgReadInfoBiz.get(mSubBiz).getMessageReadInfos(groupIds);
            //来源为sendMessage时，以数据库中的更新时间为准
            for (KwaiIMGroupMessageReadInfo info2 : messageReadInfos) {
                KwaiIMGroupMessageReadInfo localInfo = groupId2InfoMap.get(info2.getGroupId());
                // For "sendMessage", the incoming entry takes the stored timestamp. With the
                // timestamps then equal, shouldUpdate decides only by latestMessageSeq.
                if (localInfo != null && "sendMessage".equals(dataSource)) {
                    localInfo.setUpdateTimestampMs(info2.getUpdateTimestampMs());
                }
            }
            // This pass runs after the timestamps are aligned. Incoming entries with no stored row
            // are never compared, so they are always kept.
            for (KwaiIMGroupMessageReadInfo info2 : messageReadInfos) {
                KwaiIMGroupMessageReadInfo localInfo = groupId2InfoMap.get(info2.getGroupId());
                if (localInfo != null) {
                    if (!shouldUpdate(localInfo, info2)) {
                        // Removing from both the list and the map keeps the rows written to the
                        // database and the map sent to the listener in step.
                        infos.remove(localInfo);
                        groupId2InfoMap.remove(localInfo.getGroupId());
                    }
                }
            }
            LogUtils2.infoTagged(TAG, "updateDbAndCallback after filter, source: " + dataSource + ",infos: " + logInfos(infos));
            // If every entry was filtered out, nothing is written, no listener is called and no
            // report is sent.
            if (!infos.isEmpty()) {
                GroupMsgReadInfoBiz.get(mSubBiz).updateMessageReadInfos(infos);
                KwaiSignalClient.getInstance(mSubBiz).getGroupMessageReadInfoListener().didUpdateGroupMessageReadInfos(groupId2InfoMap);
                if ("Message.Group.ReadInfoGet".equals(dataSource)) {
                    StatisticsManager.getInstance(mSubBiz).reportServerResult();
                }
            }
        });
    }

    public final String logInfos(List<KwaiIMGroupMessageReadInfo> infos) {
        Object result = PatchProxy.applyOneRefs(infos, this, GroupReadInfoProcessor.class, "8");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        int size =  infos.size();
        // More than 20 entries are logged as their size plus two short sublists from the start and
        // the end, which keeps the log line bounded.
        if (size > 20) {
            return "size: " + size + ",start: " + infos.subList(0, 9) + ", end: " + infos.subList(size - 10, size - 1);
        }
        return infos.toString();
    }

    public final boolean shouldUpdate(@NonNull KwaiIMGroupMessageReadInfo localInfo, @NonNull KwaiIMGroupMessageReadInfo newInfo) {
        Object result = PatchProxy.applyTwoRefs(localInfo, newInfo, this, GroupReadInfoProcessor.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // At the call site, localInfo is the incoming entry and newInfo is the stored row. An
        // entry equal to its stored row is never rewritten.
        if (localInfo.equals(newInfo)) {
            return false;
        }
        // Example: both timestamps are 1000, incoming seq is 7 and stored seq is 5, so the result
        // is true. An incoming timestamp of 900 against a stored 1000 gives false.
        if (localInfo.getUpdateTimestampMs() == newInfo.getUpdateTimestampMs()) {
            return localInfo.getLatestMessageSeq() > newInfo.getLatestMessageSeq();
        }
        return localInfo.getUpdateTimestampMs() > newInfo.getUpdateTimestampMs();
    }

    public final KwaiIMGroupMessageReadInfo transformKwaiIMGroupMessageReadInfo(ImGroupMessageReadInfo.GroupMessageReadInfo info) {
        Object result = PatchProxy.applyOneRefs(info, this, GroupReadInfoProcessor.class, "9");
        if (result != PatchProxyResult.class) {
            return (KwaiIMGroupMessageReadInfo) result;
        }
        // The protobuf fields are renamed on the way in: strategyAction becomes strategyStatus,
        // seqId becomes latestMessageSeq and timestampMs becomes updateTimestampMs.
        KwaiIMGroupMessageReadInfo readInfo = new KwaiIMGroupMessageReadInfo();
        readInfo.setGroupId(info.groupId);
        readInfo.setAllRead(info.allRead);
        readInfo.setReadCount(info.readCount);
        readInfo.setStrategyStatus(info.strategyAction);
        readInfo.setLatestMessageSeq(info.seqId);
        readInfo.setUpdateTimestampMs(info.timestampMs);
        return readInfo;
    }
}
