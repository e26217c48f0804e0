/*
 * Deletes the "dump" directory under the app's external files path inside launchTask, and ignores
 * any exception the deletion throws.
 */
package com.kwai.hisense.features.usercenter.utils

import app.progress.FileUtil2
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.kwai.robust.PatchProxy
import display.FileUtils2

/**
 *
 * @Description: 文件清理类
 */
object FileCleanHelper {
    fun cleanErrorCache() {
        // A true result from PatchProxy means the call was already handled there, so the deletion
        // is skipped.
        if (PatchProxy.applyVoid(null, this, FileCleanHelper::class.java, "1")) return
        launchTask {
            try {
                FileUtil2.deletePath(FileUtils2.getExternalFilesPath("dump"))
            } catch (e: Exception) {
                // no-op
            }
        }
    }
}
