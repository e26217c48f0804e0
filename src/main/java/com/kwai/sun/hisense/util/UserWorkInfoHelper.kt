/*
 * Stores an MD5 and a file path for each item id in one MMKV store. On lookup, it returns the path
 * only when the file still exists and its MD5 matches the stored one; otherwise it returns an
 * empty string. saveCacheInfo must run for an item before getCachedPath can return anything but
 * empty.
 */
package com.kwai.sun.hisense.util

import app.logging2.Logger2
import com.tencent.mmkv.MMKV
import java.io.File
import app.progress.Md5Util

object UserWorkInfoHelper {

    val dataSet by lazy { MMKV.mmkvWithID("user_publish_works") }

    fun saveCacheInfo(itemId: String, md5: String, path: String) {
        dataSet.putString("md5_$itemId", md5)
        dataSet.putString("path_$itemId", path)
    }

    fun getCachedPath(itemId: String): String {
        val path = dataSet.getString("path_$itemId", "");
        val md5 = dataSet.getString("md5_$itemId", "");
        Logger2.logger.log("UserWorkInfoHelper","cache info localPath:${path} md5:${md5}")
        // A missing or empty entry for either key returns empty before the file is checked.
        if (path.isNullOrEmpty() || md5.isNullOrEmpty()){
            return ""
        }else{
            val file = File(path)
            if (!file.exists()){
                return ""
            }
            val curTime = System.currentTimeMillis()
            val localMd5 = Md5Util.fileMd5(file)

            Logger2.logger.log("UserWorkInfoHelper" ,"use time:${System.currentTimeMillis() - curTime} currentMd5:$localMd5  cacheMd5:$md5")

            // The cached path is only valid while the file still matches the stored MD5
            if (localMd5 != md5){
                return ""
            }
            return path
        }
    }
}
