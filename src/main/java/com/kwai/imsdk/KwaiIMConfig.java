/*
 * Collects IM SDK start-up settings in a mutable Builder and turns them into a KwaiIMConfig. A
 * caller gets a Builder from create() and chains setters and add-methods, each of which returns
 * the same Builder. It then calls build(), which checks that the sid, file save path and log dir
 * path are non-null before the private constructor copies the builder's fields across. Collections
 * pass by reference, not by copy, so an add-method that adds to an existing builder set after
 * build() also changes configs already built from it. Several methods first call PatchProxy and
 * use its result unless it returns the PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.kwai.chat.kwailink.log.KLog;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import loader.CanvasReadyEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every field is public. The non-final ones, such as mPullOldRetryTimes, the FTS and unread-count
 * switches, mLoaders and mSupportSubBizs, can be reassigned after construction. A getter therefore
 * returns the current value, which may differ from what the builder held.
 */
public class KwaiIMConfig {
  /**
   * Used as the prefix of the message that Builder.requireSet throws, so a failed build reads like
   * "KwaiIMConfig:sid must be set!".
   */
  public static final String TAG = "KwaiIMConfig";

  /**
   * Null when the builder's setSupportMst was never called; isSupport treats null as supporting no
   * type. When filled by the int varargs overload, the set is unmodifiable and always contains 0.
   */
  public final Set<Integer> mSupportMsgTypes;
  public int mPullOldRetryTimes;
  /**
   * AppId
   */
  public static int getAppId() {
    // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
    // value is unboxed and returned, and the lookup below is skipped.
    Object r = PatchProxy.apply(null, null, KwaiIMConfig.class, "4");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    // Static, so no config instance is needed: the id comes from the KwaiSignalManager singleton's
    // client app info, not from any field of this class or its builder.
    return KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
  }

  /**
   * Read from the middleware's common params on every call; no config field holds it.
   */
  public static String getDeviceId() {
    // Same sentinel check as getAppId: a non-sentinel result is cast to String and returned as the
    // device id.
    Object r = PatchProxy.apply(null, null, KwaiIMConfig.class, "3");
    if (r != PatchProxyResult.class) {
      return (String) r;
    }
    return a_2.d().h().getCommonParams().getDeviceId();
  }

  public boolean isSupport(int messageType) {
    // applyOneRefs is called only when PatchProxy.isSupport accepts this class, so the int is
    // boxed only on that path.
    if (PatchProxy.isSupport(KwaiIMConfig.class)) {
      Object r = PatchProxy.applyOneRefs(messageType, this, KwaiIMConfig.class, "2");
      if (r != PatchProxyResult.class) {
        return (Boolean) r;
      }
    }
    // Example: after setSupportMst(3, 7) the set is {0, 3, 7}, so isSupport(0) and isSupport(7)
    // are true and isSupport(5) is false. After setSupportMst() with no arguments the set is
    // empty, and every type, 0 included, returns false.
    return mSupportMsgTypes != null && mSupportMsgTypes.contains(messageType);
  }

  /**
   * Returns the set reference the builder was given, not a copy. It is null when
   * setChatOnlineStateAutoRefreshConfig was never called.
   */
  public Set<String> getChatOnlineStateAutoRefreshConfig() {
    return mChatOnlineStateAutoRefreshConfig;
  }

  /**
   * Like the getter above: the builder's set itself, or null when unset.
   */
  public Set<String> getEnableAutoRefreshGroupMemberOnlineStatus() {
    return mEnableAutoRefreshGroupMemberOnlineStatus;
  }

  public boolean isEnableFixDuplicateClientSeq() {
    return mEnableFixDuplicateClientSeq;
  }

  /**
   * Returns 0 when setFtsSupplementMsgCount was never called, because the builder's int field has
   * no initializer.
   */
  public int getFtsSupplementMsgCount() {
    return mFtsSupplementMsgCount;
  }

  public boolean isEnableSyncConfigOptimize() {
    return mEnableSyncConfigOptimize;
  }

  public boolean isEnableBizUnreadCount() {
    return mEnableBizUnreadCount;
  }

  /**
   * Returns 0 when unset. Any value passed to the builder, negative ones included, arrives here
   * unchanged.
   */
  public long getBizUnreadCountExpireIntervalMS() {
    return mBizUnreadCountExpireIntervalMS;
  }

  public boolean isEnableFtsSearch() {
    return mEnableFtsSearch;
  }

  /**
   * Returns the caller's set from setSupportFtsSearchMsgTypes, or null. Unlike mSupportMsgTypes,
   * no 0 is added and nothing is wrapped.
   */
  public Set<Integer> getSupportFtsSearchMsgTypes() {
    return mSupportFtsSearchMsgTypes;
  }

  public String getSupportFtsSearchMsgTypesVersion() {
    return mSupportFtsSearchMsgTypesVersion;
  }

  public boolean isEnableLocalMsgConsecutiveCheck() {
    return mEnableLocalMsgConsecutiveCheck;
  }

  public boolean isEnableNewDeleteMsgLogic() {
    return mEnableNewDeleteMsgLogic;
  }

  public boolean isEnableUpstreamAckUserIdFilter() {
    return mEnableUpstreamAckUserIdFilter;
  }

  public boolean isEnableUpstreamUserIdFilter() {
    return mEnableUpstreamUserIdFilter;
  }

  public boolean isEnableKwaiValueCallbackWithErrorData() {
    return mEnableKwaiValueCallbackWithErrorData;
  }

  /**
   * Returns the list object passed to the builder, so changes the caller makes to that list later
   * are visible here. It is null when unset.
   */
  public List<String> getEnableConversationValidateSubBizList() {
    return mEnableConversationValidateSubBizList;
  }

  public boolean isEnableAsyncGetOnlineStatus() {
    return mEnableAsyncGetOnlineStatus;
  }

  public boolean isEnableCheckPacketUid() {
    return mEnableCheckPacketUid;
  }

  public boolean isEnableCheckUidBeforeSendMsg() {
    return mEnableCheckUidBeforeSendMsg;
  }

