/*
 * Holds one shared KTV record widget config and adjusts it for the style experiment given by
 * KtvStyleConfigManager.cacheVersion. updateConfig stores the passed config, or a fresh default
 * one for voice acting, which returns before any adjustment. For versions 1 to 3 it then shifts
 * view height, lyric top margin, text size, line height and active lyric colors in place.
 * getConfig returns the stored object only after updateConfig has run and while cacheVersion is
 * positive, and isInExp reports that same version test. Every method first lets PatchProxy supply
 * a result and returns that result instead when it does.
 */
package com.kwai.sun.hisense.ui.record.ktv.helper

import app.ktv.score.KtvRecordWidgetConfig
import app.logging2.Logger2
import com.kwai.module.component.common.utils.ResourceUtils
import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

object KtvRecordWidgetConfigManager {
    /**
     * Widget type codes. getConfig only logs its type argument, so each of these codes receives
     * the same stored config.
     */
    const val PITCH_LINE = 0
    const val COUNT_DOWN = 1
    const val LYRICS = 2

    @JvmField
    var config: KtvRecordWidgetConfig? = null
    /**
     * Returns the config only when both checks pass: it has been set, and cacheVersion is above
     * zero. For example, with cacheVersion 0 it returns null even after updateConfig.
     */
    fun getConfig(type: Int): KtvRecordWidgetConfig? {
        if (PatchProxy.isSupport(KtvRecordWidgetConfigManager::class.java)) {
            val proxy = PatchProxy.applyOneRefs(type, this, KtvRecordWidgetConfigManager::class.java, "1")
            // Any value other than the PatchProxyResult class marker is a replacement result and
            // is returned in place of the body below.
            if (proxy != PatchProxyResult::class.java) {
                return proxy as KtvRecordWidgetConfig?
            }
        }
        if (config == null) {
            Logger2.ImLogger.log("VA_DEBUG", "[color] getConfig($type) → null (config not set)")
            return null
        }
        if (KtvStyleConfigManager.cacheVersion <= 0) {
            Logger2.ImLogger.log("VA_DEBUG", "[color] getConfig($type) → null (expId=${KtvStyleConfigManager.cacheVersion} <= 0)")
            return null
        }
        Logger2.ImLogger.log("VA_DEBUG", "[color] getConfig($type) → config: selfColor=${config?.lyricActiveSelfColor} otherColor=${config?.lyricActiveOtherColor} expId=${KtvStyleConfigManager.cacheVersion}")
        return config
    }

    /**
     * Uses the same positive-cacheVersion test as getConfig, but does not require a stored config.
     */
    fun isInExp(): Boolean {
        val proxy = PatchProxy.apply(null, this, KtvRecordWidgetConfigManager::class.java, "3")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Boolean
        }
        return KtvStyleConfigManager.cacheVersion > 0
    }

    /**
     * Stores newConfig by reference, so the adjustments below change the caller's object. Calling
     * again with the same object adds the offsets a second time.
     */
    fun updateConfig(newConfig: KtvRecordWidgetConfig, isVoiceActing: Boolean = false) {
        if (PatchProxy.isSupport(KtvRecordWidgetConfigManager::class.java) && PatchProxy.applyVoidTwoRefs(newConfig, isVoiceActing, this, KtvRecordWidgetConfigManager::class.java, "2")) {
            return
        }
        // Voice acting ignores the given config and falls back to the defaults
        if (isVoiceActing) {
            config = KtvRecordWidgetConfig()
            // Returning here skips the experiment adjustments, so the voice-acting config keeps
            // default sizes and colors for every cacheVersion.
            return
        }
        config = newConfig
        Logger2.ImLogger.log("KtvRecordWidgetConfig", "exp is" + KtvStyleConfigManager.cacheVersion)
        Logger2.ImLogger.log("VA_DEBUG", "[color] updateConfig called: expId=${KtvStyleConfigManager.cacheVersion} initialSelfColor=${newConfig.lyricActiveSelfColor} initialOtherColor=${newConfig.lyricActiveOtherColor} initialActiveColor=${newConfig.lyricActiveColor} isVoiceActing=$isVoiceActing")
        // Adjust sizes, margins and colors for the active style experiment
        when (KtvStyleConfigManager.cacheVersion) {
            // Version 1 example: viewHeightDp 168 becomes 191, lyricsTopMarginDp 51 becomes 206,
            // and lyricTextSizeSp 18 becomes 22. Any cacheVersion other than 1, 2 or 3 leaves the
            // config exactly as passed.
            1 -> {
                config?.viewHeightDp = (config?.viewHeightDp ?: 168f) + 23f
                config?.lyricsTopMarginDp = (config?.lyricsTopMarginDp ?: 51f) + 155f
                if (!isVoiceActing) {
                    config?.lyricActiveSelfColor = ResourceUtils.getColor(R.color.hs_main_theme)
                    config?.lyricActiveOtherColor = ResourceUtils.getColor(R.color.color_FFE42C)
                }
                if (config != null) {
                    config?.lyricTextSizeSp = (config?.lyricTextSizeSp ?: 18f) + 4
                }
                if (config != null) {
                    val height = config?.lyricLineHeightDp ?: 14f
                    // Halves the value and subtracts 1, so 14 gives 6. The input must exceed 2 for
                    // the result to stay positive.
                    config?.lyricLineHeightDp = (height) / 2 - 1
                }
            }
            // Version 2 adds less text size than version 1: 20 becomes 22. Height still gains 23
            // and the top margin gains 156.
            2 -> {
                config?.viewHeightDp = (config?.viewHeightDp ?: 160f) + 23f
                config?.lyricsTopMarginDp = (config?.lyricsTopMarginDp ?: 50f) + 156f
                if (!isVoiceActing) {
                    config?.lyricActiveOtherColor = ResourceUtils.getColor(R.color.color_FFE42C)
                    config?.lyricActiveSelfColor = ResourceUtils.getColor(R.color.hs_main_theme)
                }
                if (config != null) {
                    config?.lyricTextSizeSp = (config?.lyricTextSizeSp ?: 20f) + 2
                }
                if (config != null) {
                    val height = config?.lyricLineHeightDp ?: 14f
                    config?.lyricLineHeightDp = height / 2 - 1
                }
            }
            3 -> {
                config?.viewHeightDp = (config?.viewHeightDp ?: 142f) + 23f
                config?.lyricsTopMarginDp = (config?.lyricsTopMarginDp ?: 42f) + 143f
                if (!isVoiceActing) {
                    config?.lyricActiveSelfColor = ResourceUtils.getColor(R.color.hs_main_theme)
                    config?.lyricActiveOtherColor = ResourceUtils.getColor(R.color.color_FFE42C)
                }
                if (config != null) {
                    val height = config?.lyricLineHeightDp ?: 38f
                    // Version 3 subtracts 6 after halving, so 38 gives 13. Inputs of 12 or less
                    // end at zero or below.
                    config?.lyricLineHeightDp = height / 2 - 6f
                }
                if (config != null) {
                    config?.lyricTextSizeSp = (config?.lyricTextSizeSp ?: 18f) + 4
                }
            }
        }
    }
}
