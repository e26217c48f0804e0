/*
 * Reads remote-configurable switches, numbers and models from the key-value store held by the
 * KrnInternalManager config holder, and exposes them as top-level values and functions. Most of
 * the values are `by lazy` properties. Each one reads its key on first access and falls back to a
 * hard-coded default when the store is absent or returns null. It keeps that first result for the
 * life of the process, even if the stored value changes later. The init functions copy a value
 * into FeatureFlags or a private field and register an observeValue listener so that later changes
 * keep arriving; the plain get and is functions query the store again on every call.
 */
package com.kuaishou.krn.experiment

import app.common2.KvStorage
import bundle.BundleSample
import app.krn.config.PageSwitchConfig
import app.mediaconfig.ConfigSet
import app.braveto.FeatureFlags
import com.google.gson.reflect.TypeToken
import app.solnetec.WsdConfigs
import log.KrnLogger
import debug.DebugSettings
import com.facebook.react.config.KrnSnapshotExJsModel
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import json.ConfigJsonValue
import kdsconfig.CodeCacheDisabledEntry
import kds.config.DispatchViewUpdateWhiteList
import kds.config.SharedRuntimeBundleGroup
import java.lang.reflect.Type

/**
 * On first access this resolves the store through the singleton and reads the key; if kvStorage is
 * null, the Elvis operator yields true. This first group has no try/catch, so an exception from
 * the singleton lookup reaches the caller. Kotlin's lazy caches only a result that returned
 * successfully, so a read that threw is tried again on the next access.
 */
val enableUiManagerOnTurboModule by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("enableUiManagerOnTurboModule", true) ?: true
}

/**
 * Follows the same pattern, but the storage key carries a kds prefix that the property name lacks,
 * so searching the code for the property name will not find the key string.
 */
val reusePreloadInstance by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("kdsEnableReusePreloadInstance", true) ?: true
}

val enableBackgroundDecorView by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("kdsEnableBackgroundDecorView", true) ?: true
}

val enableRemoveChildShadowNode by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("kdsEnableRemoveChildShadowNode", true) ?: true
}

/**
 * The property name and the storage key match here, while in neighbouring entries they differ;
 * keep both strings in mind when renaming.
 */
val enableKdsCopyLaunchModel by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("enableKdsCopyLaunchModel", true) ?: true
}
/**
 * The storage key starts with a capital K (KrnEnableRemoveInvalidRequestConfig), unlike the
 * property name. The store receives the string exactly as written here.
 */
val enableRemoveInvalidRequestConfig by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("KrnEnableRemoveInvalidRequestConfig", true) ?: true
}

val enableNetworkOptimize2 by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("kdsEnableNetworkOptimize2", true) ?: true
}

val enableNeedReportJsMapAndPreMap by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("KrnNeedReportJsMapAndPreMap", true) ?: true
}

val enablePreRequest by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getBoolean("kdsEnablePreRequest", true) ?: true
}

/**
 * Reads a Float through getKdsMmuLogFloat. The same 0.1f is used when the store is missing and
 * when the getter returns null, so callers always get a non-null Float.
 */
val preRequestApiSuccessLogRatio by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getKdsMmuLogFloat("preRequestApiSuccessLogRatio", 0.1f) ?: 0.1f
}

/**
 * Uses getKdsMmuLogBoolean rather than getBoolean, unlike the entries above. Both getters receive
 * the same default true that the Elvis fallback uses.
 */
val useKrnPlatformUpdate by lazy {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  kvStorage?.getKdsMmuLogBoolean("krnUseKrnPlatformUpdate", true) ?: true
}

/**
 * From here on, each lazy wraps its read in try/catch. Any Throwable, including an Error, is
 * logged with KrnLogger.error and replaced by the value returned from the catch block. That value
 * is then cached like a normal result, so a failed first read is not retried later in the process.
 */
val enableMemoryMonitor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("krnEnableMemoryMonitor", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableMemoryMonitor ", e)
    false
  }
}

val enableAdvancedMemoryMonitor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("krnEnableMAdvancedemoryMonitor", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableMemoryMonitor ", e)
    false
  }
}

val enableCPUMonitor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("krnEnableCpuMonitor", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableCpuMonitor ", e)
    false
  }
}


/**
 * No listener is attached, so a later change to kdsBlockBeforePrepareV8 is only seen by a process
 * that reads this property for the first time after the change.
 */
val needBlockBeforePrepareV8 by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("kdsBlockBeforePrepareV8", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig needBlockBeforePrepareV8 ", e)
    false
  }
}

val needBlockWhenCreateV8Executor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("kdsBlockWhenCreateV8Executor", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig needBlockWhenCreateV8Executor ", e)
    false
  }
}

/**
 * Reads in two steps: getSwitchConfig returns a switch object for the key or null, and
 * isEnable(true) turns it into a Boolean. A null store, a null switch or a null isEnable result
 * all end at the Elvis default true.
 */
val krnEnableForceUsedV8_JIT by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("krnEnableForceUsedV8Jit", true)?.isEnable(true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableForceUsedV8Jit ", e)
    true
  }
}

/**
 * Uses the same two-step switch read as krnEnableForceUsedV8_JIT. The default true is supplied at
 * the switch, isEnable and Elvis levels and again in the catch block.
 */
