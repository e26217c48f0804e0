/*
 * Reads a lyric file as UTF-8 text and parses it with TrcxParser. If the result is null or has no
 * lines, it sends two reports: a resource-load failure, and a lyric-load failure that carries the
 * raw text and the top activity. It then deletes the local file. readLyricFile returns an empty
 * string on any read error, so an unreadable file takes the same failure path as bad content.
 */
package app.calsavo

import android.app.Activity
import app.analytics.KanasReporter
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.clipkit.utils.TrcxParser
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter

/**
 * 歌词加载器。
 */
object LyricsLoader {

    /**
     * Music id most recently logged by readLyricFile; repeated reads of the same id skip the
     * full-text debug log.
     */
    private var lastMusicId: String = ""

    fun parseLyrics(filePath: String, musicId: String): Lyrics? {
        val lyricText = readLyricFile(musicId, filePath)
        // 解析歌词
        var lyricsObject = TrcxParser.parse(lyricText)
        // A null result, null mLines and an empty line list all count as failure, but the parsed
        // object is still returned, so callers may get a non-null Lyrics with no lines.
        if (lyricsObject == null || lyricsObject.mLines == null || lyricsObject.mLines!!.isEmpty()) {
            val param: MutableMap<String, String> = HashMap()
            param["music_id"] = musicId
            param["path"] = filePath
            param["type"] = "1"
            val currentActivity: Activity? = HisenseActivityManager.getTopActivity()
            param["top_activity"] = if (currentActivity != null) currentActivity.javaClass.name else ""
            param["lyric_str"] = lyricText
            if (filePath.isEmpty()) {
                param["file_exist"] = "false"
                param["file_size"] = "0"
                reportResourceLoadFailed(musicId, filePath, "1", false, "0")
            } else {
                val file = File(filePath)
                val exists = file.exists()
                // File.length() gives 0 for a missing file, so size is "0" whenever exists is
                // false.
                val size = file.length().toString()
                param["file_exist"] = java.lang.String.valueOf(exists)
                param["file_size"] = size
                reportResourceLoadFailed(musicId, filePath, "1", exists, size)

                // 解析失败，删除本地缓存资源
                if (file.exists()) {
                    // Deletion comes after the report, so the reported size is the size before the
                    // file was removed.
                    file.delete()
                }
            }
            KwaiLog.d("lyric", "parse",
                "loadFullLyrics failed musicId:" + musicId + " param:" + param)

            KanasReporter.reportCustomStatWithMap("LYRIC_LOAD_FAILED", param, true)
        }
        return lyricsObject
    }

    /**
     * Reads the file in chunks of 1024 chars; a missing file or read error is caught and printed,
     * and an empty string is returned, which parseLyrics then treats as a parse failure.
     */
    fun readLyricFile(musicId: String, filePath: String): String {
        // 将歌词文件读取为字符串
        var reader: Reader? = null
        try {
            reader = InputStreamReader(
                BufferedInputStream(
                    FileInputStream(filePath)), "UTF-8")
            val sw = StringWriter()
            val c = CharArray(1024)
            var len: Int
            while (reader.read(c).also { len = it } != -1) {
                sw.write(c, 0, len)
            }
            val lyricText = sw.toString()
            if (lastMusicId != musicId) {
                KwaiLog.d("lyric", "parse",
                    "loadFullLyrics musicId:" + musicId + " lyricText:" + lyricText)
                lastMusicId = musicId
            }
            reader.close()
            return lyricText
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
            }
        }
        return ""
    }

    fun reportResourceLoadFailed(musicId: String?, path: String?,
            type: String?, fileExists: Boolean?, length: String?) {
        val param: MutableMap<String, String> = HashMap()
        param["music_id"] = musicId ?: ""
        param["path"] = path ?: ""
        param["type"] = type ?: ""
        // A null fileExists is written as the text "null" rather than an empty string.
        param["file_exist"] = java.lang.String.valueOf(fileExists)
        param["file_size"] = length ?: "0"
        KanasReporter.reportCustomStatWithMap("KTV_RESOURCE_LOAD_FAILED", param, true)
    }
}