  public boolean isEnableConversationFolder() {
    return mEnableConversationFolder;
  }

  public boolean isEnableGroupMessageReadInfo() {
    return mEnableGroupMessageReadInfo;
  }

  public boolean isEnableNewUnreadCountCompute() {
    return mEnableNewUnreadCountCompute;
  }

  public boolean isEnablePullOldServerCountIndependent() {
    return mEnablePullOldServerCountIndependent;
  }

  public boolean isInConversationValidateWhiteList() {
    return mInConversationValidateWhiteList;
  }

  /**
   * Defaults to "unknown" in the builder, so build() fails on it only when the sid was set to null
   * explicitly.
   */
  public final String mSid;
  public final String mAppName;
  public final int mAppVersionCode;
  public final String mAppVersionName;
  public final String mAppChannel;
  public final int mLogLevel;
  /**
   * Non-null in every built config, because build() rejects a null log dir path before
   * construction.
   */
  public final String mLogDirPath;
  /**
   * Non-null for the same reason: build() checks the file save path and the builder's default is
   * null.
   */
  public final String mFileSavePath;
  public final int mTestEnv;
  public final int mLongHeartbeatMode;
  public final boolean mEnableCrashTracing;
  public final boolean mEnableLinkLog;
  /**
   * Null unless setDeviceNameSupplier was called. Nothing here checks it.
   */
  public final Supplier<String> mDeviceNameSupplier;
  public final boolean mEnableRecalledMinus;
  public final boolean mEnableResourceConfigRequest;
  public final boolean mEnablePowerSave;
  public final int mServerIpLimitCount;
  /**
   * Boxed Integer, so it stays null when setBindServiceFlag was never called and can be told apart
   * from an explicit 0.
   */
  public final Integer mBindServiceFlag;
  public final boolean mEnableWebp;
  public final boolean mAlwaysAskServerToCreateConversation;
  public final boolean mEnablePreloadResourceClear;
  /**
   * Defaults to 0 ms unless setMaxAggregationConversationUpdateTimeMs changes it.
   */
  public final long mMaxAggregationConversationUpdateTimeMs;
  public final boolean mEnableFailedRetry;
  public final boolean mEnableMutedUnreadCountCalculate;
  public final boolean mEnableDeletingAbnormalMessage;
  /**
   * 快发业务
   */
  public final boolean mEnableQuickSend;
  /**
   * 支持创建的快发消息
   */
  public final Set<Integer> mSupportQuickSendMessageTypes;
  /**
   * 最大可以保存多少个在线状态
   */
  public final int mMaxUserOnlineStatusCacheSize;
  /**
   * Defaults to 0, like the user cache size above, because the builder field has no initializer.
   */
  public final int mMaxGroupOnlineStatusCacheSize;
  /**
   * Null unless addSupportTagSubBiz ran at least once. The names are stored exactly as given.
   */
  public final Set<String> mSupportTagSubBizs;
  /**
   * k的开关，内部控制,用于控制k的一些细节
   */
  public final String mKSwitchConfig;
  /**
   * 是否禁用后台同步
   */
  public final boolean mDisableSyncInBackground;
  public final boolean mEnableBugFixLog;
  public final Set<String> mChatOnlineStateAutoRefreshConfig;
  public final Set<String> mEnableAutoRefreshGroupMemberOnlineStatus;
  /**
   * Null unless setLogger was called.
   */
  public final KLog mLogger;
  public boolean mEnableSyncConfigOptimize;
  public boolean mEnableBizUnreadCount;
  public long mBizUnreadCountExpireIntervalMS;
  public boolean mEnableFtsSearch;
  public Set<Integer> mSupportFtsSearchMsgTypes;
  /**
   * Count stored from the builder, 0 by default.
   */
  public int mFtsSupplementMsgCount;
  public String mSupportFtsSearchMsgTypesVersion;
  public boolean mEnableCheckPacketUid;
  /**
   * 都的开关，内部控制,用于控制都的一些细节
   */
  public List<String> mEnableConversationValidateSubBizList;
  public boolean mInConversationValidateWhiteList;
  public boolean mEnableNewUnreadCountCompute;
  public boolean mEnableNewDeleteMsgLogic;
  public boolean mEnableUploadLocalData;

  public boolean mEnableRebuildLocalData;
  public boolean mEnableCheckConversationCache;
  public boolean mEnableNewMsgCacheSort;
  public boolean mEnableDeleteSessions;
  public boolean mEnableCheckUidBeforeSendMsg;
  public boolean mEnableFixDuplicateClientSeq;
  public boolean mEnableAsyncGetOnlineStatus;
  public boolean mEnableNewConversationCacheLogic;
  public boolean mEnableLocalMsgConsecutiveCheck;
  public boolean mEnablePullOldServerCountIndependent;
  public boolean mEnableUpstreamAckUserIdFilter;
  public boolean mEnableUpstreamUserIdFilter;
  public boolean mEnableKwaiValueCallbackWithErrorData;
  public boolean mEnableGroupMessageReadInfo;

  public boolean mEnableConversationFolder;
  @Deprecated
  public Set<Integer> supportCategoryIds;
  /**
   * This initializer runs before the constructor body. As a result, a config always starts with
   * its own empty set and keeps it when the builder registered no loaders.
   */
  public Set<CanvasReadyEvent> mLoaders = new HashSet<>();
  /**
   * Filled from the builder's mSupportCategoryIdsMap. The field names differ on the two sides.
   */
  public Map<String, Set<Integer>> supportedCategoryIdsMap;
  public SendAvailableStateChangeListener mSendAvailableStateChangeListener;
  /**
   * Holds names already passed through BizDispatcher.getStringOrMain by the builder. It is null
   * when no addSupportSubBiz overload was called.
   */
  public Set<String> mSupportSubBizs;

  /**
   * Builder's constructor is private, so this is the only way outside the class to obtain one. A
   * non-sentinel PatchProxy result is returned as the Builder instead of a fresh one.
   */
  public static Builder create() {
    Object r = PatchProxy.apply(null, null, KwaiIMConfig.class, "1");
    if (r != PatchProxyResult.class) {
      return (Builder) r;
    }
    return new Builder();
  }

