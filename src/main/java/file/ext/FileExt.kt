/*
 * Creates the directory path if it is missing, logs any thrown exception instead of rethrowing it,
 * and returns the same File.
 */
package file.ext

import app.monitor.LogFacade
import java.io.File

/**
 * 创建文件夹,如果创建失败则记录日志
 */
fun File.ensureDirectory(): File {
    val exception = kotlin.runCatching {
        if (!this.exists()) {
            this.mkdirs()
        }
    }.exceptionOrNull()
    if (exception != null) {
        LogFacade.error(tag = "CrashMonitor", msg =  "make dir fail $exception")
    }
    return this
}
