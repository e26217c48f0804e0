/*
 * Helpers around the voice barrage disk cache: they cache a barrage's local m4a file under a key
 * of video id and barrage id, check a file's MD5 and delete files by path.
 */
package barrage.voice

import android.text.TextUtils
import app.barrage7.BarrageVideoInfo
import app.storage.FileManager
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import java.io.File
import util.Md5Checker

/**
 * 语音弹幕磁盘缓存的辅助类
 *
 */
object VoiceBarrageCacheHelper {
    fun cacheVoice(voiceBarrage: VoiceBarrage) {
        // Nothing is cached unless both the local voice info and its m4a path are present.
        voiceBarrage.localVoiceInfo?.let {
            it.m4aPath?.let { m4aPath ->
                BarrageDiskCacheManager.putFile(buildCacheKey(voiceBarrage), m4aPath)
            }
        }

    }


    fun buildCacheKey(source: BarrageVideoInfo): String {
        // For example, video id v1 and barrage id 42 give the key v1_42.
        return "${source.videoId()}_${source.barrageId()}"
    }

    fun isFileMd5Match(filePath: String, md5: String): Boolean {
        // An empty path or md5 is never a match, and a missing file is compared as an empty hash.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(md5)) {
            val fileMd5 = getFileMd5(filePath)
            return Md5Checker.match( md5,fileMd5)
        }
        return false
    }

    fun getFileMd5(path: String): String {
        return if (TextUtils.isEmpty(path)) {
            ""
        } else {
            val file = File(path)
            if (file.exists()) {
                app.progress.Md5Util.fileMd5(file)
            } else {
                ""
            }
        }
    }

    fun deleteFiles(paths: List<String>) {
        for (path in paths) {
            if (!TextUtils.isEmpty(path)) {
                FileManager.instance.delete(File(path))
            }
        }
    }

}
