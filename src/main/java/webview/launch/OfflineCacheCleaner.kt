/*
 * Runs a resumable, three-step cleanup of offline package and cache files, with the step counter
 * persisted in the store's codeCacheVersion. start reads the saved step, and advance runs each
 * remaining step in order 0, 1, 2. Each step queues its deletion on BackgroundTasks and moves the
 * counter on. The final value is then written back to the store. The value is saved as soon as the
 * tasks are queued, not when the deletions finish, so a later start skips steps that were already
 * scheduled.
 */
package webview.launch

import app.offline.OfflinePackageManager
import async.BackgroundTasks
import com.kwai.middleware.azeroth.Azeroth2
import offline.cache.OfflineCacheManager
import utils.FileUtils2
import java.io.File

/**
 * 管理离线包和缓存的清理
 */
class OfflineCacheCleaner(private val store: OfflineCacheManager) {

    companion object {
        const val STATE_FINISHED = 3
    }

    private var state = -1

    fun start() {
        // A stored 1, for example, skips the directory scan, runs steps 1 and 2, and then saves 3.
        state = store.codeCacheVersion
        advance()
        store.codeCacheVersion = state
    }

    // Runs the cleanup step for the current state, then recurses until finished
    private fun advance() {
        // Values above the finished marker are clamped to it, so a stored 5 is written back as 3
        // and nothing is deleted.
        if (state >= STATE_FINISHED) {
            state = STATE_FINISHED
            return
        }
        when (state) {
            0 -> cleanStaleDirs()
            1 -> clearResourceCache()
            2 -> clearLoadingCache()
        }
        advance()
    }

    /**
     * 清除旧的离线包目录
     */
    private fun cleanStaleDirs() {
        val dataDir = Azeroth2.I.k().filesDir
        // 删除老离线包目录
        BackgroundTasks.execute(DeleteWebOfflineZipTask(dataDir))
        // 删除有 yoda 特征的目录
        val packageRoots = Azeroth2.I.k().filesDir.listFiles()
        // listFiles returns null when filesDir can't be listed, and then the scan is simply
        // skipped.
        if (packageRoots != null) {
            for (root in packageRoots) {
                val yodaManifest = File(root, "_manifest_.json")
                // Only entries that hold a _manifest_.json are queued for deletion; the other
                // entries under filesDir are kept.
                if (yodaManifest.exists()) {
                    BackgroundTasks.execute(DeleteDirTask(root))
                }
            }
        }
        state = 1
    }

    private class DeleteWebOfflineZipTask(private val dir: File) : Runnable {
        override fun run() {
            FileUtils2.delete(File(dir, "webOfflineZip"))
        }
    }

    private class DeleteDirTask(private val dir: File) : Runnable {
        override fun run() {
            FileUtils2.delete(dir)
        }
    }

    /**
     * 清除旧的离线包资源缓存
     */
    private fun clearResourceCache() {
        BackgroundTasks.execute(DeleteResourceCacheTask)
        state = 2
    }

    private object DeleteResourceCacheTask : Runnable {
        override fun run() {
            FileUtils2.delete(OfflinePackageManager.resourceDir)
        }
    }

    /**
     * 清除加载缓存
     */
    private fun clearLoadingCache() {
        BackgroundTasks.execute(DeleteLoadingCacheTask)
        state = STATE_FINISHED
    }

    private object DeleteLoadingCacheTask : Runnable {
        override fun run() {
            FileUtils2.delete(File(Azeroth2.I.k().filesDir, "loadingCache"))
        }
    }
}