  /**
   * Reached only through Builder.build(), after the three null checks. Each line stores a
   * reference or primitive; nothing is validated or copied here.
   */
  private KwaiIMConfig(Builder builder) {
    // Shares the builder's set. If it came from the varargs setter it is unmodifiable; otherwise
    // it is whatever set the caller passed.
    mSupportMsgTypes = builder.mSupportMsgTypes;
    mSid = builder.mSid;
    mAppName = builder.mAppName;
    mAppVersionCode = builder.mAppVersionCode;
    mAppVersionName = builder.mAppVersionName;
    mAppChannel = builder.mAppChannel;
    mLogLevel = builder.mLogLevel;
    mLogDirPath = builder.mLogDirPath;
    mFileSavePath = builder.mFileSavePath;
    mTestEnv = builder.mTestEnv;
    mLongHeartbeatMode = builder.mLongHeartbeatMode;
    mEnableCrashTracing = builder.mEnableCrashTracing;
    mEnableLinkLog = builder.mEnableLinkLog;
    mDeviceNameSupplier = builder.mDeviceNameSupplier;
    mEnableRecalledMinus = builder.mEnableRecalledMinus;
    mEnableResourceConfigRequest = builder.mEnableResourceConfigRequest;
    mEnablePowerSave = builder.mEnablePowerSave;
    mServerIpLimitCount = builder.mServerIpLimitCount;
    mBindServiceFlag = builder.mBindServiceFlag;
    mEnableWebp = builder.mEnableWebp;
    // The deprecated category set moves across by reference. Later addSupportCategoryIds calls on
    // the same builder therefore change this config too.
    supportCategoryIds = builder.supportCategoryIds;
    mAlwaysAskServerToCreateConversation = builder.mAlwaysAskServerToCreateConversation;
    mEnablePreloadResourceClear = builder.mEnablePreloadResourceClear;

    mSupportSubBizs = builder.mSupportSubBizs;
    mMaxAggregationConversationUpdateTimeMs = builder.mMaxAggregationConversationUpdateTimeMs;

    // The builder's set replaces the default only when it exists and is non-empty. Example: with
    // no addLoader calls, builder.mLoaders is null, so the config keeps its own empty HashSet.
    // After one non-null addLoader, the config uses the builder's set itself.
    if (builder.mLoaders != null && builder.mLoaders.size() > 0) {
      mLoaders = builder.mLoaders;
    }
    mSendAvailableStateChangeListener = builder.mSendAvailableStateChangeListener;
    mEnableFailedRetry = builder.mEnableFailedRetry;
    // Renamed on the way: the builder's mSupportCategoryIdsMap becomes supportedCategoryIdsMap.
    // The value is null unless a map setter stored one.
    supportedCategoryIdsMap = builder.mSupportCategoryIdsMap;
    mEnableMutedUnreadCountCalculate = builder.mEnableMutedUnreadCountCalculate;
    mEnableConversationFolder = builder.mEnableConversationFolder;
    mEnableDeletingAbnormalMessage = builder.mEnableDeletingAbnormalMessage;

    mEnableQuickSend = builder.mEnableQuickSend;
    mSupportQuickSendMessageTypes = builder.mSupportQuickSendMessageTypes;
    mMaxUserOnlineStatusCacheSize = builder.mMaxUserOnlineStatusCacheSize;
    mMaxGroupOnlineStatusCacheSize = builder.mMaxGroupOnlineStatusCacheSize;
    mSupportTagSubBizs = builder.mSupportTagSubBizs;
    mKSwitchConfig = builder.mKSwitchConfig;
    mDisableSyncInBackground = builder.mDisableSyncInBackground;
    mEnableBugFixLog = builder.mEnableBugFixLog;
    mChatOnlineStateAutoRefreshConfig = builder.mChatOnlineStateAutoRefreshConfig;
    mEnableAutoRefreshGroupMemberOnlineStatus = builder.mEnableAutoRefreshGroupMemberOnlineStatus;
    mLogger = builder.mLogger;
    mEnableSyncConfigOptimize = builder.mEnableSyncConfigOptimize;
    mEnableBizUnreadCount = builder.mEnableBizUnreadCount;
    mBizUnreadCountExpireIntervalMS = builder.mBizUnreadCountExpireIntervalMS;
    mEnableFtsSearch = builder.mEnableFtsSearch;
    mSupportFtsSearchMsgTypes = builder.mSupportFtsSearchMsgTypes;
    mFtsSupplementMsgCount = builder.mFtsSupplementMsgCount;
    mSupportFtsSearchMsgTypesVersion = builder.mSupportFtsSearchMsgTypesVersion;
    mEnableCheckPacketUid = builder.mEnableCheckPacketUid;
    // Defaults to 0 when setPullOldRetryTimes was never called.
    mPullOldRetryTimes = builder.mPullOldRetryTimes;

    mEnableConversationValidateSubBizList = builder.mEnableConversationValidateSubBizList;
    mInConversationValidateWhiteList = builder.mInConversationValidateWhiteList;
    mEnableNewUnreadCountCompute = builder.mEnableNewUnreadCountCompute;
    mEnableNewDeleteMsgLogic = builder.mEnableNewDeleteMsgLogic;
    mEnableUploadLocalData = builder.mEnableUploadLocalData;
    mEnableRebuildLocalData = builder.mEnableRebuildLocalData;
    mEnableCheckConversationCache = builder.mEnableCheckConversationCache;
    mEnableNewMsgCacheSort = builder.mEnableNewMsgCacheSort;
    mEnableDeleteSessions = builder.mEnableDeleteSessions;
    mEnableCheckUidBeforeSendMsg = builder.mEnableCheckUidBeforeSendMsg;
    mEnableAsyncGetOnlineStatus = builder.mEnableAsyncGetOnlineStatus;
    mEnableNewConversationCacheLogic = builder.mEnableNewConversationCacheLogic;
    mEnableLocalMsgConsecutiveCheck = builder.mEnableLocalMsgConsecutiveCheck;
    mEnablePullOldServerCountIndependent = builder.mEnablePullOldServerCountIndependent;
    mEnableFixDuplicateClientSeq = builder.mEnableFixDuplicateClientSeq;
    mEnableUpstreamAckUserIdFilter =  builder.mEnableUpstreamAckUserIdFilter;
    mEnableUpstreamUserIdFilter = builder.mEnableUpstreamUserIdFilter;
    mEnableKwaiValueCallbackWithErrorData = builder.mEnableKwaiValueCallbackWithErrorData;
    mEnableGroupMessageReadInfo = builder.mEnableGroupMessageReadInfo;
  }

