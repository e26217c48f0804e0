/*
 * Exposes feature switches and limits from a KwaiIMConfig held by one shared instance, and answers
 * false, zero or a default while no config is set. getInstance creates the instance lazily and
 * setConfig replaces the held config. Each query reads it at call time, so a later setConfig
 * changes later answers without notifying anyone. Many queries first ask PatchProxy for a
 * replacement result and return it when it differs from the PatchProxyResult.class sentinel. Some
 * switches are raw fields and others go through KwaiIMConfig getters. Two sub-business checks
 * normalise the key through BizDispatcher before testing membership.
 */
package config3;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.TimeUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ImFeatureConfig {
    /**
     * Used whenever the configured group online-status cache size is zero or negative.
     */
    public static final int DEFAULT_GROUP_STATUS_CACHE_SIZE = 200;

    public static final int DEFAULT_USER_STATUS_CACHE_SIZE = 200;


    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile ImFeatureConfig INSTANCE = null;
    /**
     * Null until setConfig; every query checks it before reading.
     */
    public KwaiIMConfig config;


    public static ImFeatureConfig getInstance() {
        Object result = PatchProxy.apply(null, null, ImFeatureConfig.class, "1");
        if (result != PatchProxyResult.class) {
            return (ImFeatureConfig) result;
        }
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (ImFeatureConfig.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ImFeatureConfig();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The reference is kept as given, so later changes to that KwaiIMConfig object show up in
     * every query.
     */
    public void setConfig(KwaiIMConfig config) {
        this.config = config;
    }

    public boolean isBugFixLog() {
        return config != null && config.mEnableBugFixLog;
    }

    public final boolean isQuickSend() {
        return config != null && config.mEnableQuickSend;
    }

    public boolean isQuickSendSupported(int messageType) {
        // The replacement lookup runs only when PatchProxy.isSupport reports this class, so
        // otherwise it and the boxing of messageType are skipped.
        if (PatchProxy.isSupport(ImFeatureConfig.class)) {
            Object result = PatchProxy.applyOneRefs(messageType, this, ImFeatureConfig.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Requires both the global quick-send switch and the type's membership; with the switch on
        // but the type absent from the set, the result is false.
        return isQuickSend() && isQuickSendMessageType(messageType);
    }

    public final boolean isQuickSendMessageType(int messageType) {
        if (PatchProxy.isSupport(ImFeatureConfig.class)) {
            Object result = PatchProxy.applyOneRefs(messageType, this, ImFeatureConfig.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // A missing type set is treated like an empty one, giving false.
        return config != null && config.mSupportQuickSendMessageTypes != null
                && config.mSupportQuickSendMessageTypes.contains(messageType);
    }

    public boolean isDisableSyncInBackground() {
        return config != null && config.mDisableSyncInBackground;
    }

    public boolean isUploadLocalData() {
        return config != null && config.mEnableUploadLocalData;
    }

    public boolean isCheckConversationCache() {
        return config != null && config.mEnableCheckConversationCache;
    }

    public boolean isRebuildLocalData() {
        return config != null && config.mEnableRebuildLocalData;
    }

    public boolean isSupportTagSubBiz(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, ImFeatureConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.mSupportTagSubBizs != null
                && config.mSupportTagSubBizs.contains(subBiz);
    }

    public boolean isDeletingAbnormalMessage() {
        return config != null && config.mEnableDeletingAbnormalMessage;
    }

    public boolean isConversationFolder() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Read through isEnableConversationFolder rather than a raw field.
        return config != null && config.isEnableConversationFolder();
    }

    public boolean isDeleteSessions() {
        return config != null && config.mEnableDeleteSessions;
    }

    public boolean isGroupMessageReadInfoEnabled() {
        // Reads the same flag as isGroupMessageReadInfo but skips the replacement lookup.
        return config != null && config.isEnableGroupMessageReadInfo();
    }

    /**
     * KwaiIMConfig holds no switch for the newer conversation cache, so the list is always read
     * through the older one.
     */
    public boolean isConversationCacheNewEnabled() {
        return false;
    }

    public boolean isFailedRetry() {
        return config != null && config.mEnableFailedRetry;
    }

    public boolean isGroupMemberOnlineStatusAutoRefresh(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, ImFeatureConfig.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The sub-business first goes through BizDispatcher.getStringOrMain, so the configured
        // list must hold that normalised key. An empty or missing list gives false.
        return config != null && !CollectionUtils.isEmpty(config.getEnableAutoRefreshGroupMemberOnlineStatus())
                && config.getEnableAutoRefreshGroupMemberOnlineStatus().contains(BizDispatcher.getStringOrMain(subBiz));
    }

    public boolean isChatOnlineStateAutoRefresh(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, ImFeatureConfig.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Same rule as the group-member check, applied to the chat online-state list.
        return config != null && !CollectionUtils.isEmpty(config.getChatOnlineStateAutoRefreshConfig())
                && config.getChatOnlineStateAutoRefreshConfig().contains(BizDispatcher.getStringOrMain(subBiz));
    }

    public boolean isSyncConfigOptimize() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableSyncConfigOptimize();
    }

    public boolean isBizUnreadCount() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableBizUnreadCount();
    }

    public boolean isMutedUnreadCountCalculate() {
        return config != null && config.mEnableMutedUnreadCountCalculate;
    }

    public long getBizUnreadCountExpireInterval() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // The result is a point in time rather than a length: the current NTP time minus the
        // configured interval. For example, 10,000,000 − 3,600,000 = 6,400,000. With no config it
        // is 0.
        if (config == null) return 0;
        return TimeUtils.getNtpTime() - config.getBizUnreadCountExpireIntervalMS();
    }

    public boolean isFtsSearch() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "12");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableFtsSearch();
    }

    @NonNull
    public Set<Integer> getSupportFtsSearchMsgTypes() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "13");
        if (result != PatchProxyResult.class) {
            return (Set<Integer>) result;
        }
        // The config's own set is returned, not a copy, so changes made by a caller reach the
        // config; only the fallback is a fresh HashSet.
        if (config != null && config.getSupportFtsSearchMsgTypes() != null) {
            return config.getSupportFtsSearchMsgTypes();
        } else {
            return new HashSet<>();
        }
    }

    public int getFtsSupplementMsgCount() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "14");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return config != null ? config.getFtsSupplementMsgCount() : 0;
    }

    @NonNull
    public String getSupportFtsSearchMsgTypesVersion() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "15");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Empty string when no config is set; otherwise the getter's value is passed through
        // unchanged.
        return config != null ? config.getSupportFtsSearchMsgTypesVersion() : "";
    }

    public boolean isCheckPacketUid() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "16");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableCheckPacketUid();
    }

    public int getPullOldRetryTimes() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Five is a floor: no config gives 5, a configured 3 also gives 5, and a configured 8
        // gives 8.
        return Math.max(config != null ? config.mPullOldRetryTimes : 5, 5);
    }

    public boolean isConversationValidateSubBiz(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, ImFeatureConfig.class, "18");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Copying into a list that always exists lets contains run even when the config or its
        // list is missing, and the answer is then false.
        List<String> subBizList = new ArrayList<>();
        if (config != null) {
            List<String> tempList = config.getEnableConversationValidateSubBizList();
            if (!CollectionUtils.isEmpty(tempList)) {
                subBizList.addAll(tempList);
            }
        }
        return subBizList.contains(subBiz);
    }

    public boolean isInConversationValidateWhiteList() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isInConversationValidateWhiteList();
    }

    public boolean isNewUnreadCountCompute() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "20");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableNewUnreadCountCompute();
    }

    public boolean isNewDeleteMsgLogic() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "21");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableNewDeleteMsgLogic();
    }

    public boolean isCheckUidBeforeSendMsg() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "22");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableCheckUidBeforeSendMsg();
    }

    public boolean isAsyncGetOnlineStatus() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "23");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableAsyncGetOnlineStatus();
    }

    public boolean isLocalMsgConsecutiveCheck() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "25");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableLocalMsgConsecutiveCheck();
    }

    public boolean isNewMsgCacheSort() {
        return config != null && config.mEnableNewMsgCacheSort;
    }

    /**
     * 客户端缓存策略开关
     */
    public boolean isNewConversationCacheLogic() {
        return config != null && config.mEnableNewConversationCacheLogic;
    }

    public Set<String> getSupportSubBizs() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "24");
        if (result != PatchProxyResult.class) {
            return (Set<String>) result;
        }
        // An empty configured set is treated like a missing one and replaced by the immutable
        // Collections.emptySet(). A non-empty set is returned as the config's own object.
        if (config != null && !CollectionUtils.isEmpty(config.mSupportSubBizs)) {
            return config.mSupportSubBizs;
        }
        return Collections.emptySet();
    }

    public boolean isPullOldServerCountIndependent() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "26");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnablePullOldServerCountIndependent();
    }

    public int getMaxUserOnlineStatusCacheSize() {
        // Zero or negative sizes fall back to 200, so the returned limit is always positive.
        if (config != null && config.mMaxUserOnlineStatusCacheSize > 0) {
            return config.mMaxUserOnlineStatusCacheSize;
        } else {
            return DEFAULT_USER_STATUS_CACHE_SIZE;
        }
    }

    public int getMaxGroupOnlineStatusCacheSize() {
        if (config != null && config.mMaxGroupOnlineStatusCacheSize > 0) {
            return config.mMaxGroupOnlineStatusCacheSize;
        } else {
            return DEFAULT_GROUP_STATUS_CACHE_SIZE;
        }
    }

    public boolean isFixDuplicateClientSeq() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "27");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableFixDuplicateClientSeq();
    }

    public boolean isKwaiValueCallbackWithErrorData() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "30");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableKwaiValueCallbackWithErrorData();
    }

    public boolean isUpstreamUserIdFilter() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "29");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableUpstreamUserIdFilter();
    }

    public boolean isGroupMessageReadInfo() {
        Object result = PatchProxy.apply(null, this, ImFeatureConfig.class, "31");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Same flag as isGroupMessageReadInfoEnabled, with the replacement lookup applied first.
        return config != null && config.isEnableGroupMessageReadInfo();
    }

    @NonNull
    public List<Integer> getSupportedCategoryIds(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, ImFeatureConfig.class, "6");
        if (result != PatchProxyResult.class) {
            return (List<Integer>) result;
        }
        // A fresh list is filled on each call, so the config's sets are never handed out. A
        // missing map, a missing key or an empty set gives an empty list.
        List<Integer> supportedCategoryIds = new ArrayList<>();
        if (config != null) {
            Map<String, Set<Integer>> supportedCategoryIdsMap = config.supportedCategoryIdsMap;
            if (supportedCategoryIdsMap != null && !CollectionUtils.isEmpty(supportedCategoryIdsMap.get(subBiz))) {
                supportedCategoryIds.addAll(config.supportedCategoryIdsMap.get(subBiz));
            }
        }
        return supportedCategoryIds;
    }
}
