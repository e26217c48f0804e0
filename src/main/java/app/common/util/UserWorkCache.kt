package app.common.util

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.mmkv.MMKV
import app.logging2.Logger2
import app.progress.Md5Util
import java.io.File

/**
 * User works cache manager, manages mmkv data storing user works info
 */
object UserWorkCache {
    /**
     * use mmkv directly to store user works cache info
     */
    @get:JvmName("lazyMmkv")
    private val mmkv: MMKV by lazy {
        // Opened on first use; the default lazy delegate synchronizes this, so one instance is
        // shared.
        createMmkv()
    }

    private fun createMmkv(): MMKV {
        val patchResult = PatchProxy.applyWithListener(null, null, UserWorkCache::class.java, "4")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as MMKV
        }
        // All entries live in this instance under the keys "path_<itemId>" and "md5_<itemId>".
        val instance = MMKV.mmkvWithID("user_publish_works")
        PatchProxy.onMethodExit(UserWorkCache::class.java, "4")
        return instance
    }

    fun getMmkv(): MMKV {
        val patchResult = PatchProxy.apply(null, this, UserWorkCache::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as MMKV
        }
        return mmkv
    }

    /**
     * check whether cache exist, if not, return empty string
     * @param itemId item id to check
     * @return cache path, or empty string if not exist
     */
    fun getCachedWorkPath(itemId: String): String {
        val patchResult = PatchProxy.applyOneRefs(itemId, this, UserWorkCache::class.java, "3")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        val cachedLocalPath = getMmkv().getString("path_$itemId", "")
        val cacheMd5 = getMmkv().getString("md5_$itemId", "")
        Logger2.ImLogger.info("UserWorkInfoHelper", "cache info localPath:$cachedLocalPath md5:$cacheMd5")
        // 判断Md5是否相同或者文件是否存在
        if (cachedLocalPath.isNullOrEmpty() || cacheMd5.isNullOrEmpty()) {
            // md5 or src is empty, cache not exist
            return ""
        }
        val videoFile = File(cachedLocalPath)
        if (!videoFile.exists()) {
            return ""
        }
        // The whole file is hashed on every lookup, so the cost grows with file size; the elapsed
        // time is logged for that reason.
        val startTime = System.currentTimeMillis()
        val currentMd5 = Md5Util.fileMd5(videoFile)
        Logger2.ImLogger.info("UserWorkInfoHelper", "use time:${System.currentTimeMillis() - startTime} " +
                "currentMd5:$currentMd5  cacheMd5:$cacheMd5")
        // Exact string equality, so a stored md5 differing only in letter case reads as a changed
        // file.
        if (currentMd5 != cacheMd5) {
            // file md5 changed, cache is not valid anymore
            return ""
        }
        return cachedLocalPath
    }

    /**
     * Stores the md5 and local path of an item's cached file.
     * @param itemId item id the cache belongs to
     * @param md5 md5 of the cached file
     * @param path local path of the cached file
     */
    fun saveCacheInfo(itemId: String, md5: String, path: String) {
        if (PatchProxy.applyVoidThreeRefs(itemId, md5, path, this, UserWorkCache::class.java, "2")) {
            return
        }
        // The two keys are written separately, not as one transaction; a lookup only returns a
        // path when both agree with the file on disk.
        getMmkv().putString("md5_$itemId", md5)
        getMmkv().putString("path_$itemId", path)
    }
}
