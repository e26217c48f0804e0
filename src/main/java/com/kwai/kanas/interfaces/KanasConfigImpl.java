/*
 * Holds one complete set of settings as a value object with final fields, built through a mutable
 * builder that enforces which settings are required. Callers fill KanasConfigImplBuilder through
 * chained setters, or seed it from an existing config via toBuilder, then call build(). build()
 * either throws one IllegalStateException naming every unset required property or passes all
 * values to the constructor in field order. Instances expose each value through accessors and
 * define toString, equals and hashCode over every property. Most methods other than the plain
 * accessors first consult PatchProxy and return its result whenever it differs from the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.kanas.interfaces;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Every property lives in a public final field that the constructor sets once, and the matching
 * accessor returns that field unchanged. The class is final, so the equals and hashCode below are
 * the ones every instance uses. Only the nested builder's build() checks which properties must be
 * present; the constructor accepts whatever it is given.
 */
public final class KanasConfigImpl extends KanasConfig {

  /**
   * Primitive properties such as this one always hold a value here; the builder mirrors them with
   * boxed wrappers so it can tell unset apart from zero or false.
   */
  public final int platform;
  /**
   * Required supplier: build() rejects a builder without it. equals and hashCode use the supplier
   * object's own equals and hashCode, so they compare the supplier objects rather than the strings
   * those suppliers would return.
   */
  public final Supplier<String> deviceId;
  public final Supplier<String> randomDeviceId;
  public final Supplier<String> deviceIdTag;
  public final Supplier<String> oaid;
  public final KanasAgent agent;
  public final KanasLogger logger;
  /**
   * Kept as the list object that was passed in. equals compares it with List.equals, so the same
   * hosts in a different order make two configs unequal.
   */
  public final List<String> hosts;
  /**
   * Optional: build() does not check it, so it may be null. equals treats null as matching only
   * null, and hashCode counts it as 0. The same holds for agreePrivacyProto, iuId,
   * showPageInfoView, safetyId and onAddLaunchEventListener, which makes six optional properties
   * in all.
   */
  @Nullable
  public final Supplier<Map<String, String>> params;
  @Nullable
  public final Supplier<Boolean> agreePrivacyProto;
  @Nullable
  public final String iuId;
  public final boolean encryptLog;
  public final boolean encryptSensitiveLog;
  public final boolean allowDelayInitButLostSomeEvent;
  public final boolean forceCrashWhenParseEncryptKeyFailed;
  public final long logReportIntervalMs;
  /**
   * equals compares this with Float.floatToIntBits, so two NaN ratios count as equal while 0.0f
   * and -0.0f do not.
   */
  public final float apiSuccessSampleRatio;
  /**
   * Required; the builder setter rejects null, and build() reports it when the setter was never
   * called.
   */
  public final ApiSuccessSampleRatioSupplier apiSuccessSampleRatioSupplier;
  /**
   * A list of File objects held by reference like hosts; build() accepts an empty list because it
   * only tests for null.
   */
  public final List<File> appDiskUsageAdditionalDirs;
  public final boolean autoLaunchEvent;
  public final boolean autoAddAppUsageEvent;
  public final long appUsageSaveInterval;
  public final long appUsageFirstReportInterval;
  public final long appUsageReportInterval;
  public final long newSessionBkgIntervalMs;
  public final long hotLaunchBkgIntervalMs;
  /**
   * Boxed so that three states survive: true, false and null. null arises when the builder's
   * setter is never called or is called with null. null neither equals false nor hashes like it,
   * since it contributes 0 where false contributes 1237.
   */
  @Nullable
  public final Boolean showPageInfoView;
  public final long apiConnectTimeout;
  public final long apiReadTimeout;
  public final long apiWriteTimeout;
  public final boolean autoWifiStatEvent;
  public final boolean autoDeviceStatEvent;
  public final long wifiStatIntervalMs;
  public final boolean useRealMetrics;
  @Nullable
  public final Supplier<String> safetyId;
  public final Supplier<String> styleType;
  public final boolean enableQrDebugLogger;
  @Nullable
  public final OnAddLaunchEventListener onAddLaunchEventListener;
  public final Supplier<String> customGlobalAttr;
  public final boolean verifyEventIdReport;
  public final boolean logEventDetail;
  public final boolean autoHeartBeatEvent;
  public final long heartbeatInterval;
  public final long heartbeatSaveInterval;
  public final boolean injectAzerothLoggerImpl;

  /**
   * Takes every property in field order and stores each one, with no checks of its own. The
   * builder's build() calls it only after confirming that every required property is set, and the
   * argument order there must match this parameter list exactly.
   */
  public KanasConfigImpl(
      int platform,
      Supplier<String> deviceId,
      Supplier<String> randomDeviceId,
      Supplier<String> deviceIdTag,
      Supplier<String> oaid,
      KanasAgent agent,
      KanasLogger logger,
      List<String> hosts,
      @Nullable Supplier<Map<String, String>> params,
      @Nullable Supplier<Boolean> agreePrivacyProto,
      @Nullable String iuId,
      boolean encryptLog,
      boolean encryptSensitiveLog,
      boolean allowDelayInitButLostSomeEvent,
      boolean forceCrashWhenParseEncryptKeyFailed,
      long logReportIntervalMs,
      float apiSuccessSampleRatio,
      ApiSuccessSampleRatioSupplier apiSuccessSampleRatioSupplier,
      List<File> appDiskUsageAdditionalDirs,
      boolean autoLaunchEvent,
      boolean autoAddAppUsageEvent,
      long appUsageSaveInterval,
      long appUsageFirstReportInterval,
      long appUsageReportInterval,
      long newSessionBkgIntervalMs,
      long hotLaunchBkgIntervalMs,
      @Nullable Boolean showPageInfoView,
      long apiConnectTimeout,
      long apiReadTimeout,
      long apiWriteTimeout,
      boolean autoWifiStatEvent,
      boolean autoDeviceStatEvent,
      long wifiStatIntervalMs,
      boolean useRealMetrics,
      @Nullable Supplier<String> safetyId,
      Supplier<String> styleType,
      boolean enableQrDebugLogger,
      @Nullable OnAddLaunchEventListener onAddLaunchEventListener,
      Supplier<String> customGlobalAttr,
      boolean verifyEventIdReport,
      boolean logEventDetail,
      boolean autoHeartBeatEvent,
      long heartbeatInterval,
      long heartbeatSaveInterval,
      boolean injectAzerothLoggerImpl) {
    // Each argument is assigned as given, so lists and suppliers stay the same objects the caller
    // holds rather than copies.
    this.platform = platform;
    this.deviceId = deviceId;
    this.randomDeviceId = randomDeviceId;
    this.deviceIdTag = deviceIdTag;
    this.oaid = oaid;
    this.agent = agent;
    this.logger = logger;
    this.hosts = hosts;
    this.params = params;
    this.agreePrivacyProto = agreePrivacyProto;
    this.iuId = iuId;
    this.encryptLog = encryptLog;
    this.encryptSensitiveLog = encryptSensitiveLog;
    this.allowDelayInitButLostSomeEvent = allowDelayInitButLostSomeEvent;
    this.forceCrashWhenParseEncryptKeyFailed = forceCrashWhenParseEncryptKeyFailed;
    this.logReportIntervalMs = logReportIntervalMs;
    this.apiSuccessSampleRatio = apiSuccessSampleRatio;
    this.apiSuccessSampleRatioSupplier = apiSuccessSampleRatioSupplier;
    this.appDiskUsageAdditionalDirs = appDiskUsageAdditionalDirs;
    this.autoLaunchEvent = autoLaunchEvent;
    this.autoAddAppUsageEvent = autoAddAppUsageEvent;
    this.appUsageSaveInterval = appUsageSaveInterval;
    this.appUsageFirstReportInterval = appUsageFirstReportInterval;
    this.appUsageReportInterval = appUsageReportInterval;
    this.newSessionBkgIntervalMs = newSessionBkgIntervalMs;
    this.hotLaunchBkgIntervalMs = hotLaunchBkgIntervalMs;
    this.showPageInfoView = showPageInfoView;
    this.apiConnectTimeout = apiConnectTimeout;
    this.apiReadTimeout = apiReadTimeout;
    this.apiWriteTimeout = apiWriteTimeout;
    this.autoWifiStatEvent = autoWifiStatEvent;
    this.autoDeviceStatEvent = autoDeviceStatEvent;
    this.wifiStatIntervalMs = wifiStatIntervalMs;
    this.useRealMetrics = useRealMetrics;
    this.safetyId = safetyId;
    this.styleType = styleType;
    this.enableQrDebugLogger = enableQrDebugLogger;
    this.onAddLaunchEventListener = onAddLaunchEventListener;
    this.customGlobalAttr = customGlobalAttr;
    this.verifyEventIdReport = verifyEventIdReport;
    this.logEventDetail = logEventDetail;
    this.autoHeartBeatEvent = autoHeartBeatEvent;
    this.heartbeatInterval = heartbeatInterval;
    this.heartbeatSaveInterval = heartbeatSaveInterval;
    this.injectAzerothLoggerImpl = injectAzerothLoggerImpl;
  }

