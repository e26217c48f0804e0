/*
 * Reports a KLINK_PUSH_DATA event for each received push packet. The event merges common fields
 * (app id, foreground state, versions, package) with packet-specific command, counts and subBiz.
 * The common map is built fresh on each call, so onPushData can add entries without touching other
 * reports. Events are sampled at KwaiLinkConfig's network-flow cost rate.
 */
package com.kwai.chat.kwailink.monitor;

import com.kwai.chat.kwailink.base.KwaiLinkConfig;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.utils.EventReporter;
import com.kwai.chat.kwailink.utils.PropertyUtils;
import com.kwai.chat.kwailink.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class PushMonitor {

    public interface LogEventKey {
        // 收到服务端 push 数据
        String KLINK_PUSH_DATA = "KLINK_PUSH_DATA";
    }

    public interface LogParamKey {
        String APP_ID = "appId";                    // 业务 id
        String FOREGROUND = "foreground";           // 是否处于前台
        String LINK_VERSION = "linkVersion";        // kwai link 模块版本号
        String IM_SDK_VERSION = "imsdkVersion";     // imsdk 版本号
        String KPN = "kpn";                         // 业务包名
        String COMMAND = "command";                 // 命令
        String BIG_PACKET = "bigPacket";            // 是否大包
        String CALLBACK_COUNT = "callbackCount";    // 回调给业务层包数
        String BROADCAST_COUNT = "broadcastCount";  // 广播的包数
        String SUB_BIZ = "subBiz";                  // 子业务类型
    }

    public static Map<String, String> getBasicLogInfoMap() {
        Map<String, String> basicMap = new HashMap<>();
        // Any exception while reading a value is swallowed, leaving only the entries put before
        // it. For example, a failure in getKpn yields four keys instead of five.
        try {
            basicMap.put(LogParamKey.APP_ID, String.valueOf(KwaiLinkGlobal.getAppId()));
            basicMap.put(LogParamKey.FOREGROUND, RuntimeManager.isForeground() ? "1" : "0");
            basicMap.put(LogParamKey.LINK_VERSION, PropertyUtils.getLinkVersion());
            basicMap.put(LogParamKey.IM_SDK_VERSION, PropertyUtils.getImsdkVersion());
            basicMap.put(LogParamKey.KPN, PropertyUtils.getKpn());
        } catch (Exception e) {
        }
        return basicMap;
    }

    /**
     * 记录收到 push 情况
     * event_id: KLINK_PUSH_DATA
     * @param packetData 收到的 packet 数据
     * @param isBigPacket 是否为大包
     * @param callbackCount 该包回调业务个数
     * @param broadcastCount 要广播的包数量
     */
    public static void onPushData(PacketData packetData, boolean isBigPacket, int callbackCount, int broadcastCount) {
        // A null packet reports nothing.
        if (packetData != null) {
            Map<String, String> paramMap = getBasicLogInfoMap();
            paramMap.put(LogParamKey.COMMAND, packetData.getCommand());
            // Booleans are encoded differently here: bigPacket as "true"/"false", while foreground
            // is "1"/"0".
            paramMap.put(LogParamKey.BIG_PACKET, isBigPacket ? "true" : "false");
            paramMap.put(LogParamKey.CALLBACK_COUNT, String.valueOf(callbackCount));
            paramMap.put(LogParamKey.BROADCAST_COUNT, String.valueOf(broadcastCount));
            // subBiz passes through StringUtils.getStringNotNull before it goes into the map.
            paramMap.put(LogParamKey.SUB_BIZ, StringUtils.getStringNotNull(packetData.getSubBiz()));
            EventReporter.reportEvent(LogEventKey.KLINK_PUSH_DATA,
                    paramMap,
                    KwaiLinkConfig.getNetworkFlowCostSampleRate());
        }

    }

}
