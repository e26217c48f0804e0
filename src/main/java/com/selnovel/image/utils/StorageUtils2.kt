/*
 * Measures how much storage the app uses and how much space the data partition has.
 * observeUsedStorage picks the source by Android version: from O on it asks the system storage
 * stats for the app's uid, and before that it sums the sizes of the app's internal and external
 * folders. Both paths emit one value and then complete, and the work runs only when the Observable
 * is subscribed, on the subscriber's thread.
 */
package com.selnovel.image.utils

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import filesize.FileSizeUtil
import io.reactivex.Observable
import app.logging2.Logger2
import java.io.File
import java.io.IOException

object StorageUtils2 {

    fun observeUsedStorage(context: Context): Observable<Long> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Observable.create { emitter ->
                emitter.onNext(queryStorageStatsSize(context))
                emitter.onComplete()
            }
        } else {
            Observable.create { emitter ->
                emitter.onNext(getAppDirsSize(context))
                emitter.onComplete()
            }
        }
    }

    /**
     * Sums the parent folder of filesDir and, when present, the parent folder of the external
     * files folder; with no external folder only the internal size is returned.
     */
    fun getAppDirsSize(context: Context): Long {
        val internalSize = FileSizeUtil.calcTotalSize(context.filesDir.parentFile)
        var externalSize = 0L
        if (context.getExternalFilesDir("") != null && context.getExternalFilesDir("")?.parentFile != null) {
            externalSize = FileSizeUtil.calcTotalSize(context.getExternalFilesDir("")?.parentFile)
        }
        return internalSize + externalSize
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun queryStorageStatsSize(context: Context): Long {
        try {
            val storageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // The existence check uses a folder named after the package beside dataDir, and that
            // folder's volume uuid picks where stats are queried.
            val fileDir = File(context.dataDir.parent, context.packageName)
            if (fileDir.exists()) {
                val uuid = storageManager.getUuidForPath(fileDir)
                val uid = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_ACTIVITIES
                ).uid
                var stats: StorageStats? = null
                try {
                    stats = storageStatsManager.queryStatsForUid(uuid, uid)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (stats != null) {
                    Logger2.ImLogger.log(
                        "StorageUtils",
                        "Acme disk used size calculated by system inetrface, " +
                            "dataSize: ${stats.dataBytes}, cacheSize: ${stats.cacheBytes}, " +
                            "codeSize: ${stats.appBytes}, APP size: ${stats.dataBytes + stats.appBytes}"
                    )
                    return stats.dataBytes + stats.appBytes
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 0L
    }

    fun getFreeSpace(): Long {
        val fs = StatFs(Environment.getDataDirectory().path)
        // Blocks available to the app times block size; for example, 1000 blocks of 4096 bytes
        // give 4096000 bytes.
        return fs.availableBlocksLong * fs.blockSizeLong
    }

    fun getTotalSpace(): Long {
        val fs = StatFs(Environment.getDataDirectory().path)
        // Total blocks times block size gives the partition's full size in bytes.
        return fs.blockSizeLong * fs.blockCountLong
    }
}