  /**
   * Accessors return their field directly and, unlike the methods from toString onward, make no
   * PatchProxy call.
   */
  @Override
  public int platform() {
    return platform;
  }

  @Override
  public Supplier<String> deviceId() {
    return deviceId;
  }

  @Override
  public Supplier<String> randomDeviceId() {
    return randomDeviceId;
  }

  @Override
  public Supplier<String> deviceIdTag() {
    return deviceIdTag;
  }

  @Override
  public Supplier<String> oaid() {
    return oaid;
  }

  @Override
  public KanasAgent agent() {
    return agent;
  }

  @Override
  public KanasLogger logger() {
    return logger;
  }

  /**
   * Returns the stored list itself. If that list is mutable, changes made by any holder show up
   * here and in equals and hashCode, because List.equals and List.hashCode read the current
   * elements.
   */
  @Override
  public List<String> hosts() {
    return hosts;
  }

  /**
   * May return null; see the params field for how null is compared and hashed.
   */
  @Override
  @Nullable
  public Supplier<Map<String, String>> params() {
    return params;
  }

  @Override
  @Nullable
  public Supplier<Boolean> agreePrivacyProto() {
    return agreePrivacyProto;
  }

  @Nullable
  @Override
  public String iuId() {
    return iuId;
  }

  /**
   * Returns the primitive. A value produced through build() was set explicitly, because build()
   * rejects a builder whose Boolean wrapper for it is still null.
   */
  @Override
  public boolean encryptLog() {
    return encryptLog;
  }

  @Override
  public boolean encryptSensitiveLog() {
    return encryptSensitiveLog;
  }

  @Deprecated
  @Override
  public boolean allowDelayInitButLostSomeEvent() {
    return allowDelayInitButLostSomeEvent;
  }

  @Override
  public boolean forceCrashWhenParseEncryptKeyFailed() {
    return forceCrashWhenParseEncryptKeyFailed;
  }

  @Override
  public long logReportIntervalMs() {
    return logReportIntervalMs;
  }

  /**
   * The 0.0 to 1.0 range is an annotation on the return value for static checking; the method
   * returns whatever ratio was stored.
   */
  @Override
  public @FloatRange(from = 0.0, to = 1.0) float apiSuccessSampleRatio() {
    return apiSuccessSampleRatio;
  }

  @Override
  public ApiSuccessSampleRatioSupplier apiSuccessSampleRatioSupplier() {
    return apiSuccessSampleRatioSupplier;
  }

  @Override
  public List<File> appDiskUsageAdditionalDirs() {
    return appDiskUsageAdditionalDirs;
  }

  @Override
  public boolean autoLaunchEvent() {
    return autoLaunchEvent;
  }

  @Override
  public boolean autoAddAppUsageEvent() {
    return autoAddAppUsageEvent;
  }

  @Override
  public long appUsageSaveInterval() {
    return appUsageSaveInterval;
  }

  @Override
  public long appUsageFirstReportInterval() {
    return appUsageFirstReportInterval;
  }

  @Override
  public long appUsageReportInterval() {
    return appUsageReportInterval;
  }

  @Override
  public long newSessionBkgIntervalMs() {
    return newSessionBkgIntervalMs;
  }

  @Override
  public long hotLaunchBkgIntervalMs() {
    return hotLaunchBkgIntervalMs;
  }

  /**
   * Returns the boxed value, so callers must handle null as a third state before unboxing it into
   * a boolean.
   */
  @Nullable
  @Override
  public Boolean showPageInfoView() {
    return showPageInfoView;
  }

  @Override
  public long apiConnectTimeout() {
    return apiConnectTimeout;
  }

  @Override
  public long apiReadTimeout() {
    return apiReadTimeout;
  }

  @Override
  public long apiWriteTimeout() {
    return apiWriteTimeout;
  }

  @Override
  public boolean autoWifiStatEvent() {
    return autoWifiStatEvent;
  }

  @Override
  public boolean autoDeviceStatEvent() {
    return autoDeviceStatEvent;
  }

  @Override
  public long wifiStatIntervalMs() {
    return wifiStatIntervalMs;
  }

  @Override
  public boolean useRealMetrics() {
    return useRealMetrics;
  }

  /**
   * May be null, because the builder's safetyId setter stores its argument without a null check
   * and build() does not require it.
   */
  @Nullable
  @Override
  public Supplier<String> safetyId() {
    return safetyId;
  }

  @Override
  public Supplier<String> styleType() {
    return styleType;
  }

  @Override
  public boolean enableQrDebugLogger() {
    return enableQrDebugLogger;
  }

  /**
   * Optional listener; null when the builder never received one.
   */
  @Nullable
  @Override
  public OnAddLaunchEventListener onAddLaunchEventListener() {
    return onAddLaunchEventListener;
  }

  @Override
  public Supplier<String> customGlobalAttr() {
    return customGlobalAttr;
  }

  @Override
  public boolean verifyEventIdReport() {
    return verifyEventIdReport;
  }

  @Override
  public boolean logEventDetail() {
    return logEventDetail;
  }

  @Override
  public boolean autoHeartBeatEvent() {
    return autoHeartBeatEvent;
  }

  @Override
  public long heartbeatInterval() {
    return heartbeatInterval;
  }