  /**
   * Its fields are public with inline defaults, so callers may also assign them directly. The
   * setters store values without validation, and build() performs the only checks.
   */
  public static final class Builder {
    public Set<Integer> mSupportMsgTypes;
    /**
     * The sid, app name and channel default to "unknown". Of these, only the sid is checked by
     * build(), and only for null.
     */
    public String mSid = "unknown";
    public String mAppName = "unknown";
    public int mAppVersionCode = 0;
    /**
     * No default and no check, so the config's version name is null unless set.
     */
    public String mAppVersionName;
    public String mAppChannel = "unknown";
    public int mLogLevel = 0;
    /**
     * Both this and mFileSavePath start as null, so build() throws unless both setters are called
     * first.
     */
    public String mLogDirPath;
    public String mFileSavePath;
    public int mTestEnv = 0;
    public int mLongHeartbeatMode = 0;
    /**
     * Defaults that start true: crash tracing, link log, recalled minus, resource config request,
     * webp, always ask server to create conversation and preload resource clear. Power save starts
     * false.
     */
    public boolean mEnableCrashTracing = true;
    public boolean mEnableLinkLog = true;
    public Supplier<String> mDeviceNameSupplier;
    public boolean mEnableRecalledMinus = true;
    public boolean mEnableResourceConfigRequest = true;
    public boolean mEnablePowerSave = false;
    public int mServerIpLimitCount = 0;
    /**
     * Boxed so "never set" stays null. See setBindServiceFlag.
     */
    public Integer mBindServiceFlag;
    public boolean mEnableWebp = true;
    public boolean mAlwaysAskServerToCreateConversation = true;
    public boolean mEnablePreloadResourceClear = true;

    /**
     * Created eagerly, unlike most collections here, so addSupportCategoryIds rarely needs its own
     * null branch.
     */
    public Set<Integer> supportCategoryIds = new HashSet<>();
    public Set<String> mSupportSubBizs;

    public long mMaxAggregationConversationUpdateTimeMs = 0L;

    /**
     * Created lazily by addLoader. The constructor ignores it while it is null or empty.
     */
    public Set<CanvasReadyEvent> mLoaders;
    public SendAvailableStateChangeListener mSendAvailableStateChangeListener;
    public boolean mEnableFailedRetry;
    public Map<String, Set<Integer>> mSupportCategoryIdsMap;
    public boolean mEnableMutedUnreadCountCalculate;
    public boolean mEnableConversationFolder;

    public boolean mEnableDeletingAbnormalMessage;

    public boolean mEnableQuickSend;
    public Set<Integer> mSupportQuickSendMessageTypes;
    public int mMaxUserOnlineStatusCacheSize;
    public int mMaxGroupOnlineStatusCacheSize;
    public Set<String> mSupportTagSubBizs;
    public String mKSwitchConfig;
    public boolean mDisableSyncInBackground;
    public boolean mEnableBugFixLog;
    public Set<String> mChatOnlineStateAutoRefreshConfig;
    public Set<String> mEnableAutoRefreshGroupMemberOnlineStatus;
    public KLog mLogger;
    public boolean mEnableSyncConfigOptimize;
    public boolean mEnableBizUnreadCount;
    public long mBizUnreadCountExpireIntervalMS;
    public boolean mEnableFtsSearch;
    public Set<Integer> mSupportFtsSearchMsgTypes;
    public int mFtsSupplementMsgCount;
    public String mSupportFtsSearchMsgTypesVersion;
    public boolean mEnableCheckPacketUid;
    public boolean mEnableGroupMessageReadInfo;

    /**
     * Plain int with no initializer, so the retry count is 0 unless setPullOldRetryTimes is
     * called.
     */
    public int mPullOldRetryTimes;
    public List<String> mEnableConversationValidateSubBizList;
    public boolean mInConversationValidateWhiteList;

    public boolean mEnableNewUnreadCountCompute;
    public boolean mEnableNewDeleteMsgLogic;

    public boolean mEnableUploadLocalData;
    public boolean mEnableRebuildLocalData;
    public boolean mEnableCheckConversationCache;

    public boolean mEnableNewMsgCacheSort;
    public boolean mEnableDeleteSessions;
    public boolean mEnableCheckUidBeforeSendMsg;
    public boolean mEnableAsyncGetOnlineStatus;

    public boolean mEnableNewConversationCacheLogic;
    public boolean mEnableLocalMsgConsecutiveCheck;
    public boolean mEnablePullOldServerCountIndependent;
    public boolean mEnableFixDuplicateClientSeq;
    public boolean mEnableUpstreamAckUserIdFilter;
    public boolean mEnableUpstreamUserIdFilter;
    public boolean mEnableKwaiValueCallbackWithErrorData;

    private Builder() {
    }

    /**
     * Stores the caller's set as is: no 0 is added and nothing is wrapped, so the caller's later
     * edits stay visible. Java selects this overload for a Set argument and the varargs overload
     * for int arguments.
     */
    public Builder setSupportMst(@NonNull Set<Integer> supportMessageTypes) {
      mSupportMsgTypes = supportMessageTypes;
      return this;
    }

