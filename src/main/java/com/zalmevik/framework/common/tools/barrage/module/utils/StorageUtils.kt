package com.zalmevik.framework.common.tools.barrage.module.utils

import android.content.Context
import java.io.File

/** The app's own storage folders that the file managers put their cache and file trees under. */
object StorageUtils {
    @JvmStatic
    fun getCacheDirectory(context: Context): File = context.cacheDir

    @JvmStatic
    fun getFilesDirectory(context: Context): File = context.filesDir
}