val krnEnableAsyncRemoveV8Lite by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("krnEnableAsyncRemoveV8Lite", true)?.isEnable(true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableAsyncRemoveV8Lite ", e)
    true
  }
}

val krnEnableAsyncSnapshot by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("krnEnableAsyncSnapshot", true)?.isEnable(true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableAsyncSnapshot ", e)
    true
  }
}

/**
 * Returns a Long. The value 6000L is used whether the store is missing, returns null or throws, so
 * all four routes agree.
 */
val krnRemoveV8LiteDelayNum by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogLong("krnRemoveV8LiteDelayNum", 6000L) ?: 6000L
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnRemoveV8LiteDelayNum ", e)
    6000L
  }
}

val enableRenderMonitor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKrnRenderMonitor", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKrnRenderMonitor ", e)
    false
  }
}

val enableReportTempLog by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableReportTempLog", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableReportTempLog ", e)
    false
  }
}

/**
 * The switch default, the isEnable argument, the Elvis fallback and the catch value are all false,
 * so every failure route yields false.
 */
val enableSamplePSS by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("enableSamplePss", false)?.isEnable(false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableSamplePss ", e)
    false
  }
}

val krnLazyViewManagerWhenIsFirstInstance by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnLazyViewManagerWhenIsFirstInstance", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnLazyViewManagerWhenIsFirstInstance ", e)
    true
  }
}

val krnColdLaunchOptimize by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnColdLaunchOptimize", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnColdLaunchOptimize ", e)
    false
  }
}

val krnColdLaunchOptimize2 by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnColdLaunchOptimize2", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnColdLaunchOptimize2 ", e)
    false
  }
}

val enableUseSafelyLibraryLoader by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableSafelyJniLoader", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableSafelyJniLoader ", e)
    true
  }
}

val kdsEnableFmpUIOperationBegin by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("kdsEnableFmpUIOperationBegin", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig kdsEnableFmpUIOperationBegin ", e)
    false
  }
}

/**
 * Reads krnSdkLaunchTimeSampleRatio as a Double, with 0.1 used on every fallback path.
 */
val sdkLaunchReportSampleRatio by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogDouble("krnSdkLaunchTimeSampleRatio", 0.1) ?: 0.1
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnSdkLaunchTimeSampleRatio ", e)
    0.1
  }
}

/**
 * Reads the same key and default as sdkLaunchReportSampleRatio. The two lazies are separate
 * objects, so each caches its own first read.
 */
val krnSdkLaunchTimeSampleRatio by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogDouble("krnSdkLaunchTimeSampleRatio", 0.1) ?: 0.1
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnSdkLaunchTimeSampleRatio ", e)
    0.1
  }
}

/**
 * Returns an Int, with 300 used on every fallback path. Other code may compare this Int with the
 * Double ratios above.
 */
val krnBridgeLaunchTimeSampleNumber by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogInt("krnBridgeLaunchTimeSampleNumber", 300) ?: 300
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnBridgeLaunchTimeSampleNumber ", e)
    300
  }
}

val enableFpsMonitor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKrnFpsMonitor", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKrnFpsMonitor ", e)
    true
  }
}

/**
 * Returns a Double. The value 0.2 is used at the getter, the Elvis fallback and the catch block,
 * so a missing store and a throwing store give the same rate.
 */
val kdsDiskCacheSampleRate by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogDouble("kdsDiskCacheSampleRate", 0.2) ?: 0.2
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig kdsDiskCacheSampleRate ", e)
    0.2
  }
}

val enableKdsOnLowStorage by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKdsOnLowStorage", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKdsOnLowStorage ", e)
    true
  }
}

val enableBundleAutoRatio by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKrnBundleAutoRatio", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKrnBundleAutoRatio ", e)
    true
  }
}

/**
 * Calls getKdsMmuLogModel with the explicit type argument MutableMap<String, Double> and a fresh
 * HashMap as default. The declared type exposes only a read-only Map. Because lazy caches one
 * instance, every caller receives the same map object.
 */
val krnBundleAutoRatioMap: Map<String, Double> by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage

    // The Elvis operator builds a second, separate empty HashMap when the store is null. The
    // getter's own default HashMap is only used when the store exists.
    kvStorage?.getKdsMmuLogModel<MutableMap<String, Double>>("krnBundleAutoRatioMap", HashMap())
      ?: HashMap()
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnBundleAutoRatioMap ", e)
    HashMap()
  }
}

val enableReportT1Native by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableReportT1Native", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableReportT1Native ", e)
    true
  }
}

val enableFmpDetector by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableFmpDetector", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableFmpDetector ", e)
    false
  }
}

val enableKdsLeakDetector by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKdsLeakDetector", false) ?: 0
    return@lazy false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKdsLeakDetector ", e)
    false
  }
}

/**
 * The call spans several lines but is one expression: getKdsMmuLogDouble with default 0.5, then
 * the Elvis fallback 0.5 when the store is null.
 */
val kdsMemoryMonitorSampleRatio by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogDouble(
      "kdsMemoryMonitorSampleRatio",
      0.5
    ) ?: 0.5
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig kdsMemoryMonitorSampleRatio ", e)
    0.5
  }
}

