/*
 * Keeps gift fonts in an app-specific external directory, with each file named by the Hodor cache
 * key of its URL. Missing fonts are downloaded through a Hodor resource task and then handed to
 * FontLoader. The main path is ensureFontReady: it returns early if the font is already loaded,
 * and downloads through ensureFontDownloaded and downloadFont only when the cached file is missing
 * or empty. It then loads the cached file. The download suspends until FontDownloadCallback
 * resumes the coroutine on the main thread, and font URLs are read from the join config.
 */
package com.kwai.hisense.live.module.room.gift.custom.util

import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.ResourceDownloadTask.ResourceDownloadCallback
import com.kwai.video.hodor.ResourceDownloadTask.TaskInfo
import com.kwai.video.hodor.util.HodorCacheUtil
import font.FontLoader
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import log.Logger
import log.LoggerHolder
import java.io.File

/**
 * 礼物自定义字体下载器
 *
 * 负责下载和管理礼物使用的自定义字体文件
 */
object GiftFontDownloader {

    private const val TAG = "GiftFontDownloader"

    /** 字体存储目录名 */
    private const val ROOM_DIR_NAME = "ktv_room"
    private const val GIFT_FONTS_DIR_NAME = "gift_fonts"

    /**
     * 获取字体缓存的绝对路径
     */
    private fun getCachePath(fontUrl: String): String {
        // This is the same cache key that downloadFont gives the task, and the same path it sets
        // as the save path, so a finished download lands exactly where getFontFile and
        // isFontCached look.
        return getFontDir().absolutePath + File.separator + HodorCacheUtil.getCacheKey(fontUrl, false)
    }

    /**
     * 获取字体存储目录，不存在时创建
     */
    private fun getFontDir(): File {
        val context = AppContextHolder.getContext()
        
        // This runs on every path lookup, so the directory exists before any download targets it.
        val fontDir = File(context.getExternalFilesDir(ROOM_DIR_NAME), GIFT_FONTS_DIR_NAME)
        if (!fontDir.exists()) {
            fontDir.mkdirs()
        }
        return fontDir
    }

    /**
     * 获取字体本地缓存文件
     */
    fun getFontFile(fontUrl: String): File {
        return File(getCachePath(fontUrl))
    }

    /**
     * 判断字体是否已缓存
     */
    fun isFontCached(fontUrl: String): Boolean {
        val file = getFontFile(fontUrl)
        // A zero-length file counts as not cached, so an empty leftover is downloaded again
        // instead of being loaded.
        return file.exists() && file.length() > 0
    }

    /**
     * 确保字体已下载（挂起函数），返回字体文件路径
     * 如果已缓存则直接返回，否则异步下载
     *
     * @param fontUrl 字体下载地址
     * @return 下载完成后的本地字体文件，失败时抛出异常
     */
    suspend fun ensureFontDownloaded(fontUrl: String): File {
        if (fontUrl.isEmpty()) {
            throw IllegalArgumentException("fontUrl is empty")
        }
        val fontFile = getFontFile(fontUrl)
        // 缓存命中
        if (fontFile.exists() && fontFile.length() > 0) {
            Logger.info(LoggerHolder.instance, TAG, "font cache hit: $fontUrl -> ${fontFile.absolutePath}")
            return fontFile
        }
        // 缓存未命中，异步下载
        Logger.info(LoggerHolder.instance, TAG, "start download font: $fontUrl")
        // Suspends until the callback reports success, or throws the callback's
        // "errorCode-errorMsg" exception when the download fails.
        return File(downloadFont(fontUrl))
    }
    
    /**
     * 确保字体已就绪（包括加载）
     *
     * @param fontUrl 字体下载地址
     * @return true 表示字体已可用，false 表示字体不可用（将使用系统字体）
     */
    suspend fun ensureFontReady(fontUrl: String): Boolean {
        // An empty URL returns false here, while ensureFontDownloaded throws, so this path lets
        // callers fall back to the system font.
        if (fontUrl.isEmpty()) {
            return false
        }
        
        val fontFile = getFontFile(fontUrl)
        
        // 检查字体是否已加载
        if (FontLoader.Companion.isLoaded(fontFile)) {
            return true
        }
        
        // 如果字体文件不存在或为空，尝试下载
        if (!fontFile.exists() || fontFile.length() == 0L) {
            // Any download failure becomes false here. Cancellation is rethrown so that it
            // propagates to the caller.
            try {
                ensureFontDownloaded(fontUrl)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoggerHolder.instance.e(TAG, "font download failed, degrade to system font: ${e.message}")
                return false
            }
        }
        
        // 加载字体
        return FontLoader.Companion.load(getFontFile(fontUrl))
    }
    