  @Override
  public long heartbeatSaveInterval() {
    return heartbeatSaveInterval;
  }

  /**
   * Last accessor; like the other boolean properties, it returns the value that was explicitly set
   * before build().
   */
  @Override
  public boolean injectAzerothLoggerImpl() {
    return injectAzerothLoggerImpl;
  }

  /**
   * Lists every property as name=value, separated by a comma and a space, inside KanasConfig{...};
   * the prefix names the parent type, not this class. Suppliers, listeners and the agent print
   * through their own toString, so the text shows those objects, not the values a supplier would
   * return.
   */
  @Override
  public String toString() {
    // When PatchProxy.apply hands back anything other than the PatchProxyResult.class sentinel,
    // that object is cast to the return type and returned instead of running the body. Each hooked
    // method in this class passes a different key string.
    Object proxyResult = PatchProxy.apply(null, this, KanasConfigImpl.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // String concatenation turns null values into the text null, so optional properties print
    // without error. For example, platform 1 begins the result as KanasConfig{platform=1,
    // deviceId=...
    return "KanasConfig{"
        + "platform=" + platform + ", "
        + "deviceId=" + deviceId + ", "
        + "randomDeviceId=" + randomDeviceId + ", "
        + "deviceIdTag=" + deviceIdTag + ", "
        + "oaid=" + oaid + ", "
        + "agent=" + agent + ", "
        + "logger=" + logger + ", "
        + "hosts=" + hosts + ", "
        + "params=" + params + ", "
        + "agreePrivacyProto=" + agreePrivacyProto + ", "
        + "iuId=" + iuId + ", "
        + "encryptLog=" + encryptLog + ", "
        + "encryptSensitiveLog=" + encryptSensitiveLog + ", "
        + "allowDelayInitButLostSomeEvent=" + allowDelayInitButLostSomeEvent + ", "
        + "forceCrashWhenParseEncryptKeyFailed=" + forceCrashWhenParseEncryptKeyFailed + ", "
        + "logReportIntervalMs=" + logReportIntervalMs + ", "
        + "apiSuccessSampleRatio=" + apiSuccessSampleRatio + ", "
        + "apiSuccessSampleRatioSupplier=" + apiSuccessSampleRatioSupplier + ", "
        + "appDiskUsageAdditionalDirs=" + appDiskUsageAdditionalDirs + ", "
        + "autoLaunchEvent=" + autoLaunchEvent + ", "
        + "autoAddAppUsageEvent=" + autoAddAppUsageEvent + ", "
        + "appUsageSaveInterval=" + appUsageSaveInterval + ", "
        + "appUsageFirstReportInterval=" + appUsageFirstReportInterval + ", "
        + "appUsageReportInterval=" + appUsageReportInterval + ", "
        + "newSessionBkgIntervalMs=" + newSessionBkgIntervalMs + ", "
        + "hotLaunchBkgIntervalMs=" + hotLaunchBkgIntervalMs + ", "
        + "showPageInfoView=" + showPageInfoView + ", "
        + "apiConnectTimeout=" + apiConnectTimeout + ", "
        + "apiReadTimeout=" + apiReadTimeout + ", "
        + "apiWriteTimeout=" + apiWriteTimeout + ", "
        + "autoWifiStatEvent=" + autoWifiStatEvent + ", "
        + "autoDeviceStatEvent=" + autoDeviceStatEvent + ", "
        + "wifiStatIntervalMs=" + wifiStatIntervalMs + ", "
        + "useRealMetrics=" + useRealMetrics + ", "
        + "safetyId=" + safetyId + ", "
        + "styleType=" + styleType + ", "
        + "enableQrDebugLogger=" + enableQrDebugLogger + ", "
        + "onAddLaunchEventListener=" + onAddLaunchEventListener + ", "
        + "customGlobalAttr=" + customGlobalAttr + ", "
        + "verifyEventIdReport=" + verifyEventIdReport + ", "
        + "logEventDetail=" + logEventDetail + ", "
        + "autoHeartBeatEvent=" + autoHeartBeatEvent + ", "
        + "heartbeatInterval=" + heartbeatInterval + ", "
        + "heartbeatSaveInterval=" + heartbeatSaveInterval + ", "
        + "injectAzerothLoggerImpl=" + injectAzerothLoggerImpl
        + "}";
  }

  /**
   * Accepts any KanasConfig, not only this class, and reads the other side through its accessors.
   * Two objects of different implementations can therefore be equal when all accessor values
   * match.
   */
  @Override
  public boolean equals(Object o) {
    // Uses the same PatchProxy pattern as toString; here the argument o is passed along, and a
    // replacement result is unboxed from Boolean.
    Object proxyResult = PatchProxy.applyOneRefs(o, this, KanasConfigImpl.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return ((Boolean) proxyResult).booleanValue();
    }
    // Identity shortcut, which skips the long chain of comparisons when an instance is compared
    // with itself.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to the final return false.
    if (o instanceof KanasConfig) {
      KanasConfig that = (KanasConfig) o;
      // Properties are compared in declaration order, and && stops at the first mismatch. Required
      // references use equals directly, the six optional ones use a null-aware check, booleans and
      // longs use ==, and the float ratio compares bit patterns.
      return this.platform == that.platform()
          && this.deviceId.equals(that.deviceId())
          && this.randomDeviceId.equals(that.randomDeviceId())
          && this.deviceIdTag.equals(that.deviceIdTag())
          && this.oaid.equals(that.oaid())
          && this.agent.equals(that.agent())
          && this.logger.equals(that.logger())
          && this.hosts.equals(that.hosts())
          && (this.params == null ? that.params() == null : this.params.equals(that.params()))
          && (this.agreePrivacyProto == null ? that.agreePrivacyProto() == null : this.agreePrivacyProto.equals(that.agreePrivacyProto()))
          && (this.iuId == null ? that.iuId() == null : this.iuId.equals(that.iuId()))
          && this.encryptLog == that.encryptLog()
          && this.encryptSensitiveLog == that.encryptSensitiveLog()
          && this.allowDelayInitButLostSomeEvent == that.allowDelayInitButLostSomeEvent()
          && this.forceCrashWhenParseEncryptKeyFailed == that.forceCrashWhenParseEncryptKeyFailed()
          && this.logReportIntervalMs == that.logReportIntervalMs()
          && Float.floatToIntBits(this.apiSuccessSampleRatio) == Float.floatToIntBits(that.apiSuccessSampleRatio())
          && this.apiSuccessSampleRatioSupplier.equals(that.apiSuccessSampleRatioSupplier())
          && this.appDiskUsageAdditionalDirs.equals(that.appDiskUsageAdditionalDirs())
          && this.autoLaunchEvent == that.autoLaunchEvent()
          && this.autoAddAppUsageEvent == that.autoAddAppUsageEvent()
          && this.appUsageSaveInterval == that.appUsageSaveInterval()
          && this.appUsageFirstReportInterval == that.appUsageFirstReportInterval()
          && this.appUsageReportInterval == that.appUsageReportInterval()
          && this.newSessionBkgIntervalMs == that.newSessionBkgIntervalMs()
          && this.hotLaunchBkgIntervalMs == that.hotLaunchBkgIntervalMs()
          && (this.showPageInfoView == null ? that.showPageInfoView() == null : this.showPageInfoView.equals(that.showPageInfoView()))
          && this.apiConnectTimeout == that.apiConnectTimeout()
          && this.apiReadTimeout == that.apiReadTimeout()
          && this.apiWriteTimeout == that.apiWriteTimeout()
          && this.autoWifiStatEvent == that.autoWifiStatEvent()
          && this.autoDeviceStatEvent == that.autoDeviceStatEvent()
          && this.wifiStatIntervalMs == that.wifiStatIntervalMs()
          && this.useRealMetrics == that.useRealMetrics()
          && (this.safetyId == null ? that.safetyId() == null : this.safetyId.equals(that.safetyId()))
          && this.styleType.equals(that.styleType())
          && this.enableQrDebugLogger == that.enableQrDebugLogger()
          && (this.onAddLaunchEventListener == null ? that.onAddLaunchEventListener() == null : this.onAddLaunchEventListener.equals(that.onAddLaunchEventListener()))
          && this.customGlobalAttr.equals(that.customGlobalAttr())
          && this.verifyEventIdReport == that.verifyEventIdReport()
          && this.logEventDetail == that.logEventDetail()
          && this.autoHeartBeatEvent == that.autoHeartBeatEvent()
          && this.heartbeatInterval == that.heartbeatInterval()
          && this.heartbeatSaveInterval == that.heartbeatSaveInterval()
          && this.injectAzerothLoggerImpl == that.injectAzerothLoggerImpl();
    }
    // Reached for null and for any object that is not a KanasConfig.
    return false;
  }

  /**
   * Folds every property into one int, in the same order as equals: multiply the running value by
   * 1000003, then XOR in that property's hash. The per-type rules mirror equals, so two equal
   * KanasConfigImpl instances get the same hash as long as the stored objects keep the equals and
   * hashCode contract.
   */
  @Override
  public int hashCode() {
    // A replacement result from PatchProxy arrives as an Object and is narrowed with
    // Number.intValue().
    Object proxyResult = PatchProxy.apply(null, this, KanasConfigImpl.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Worked start: h$ = 1, multiplied by 1000003 gives 1000003. XOR with platform 1 clears the
    // lowest bit and gives 1000002. Later multiplications overflow and wrap in 32-bit int
    // arithmetic, which the result tolerates.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.platform;
    h$ *= 1000003;
    // Supplier hashes come from the supplier objects themselves, matching how equals compares
    // them.
    h$ ^= this.deviceId.hashCode();
    h$ *= 1000003;
    h$ ^= this.randomDeviceId.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceIdTag.hashCode();
    h$ *= 1000003;
    h$ ^= this.oaid.hashCode();
    h$ *= 1000003;
    h$ ^= this.agent.hashCode();
    h$ *= 1000003;
    h$ ^= this.logger.hashCode();
    h$ *= 1000003;
    h$ ^= this.hosts.hashCode();
    h$ *= 1000003;
    // Null optional values contribute 0, the counterpart of equals treating two nulls as equal.
    h$ ^= (this.params == null) ? 0 : this.params.hashCode();
    h$ *= 1000003;
    h$ ^= (this.agreePrivacyProto == null) ? 0 : this.agreePrivacyProto.hashCode();
    h$ *= 1000003;
    h$ ^= (this.iuId == null) ? 0 : this.iuId.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h$ ^= this.encryptLog ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.encryptSensitiveLog ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.allowDelayInitButLostSomeEvent ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.forceCrashWhenParseEncryptKeyFailed ? 1231 : 1237;
    h$ *= 1000003;
    // Folds the 64-bit value as Long.hashCode does: the high 32 bits are XORed into the whole
    // value, which is then cut to int. For 5000 the high half is 0 and the result is 5000. For
    // 0x100000005 the high half is 1 and the result is 4.
    h$ ^= (int) ((this.logReportIntervalMs >>> 32) ^ this.logReportIntervalMs);
    h$ *= 1000003;
    // Uses the same bit pattern that equals compares; a ratio of 1.0f contributes 0x3F800000.
    h$ ^= Float.floatToIntBits(this.apiSuccessSampleRatio);
    h$ *= 1000003;
    h$ ^= this.apiSuccessSampleRatioSupplier.hashCode();
    h$ *= 1000003;
    h$ ^= this.appDiskUsageAdditionalDirs.hashCode();
    h$ *= 1000003;
    h$ ^= this.autoLaunchEvent ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.autoAddAppUsageEvent ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (int) ((this.appUsageSaveInterval >>> 32) ^ this.appUsageSaveInterval);
    h$ *= 1000003;
    h$ ^= (int) ((this.appUsageFirstReportInterval >>> 32) ^ this.appUsageFirstReportInterval);
    h$ *= 1000003;
    h$ ^= (int) ((this.appUsageReportInterval >>> 32) ^ this.appUsageReportInterval);
    h$ *= 1000003;
    h$ ^= (int) ((this.newSessionBkgIntervalMs >>> 32) ^ this.newSessionBkgIntervalMs);
    h$ *= 1000003;
    h$ ^= (int) ((this.hotLaunchBkgIntervalMs >>> 32) ^ this.hotLaunchBkgIntervalMs);
    h$ *= 1000003;
    // A non-null Boolean goes through Boolean.hashCode, so true gives 1231 and false gives 1237,
    // while null gives 0 as with the other optional properties.
    h$ ^= (this.showPageInfoView == null) ? 0 : this.showPageInfoView.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((this.apiConnectTimeout >>> 32) ^ this.apiConnectTimeout);
    h$ *= 1000003;
    h$ ^= (int) ((this.apiReadTimeout >>> 32) ^ this.apiReadTimeout);
    h$ *= 1000003;
    h$ ^= (int) ((this.apiWriteTimeout >>> 32) ^ this.apiWriteTimeout);
    h$ *= 1000003;
    h$ ^= this.autoWifiStatEvent ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.autoDeviceStatEvent ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (int) ((this.wifiStatIntervalMs >>> 32) ^ this.wifiStatIntervalMs);
    h$ *= 1000003;
    h$ ^= this.useRealMetrics ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (this.safetyId == null) ? 0 : this.safetyId.hashCode();
    h$ *= 1000003;
    h$ ^= this.styleType.hashCode();
    h$ *= 1000003;
    h$ ^= this.enableQrDebugLogger ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (this.onAddLaunchEventListener == null) ? 0 : this.onAddLaunchEventListener.hashCode();
    h$ *= 1000003;
    h$ ^= this.customGlobalAttr.hashCode();
    h$ *= 1000003;
    h$ ^= this.verifyEventIdReport ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.logEventDetail ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.autoHeartBeatEvent ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (int) ((this.heartbeatInterval >>> 32) ^ this.heartbeatInterval);
    h$ *= 1000003;
    h$ ^= (int) ((this.heartbeatSaveInterval >>> 32) ^ this.heartbeatSaveInterval);
    h$ *= 1000003;
    h$ ^= this.injectAzerothLoggerImpl ? 1231 : 1237;
    // The last property is mixed in without a trailing multiply, and the accumulated value is
    // returned as is.
    return h$;
  }

  /**
   * Returns a new builder pre-filled from this instance. Changing that builder cannot affect this
   * object, whose fields are final, and each build() from it creates a new instance.
   */
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, KanasConfigImpl.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The copy constructor reads through the accessors, so primitive properties arrive boxed and
    // count as set when build() runs.
    return new KanasConfigImplBuilder(this);
  }

  /**
   * Collects properties one setter at a time and produces a KanasConfigImpl through build().
   * Setters return this, so calls chain. Every field is a wrapper or reference type, so null means
   * not set. build() checks required properties for null, and several reference setters also
   * reject null at the moment of the call.
   */
  public static final class KanasConfigImplBuilder extends KanasConfig.Builder {
    /**
     * Integer rather than int, so that build() can report platform as missing when platform(int)
     * was never called.
     */
    public Integer platform;
    public Supplier<String> deviceId;
    public Supplier<String> randomDeviceId;
    public Supplier<String> deviceIdTag;
    public Supplier<String> oaid;
    public KanasAgent agent;
    public KanasLogger logger;
    public List<String> hosts;
    /**
     * Optional in build(); stays null if params(...) is never called.
     */
    public Supplier<Map<String, String>> params;
    public Supplier<Boolean> agreePrivacyProto;
    public String iuId;
    public Boolean encryptLog;
    public Boolean encryptSensitiveLog;
    public Boolean allowDelayInitButLostSomeEvent;
    public Boolean forceCrashWhenParseEncryptKeyFailed;
    public Long logReportIntervalMs;
    public Float apiSuccessSampleRatio;
    public ApiSuccessSampleRatioSupplier apiSuccessSampleRatioSupplier;
    public List<File> appDiskUsageAdditionalDirs;
    public Boolean autoLaunchEvent;
    public Boolean autoAddAppUsageEvent;
    public Long appUsageSaveInterval;
    public Long appUsageFirstReportInterval;
    public Long appUsageReportInterval;
    public Long newSessionBkgIntervalMs;
    public Long hotLaunchBkgIntervalMs;
    public Boolean showPageInfoView;
    public Long apiConnectTimeout;
    public Long apiReadTimeout;
    public Long apiWriteTimeout;
    public Boolean autoWifiStatEvent;
    public Boolean autoDeviceStatEvent;
    public Long wifiStatIntervalMs;
    public Boolean useRealMetrics;
    public Supplier<String> safetyId;
    public Supplier<String> styleType;
    public Boolean enableQrDebugLogger;
    public OnAddLaunchEventListener onAddLaunchEventListener;
    public Supplier<String> customGlobalAttr;
    public Boolean verifyEventIdReport;
    public Boolean logEventDetail;
    public Boolean autoHeartBeatEvent;
    public Long heartbeatInterval;
    public Long heartbeatSaveInterval;
    public Boolean injectAzerothLoggerImpl;

    /**
     * Starts with every field null, so build() on a fresh builder reports all required properties
     * as missing until their setters run.
     */
    public KanasConfigImplBuilder() {
    }

    /**
     * Copies every property from any KanasConfig through its accessors. Primitive results are
     * autoboxed into the wrapper fields, so every primitive property counts as set. References,
     * including lists and suppliers, are shared with the source, and null optional values stay
     * null.
     */
    public KanasConfigImplBuilder(KanasConfig source) {
      this.platform = source.platform();
      this.deviceId = source.deviceId();
      this.randomDeviceId = source.randomDeviceId();
      this.deviceIdTag = source.deviceIdTag();
      this.oaid = source.oaid();
      this.agent = source.agent();
      this.logger = source.logger();
      this.hosts = source.hosts();
      this.params = source.params();
      this.agreePrivacyProto = source.agreePrivacyProto();
      this.iuId = source.iuId();
      this.encryptLog = source.encryptLog();
      this.encryptSensitiveLog = source.encryptSensitiveLog();
      this.allowDelayInitButLostSomeEvent = source.allowDelayInitButLostSomeEvent();
      this.forceCrashWhenParseEncryptKeyFailed = source.forceCrashWhenParseEncryptKeyFailed();
      this.logReportIntervalMs = source.logReportIntervalMs();
      this.apiSuccessSampleRatio = source.apiSuccessSampleRatio();
      this.apiSuccessSampleRatioSupplier = source.apiSuccessSampleRatioSupplier();
      this.appDiskUsageAdditionalDirs = source.appDiskUsageAdditionalDirs();
      this.autoLaunchEvent = source.autoLaunchEvent();
      this.autoAddAppUsageEvent = source.autoAddAppUsageEvent();
      this.appUsageSaveInterval = source.appUsageSaveInterval();
      this.appUsageFirstReportInterval = source.appUsageFirstReportInterval();
      this.appUsageReportInterval = source.appUsageReportInterval();
      this.newSessionBkgIntervalMs = source.newSessionBkgIntervalMs();
      this.hotLaunchBkgIntervalMs = source.hotLaunchBkgIntervalMs();
      this.showPageInfoView = source.showPageInfoView();
      this.apiConnectTimeout = source.apiConnectTimeout();
      this.apiReadTimeout = source.apiReadTimeout();
      this.apiWriteTimeout = source.apiWriteTimeout();
      this.autoWifiStatEvent = source.autoWifiStatEvent();
      this.autoDeviceStatEvent = source.autoDeviceStatEvent();
      this.wifiStatIntervalMs = source.wifiStatIntervalMs();
      this.useRealMetrics = source.useRealMetrics();
      this.safetyId = source.safetyId();
      this.styleType = source.styleType();
      this.enableQrDebugLogger = source.enableQrDebugLogger();
      this.onAddLaunchEventListener = source.onAddLaunchEventListener();
      this.customGlobalAttr = source.customGlobalAttr();
      this.verifyEventIdReport = source.verifyEventIdReport();
      this.logEventDetail = source.logEventDetail();
      this.autoHeartBeatEvent = source.autoHeartBeatEvent();
      this.heartbeatInterval = source.heartbeatInterval();
      this.heartbeatSaveInterval = source.heartbeatSaveInterval();
      this.injectAzerothLoggerImpl = source.injectAzerothLoggerImpl();
    }

    /**
     * Setters that take a primitive first ask PatchProxy.isSupport. applyOneRefs runs only when
     * that returns true, and its result replaces the return value when it is not the sentinel.
     * When isSupport is false, the assignment runs directly.
     */
    @Override
    public Builder platform(int platform) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(platform, this, KanasConfigImplBuilder.class, "1");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // Autoboxes the int into the Integer field, which marks platform as set for build().
      this.platform = platform;
      return this;
    }

    /**
     * Reference setters like this one call applyOneRefs unconditionally, then throw
     * NullPointerException("Null deviceId") for a null argument before any field changes. Because
     * of that check, this setter cannot put deviceId back into the unset state.
     */
    @Override
    public Builder deviceId(@Nullable Supplier<String> deviceId) {
      Object proxyResult = PatchProxy.applyOneRefs(deviceId, this, KanasConfigImplBuilder.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      }
      this.deviceId = deviceId;
      return this;
    }

    /**
     * Reads deviceId back from the builder before build(). When deviceId has not been set, it
     * throws IllegalStateException with the property name instead of returning null.
     */
    @Override
    public Supplier<String> deviceId2() {
      Object proxyResult = PatchProxy.apply(null, this, KanasConfigImplBuilder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Supplier<String>) proxyResult;
      }
      if (deviceId == null) {
        throw new IllegalStateException("Property \"deviceId\" has not been set");
      }
      return deviceId;
    }

