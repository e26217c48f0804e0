/*
 * Converts the URI strings given to the player component into the data forms the player takes, and
 * maps player enums to integer codes. detectDataType classifies input by the prefix of its first
 * URI. resolveDataSource then uses that type to build a CDNUrl array, a single string, a
 * KwaiManifest or a list of existing local file paths, and returns null when nothing usable
 * remains. toStateCode and toScaleType translate between PlayerState, integers and
 * PlayerController.ScaleType. The object holds no fields besides its two prefix constants.
 */
package com.kwai.kcmp.component.kwui.android.component.player

import android.text.TextUtils
import com.kwai.video.player.mid.manifest.v2.KwaiManifest
import com.kwai.video.wayne.player.main.PlayerState
import com.zalmevik.framework.common.model.image.CDNUrl
import fileutil.FileUtils
import app.util5.PathUtils
import source.PlayerSource

/**
 * 播放器 URI 解析工具
 *
 * 职责：
 * - URI 前缀检测与分类（detectDataType）
 * - 数据源转换（CDNUrl、文件路径、KwaiManifest）
 * - 类型转换（PlayerState、ScaleType）
 */
object PlayerUriResolver {

    // ── 常量 ──

    const val MANIFEST_PREFIX = "manifest://"
    const val M3U8_MASTER_PREFIX = "m3u8-master://"

    // ── 类型转换 ──

    /**
     * [PlayerState] → Int 状态码
     */
    fun toStateCode(state: PlayerState): Int = when (state) {
        // The codes run 0 to 10 in the order listed; any PlayerState not named here maps to -1.
        PlayerState.Initialized -> 0
        PlayerState.Idle -> 1
        PlayerState.Preparing -> 2
        PlayerState.Prepared -> 3
        PlayerState.Started -> 4
        PlayerState.Playing -> 5
        PlayerState.Paused -> 6
        PlayerState.Stopped -> 7
        PlayerState.Completion -> 8
        PlayerState.Error -> 9
        PlayerState.Released -> 10
        else -> -1
    }

    /**
     * Int → [PlayerController.ScaleType]
     */
    fun toScaleType(value: Int): PlayerController.ScaleType =
        when (value) {
            // Only 1 and 2 are mapped; 0, negatives and every other value fall back to FIX_XY.
            1 -> PlayerController.ScaleType.CENTER_INSIDE
            2 -> PlayerController.ScaleType.CENTER_CROP
            else -> PlayerController.ScaleType.FIX_XY
        }

    // ── 数据源转换 ──

    /**
     * 根据 [PlayerController.PlayerDataType] 将 URI 列表转换为播放器数据源
     *
     * - URL → Array<CDNUrl>
     * - ASSET → String（单个 asset URI）
     * - M3U8_MASTER → String（剥离 m3u8-master:// 前缀）
     * - FILE_PATH → List<String>（剥离前缀后的文件路径）
     * - MANIFEST → KwaiManifest（剥离 manifest:// 前缀后解析）
     */
    fun resolveDataSource(
        sources: List<String>?,
        dataType: PlayerController.PlayerDataType,
        nativeCacheDir: String?
    ): Any? {
        // Null and empty lists return before the type is examined, so the branches below always
        // receive at least one element.
        if (sources.isNullOrEmpty()) return null
        return when (dataType) {
            PlayerController.PlayerDataType.URL -> toCdnUrls(sources)
            PlayerController.PlayerDataType.ASSET -> getFirstNonEmptyUrl(sources)
            PlayerController.PlayerDataType.M3U8_MASTER -> {
                val uri = getFirstNonEmptyUrl(sources) ?: return null
                stripM3u8MasterPrefix(uri)
            }
            PlayerController.PlayerDataType.MANIFEST -> {
                val uri = getFirstNonEmptyUrl(sources) ?: return null
                KwaiManifest.from(stripManifestPrefix(uri))
            }
            PlayerController.PlayerDataType.FILE_PATH -> toFilePaths(sources, nativeCacheDir)
            else -> null
        }
    }