    /**
     * 异步确保字体已就绪，通过回调通知结果
     *
     * @param fontUrl 字体下载地址
     * @param callback 回调，参数表示是否成功准备字体
     */
    fun ensureFontReady(fontUrl: String, callback: (Boolean) -> Unit) {
        // The suspend overload runs inside the launched coroutine, and its boolean result is
        // forwarded to the callback.
        GlobalScope.launch {
            val success = ensureFontReady(fontUrl)
            // Posting to the main handler makes the callback run on the main thread, whichever
            // thread finished the work.
            getMainHandler().post {
                callback(success)
            }
        }
    }

    /**
     * 使用 Hodor 引擎下载字体文件（挂起函数）
     *
     * @return 下载完成后的本地字体文件路径
     */
    private suspend fun downloadFont(fontUrl: String): String = suspendCancellableCoroutine { cont ->
        val savePath = getCachePath(fontUrl)
        val resourceDownloadTask = ResourceDownloadTask(
            arrayOf(fontUrl),
            null,
            HodorCacheUtil.getCacheKey(fontUrl, false)
        )
        resourceDownloadTask.setTaskQosClass(8)
        resourceDownloadTask.setExpectSavePath(savePath)
        resourceDownloadTask.setBizType("hisense")
        resourceDownloadTask.setOnlyDownloadUnderWifi(false)
        resourceDownloadTask.setTaskMaxRetryCount(2)
        // The continuation is handed to the callback, which is the only place this coroutine is
        // resumed.
        resourceDownloadTask.setResourceDownloadCallback(FontDownloadCallback(fontUrl, savePath, cont))
        resourceDownloadTask.submit()
        cont.invokeOnCancellation { }
    }

    /**
     * Hodor 下载回调
     */
    private class FontDownloadCallback(
        private val fontUrl: String,
        private val path: String,
        private val cont: CancellableContinuation<String>,
    ) : ResourceDownloadCallback {
        override fun onTaskStatusChanged(taskInfo: TaskInfo) {
            // State 1 resumes with the save path, and states 2 and 3 resume with an exception. Any
            // other state is ignored, so the coroutine keeps waiting.
            when (taskInfo.taskState) {
                // 下载成功
                1 -> {
                    Logger.info(LoggerHolder.instance, TAG, "download font success: $fontUrl -> $path")
                    getMainHandler().post {
                        // The isActive check skips a continuation that was already cancelled or
                        // resumed, because resuming it a second time would throw.
                        if (cont.isActive) {
                            cont.resume(path)
                        }
                    }
                }
                // 下载失败或取消
                2, 3 -> {
                    getMainHandler().post {
                        if (cont.isActive) {
                            cont.resumeWithException(Exception("${taskInfo.errorCode}-${taskInfo.errorMsg}"))
                        }
                    }
                }
            }
        }

        override fun onCdnReport(taskInfo: TaskInfo) {}
    }

    /**
     * 获取所有可用字体 URL（从配置中获取）
     *
     * @return 字体 URL 列表
     */
    fun getFontUrls(): List<String> {
        val config = IxreNixManager.getInstance().getJoinConfig()
        // A missing config or font map yields an empty list.
        return config?.customGiftFontUrlMap?.getAllFontUrls() ?: emptyList()
    }
    
    /**
     * 根据礼物 ID 获取字体 URL
     *
     * @param giftId 礼物 ID
     * @return 字体 URL，未找到返回 null
     */
    fun getFontUrlForGift(giftId: String): String? {
        val config = IxreNixManager.getInstance().getJoinConfig()
        // Returns null when the config or map is absent; otherwise it returns whatever getFontUrl
        // gives for this gift ID.
        return config?.customGiftFontUrlMap?.getFontUrl(giftId)
    }
}
