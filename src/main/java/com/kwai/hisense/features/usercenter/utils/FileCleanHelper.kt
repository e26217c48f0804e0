package com.kwai.hisense.features.usercenter.utils

import com.zalmevik.framework.common.tools.barrage.extension.launchCoroutine
import com.zalmevik.framework.common.tools.barrage.module.utils.FileUtils
import com.kwai.robust.PatchProxy
import storage.AppDirs

/**
 *
 * @Description: 文件清理类
 */
object FileCleanHelper {
    fun cleanErrorCache() {
        if (PatchProxy.applyVoid(null, this, FileCleanHelper::class.java, "1")) return
        launchCoroutine {
            // Deletion runs in a coroutine and any exception is swallowed, so callers get no
            // result or error.
            try {
                FileUtils.deleteFile(AppDirs.getDir("dump"))
            } catch (e: Exception) {
                // no-op
            }
        }
    }
}