val enableClearBitmapMemoryCaches by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableClearBitmapMemoryCaches", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableClearBitmapMemoryCaches ", e)
    true
  }
}

val krnLaunchLogNeedStatistics by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnLaunchLogNeedStatistics", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnLaunchLogNeedStatistics ", e)
    true
  }
}

/**
 * Backing field for the load-info switch. It starts at true, so isReportLoadInfoEnabled answers
 * true before initReportLoadInfo has run. It has three writers: initReportLoadInfo, the observer
 * that function registers, and setReportLoadInfoEnabled. Whichever writes last wins.
 */
private var reportLoadInfoEnabled = true
fun isReportLoadInfoEnabled() = reportLoadInfoEnabled

/**
 * Copies krnEnableReportLoadInfo into reportLoadInfoEnabled, with default true, and then
 * subscribes to the same key. A later remote change, for example from true to false, is logged and
 * copied into the field. There is no try/catch here, so a failing store lookup reaches the caller.
 */
fun initReportLoadInfo() {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  reportLoadInfoEnabled = kvStorage?.getBoolean("krnEnableReportLoadInfo", true) ?: true

  // The listener receives both the old and new values. Only newValue is stored; oldValue is used
  // just for the log line.
  KrnInternalManager.instance.configHolder.kvStorage?.observeValue("krnEnableReportLoadInfo", Boolean::class.java, true, {
    oldValue: Boolean, newValue: Boolean ->
    KrnLogger.info("KrnConfigListener key krnEnableReportLoadInfo:  old $oldValue -> new $newValue")

    reportLoadInfoEnabled = newValue
  })
}

/**
 * Sets the field directly. A later observer callback registered by initReportLoadInfo can
 * overwrite this value again.
 */
fun setReportLoadInfoEnabled(enabled: Boolean) {
  reportLoadInfoEnabled = enabled
}


val krnLaunchLogNeedAsync by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnLaunchLogNeedAsync", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnLaunchLogNeedAsync ", e)
    true
  }
}

val enableUIMemoryMonitor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableUIMemoryMonitor", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableUIMemoryMonitor ", e)
    true
  }
}

val enablePreloadOpt by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKrnPreloadOpt", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enablePreloadOpt ", e)
    true
  }
}

val enablePreloadImmediatelyOpt by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enablePreloadImmediatelyOpt", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enablePreloadImmediatelyOpt ", e)
    true
  }
}

/**
 * The property name starts with a capital K, while the storage key kdsPreloadDelayTimeMs starts in
 * lower case. The value is a Long, with 2000L on every fallback path.
 */
val KdsPreloadDelayTimeMs by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogLong("kdsPreloadDelayTimeMs", 2000L) ?: 2000L
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig kdsPreloadDelayTimeMs ", e)
    2000L
  }
}

val enablePreloadByRemoveV8LiteOpt by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enablePreloadByRemoveV8LiteOpt", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enablePreloadByRemoveV8LiteOpt ", e)
    true
  }
}

/**
 * Reads a switch object and takes its numeric value with getNumber(0.1), then converts it to
 * Double. A null store, a null switch and a null number each yield 0.1.
 */
val krnEngineLaunchReporterRatio by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("ksKrnEngineLaunchReporterRatio", 0.1)?.getNumber(0.1)?.toDouble() ?: 0.1
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enablePreloadByRemoveV8LiteOpt ", e)
    0.1
  }
}

val enableHandleJsExceptionsWithNewJudgement by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableHandleJsExceptionsWithNewJudgement", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableHandleJsExceptionsWithNewJudgement ", e)
    true
  }
}

val enableForcelazyViewManager by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableForcelazyViewManager", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableForcelazyViewManager ", e)
    true
  }
}

val fixRemoveRootViewCrash by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("fixRemoveRootViewCrash", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig fixRemoveRootViewCrash ", e)
    true
  }
}

val enableCatalystCleanupFix by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableCatalystCleanupFix", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableCatalystCleanupFix ", e)
    true
  }
}

val enableHeuristicImageResize by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableHeuristicImageResize", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableHeuristicImageResize ", e)
    false
  }
}

val useKrnViewFromRootTag by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("useKrnViewFromRootTag", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig useKrnViewFromRootTag ", e)
    false
  }
}

val isAutoRetryWhenLoadExceptionEnabled by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("isAutoRetryWhenLoadExceptionEnabled", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig isAutoRetryWhenLoadExceptionEnabled ", e)
    false
  }
}

val isRecreateReactRootViewWhenRetryEnabled by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("isRecreateReactRootViewWhenRetryEnabled", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig isRecreateReactRootViewWhenRetryEnabled ", e)
    false
  }
}

val kdsTempFixCatalystLeak by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("KdsTempFixCatalystLeak", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsTempFixCatalystLeak ", e)
    false
  }
}

/**
 * Parses the switch value into a list of SharedRuntimeBundleGroup through getModelList. An empty
 * list is the default at the switch, model, store and catch levels, so callers can iterate without
 * null checks.
 */