    public Builder setSupportMst(@NonNull int... supportMessageTypes) {
      // A non-sentinel PatchProxy result is returned in place of this builder, and the set below
      // is not built.
      Object r = PatchProxy.applyOneRefs(supportMessageTypes, this, Builder.class, "1");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      if (supportMessageTypes.length == 0) {
        // No arguments yields the shared immutable empty set. As a result, isSupport is false for
        // every type, including 0.
        mSupportMsgTypes = Collections.<Integer>emptySet();
      } else {
        Set<Integer> set = new HashSet<>();
        // Type 0 is always added alongside the given types. Example: setSupportMst(2, 2, 9) gives
        // {0, 2, 9}, with the duplicate 2 collapsed by the HashSet.
        set.add(0);
        for (Integer messageType : supportMessageTypes) {
          set.add(messageType);
        }
        // Wrapped as unmodifiable, so adding through mSupportMsgTypes, here or on the config,
        // throws UnsupportedOperationException.
        mSupportMsgTypes = Collections.unmodifiableSet(set);
      }
      return this;
    }

    /**
     * 设置sid
     *
     * @param sid sid
     */
    public Builder setSid(@NonNull String sid) {
      // The @NonNull annotation is not enforced in this method. Passing null makes build() throw
      // later.
      mSid = sid;
      return this;
    }

    /**
     * 设置app name
     *
     * @param appName app name
     */
    public Builder setAppName(@NonNull String appName) {
      mAppName = appName;
      return this;
    }

    /**
     * 设置app versionCode
     *
     * @param appVersionCode app versionCode
     */
    public Builder setAppVersionCode(int appVersionCode) {
      mAppVersionCode = appVersionCode;
      return this;
    }

    /**
     * 设置app versionName
     *
     * @param appVersionName app versionName
     */
    public Builder setAppVersionName(String appVersionName) {
      mAppVersionName = appVersionName;
      return this;
    }

    /**
     * 设置app channel
     *
     * @param appChannel app channel
     */
    public Builder setAppChannel(@NonNull String appChannel) {
      mAppChannel = appChannel;
      return this;
    }

    /**
     * 日志级别
     */
    public Builder setLogLevel(int level) {
      mLogLevel = level;
      return this;
    }

    /**
     * 日志目录
     *
     * @param path 日志目录
     */
    public Builder setLogDirPath(@NonNull String path) {
      // Must be called before build(), since the default is null. The annotation alone does not
      // stop a null.
      mLogDirPath = path;
      return this;
    }

    /**
     * 文件缓存目录
     *
     * @param path 文件缓存目录
     */
    public Builder setFileSavePath(@NonNull String path) {
      // Must also be called before build(), for the same reason as setLogDirPath.
      mFileSavePath = path;
      return this;
    }

    /**
     * 测试环境
     */
    public Builder setTestEnv(int env) {
      // Stored as given; defaults to 0.
      mTestEnv = env;
      return this;
    }

    /**
     * 长链心跳模式设置，默认 0
     */
    public Builder setLongHeartbeatMode(int longHeartbeatMode) {
      // Stored as given; defaults to 0.
      mLongHeartbeatMode = longHeartbeatMode;
      return this;
    }

    /**
     * 是否打开 crashTracing 默认开启
     */
    public Builder setEnableCrashTracing(boolean enableCrashTracing) {
      mEnableCrashTracing = enableCrashTracing;
      return this;
    }

    /**
     * 默认开启
     */
    public Builder setEnableLinkLog(boolean enableLinkLog) {
      mEnableLinkLog = enableLinkLog;
      return this;
    }

    /**
     * @param supplier 设置机型提供类
     */
    public Builder setDeviceNameSupplier(Supplier<String> supplier) {
      mDeviceNameSupplier = supplier;
      return this;
    }

    /**
     * 默认开启
     */
    public Builder setEnableRecalledMinus(boolean enableRecalledMinus) {
      mEnableRecalledMinus = enableRecalledMinus;
      return this;
    }

    /**
     * 是否开启通用资源拉取，默认开启
     */
    public Builder setEnableResourceConfigRequest(boolean enableResourceConfigRequest) {
      mEnableResourceConfigRequest = enableResourceConfigRequest;
      return this;
    }

    /**
     * 是否开启省电模式，默认关闭
     */
    public Builder setEnablePowerSave(boolean enablePowerSave) {
      mEnablePowerSave = enablePowerSave;
      return this;
    }

    /**
     * 长链 ip 连接失败阈值
     */
    public Builder setServerIpLimitCount(int serverIpLimitCount) {
      // Defaults to 0. No range check is made here.
      mServerIpLimitCount = serverIpLimitCount;
      return this;
    }

    /**
     * 设置bindService 策略
     */
    public Builder setBindServiceFlag(int bindServiceFlag) {
      // Same guard as isSupport: PatchProxy is consulted only when isSupport accepts
      // Builder.class.
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(bindServiceFlag, this, Builder.class, "2");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      // The int is autoboxed, so from here on the config's mBindServiceFlag is non-null.
      mBindServiceFlag = bindServiceFlag;
      return this;
    }

    /**
     * 是否启用 webp，默认启用
     */
    public Builder setEnableWebp(boolean enableWebp) {
      mEnableWebp = enableWebp;
      return this;
    }

    /**
     * 是否总是服务端创建会话
     */
    public Builder setAlwaysAskServerToCreateConversation(boolean alwaysAskServerToCreateConversation) {
      mAlwaysAskServerToCreateConversation = alwaysAskServerToCreateConversation;
      return this;
    }

    /**
     * 是否开启预加载资源清理，默认开启
     */
    public Builder setEnablePreloadResourceClear(boolean enablePreloadResourceClear) {
      mEnablePreloadResourceClear = enablePreloadResourceClear;
      return this;
    }

    /**
     * @param category 文件分类
     */
    @Deprecated
    public Builder addSupportCategoryIds(Integer category) {
      // Handles the case where the public field was set to null directly. The HashSet collapses
      // repeated categories and accepts null.
      if (supportCategoryIds == null) {
        supportCategoryIds = new HashSet<>();
      }
      supportCategoryIds.add(category);
      return this;
    }

