/*
 * Bundle interceptor that rejects bundles older than a per-bundle minimum version for one
 * platform, and logs each rejection. The minimum map is built once, on the first accept, from the
 * preset provider's configured minimums, each raised to the preset bundle's version where that is
 * higher.
 */
package com.kwai.kxb.interceptor

import bp0.Bundle
import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.getLogger
import so0.BundleInterceptor

public class PresetMinBundleVersionInterceptor(
  private val mPlatformType: PlatformType
) : BundleInterceptor {

  private val mMinBundleVersionConfig: Map<String, Int> by lazy {
    buildMinVersionMap()
  }

  override fun accept(bundle: Bundle): Boolean {
    // 指定了最小版本才做检测
    val minVersion = mMinBundleVersionConfig[bundle.bundleId] ?: -1
    val checkResult = bundle.versionCode >= minVersion
    if (!checkResult) {
      getLogger().error(
        "min bundle version check failed: preset is $minVersion, bundle is ${bundle.versionCode}"
      )
    }
    return checkResult
  }

  private fun buildMinVersionMap(): Map<String, Int> {
    val map = KxbManager.kxbConfig.presetProvider.getMinBundleVersions(mPlatformType).toMutableMap()
    KxbManager.kxbConfig.presetProvider.getPresetBundles(mPlatformType).forEach {
      val presetVersion = map[it.bundleId]
      // For example, a configured minimum of 5 with a preset of 7 gives 7, and a configured 9 with
      // a preset of 7 keeps 9.
      if (presetVersion != null && presetVersion >= it.versionCode) {
        return@forEach
      }
      map[it.bundleId] = it.versionCode
    }
    return map
  }
}