val sharedRuntimeBundleGroups: List<SharedRuntimeBundleGroup> by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("qkrnSharedRuntimeBundleGroups", emptyList<SharedRuntimeBundleGroup>())
      ?.getModelList(SharedRuntimeBundleGroup::class.java, emptyList())
      ?: emptyList()
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig qkrnSharedRuntimeBundleGroups ", e)
    emptyList()
  }
}

/**
 * Reads a DispatchViewUpdateWhiteList model. Each fallback path builds its own default instance
 * with the no-argument constructor, and whichever instance comes out first is cached for all
 * callers.
 */
val enableDispatchViewUpdateOnUIWhiteList by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig(
      "qkrnEnableDispatchViewUpdateOnUIWhiteList",
      DispatchViewUpdateWhiteList()
    )?.
    getModel(DispatchViewUpdateWhiteList::class.java, DispatchViewUpdateWhiteList())
      ?: DispatchViewUpdateWhiteList()
  }catch (e: Throwable) {
    KrnLogger.error("ExpConfig qkrnEnableDispatchViewUpdateOnUIWhiteList ", e)
    DispatchViewUpdateWhiteList()
  }
}

/**
 * The default 1024 * 1024 * 30 evaluates to 31,457,280. It is a constant Int expression, well
 * below Int.MAX_VALUE, and the same product is repeated on every fallback path.
 */
val maxCodeCacheStorageSize by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogInt("kdsMaxCodeCacheStorageSize", 1024 * 1024 * 30) ?: 1024 * 1024 * 30
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsMaxCodeCacheStorageSize ", e)
    1024 * 1024 * 30
  }
}

/**
 * Returns an Int, with default 1 wherever the store is missing, returns null or throws.
 */
val snapshotScene by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogInt("KdsSnapshotScene", 1) ?: 1
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsSnapshotScene ", e)
    1
  }
}

/**
 * Takes the switch number and converts it with toInt(). If the stored number is a Double, the
 * conversion truncates toward zero, so 5.7 becomes 5. The value 5 is the default at each level.
 */
val maxSharedRuntimeNum by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("QKRNMaxSharedRunTimeNum", 5)?.getNumber(5)?.toInt() ?: 5
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig QKRNMaxSharedRunTimeNum ", e)
    5
  }
}

val enableTypefaceOptimized by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("KdsEnableTypefaceOptimized", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsEnableTypefaceOptimized ", e)
    true
  }
}

val enableFontWeightOptimized by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("KdsEnableFontWeightOptimized", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsEnableFontWeightOptimized ", e)
    true
  }
}

val enableTextCutReport by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableTextCutReport", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableTextCutReport ", e)
    true
  }
}

val enableCaptureScreenOnTextCut by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableCaptureScreenOnTextCut", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableCaptureScreenOnTextCut ", e)
    true
  }
}

/**
 * The model defaults to ConfigSet(heightThreshold = 1000) at each level. Every other ConfigSet
 * field takes its constructor default.
 */
val captureViewConfig by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("KdsCaptureViewConfig", ConfigSet(heightThreshold = 1000))?.
    getModel(ConfigSet::class.java, ConfigSet(heightThreshold = 1000))
      ?: ConfigSet(heightThreshold = 1000)
  }catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsCaptureViewConfig ", e)
    ConfigSet(heightThreshold = 1000)
  }
}

/**
 * Reads a PageSwitchConfig model. A fresh no-argument instance is built for each fallback path,
 * and only the first result is cached.
 */
val textInputFixConfig by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("KdsTextInputFixConfig", PageSwitchConfig())?.
    getModel(PageSwitchConfig::class.java, PageSwitchConfig())
      ?: PageSwitchConfig()
  }catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsTextInputFixConfig ", e)
    PageSwitchConfig()
  }
}

/**
 * Uses return@lazy, which has the same effect as the expression form used elsewhere in this
 * document. Both branches leave the lambda with a PageSwitchConfig.
 */
val textCutFix2Config by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    return@lazy kvStorage?.getSwitchConfig("KdsTextCutFix2Config", PageSwitchConfig())
        ?.getModel(PageSwitchConfig::class.java, PageSwitchConfig())
        ?: PageSwitchConfig()
  } catch (e3: Throwable) {
    KrnLogger.error("ExpConfig KdsTextCutFix2Config ", e3)
    return@lazy PageSwitchConfig()
  }
}

val enableKDSPageReportAggregation by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKDSPageReportAggregation", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKDSPageReportAggregation ", e)
    true
  }
}

/**
 * Defaults to false. The maximum count for the same feature is a separate lazy below.
 */
val enableKrnLayoutCache by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKrnLayoutCache", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKrnLayoutCache ", e)
    false
  }
}

/**
 * Returns an Int, with 100 used on every fallback path.
 */
val maxKrnLayoutCacheCount by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogInt("maxKrnLayoutCacheCount", 100) ?: 100
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsMaxCodeCacheStorageSize ", e)
    100
  }
}
val defaultEnableBridgeRecord by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("defaultEnableBridgeRecord", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig defaultEnableBridgeRecord ", e)
    false
  }
}

/**
 * Reads the switch number, truncates it to Int and defaults to 1 at each level.
 */