    /**
     * SDK 内部拉起已注册的修复上报任务
     *
     * @param loader 已注册的修复上报任务
     */
    public Builder addLoader(CanvasReadyEvent loader) {
      // A non-sentinel PatchProxy result is returned instead of this builder, and the loader is
      // not added.
      Object r = PatchProxy.applyOneRefs(loader, this, Builder.class, "5");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      // A null loader is ignored and creates no set. If every added loader was null, the set stays
      // null, and the built config keeps its own empty set.
      if (loader != null) {
        if (mLoaders == null) {
          mLoaders = new HashSet<>();
        }
        // Duplicates collapse according to the set's equality, so adding the same loader twice
        // registers it once.
        mLoaders.add(loader);
      }
      return this;
    }

    /**
     * 设置 bizId 与支持的 category 映射，传 null 时不修改
     *
     * @param supportCategoryIdsMap 文件 bizId 与 category 映射
     */
    public Builder addSupportCategoryIdsMap(Map<String, Set<Integer>> supportCategoryIdsMap) {
      // A null argument leaves the current map untouched. A non-null map replaces the current one
      // wholesale rather than merging: calling with map A and then map B keeps only B.
      if (supportCategoryIdsMap != null) {
        mSupportCategoryIdsMap = supportCategoryIdsMap;
      }
      return this;
    }

    /**
     * 设置文件分类的映射
     *
     * @param categoryIdsMap 文件分类的映射
     */
    public Builder setSupportCategoryIdsMap(Map<String, Set<Integer>> categoryIdsMap) {
      // Unlike addSupportCategoryIdsMap, this accepts null and thereby clears any map stored
      // earlier.
      mSupportCategoryIdsMap = categoryIdsMap;
      return this;
    }

    /**
     * 汇聚更新会话到列表的时间(默认 0 毫秒)
     *
     * @param mMaxAggregationConversationUpdateTimeMs 汇聚更新会话到列表的时间(默认 0 毫秒)
     */
    public Builder setMaxAggregationConversationUpdateTimeMs(long mMaxAggregationConversationUpdateTimeMs) {
      // Stored as given; defaults to 0 ms.
      this.mMaxAggregationConversationUpdateTimeMs = mMaxAggregationConversationUpdateTimeMs;
      return this;
    }

    /**
     * 设置发送可用状态变化监听
     *
     * @param listener 监听器
     */
    public Builder setSendAvailableStateChangeListener(
        SendAvailableStateChangeListener listener) {
      mSendAvailableStateChangeListener = listener;
      return this;
    }

    /**
     * 是否开启失败重试机制
     *
     * @param enableFailedRetry 配置 true 时，表示开启失败重试
     */
    public Builder setEnableFailedRetry(boolean enableFailedRetry) {
      // Defaults to false, because the field has no initializer.
      this.mEnableFailedRetry = enableFailedRetry;
      return this;
    }

    /**
     * 静音会话，是否计算未读数
     *
     * @param enableMutedUnreadCountCalculate 配置 true 计算，false 不计算
     */
    public Builder setEnableMutedUnreadCountCalculate(boolean enableMutedUnreadCountCalculate) {
      this.mEnableMutedUnreadCountCalculate = enableMutedUnreadCountCalculate;
      return this;
    }

    /**
     * 是否打开会话分组管理
     *
     * @param enableConversationFolder 是否打开会话分组管理
     */
    public Builder setEnableConversationFolder(boolean enableConversationFolder) {
      this.mEnableConversationFolder = enableConversationFolder;
      return this;
    }

    public Builder setEnableDeletingAbnormalMessage(boolean enableDeletingAbnormalMessage) {
      // Defaults to false.
      this.mEnableDeletingAbnormalMessage = enableDeletingAbnormalMessage;
      return this;
    }

    /**
     * 是否开启快发业务，默认不开启
     *
     * @param enableQuickSend 配置 true 时 开启 false 关闭
     */
    public Builder setEnableQuickSend(boolean enableQuickSend) {
      this.mEnableQuickSend = enableQuickSend;
      return this;
    }

    /**
     * 支持创建的快发消息，配合 mEnableQuickSend 使用
     *
     * @param messageType 快发消息类型
     */
    public Builder addSupportQuickSendMessageTypes(int messageType) {
      // Same guard pattern as setBindServiceFlag: the boxed argument reaches applyOneRefs only
      // when isSupport accepts Builder.class.
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(messageType, this, Builder.class, "6");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      // Created lazily and left modifiable. Example: adding 1, 1 and 2 produces {1, 2}. If the set
      // already existed when build() ran, later adds also appear in that config.
      if (mSupportQuickSendMessageTypes == null) {
        mSupportQuickSendMessageTypes = new HashSet<>();
      }
      this.mSupportQuickSendMessageTypes.add(messageType);
      return this;
    }

    /**
     * 最大可以保持多少个在线状态
     *
     * @param maxUserOnlineStatusCacheSize 配置多少个在线状态
     */
    public Builder setMaxUserOnlineStatusCacheSize(int maxUserOnlineStatusCacheSize) {
      // Defaults to 0. No lower or upper bound is enforced here.
      this.mMaxUserOnlineStatusCacheSize = maxUserOnlineStatusCacheSize;
      return this;
    }

    /**
     * 最大可以保持多少个群在线状态
     *
     * @param maxGroupOnlineStatusCacheSize 配置多少个在线状态
     */
    public Builder setMaxGroupOnlineStatusCacheSize(int maxGroupOnlineStatusCacheSize) {
      this.mMaxGroupOnlineStatusCacheSize = maxGroupOnlineStatusCacheSize;
      return this;
    }

    /**
     * 设置兼容老版本特殊处理的 tag，方便 SDK 内部处理，回调 sdk 外部已经支持的 tag 类型
     *
     * @param subBiz 业务名称
     */
    public Builder addSupportTagSubBiz(String subBiz) {
      // A non-sentinel PatchProxy result short-circuits the add.
      Object r = PatchProxy.applyOneRefs(subBiz, this, Builder.class, "7");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      // Created lazily. subBiz is stored as given, including null. Unlike addSupportSubBiz, it is
      // not passed through BizDispatcher.getStringOrMain.
      if (mSupportTagSubBizs == null) {
        mSupportTagSubBizs = new HashSet<>();
      }
      this.mSupportTagSubBizs.add(subBiz);
      return this;
    }