    /**
     * Rejects null at call time like deviceId; build() separately reports randomDeviceId if the
     * setter was never called.
     */
    @Override
    public Builder randomDeviceId(@Nullable Supplier<String> randomDeviceId) {
      Object proxyResult = PatchProxy.applyOneRefs(randomDeviceId, this, KanasConfigImplBuilder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (randomDeviceId == null) {
        throw new NullPointerException("Null randomDeviceId");
      }
      this.randomDeviceId = randomDeviceId;
      return this;
    }

    /**
     * A null argument throws NullPointerException("Null deviceIdTag") and leaves any earlier value
     * in place, because the throw comes before the assignment.
     */
    @Override
    public Builder deviceIdTag(@Nullable Supplier<String> deviceIdTag) {
      Object proxyResult = PatchProxy.applyOneRefs(deviceIdTag, this, KanasConfigImplBuilder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (deviceIdTag == null) {
        throw new NullPointerException("Null deviceIdTag");
      }
      this.deviceIdTag = deviceIdTag;
      return this;
    }

    /**
     * Rejects null the same way; a previously stored oaid survives a failed call.
     */
    @Override
    public Builder oaid(Supplier<String> oaid) {
      Object proxyResult = PatchProxy.applyOneRefs(oaid, this, KanasConfigImplBuilder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (oaid == null) {
        throw new NullPointerException("Null oaid");
      }
      this.oaid = oaid;
      return this;
    }

    /**
     * Counterpart of deviceId2 for oaid: returns the stored supplier, or throws
     * IllegalStateException naming oaid when it is unset.
     */
    @Override
    public Supplier<String> oaid2() {
      Object proxyResult = PatchProxy.apply(null, this, KanasConfigImplBuilder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Supplier<String>) proxyResult;
      }
      if (oaid == null) {
        throw new IllegalStateException("Property \"oaid\" has not been set");
      }
      return oaid;
    }

    /**
     * The required agent is checked twice: here against a null argument, and again in build() in
     * case the setter was never called.
     */
    @Override
    public Builder agent(KanasAgent agent) {
      Object proxyResult = PatchProxy.applyOneRefs(agent, this, KanasConfigImplBuilder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (agent == null) {
        throw new NullPointerException("Null agent");
      }
      this.agent = agent;
      return this;
    }

    /**
     * Same two-stage rule as agent: null fails here with NullPointerException, and a never-called
     * setter fails in build().
     */
    @Override
    public Builder logger(KanasLogger logger) {
      Object proxyResult = PatchProxy.applyOneRefs(logger, this, KanasConfigImplBuilder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (logger == null) {
        throw new NullPointerException("Null logger");
      }
      this.logger = logger;
      return this;
    }

    /**
     * Keeps the passed list object, so later changes to that list are seen by the builder and by
     * any config built from it.
     */
    @Override
    public Builder hosts(List<String> hosts) {
      Object proxyResult = PatchProxy.applyOneRefs(hosts, this, KanasConfigImplBuilder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (hosts == null) {
        throw new NullPointerException("Null hosts");
      }
      this.hosts = hosts;
      return this;
    }

    /**
     * Makes no PatchProxy call and no null check. null is stored, which clears any earlier value,
     * and build() passes it on as an optional property.
     */
    @Override
    public Builder params(@Nullable Supplier<Map<String, String>> params) {
      this.params = params;
      return this;
    }

    /**
     * Optional like params; a null argument is accepted and stored.
     */
    @Override
    public Builder agreePrivacyProto(@Nullable Supplier<Boolean> agreePrivacyProto) {
      this.agreePrivacyProto = agreePrivacyProto;
      return this;
    }

    /**
     * Optional plain String, stored as given, null included.
     */
    @Override
    public Builder iuId(@Nullable String iuId) {
      this.iuId = iuId;
      return this;
    }

    /**
     * Boxed into a Boolean so that false still counts as set; only a setter that was never called
     * leaves encryptLog null for build() to report.
     */
    @Override
    public Builder encryptLog(boolean encryptLog) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(encryptLog, this, KanasConfigImplBuilder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.encryptLog = encryptLog;
      return this;
    }

    @Override
    public Builder encryptSensitiveLog(boolean encryptSensitiveLog) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(encryptSensitiveLog, this, KanasConfigImplBuilder.class, "12");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.encryptSensitiveLog = encryptSensitiveLog;
      return this;
    }

    /**
     * Still required by build() even though the matching accessor is deprecated, so callers must
     * set it to one value or the other.
     */
    @Override
    public Builder allowDelayInitButLostSomeEvent(boolean allowDelayInitButLostSomeEvent) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(allowDelayInitButLostSomeEvent, this, KanasConfigImplBuilder.class, "13");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.allowDelayInitButLostSomeEvent = allowDelayInitButLostSomeEvent;
      return this;
    }

    @Override
    public Builder forceCrashWhenParseEncryptKeyFailed(boolean forceCrashWhenParseEncryptKeyFailed) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(forceCrashWhenParseEncryptKeyFailed, this, KanasConfigImplBuilder.class, "14");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.forceCrashWhenParseEncryptKeyFailed = forceCrashWhenParseEncryptKeyFailed;
      return this;
    }

    /**
     * The long is boxed into a Long. Any value, including 0 or a negative number, is stored, since
     * only null is checked later.
     */
    @Override
    public Builder logReportIntervalMs(long logReportIntervalMs) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(logReportIntervalMs, this, KanasConfigImplBuilder.class, "15");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.logReportIntervalMs = logReportIntervalMs;
      return this;
    }

    /**
     * Stores the float as given; build() checks only that some ratio was set.
     */
    @Override
    public Builder apiSuccessSampleRatio(float apiSuccessSampleRatio) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(apiSuccessSampleRatio, this, KanasConfigImplBuilder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.apiSuccessSampleRatio = apiSuccessSampleRatio;
      return this;
    }

    /**
     * Required; a null argument throws NullPointerException("Null apiSuccessSampleRatioSupplier")
     * before the field changes.
     */
    @Override
    public Builder apiSuccessSampleRatioSupplier(ApiSuccessSampleRatioSupplier apiSuccessSampleRatioSupplier) {
      Object proxyResult = PatchProxy.applyOneRefs(apiSuccessSampleRatioSupplier, this, KanasConfigImplBuilder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (apiSuccessSampleRatioSupplier == null) {
        throw new NullPointerException("Null apiSuccessSampleRatioSupplier");
      }
      this.apiSuccessSampleRatioSupplier = apiSuccessSampleRatioSupplier;
      return this;
    }

    /**
     * Required list: null is rejected here, while an empty list is accepted and counts as set.
     */
    @Override
    public Builder appDiskUsageAdditionalDirs(List<File> appDiskUsageAdditionalDirs) {
      Object proxyResult = PatchProxy.applyOneRefs(appDiskUsageAdditionalDirs, this, KanasConfigImplBuilder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (appDiskUsageAdditionalDirs == null) {
        throw new NullPointerException("Null appDiskUsageAdditionalDirs");
      }
      this.appDiskUsageAdditionalDirs = appDiskUsageAdditionalDirs;
      return this;
    }

    @Override
    public Builder autoLaunchEvent(boolean autoLaunchEvent) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(autoLaunchEvent, this, KanasConfigImplBuilder.class, "19");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.autoLaunchEvent = autoLaunchEvent;
      return this;
    }

    @Override
    public Builder autoAddAppUsageEvent(boolean autoAddAppUsageEvent) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(autoAddAppUsageEvent, this, KanasConfigImplBuilder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.autoAddAppUsageEvent = autoAddAppUsageEvent;
      return this;
    }

    /**
     * The three appUsage interval setters store their longs independently; nothing here relates
     * the save, first-report and report intervals to one another.
     */
    @Override
    public Builder appUsageSaveInterval(long appUsageSaveInterval) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(appUsageSaveInterval, this, KanasConfigImplBuilder.class, "21");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.appUsageSaveInterval = appUsageSaveInterval;
      return this;
    }

    @Override
    public Builder appUsageFirstReportInterval(long appUsageFirstReportInterval) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(appUsageFirstReportInterval, this, KanasConfigImplBuilder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.appUsageFirstReportInterval = appUsageFirstReportInterval;
      return this;
    }

    @Override
    public Builder appUsageReportInterval(long appUsageReportInterval) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(appUsageReportInterval, this, KanasConfigImplBuilder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.appUsageReportInterval = appUsageReportInterval;
      return this;
    }

    /**
     * Stored as given; this property and hotLaunchBkgIntervalMs are separate required values with
     * no check between them.
     */
    @Override
    public Builder newSessionBkgIntervalMs(long newSessionBkgIntervalMs) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(newSessionBkgIntervalMs, this, KanasConfigImplBuilder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.newSessionBkgIntervalMs = newSessionBkgIntervalMs;
      return this;
    }

    @Override
    public Builder hotLaunchBkgIntervalMs(long hotLaunchBkgIntervalMs) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(hotLaunchBkgIntervalMs, this, KanasConfigImplBuilder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.hotLaunchBkgIntervalMs = hotLaunchBkgIntervalMs;
      return this;
    }

    /**
     * Accepts null, true or false and stores it as is; after a null, the built config reports null
     * rather than false.
     */
    @Override
    public Builder showPageInfoView(Boolean showPageInfoView) {
      this.showPageInfoView = showPageInfoView;
      return this;
    }

    /**
     * Unlike deviceId2 and oaid2, returns null instead of throwing when the property is unset,
     * because build() treats it as optional.
     */
    @Nullable
    @Override
    public Boolean showPageInfoView2() {
      return showPageInfoView;
    }

    /**
     * The three api timeout setters each store a long as given, and build() requires all three.
     */
    @Override
    public Builder apiConnectTimeout(long apiConnectTimeout) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(apiConnectTimeout, this, KanasConfigImplBuilder.class, "26");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.apiConnectTimeout = apiConnectTimeout;
      return this;
    }