val krnLimitJsExecutorFromKSwitch by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("KrnLimitJsExecutorFromKSwitch", 1)?.getNumber(1)?.toInt() ?: 1
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnLimitJsExecutorFromKSwitch ", e)
    1
  }
}

/**
 * Parses the switch value into a list of BundleSample through getModelList. An empty list is the
 * fallback at each step and in the catch block.
 */
val bundleSampleRatioList: List<BundleSample> by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("qkrnBundleSampleRatioList", emptyList<BundleSample>())?.
    getModelList(BundleSample::class.java, emptyList())
      ?: emptyList()
  }catch (e: Throwable) {
    KrnLogger.error("ExpConfig qkrnBundleSampleRatioList ", e)
    emptyList()
  }
}

val enableKeepLeakDetector by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKeepLeakDetector", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKeepLeakDetector ", e)
    false
  }
}

val useWeakViewTagManager by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("useWeakViewTagManager", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig useWeakViewTagManager ", e)
    false
  }
}

val enableKdsSolneTecDetect by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableKdsSolneTecDetect", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableKdsSolneTecDetect ", e)
    false
  }
}

val krnEnableViewLoadAsync by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnEnableViewLoadAsync", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableViewLoadAsync ", e)
    false
  }
}

/**
 * Reads a WsdConfigs model. A new default instance is created for each fallback path.
 */
val kdsSolneTecDetectConfig by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("kdsSolneTecDetectConfig", WsdConfigs())?.getModel(WsdConfigs::class.java, WsdConfigs())
      ?: WsdConfigs()
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig kdsSolneTecDetectConfig ", e)
    WsdConfigs()
  }
}

/**
 * Returns a Double, with 0.3 used on every fallback path.
 */
val krnPageLoadTimeFmpSampleRatio by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogDouble("krnPageLoadTimeFmpSampleRatio", 0.3) ?: 0.3
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnPageLoadTimeFmpSampleRatio ", e)
    0.3
  }
}

val enableStartLoadBundleInWorkerThread by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("enableStartLoadBundleInWorkerThread", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig enableStartLoadBundleInWorkerThread ", e)
    false
  }
}

val enableNewV8 by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnEnableNewV8", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableNewV8 ", e)
    true
  }
}

val enableKrnPageLoadMonitor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnEnableKrnPageLoadMonitor", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableKrnPageLoadMonitor ", e)
    false
  }
}

val enableReportCaughtException by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnEnableReportCaughtException", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableReportCaughtException ", e)
    false
  }
}

/**
 * Uses the switch and isEnable read, with true at each level.
 */
val enableCheckClickNoResponse by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("krnEnableCheckClickNoResponse", true)?.isEnable(true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableCheckClickNoResponse ", e)
    true
  }
}

/**
 * The underscore in 2_000 is only a digit separator. The switch number is truncated to Int, and
 * 2_000 is the fallback wherever the switch, the number or the store is missing.
 */
val checkClickNoResponseInterval by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("krnCheckClickNoResponseInterval", 2_000)?.getNumber(2_000)?.toInt() ?: 2_000
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnCheckClickNoResponseInterval ", e)
    2_000
  }
}

/**
 * Has the same shape as checkClickNoResponseInterval, but with 1_000 at every level. Each property
 * is cached independently.
 */
val checkClickNoResponseMinInterval by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("krnCheckClickNoResponseMinInterval", 1_000)?.getNumber(1_000)?.toInt() ?: 1_000
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnCheckClickNoResponseMinInterval ", e)
    1_000
  }
}

/**
 * Reads its own key with the same 1_000 default. The property name spells CLick with a capital L.
 */
val checkCLickNoResponseReportInterval by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getSwitchConfig("krnCheckClickNoResponseReportInterval", 1_000)?.getNumber(1_000)?.toInt() ?: 1_000
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnCheckClickNoResponseReportInterval ", e)
    1_000
  }
}

val exitPageForceUIThread by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("exitPageForceUIThread", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnExitPageForceUIThread ", e)
    false
  }
}

val krnOptimizeSyncQuery by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnOptimizeSyncQuery", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnOptimizeSyncQuery ", e)
    true
  }
}

val enableBusinessPreloadCodeCache by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("kdsEnableBusinessPreloadCodeCache", true) ?: true
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig kdsEnableBusinessPreloadCodeCache ", e)
    true
  }
}

val krnCloseActivityLifecycleOnResumeFallback by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnCloseActivityLifecycleOnResumeFallback", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnCloseActivityLifecycleOnResumeFallback ", e)
    false
  }
}

/**
 * Uses getKdsMmuLogBoolean with default false. Any Throwable is logged and also yields false.
 */
val shouldReportSubBundleEvent by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("shouldReportSubBundleEvent", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnCloseActivityLifecycleOnResumeFallback ", e)
    false
  }
}

val bridgeRejectWithUserInfo by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("bridgeRejectWithUserInfo", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig bridgeRejectWithUserInfo ", e)
    false
  }
}

val replacePreRequestConfig by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("replacePreRequestConfig", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig replacePreRequestConfig ", e)
    false
  }
}


val krnKlinkUrlUseNewRule by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("krnKlinkUrlUseNewRule", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnKlinkUrlUseNewRule ", e)
    false
  }
}