    /**
     * k 的开关，内部控制
     *
     * @param mKSwitchConfig 开关字段
     */
    public Builder setKSwitchConfig(String mKSwitchConfig) {
      this.mKSwitchConfig = mKSwitchConfig;
      return this;
    }

    /**
     * 是否后台禁用同步
     *
     * @param disableSyncInBackground 配置 true 时，表示后台直接不同步
     */
    public Builder setDisableSyncInBackground(boolean disableSyncInBackground) {
      this.mDisableSyncInBackground = disableSyncInBackground;
      return this;
    }

    /**
     * 添加支持的业务类型
     *
     * @param subBiz 业务名称
     */
    public Builder addSupportSubBiz(String subBiz) {
      // Java picks this single-argument overload for a call with one String, so the varargs
      // version runs only for zero, several, or an explicit array.
      Object r = PatchProxy.applyOneRefs(subBiz, this, Builder.class, "3");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      if (mSupportSubBizs == null) {
        mSupportSubBizs = new HashSet<>();
      }
      // Every name passes through BizDispatcher.getStringOrMain before it is stored. Repeated
      // results collapse in the HashSet.
      this.mSupportSubBizs.add(BizDispatcher.getStringOrMain(subBiz));
      return this;
    }

    /**
     * 添加支持的业务类型
     *
     * @param subBizs 业务名称
     */
    public Builder addSupportSubBiz(String... subBizs) {
      Object r = PatchProxy.applyOneRefs(subBizs, this, Builder.class, "4");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      // The set is created before the null check on the array. A call with a null array therefore
      // leaves an empty, non-null set, and the config's mSupportSubBizs becomes empty instead of
      // null.
      if (mSupportSubBizs == null) {
        mSupportSubBizs = new HashSet<>();
      }
      if (subBizs != null) {
        // Each element is converted the same way as in the single-argument overload, so both
        // overloads yield the same set contents.
        for (String subBiz : subBizs) {
          this.mSupportSubBizs.add(BizDispatcher.getStringOrMain(subBiz));
        }
      }
      return this;
    }

    /**
     * 是否打开日志修复开关
     *
     * @param enableBugFixLog 默认关闭
     */
    public Builder setEnableBugFixLog(boolean enableBugFixLog) {
      this.mEnableBugFixLog = enableBugFixLog;
      return this;
    }

    /**
     * 设置自动刷新会话在线状态
     *
     * @param mChatOnlineStateAutoRefreshConfig 会话列表 被动拉取或会话详情 主动拉取
     */
    public Builder setChatOnlineStateAutoRefreshConfig(Set<String> mChatOnlineStateAutoRefreshConfig) {
      // Stores the caller's set by reference; null clears it.
      this.mChatOnlineStateAutoRefreshConfig = mChatOnlineStateAutoRefreshConfig;
      return this;
    }

    /**
     * 设置自动刷新自动刷新群成员在线状态
     *
     * @param mEnableAutoRefreshGroupMemberOnlineStatus 群列表 被动拉取或群详情 主动拉取
     */
    public Builder setEnableAutoRefreshGroupMemberOnlineStatus(Set<String> mEnableAutoRefreshGroupMemberOnlineStatus) {
      this.mEnableAutoRefreshGroupMemberOnlineStatus = mEnableAutoRefreshGroupMemberOnlineStatus;
      return this;
    }

    /**
     * Set custom log object.
     *
     * @param logger custom log object.
     */
    public Builder setLogger(KLog logger) {
      // Stored by reference, with null allowed. The config exposes it as mLogger.
      this.mLogger = logger;
      return this;
    }

    /**
     * set enable  same biz in config sys
     * 配置配置下行不受限
     */
    public Builder setEnableSyncConfigOptimize(boolean mEnableSyncConfigOptimize) {
      this.mEnableSyncConfigOptimize = mEnableSyncConfigOptimize;
      return this;
    }

    /**
     * 业务方校验开关
     *
     * @param mEnableBizUnreadCount true 表示打开业务方校验开关
     */
    public Builder setEnableBizUnreadCount(boolean mEnableBizUnreadCount) {
      this.mEnableBizUnreadCount = mEnableBizUnreadCount;
      return this;
    }

    /**
     * 设置业务方校验开关过期时长
     *
     * @param bizUnreadCountExpireInterval 过期时长 多久必须要调一次业务回调
     */
    public Builder setBizUnreadCountExpireIntervalMS(long bizUnreadCountExpireInterval) {
      // Stored in milliseconds as given. Defaults to 0, and no check rejects negative values.
      this.mBizUnreadCountExpireIntervalMS = bizUnreadCountExpireInterval;
      return this;
    }

    /**
     * 本地消息搜索开关
     *
     * @param enableFtsSearch true: 开启
     */
    public Builder setEnableFtsSearch(boolean enableFtsSearch) {
      this.mEnableFtsSearch = enableFtsSearch;
      return this;
    }

    /**
     * 支持本地全文索引的消息类型
     *
     * @param supportFtsSearchMsgTypes 消息类型
     */
    public Builder setSupportFtsSearchMsgTypes(Set<Integer> supportFtsSearchMsgTypes) {
      // Kept by reference with no copy and no added types, unlike the int varargs setSupportMst.
      this.mSupportFtsSearchMsgTypes = supportFtsSearchMsgTypes;
      return this;
    }

    /**
     * 全文索引补偿消息数
     */
    public Builder setFtsSupplementMsgCount(int ftsSupplementMsgCount) {
      this.mFtsSupplementMsgCount = ftsSupplementMsgCount;
      return this;
    }

    /**
     * 支持本地索引版本（版本有变化才需要重新构建全文索引）
     *
     * @param supportFtsSearchMsgTypesVersion 索引版本
     */
    public Builder setSupportFtsSearchMsgTypesVersion(String supportFtsSearchMsgTypesVersion) {
      // Stored as given; null when unset.
      this.mSupportFtsSearchMsgTypesVersion = supportFtsSearchMsgTypesVersion;
      return this;
    }