    @Override
    public Builder apiReadTimeout(long apiReadTimeout) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(apiReadTimeout, this, KanasConfigImplBuilder.class, "27");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.apiReadTimeout = apiReadTimeout;
      return this;
    }

    @Override
    public Builder apiWriteTimeout(long apiWriteTimeout) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(apiWriteTimeout, this, KanasConfigImplBuilder.class, "28");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.apiWriteTimeout = apiWriteTimeout;
      return this;
    }

    @Override
    public Builder autoWifiStatEvent(boolean autoWifiStatEvent) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(autoWifiStatEvent, this, KanasConfigImplBuilder.class, "29");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.autoWifiStatEvent = autoWifiStatEvent;
      return this;
    }

    @Override
    public Builder autoDeviceStatEvent(boolean autoDeviceStatEvent) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(autoDeviceStatEvent, this, KanasConfigImplBuilder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.autoDeviceStatEvent = autoDeviceStatEvent;
      return this;
    }

    /**
     * Required long; build() reports it as missing until this setter has run at least once.
     */
    @Override
    public Builder wifiStatIntervalMs(long wifiStatIntervalMs) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(wifiStatIntervalMs, this, KanasConfigImplBuilder.class, "31");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.wifiStatIntervalMs = wifiStatIntervalMs;
      return this;
    }

    @Override
    public Builder useRealMetrics(boolean useRealMetrics) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(useRealMetrics, this, KanasConfigImplBuilder.class, "32");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.useRealMetrics = useRealMetrics;
      return this;
    }

    /**
     * Optional: no null check and no PatchProxy call, and null stays allowed through build().
     */
    @Override
    public Builder safetyId(Supplier<String> safetyId) {
      this.safetyId = safetyId;
      return this;
    }

    /**
     * Required supplier, rejected at call time when null, unlike safetyId just above.
     */
    @Override
    public Builder styleType(Supplier<String> styleType) {
      Object proxyResult = PatchProxy.applyOneRefs(styleType, this, KanasConfigImplBuilder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (styleType == null) {
        throw new NullPointerException("Null styleType");
      }
      this.styleType = styleType;
      return this;
    }

    @Override
    public Builder enableQrDebugLogger(boolean enableQrDebugLogger) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(enableQrDebugLogger, this, KanasConfigImplBuilder.class, "34");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.enableQrDebugLogger = enableQrDebugLogger;
      return this;
    }

    /**
     * Optional listener; null is stored and later passed to the constructor unchanged.
     */
    @Override
    public Builder onAddLaunchEventListener(@Nullable OnAddLaunchEventListener onAddLaunchEventListener) {
      this.onAddLaunchEventListener = onAddLaunchEventListener;
      return this;
    }

    /**
     * Required supplier; a null argument fails here, and a setter that was never called fails in
     * build().
     */
    @Override
    public Builder customGlobalAttr(Supplier<String> customGlobalAttr) {
      Object proxyResult = PatchProxy.applyOneRefs(customGlobalAttr, this, KanasConfigImplBuilder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (customGlobalAttr == null) {
        throw new NullPointerException("Null customGlobalAttr");
      }
      this.customGlobalAttr = customGlobalAttr;
      return this;
    }

    @Override
    public Builder verifyEventIdReport(boolean verifyEventIdReport) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(verifyEventIdReport, this, KanasConfigImplBuilder.class, "36");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.verifyEventIdReport = verifyEventIdReport;
      return this;
    }

    @Override
    public Builder logEventDetail(boolean logEventDetail) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(logEventDetail, this, KanasConfigImplBuilder.class, "37");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.logEventDetail = logEventDetail;
      return this;
    }

    @Override
    public Builder autoHeartBeatEvent(boolean autoHeartBeatEvent) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(autoHeartBeatEvent, this, KanasConfigImplBuilder.class, "38");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.autoHeartBeatEvent = autoHeartBeatEvent;
      return this;
    }

    /**
     * heartbeatInterval and heartbeatSaveInterval are separate required longs; neither setter
     * reads the other.
     */
    @Override
    public Builder heartbeatInterval(long heartbeatInterval) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(heartbeatInterval, this, KanasConfigImplBuilder.class, "39");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.heartbeatInterval = heartbeatInterval;
      return this;
    }

    @Override
    public Builder heartbeatSaveInterval(long heartbeatSaveInterval) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(heartbeatSaveInterval, this, KanasConfigImplBuilder.class, "40");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.heartbeatSaveInterval = heartbeatSaveInterval;
      return this;
    }

    /**
     * A boolean like the rest: it must be set explicitly, even when false is wanted, for build()
     * to pass.
     */
    @Override
    public Builder injectAzerothLoggerImpl(boolean injectAzerothLoggerImpl) {
      if (PatchProxy.isSupport(KanasConfigImplBuilder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(injectAzerothLoggerImpl, this, KanasConfigImplBuilder.class, "41");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      this.injectAzerothLoggerImpl = injectAzerothLoggerImpl;
      return this;
    }

    /**
     * Checks that every required property is set, then creates the instance. The checks run in a
     * fixed order, and all failures are gathered before any exception is thrown.
     */
    @Override
    public KanasConfig build() {
      // A replacement result from PatchProxy skips every check below and is returned directly.
      Object proxyResult = PatchProxy.apply(null, this, KanasConfigImplBuilder.class, "42");
      if (proxyResult != PatchProxyResult.class) {
        return (KanasConfig) proxyResult;
      }
      // Each unset required property appends its name here with a leading space, in the order of
      // the checks below.
      String missing = "";
      // Example: with only oaid and hosts unset, the checks append " oaid" and then " hosts", and
      // the exception message reads Missing required properties: oaid hosts.
      if (this.platform == null) {
        missing += " platform";
      }
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.randomDeviceId == null) {
        missing += " randomDeviceId";
      }
      if (this.deviceIdTag == null) {
        missing += " deviceIdTag";
      }
      if (this.oaid == null) {
        missing += " oaid";
      }
      if (this.agent == null) {
        missing += " agent";
      }
      if (this.logger == null) {
        missing += " logger";
      }
      if (this.hosts == null) {
        missing += " hosts";
      }
      if (this.encryptLog == null) {
        missing += " encryptLog";
      }
      if (this.encryptSensitiveLog == null) {
        missing += " encryptSensitiveLog";
      }
      if (this.allowDelayInitButLostSomeEvent == null) {
        missing += " allowDelayInitButLostSomeEvent";
      }
      if (this.forceCrashWhenParseEncryptKeyFailed == null) {
        missing += " forceCrashWhenParseEncryptKeyFailed";
      }
      if (this.logReportIntervalMs == null) {
        missing += " logReportIntervalMs";
      }
      if (this.apiSuccessSampleRatio == null) {
        missing += " apiSuccessSampleRatio";
      }
      if (this.apiSuccessSampleRatioSupplier == null) {
        missing += " apiSuccessSampleRatioSupplier";
      }
      if (this.appDiskUsageAdditionalDirs == null) {
        missing += " appDiskUsageAdditionalDirs";
      }
      if (this.autoLaunchEvent == null) {
        missing += " autoLaunchEvent";
      }
      if (this.autoAddAppUsageEvent == null) {
        missing += " autoAddAppUsageEvent";
      }
      if (this.appUsageSaveInterval == null) {
        missing += " appUsageSaveInterval";
      }
      if (this.appUsageFirstReportInterval == null) {
        missing += " appUsageFirstReportInterval";
      }
      if (this.appUsageReportInterval == null) {
        missing += " appUsageReportInterval";
      }
      if (this.newSessionBkgIntervalMs == null) {
        missing += " newSessionBkgIntervalMs";
      }
      if (this.hotLaunchBkgIntervalMs == null) {
        missing += " hotLaunchBkgIntervalMs";
      }
      if (this.apiConnectTimeout == null) {
        missing += " apiConnectTimeout";
      }
      if (this.apiReadTimeout == null) {
        missing += " apiReadTimeout";
      }
      if (this.apiWriteTimeout == null) {
        missing += " apiWriteTimeout";
      }
      if (this.autoWifiStatEvent == null) {
        missing += " autoWifiStatEvent";
      }
      if (this.autoDeviceStatEvent == null) {
        missing += " autoDeviceStatEvent";
      }
      if (this.wifiStatIntervalMs == null) {
        missing += " wifiStatIntervalMs";
      }
      if (this.useRealMetrics == null) {
        missing += " useRealMetrics";
      }
      // styleType and customGlobalAttr are checked, but safetyId and onAddLaunchEventListener,
      // declared near them, are not, because those two are optional.
      if (this.styleType == null) {
        missing += " styleType";
      }
      if (this.enableQrDebugLogger == null) {
        missing += " enableQrDebugLogger";
      }
      if (this.customGlobalAttr == null) {
        missing += " customGlobalAttr";
      }
      if (this.verifyEventIdReport == null) {
        missing += " verifyEventIdReport";
      }
      if (this.logEventDetail == null) {
        missing += " logEventDetail";
      }
      if (this.autoHeartBeatEvent == null) {
        missing += " autoHeartBeatEvent";
      }
      if (this.heartbeatInterval == null) {
        missing += " heartbeatInterval";
      }
      if (this.heartbeatSaveInterval == null) {
        missing += " heartbeatSaveInterval";
      }
      if (this.injectAzerothLoggerImpl == null) {
        missing += " injectAzerothLoggerImpl";
      }
      // Reports all unset properties in one exception instead of failing on the first, and creates
      // no instance when any property is missing.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passing the boxed fields to the primitive parameters unboxes them, and the checks above
      // have ensured that none of those wrappers is null. The six optional properties pass through
      // unchanged, null included.
      return new KanasConfigImpl(
          this.platform,
          this.deviceId,
          this.randomDeviceId,
          this.deviceIdTag,
          this.oaid,
          this.agent,
          this.logger,
          this.hosts,
          this.params,
          this.agreePrivacyProto,
          this.iuId,
          this.encryptLog,
          this.encryptSensitiveLog,
          this.allowDelayInitButLostSomeEvent,
          this.forceCrashWhenParseEncryptKeyFailed,
          this.logReportIntervalMs,
          this.apiSuccessSampleRatio,
          this.apiSuccessSampleRatioSupplier,
          this.appDiskUsageAdditionalDirs,
          this.autoLaunchEvent,
          this.autoAddAppUsageEvent,
          this.appUsageSaveInterval,
          this.appUsageFirstReportInterval,
          this.appUsageReportInterval,
          this.newSessionBkgIntervalMs,
          this.hotLaunchBkgIntervalMs,
          this.showPageInfoView,
          this.apiConnectTimeout,
          this.apiReadTimeout,
          this.apiWriteTimeout,
          this.autoWifiStatEvent,
          this.autoDeviceStatEvent,
          this.wifiStatIntervalMs,
          this.useRealMetrics,
          this.safetyId,
          this.styleType,
          this.enableQrDebugLogger,
          this.onAddLaunchEventListener,
          this.customGlobalAttr,
          this.verifyEventIdReport,
          this.logEventDetail,
          this.autoHeartBeatEvent,
          this.heartbeatInterval,
          this.heartbeatSaveInterval,
          this.injectAzerothLoggerImpl);
    }
  }

}