val krnEnablePreRequire by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("krnEnablePreRequire", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnablePreRequire ", e)
    false
  }
}


val krnRemoveSucHandledFlag by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("krnRemoveSucHandledFlag", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnRemoveSucHandledFlag ", e)
    false
  }
}

val krnMoveResumedFlagPosition by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("krnMoveResumedFlagPosition", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnMoveResumedFlagPosition ", e)
    false
  }
}


val krnRunOnUIThreadWhenStartApplication by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("krnRunOnUIThreadWhenStartApplication", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnRunOnUIThreadWhenStartApplication ", e)
    false
  }
}

/**
 * getKdsMmuLogModel infers its model type from the empty List<String> default. The same empty list
 * is returned when the store is null or throws.
 */
val krnBundleSampleList: List<String> by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogModel("krnBundleSampleList", emptyList<String>())?: emptyList<String>()
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnBundleSampleList ", e)
    emptyList()
  }
}

/**
 * The type is inferred from emptyMap<String, Double>(). That empty map is returned when the store
 * is null, when the getter returns null and when the read throws.
 */
val krnBundleSampleRatioMap: Map<String, Double> by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogModel("krnBundleSampleRatioMap", emptyMap<String,Double>())?: emptyMap<String,Double>()
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnBundleSampleRatioMap ", e)
    emptyMap()
  }
}

val defaultFaradayRecord by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getKdsMmuLogBoolean("defaultFaradayRecord", false)?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnBundleSampleRatioMap ", e)
    false
  }
}

/**
 * Defaults to false. Like the other lazies, it has no listener, so it is fixed after the first
 * access.
 */
val tempEnablePreRequestBridgeNestedParams by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    kvStorage?.getBoolean("krnEnablePreRequestBridgeNestedParams", false) ?: false
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnablePreRequestBridgeNestedParams ", e)
    false
  }
}

/**
 * Reaches the config holder through KrnManager.get().internalManager instead of
 * KrnInternalManager.instance. If KrnManager.get() throws, the catch block returns true, the same
 * value as the default.
 */
val krnPageLoadTimeWithColdLaunchTag by lazy {
  try {
    // The manager is fetched inside the try block, so a failure here is caught along with a
    // failure of the storage read.
    val krnManager = KrnManager.get()
    val kvStorage = krnManager.internalManager.configHolder.kvStorage
    (kvStorage?.getKdsMmuLogBoolean(
      "KrnPageLoadTimeWithColdLaunchTag",
      true
    ) ?: true)
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig KrnPageLoadTimeWithColdLaunchTag ", e)
    true
  }
}

val enableReloadOnBundleUpdate by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    (kvStorage?.getKdsMmuLogBoolean(
      "krnEnableReloadOnBundleUpdate",
      true
    ) ?: true)
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableReloadOnBundleUpdate ", e)
    true
  }
}

val enableReplaceGetRNView by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    (kvStorage?.getKdsMmuLogBoolean(
      "krnEnableReplaceGetRNView",
      false
    ) ?: false)
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableReplaceGetRNView ", e)
    false
  }
}

val enableKrnPerfLogger by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    (kvStorage?.getKdsMmuLogBoolean(
      "krnEnableKrnPerfLogger",
      false
    ) ?: false)
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableKrnPerfLogger ", e)
    false
  }
}

val enableKrnCodecacheBugFixed by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    (kvStorage?.getKdsMmuLogBoolean(
      "krnEnableKrnCodecacheBugFixed",
      true
    ) ?: true)
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig krnEnableKrnCodecacheBugFixed ", e)
    true
  }
}

val kdsEnableJsJankMonitor by lazy {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    (kvStorage?.getBoolean(
      "KdsEnableJsJankMonitor",
      true
    ) ?: true)
  } catch (e: Throwable) {
    KrnLogger.error("ExpConfig KdsEnableJsJankMonitor ", e)
    true
  }
}

/**
 * A compile-time constant of 100. Kotlin inlines it into each place it is used.
 */
const val defaultLimit = 100


/**
 * Not cached: each call reads krn_preload_business_async from the store again, so it reflects the
 * current stored value. It returns true when the store is absent.
 */
fun isPreloadBusinessAsync(): Boolean {
  val kvStorage: KvStorage? = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getBoolean("krn_preload_business_async", true) ?: true
}

/**
 * Re-reads KrrnPageFunnelSwitch on every call and defaults to true. There is no try/catch, so an
 * exception from the store lookup reaches the caller.
 */
fun isKrnPageFunnelEnabled() : Boolean {
  val kvStorage: KvStorage? = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getBoolean("KrnPageFunnelSwitch", true) ?: true
}

/**
 * Re-reads on every call. Its key is krn_code_cache_bug_fixed, which is separate from the
 * krnEnableKrnCodecacheBugFixed key behind the cached enableKrnCodecacheBugFixed.
 */
fun isKrnCodeCacheBugFixed(): Boolean {
  val kvStorage: KvStorage? = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getBoolean("krn_code_cache_bug_fixed", true) ?: true
}