    /**
     * 是否校验 Packet uid
     *
     * @param enableCheckPacketUid true：校验
     */
    public Builder setEnableCheckPacketUid(boolean enableCheckPacketUid) {
      this.mEnableCheckPacketUid = enableCheckPacketUid;
      return this;
    }

    /**
     * NOTE: 以下属性是都的相关配置开关，内部控制
     */
    public Builder setEnableConversationValidateSubBizList(List<String> enableConversationValidateSubBizList) {
      // The list is kept by reference, and null is accepted.
      this.mEnableConversationValidateSubBizList = enableConversationValidateSubBizList;
      return this;
    }

    public Builder setInConversationValidateWhiteList(boolean inConversationValidateWhiteList) {
      this.mInConversationValidateWhiteList = inConversationValidateWhiteList;
      return this;
    }

    public Builder setEnableNewUnreadCountCompute(boolean enableNewUnreadCountCompute) {
      this.mEnableNewUnreadCountCompute = enableNewUnreadCountCompute;
      return this;
    }

    public Builder setEnableNewDeleteMsgLogic(boolean enableNewDeleteMsgLogic) {
      this.mEnableNewDeleteMsgLogic = enableNewDeleteMsgLogic;
      return this;
    }

    public Builder setEnableUploadLocalData(boolean enableUploadLocalData) {
      this.mEnableUploadLocalData = enableUploadLocalData;
      return this;
    }

    public Builder setEnableRebuildLocalData(boolean enableRebuildLocalData) {
      this.mEnableRebuildLocalData = enableRebuildLocalData;
      return this;
    }

    public Builder setEnableCheckConversationCache(boolean enableCheckConversationCache) {
      this.mEnableCheckConversationCache = enableCheckConversationCache;
      return this;
    }

    public Builder setEnableNewMsgCacheSort(boolean enableNewMsgCacheSort) {
      this.mEnableNewMsgCacheSort = enableNewMsgCacheSort;
      return this;
    }

    public Builder setEnableDeleteSessions(boolean enableDeleteSessions) {
      this.mEnableDeleteSessions = enableDeleteSessions;
      return this;
    }

    public Builder setEnableCheckUidBeforeSendMsg(boolean enableCheckUidBeforeSendMsg) {
      this.mEnableCheckUidBeforeSendMsg = enableCheckUidBeforeSendMsg;
      return this;
    }

    public Builder setEnableAsyncGetOnlineStatus(boolean enableAsyncGetOnlineStatus) {
      this.mEnableAsyncGetOnlineStatus = enableAsyncGetOnlineStatus;
      return this;
    }

    public Builder setEnableNewConversationCacheLogic(boolean enableNewConversationCacheLogic) {
      this.mEnableNewConversationCacheLogic = enableNewConversationCacheLogic;
      return this;
    }

    public Builder setEnableLocalMsgConsecutiveCheck(boolean enableLocalMsgConsecutiveCheck) {
      this.mEnableLocalMsgConsecutiveCheck = enableLocalMsgConsecutiveCheck;
      return this;
    }

    public Builder setPullOldRetryTimes(int pullOldRetryTimes) {
      // Stored as given; the default is 0.
      this.mPullOldRetryTimes = pullOldRetryTimes;
      return this;
    }

    public Builder setEnablePullOldServerCountIndependent(boolean enablePullOldServerCountIndependent) {
      this.mEnablePullOldServerCountIndependent = enablePullOldServerCountIndependent;
      return this;
    }

    public Builder setEnableFixDuplicateClientSeq(boolean enableFixDuplicateClientSeq) {
      this.mEnableFixDuplicateClientSeq = enableFixDuplicateClientSeq;
      return this;
    }

    /**
     * The method name differs from the field it sets: this writes mEnableUpstreamAckUserIdFilter.
     */
    public Builder setEnableIMEnableUpstreamAckUserIdFilter(boolean enableUpstreamAckUserIdFilter) {
      this.mEnableUpstreamAckUserIdFilter = enableUpstreamAckUserIdFilter;
      return this;
    }

    public Builder setEnableUpstreamUserIdFilter(boolean enableUpstreamUserIdFilter) {
      this.mEnableUpstreamUserIdFilter = enableUpstreamUserIdFilter;
      return this;
    }

    public Builder setEnableKwaiValueCallbackWithErrorData(boolean enableKwaiValueCallbackWithErrorData) {
      this.mEnableKwaiValueCallbackWithErrorData = enableKwaiValueCallbackWithErrorData;
      return this;
    }

    public Builder setEnableGroupMessageReadInfo(boolean enableGroupMessageReadInfo) {
      this.mEnableGroupMessageReadInfo = enableGroupMessageReadInfo;
      return this;
    }

    @CheckResult
    public KwaiIMConfig build() {
      // A non-sentinel PatchProxy result is returned as the config. In that case the null checks
      // below are skipped entirely.
      Object r = PatchProxy.apply(null, this, Builder.class, "8");
      if (r != PatchProxyResult.class) {
        return (KwaiIMConfig) r;
      }
      // Checked in this order, and the first null throws. Example: with both paths unset, the
      // message is "KwaiIMConfig: file save path must be set!", and the log dir path is not
      // reported. Every call builds a new config that shares this builder's collections.
      requireSet(mSid, "sid ");
      requireSet(mFileSavePath, " file save path ");
      requireSet(mLogDirPath, " log dir path ");
      return new KwaiIMConfig(this);
    }

    /**
     * Only a null reference fails; the value itself is never inspected. The message joins TAG, a
     * colon, the given name and "must be set!", so the padding in each name controls the spacing.
     */
    public static void requireSet(Object field, String name) {
      // When applyVoidTwoRefs returns true, the method returns at once and the null check does not
      // run.
      if (PatchProxy.applyVoidTwoRefs(field, name, null, Builder.class, "9")) {
        return;
      }
      if (field == null) {
        throw new IllegalArgumentException(String.format("%s:%s" + "must be set!", TAG, name));
      }
    }
  }


}