    // ── 内部转换 ──

    /** URI 列表 → CDNUrl 数组（过滤出真正的 http/https URL） */
    private fun toCdnUrls(uris: List<String>): Array<CDNUrl>? {
        val cdnUrls = mutableListOf<CDNUrl>()
        for (uri in uris) {
            if (TextUtils.isEmpty(uri)) continue
            if (uri.startsWith("https://") || uri.startsWith("http://")) {
                cdnUrls.add(CDNUrl("", uri))
            }
        }
        // An all-filtered list returns null rather than an empty array, the same result as empty
        // input.
        return if (cdnUrls.isNotEmpty()) cdnUrls.toTypedArray() else null
    }

    /** 取列表首个 URI，为空时返回 null */
    private fun getFirstNonEmptyUrl(uris: List<String>): String? {
        // Only index 0 is checked, and an empty first element returns null without looking at
        // later entries.
        val first = uris.firstOrNull() ?: return null
        return if (TextUtils.isEmpty(first)) null else first
    }

    /** URI 列表 → 本地文件路径列表（剥离 file:// / bundle:// 前缀） */
    private fun toFilePaths(uris: List<String>, nativeCacheDir: String?): List<String>? {
        val filePaths = mutableListOf<String>()
        for (uri in uris) {
            if (TextUtils.isEmpty(uri)) continue
            val path = when {
                uri.startsWith("file://") ->
                    PathUtils.stripPrefix(uri, "file://")
                else ->
                    PathUtils.stripPrefix(uri, "bundle://")
            } ?: continue
            // nativeCacheDir 非空时作为路径前缀
            val fullPath = if (!TextUtils.isEmpty(nativeCacheDir)) "$nativeCacheDir$path" else path
            // The directory is joined with no separator added, e.g. "/cache/" and "a.mp4" give
            // "/cache/a.mp4". Only paths that exist when this runs are kept.
            if (FileUtils.isFileExists(fullPath)) {
                filePaths.add(fullPath)
            }
        }
        // When no path survives, the result is null rather than an empty list.
        return if (filePaths.isEmpty()) null else filePaths
    }

    /** 剥离 manifest:// 前缀 */
    private fun stripManifestPrefix(uri: String): String =
        if (uri.startsWith(MANIFEST_PREFIX)) uri.substring(MANIFEST_PREFIX.length) else uri

    /** 剥离 m3u8-master:// 前缀 */
    private fun stripM3u8MasterPrefix(uri: String): String =
        if (uri.startsWith(M3U8_MASTER_PREFIX)) uri.substring(M3U8_MASTER_PREFIX.length) else uri

    // ── 前缀检测 ──

    /** 根据首个 URI 的前缀判断数据类型，未识别的前缀按文件路径处理 */
    fun detectDataType(firstUri: String): PlayerController.PlayerDataType =
        when {
            // The checks run in order and the first match wins. Anything unmatched, including an
            // empty string or a bare path such as "/sdcard/a.mp4", becomes FILE_PATH.
            firstUri.startsWith("https://") || firstUri.startsWith("http://") ->
                PlayerController.PlayerDataType.URL
            firstUri.startsWith("bundle://") || firstUri.startsWith("file://") ->
                PlayerController.PlayerDataType.FILE_PATH
            firstUri.startsWith("asset://") -> PlayerController.PlayerDataType.ASSET
            firstUri.startsWith(MANIFEST_PREFIX) -> PlayerController.PlayerDataType.MANIFEST
            firstUri.startsWith(M3U8_MASTER_PREFIX) -> PlayerController.PlayerDataType.M3U8_MASTER
            else -> PlayerController.PlayerDataType.FILE_PATH
        }

    /** 暂不支持转换，始终返回 null */
    fun toPlayerSource(value: Any?): PlayerSource? = null
}