/**
 * The anonymous TypeToken subclass keeps the full generic type List<CodeCacheDisabledEntry> at
 * runtime, which a plain List::class.java would lose. type.type is the reflective Type passed to
 * getValue.
 */
fun getKdsCodeCacheDisabledList(): List<CodeCacheDisabledEntry> {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  val type: TypeToken<*> = object : TypeToken<List<CodeCacheDisabledEntry>>() {

  }
  // An empty list is the default inside getValue. The Elvis operator on the next line covers a
  // null store.
  val result = kvStorage?.getValue("kdsCodeCacheDisabledList", type.type, emptyList<CodeCacheDisabledEntry>())
  return result ?: emptyList()
}

fun isKdsFixReCreateLoadBundleCrash(): Boolean {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getBoolean("KdsFixReCreateLoadBundleCrash", false) ?: false
}

/**
 * Sets FeatureFlags.enableSnapshotByV8Lite from the inverted KdsUnableSnapshotByV8Lite key and
 * keeps it in step through an observer. With no store, the default true inverts to false, so the
 * flag is off. A stored false turns the flag on.
 */
fun  initEnableSnapshotByV8Lite() {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    // The switch stores the "unable" flag, so its value is inverted.
    FeatureFlags.enableSnapshotByV8Lite = !(kvStorage?.getBoolean("KdsUnableSnapshotByV8Lite", true) ?: true)

    // The observer applies the same inversion to each new value, so a change to false sets the
    // flag to true. The old value is ignored.
    KrnInternalManager.instance.configHolder.kvStorage?.observeValue("KdsUnableSnapshotByV8Lite", Boolean::class.java, true) { _: Boolean, newValue: Boolean ->
      FeatureFlags.enableSnapshotByV8Lite = !newValue
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initEnableSnapshotByV8Lite, error : ", e)
  }
}

/**
 * Follows the same inverted pattern for FeatureFlags.enableCodeCacheByV8Lite. Any Throwable from
 * the read or the registration is logged and swallowed, and the flag keeps whatever value it
 * already had.
 */
fun initEnableCodeCacheByV8Lite() {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    // The switch stores the "unable" flag, so its value is inverted.
    FeatureFlags.enableCodeCacheByV8Lite = !(kvStorage?.getBoolean("KdsUnableCodeCacheByV8Lite", true) ?: true)

    // Each new value of KdsUnableCodeCacheByV8Lite is negated before it is stored, so true turns
    // the code-cache flag off.
    KrnInternalManager.instance.configHolder.kvStorage?.observeValue("KdsUnableCodeCacheByV8Lite", Boolean::class.java, true) { _: Boolean, newValue: Boolean ->
      FeatureFlags.enableCodeCacheByV8Lite = !newValue
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initEnableCodeCacheByV8Lite, error : ", e)
  }
}

/**
 * Re-reads on every call and returns true when the store is absent.
 */
fun isLowVersionCompatTipShow(): Boolean {
  return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean(
    "krn_low_version_compat_tip_show",
    true
  ) ?: true
}

/**
 * Unlike most of the switches here, this one defaults to false. It is read fresh on each call.
 */
fun isConfigCacheEnabled(): Boolean {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getBoolean("krn_config_cache_enabled", false) ?: false
}

/**
 * Reads krn_fix_sample_ratio fresh each time, with default true.
 */
fun isFixSampleRatio(): Boolean {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getBoolean("krn_fix_sample_ratio", true) ?: true
}

/**
 * Generic pass-through to the store. It returns the value for key deserialized to type, or
 * defaultValue when the store is null or gives null. Nothing checks T against type, so the caller
 * must pass a Type that matches T.
 */
fun <T> getConfigValue(key: String, type: Type, defaultValue: T): T {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    return kvStorage?.getValue(key, type, defaultValue) ?: defaultValue
}

/**
 * Delegates to getModelFor with a group that may be null. The nullable defaultValue is returned
 * when the store is missing or gives null, so the result can be null.
 */
fun getConfigObject(
    group: String?,
    propertyName: String,
    defaultValue: ConfigJsonValue?
): ConfigJsonValue? {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    return kvStorage?.getModelFor(group, propertyName, defaultValue) ?: defaultValue
}

/**
 * The TypeToken subclass keeps List<String> as the target type. An empty list is used both as the
 * getValue default and as the fallback when the store is null.
 */
fun getPreloadBusinessWithPreEngineList(): List<String> {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    val type = object : TypeToken<List<String>>() {}.type
    return kvStorage?.getValue("kdsPreloadBusinessWithPreEngineList", type, emptyList()) ?: emptyList()
}

/**
 * Sets FeatureFlags.enableJsGc from kdsEnableJSGC, with default true, and mirrors later changes
 * without inversion. If the read throws, the flag keeps its previous value. If only the
 * registration throws, the flag is set but no observer is attached.
 */
fun initEnableJsGc() {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    FeatureFlags.enableJsGc = kvStorage?.getBoolean("kdsEnableJSGC", true) ?: true

    // The observer copies each new value into the flag, so a remote change to false disables JS GC
    // without waiting for a restart.
    KrnInternalManager.instance.configHolder.kvStorage?.observeValue("kdsEnableJSGC", Boolean::class.java, true) { _: Boolean, newValue: Boolean ->
      FeatureFlags.enableJsGc = newValue
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initEnableJSGC, error : ", e)
  }
}


