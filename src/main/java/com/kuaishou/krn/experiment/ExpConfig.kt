/*
 * Exposes feature switches as top-level properties. Each one is computed lazily on first access by
 * asking the switch provider held by the KrnInternalManager singleton for a keyed value. A
 * hard-coded default is used when that provider is null or the key yields nothing. Because `by
 * lazy` caches the first result for the process lifetime, an access made before a provider is
 * installed freezes the default, and later switch changes are not seen.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kds.config.DispatchViewUpdateWhiteList
import debug.DebugSettings
import com.google.gson.reflect.TypeToken as TypeToken2

/**
 * Defaults to true, so this switch stays on when no switch provider is available.
 */
val enableClearBitmapMemoryCaches by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("kdsEnableClearBitmapMemoryCaches", true) ?: true }

/**
 * The TypeToken supplies the full generic type, so the provider can deserialize the stored value
 * into a DispatchViewUpdateWhiteList. An empty list is used both as the provider's fallback and
 * when there is no provider.
 */
val enableDispatchViewUpdateOnUIWhiteList: DispatchViewUpdateWhiteList by lazy {
    KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getValue(
      "KdsEnableDispatchViewUpdateOnUIWhiteList",
      object : TypeToken2<DispatchViewUpdateWhiteList>() {}.type,
      DispatchViewUpdateWhiteList(listOf())
    ) ?: DispatchViewUpdateWhiteList(listOf()) //默认是没有名单的,这里构造一个空的防止NPE。
  }

val enableFmpDetector by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("kdsEnableFmpDetector", false) ?: false }

val enableFontWeightOptimized by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("KrnEnableFontWeightOptimized", false) ?: false }

val enableForcelazyViewManager by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("KdsEnableForceLazyViewManager", false) ?: false }

/**
 * Elvis binds tighter than `||`, so this reads as `(switch ?: false) || clickCheck ||
 * jankMonitor`. Monitoring turns on if any of the three is true, and the two later checks run only
 * when the switch is false.
 */
val enableFpsMonitor by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("KdsEnableFpsMonitor", false) ?: false
    || isCheckClickNoResponseEnabled() || isKdsEnableJsJankMonitor() }

val enableHandleJsExceptionsWithNewJudgement by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("krnEnableHandleJsExceptionsWithNewJudgement", true) ?: true }

/**
 * 是否开启启发式图片降级
 */
val enableHeuristicImageResize by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("KdsEnableHeuristicImageResize", true) ?: true }

/**
 * 是否开启 KDS 页面上报聚合
 */
val enableKDSPageReportAggregation by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("KDSPageReportAggregation", true) ?: true }

val enableKdsCopyLaunchModel by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("kdsEnableCopyLaunchModel", false) ?: false }

/**
 * 开发模式下始终关闭，否则由开关决定
 */
val enableKdsLeakDetector by lazy { !DebugSettings.getInstance().isDevModeEnabled && KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("kdsEnableLeakDetector", false) ?: false }

val enableKdsOnLowStorage by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("enableKdsOnLowStorage", false) ?: false }

/**
 * 白屏检测开关
 */
val enableKdsSolneTecDetect by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("kds_enable_white_screen_detect", false) ?: false }

val enableKeepLeakDetector by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("krn_enable_keep_leak_detector", false) ?: false }

val enableKrnCodecacheBugFixed by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("krnCodecacheBugFixed", false) ?: false }

val enableKrnLayoutCache by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("krnLayoutCacheOpen", false) ?: false }

val enableKrnPageLoadMonitor by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("krnPageLoadMonitor",  false) ?: false }

val enableKrnPerfLogger by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("krnEnableKrnPerfLogger", false) ?: false }

/**
 * The debug panel setting is read only when the switch is false or absent. Like the switch, it is
 * captured once, so toggling the panel after first access has no effect.
 */
val enableMemoryMonitor by lazy { KrnInternalManager.Companion.getInstance().getSwitchProvider()?.getBoolean("enableMemoryMonitor", false) ?: false || DebugSettings.getInstance().isKrnMemoryProfilePanelEnabled }