/**
 * Passes only the raw HashMap class, so the nested generic types in the return signature are not
 * enforced at runtime. The default is an empty HashMap.
 */
fun getNsrBusinessConfig(): Map<String, Map<String, Map<String, Any>>> {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    return kvStorage?.getValue("kdsNsrBussinessConfig", HashMap::class.java, HashMap<String, Map<String, Map<String, Any>>>()) ?: HashMap()
}


/**
 * Sets FeatureFlags.useCodeCache from KdsEnableCodeCache, with default true, and keeps it in step
 * through an observer. Failures are logged and swallowed.
 */
fun initUseCodeCache() {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    FeatureFlags.useCodeCache = kvStorage?.getBoolean("KdsEnableCodeCache", true) ?: true

    KrnInternalManager.instance.configHolder.kvStorage?.observeValue("KdsEnableCodeCache", Boolean::class.java, true) { _: Boolean, newValue: Boolean ->
      FeatureFlags.useCodeCache = newValue
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initUseCodeCache, error : ", e)
  }
}


/**
 * Unlike the other init functions, this observer only refreshes FeatureFlags.snapshotExJsModel;
 * FeatureFlags.useSnapshot is computed once, here. useSnapshot needs no bundle to be loaded yet,
 * so this function must run before the first bundle load or useSnapshot ends up false.
 */
fun initUseSnapshot() {
  try {
      // getParameterized with no type arguments yields the plain KrnSnapshotExJsModel type. The
      // same initialValue instance is the default for both the read and the observer.
      val type = TypeToken.getParameterized(KrnSnapshotExJsModel::class.java).type
      val initialValue = KrnSnapshotExJsModel()
      val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
      val enableSnapshotEx = kvStorage?.getValue("KdsEnableSnapshot_v1", type, initialValue) ?: initialValue

      FeatureFlags.snapshotExJsModel = enableSnapshotEx
      // All four conditions must hold. For example, enable = true with one bundle already in
      // loadedBundles gives false, and so does enable = true with snapshots enabled while dev mode
      // is on.
      FeatureFlags.useSnapshot = enableSnapshotEx.enable&&KrnManager.get().getInternalManager().loadedBundles().isEmpty() && DebugSettings.get().isSnapshotEnabled() && !DebugSettings.get().isDevModeEnabled()

      // Later changes replace only the model. Code that reads useSnapshot keeps the value decided
      // at startup.
      KrnInternalManager.instance.configHolder.kvStorage?.observeValue("KdsEnableSnapshot_v1", type, initialValue) { _: KrnSnapshotExJsModel, newValue: KrnSnapshotExJsModel ->
        FeatureFlags.snapshotExJsModel = newValue
      }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initUseSnapshot, error : ", e)
  }

}


/**
 * Defaults to false and is read fresh on every call.
 */
fun isGetBaseJsAheadAndAsync(): Boolean {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    return kvStorage?.getBoolean("krn_get_base_js_ahead_and_async", false) ?: false
}

/**
 * Sets FeatureFlags.nullifyCatalystInstanceOnDestroy from KdsNullifyCatalystInstanceOnDestroy,
 * with default true, and mirrors each later value through an observer. Errors are logged and
 * swallowed.
 */
fun initNullifyCatalystInstanceOnDestroy() {
  try {
    val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
    FeatureFlags.nullifyCatalystInstanceOnDestroy = kvStorage?.getBoolean("KdsNullifyCatalystInstanceOnDestroy", true) ?: true

    KrnInternalManager.instance.configHolder.kvStorage?.observeValue("KdsNullifyCatalystInstanceOnDestroy", Boolean::class.java, true) { _: Boolean, newValue: Boolean ->
      FeatureFlags.nullifyCatalystInstanceOnDestroy = newValue
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initNullifyCatalystInstanceOnDestroy, error : ", e)
  }
}




/**
 * Reads with a TypeToken for List<String?>?. The result is returned as List<String>, and an absent
 * store or a null value gives an empty list.
 */
fun getLoadLatestVersionBundles() : List<String> {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getValue("krnEnableLoadLatestVersionBundles", object : TypeToken<List<String?>?>() {}.type, emptyList<String>()) ?: emptyList()
}


/**
 * Uses the same read pattern as getLoadLatestVersionBundles, for the key
 * krnPreloadBusinessWithNonLazyList. Each call builds a new TypeToken subclass instance.
 */
fun getPreloadBusinessWithNonLazyList() : List<String> {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getValue("krnPreloadBusinessWithNonLazyList", object : TypeToken<List<String?>?>() {}.type, emptyList<String>()) ?: emptyList()
}

/**
 * Passes only the raw HashMap class, so the Double leaves of the declared nested map type are not
 * checked at runtime. The fallback is an empty HashMap.
 */
fun getPreCreateViewConfig(): Map<String, Map<String, Map<String, Double>>> {
  val kvStorage = KrnInternalManager.instance.configHolder.kvStorage
  return kvStorage?.getValue("krnPreCreateViewConfig", HashMap::class.java, HashMap<String, Map<String, Map<String, Double>>>()) ?: HashMap()
}
