/*
 * Captures raw audio buffers to PCM files for inspection, but only when the app is debuggable.
 * Each of the five write methods opens its own stream on its first call, creating a fresh file in
 * the external "dump" directory. Later calls append each buffer to that file unchanged. The first
 * writeBgm call sets a shared started flag, and the vocal and AI song writes drop their data until
 * that happens. closeAll flushes and closes every open stream and clears the fields, so a later
 * write creates and truncates its file again.
 */
package app.audio.dump

import app.progress.FileUtil2
import app.util6.AppContextHolder
import display.FileUtils2
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object AudioDumper {

    /**
     * There is one stream per output file, and each is null until that file's first write and
     * again after closeAll.
     */
    private var bgmStream: OutputStream? = null
    private var vocalStream: OutputStream? = null
    private var aiSongStream: OutputStream? = null
    private var playerVocalStream: OutputStream? = null
    private var uploaderPlayerVocalStream: OutputStream? = null

    // 标记是否已经开始录音了（写入过 BGM）
    private var dumpStarted = false

    /**
     * The started flag is set before the write is attempted, so vocal and AI song data are
     * accepted from the first BGM call even if this write fails.
     */
    fun writeBgm(data: ByteArray) {
        if (!AppContextHolder.isDebuggable()) return

        // 标记开始，后续可以录了
        dumpStarted = true

        try {
            if (bgmStream == null) {
                val rootDir = FileUtils2.getExternalFilesPath("dump")
                FileUtil2.ensureDirectory(rootDir)

                val file = File(rootDir + "/dump_bgm.pcm")
                // Deleting any earlier file means each new stream starts empty instead of
                // appending to a previous dump.
                if (file.exists()) FileUtil2.deleteRecursively(file)
                file.createNewFile()
                bgmStream = FileOutputStream(file)
            }
            // Any failure to create or write the file is swallowed, so a dump error never reaches
            // the caller.
            bgmStream?.write(data)
        } catch (e: Exception) { }
    }

    fun writeVocal(data: ByteArray) {
        if (!AppContextHolder.isDebuggable())  return // 没开 debug 直接跳过


        // Vocal buffers are dropped until writeBgm has run once, so this file starts no earlier
        // than the BGM dump.
        if (!dumpStarted)  return

        try {
            if (vocalStream == null) {
                val rootDir = FileUtils2.getExternalFilesPath("dump")
                FileUtil2.ensureDirectory(rootDir)
                val file = File(rootDir + "/dump_vocal.pcm")
                if (file.exists()) FileUtil2.deleteRecursively(file)
                file.createNewFile()
                vocalStream = FileOutputStream(file)
            }
            vocalStream?.write(data)
        } catch (e: Exception) { }
    }

    fun writeAiSong(data: ByteArray) {
        if (!AppContextHolder.isDebuggable())  return // 没开 debug 直接跳过

        if (!dumpStarted)  return

        try {
            if (aiSongStream == null) {
                val rootDir = FileUtils2.getExternalFilesPath("dump")
                FileUtil2.ensureDirectory(rootDir)
                val file = File(rootDir + "/dump_ai_song.pcm")
                if (file.exists()) FileUtil2.deleteRecursively(file)
                file.createNewFile()
                aiSongStream = FileOutputStream(file)
            }
            aiSongStream?.write(data)
        } catch (e: Exception) { }
    }

    fun writePlayerVocal(data: ByteArray) {
        if (!AppContextHolder.isDebuggable())   return // 没开 debug 直接跳过

        // Unlike the vocal and AI song writes, this method does not wait for writeBgm.
        try {
            if (playerVocalStream == null) {
                val rootDir = FileUtils2.getExternalFilesPath("dump")
                FileUtil2.ensureDirectory(rootDir)
                val file = File(rootDir + "/dump_player_vocal.pcm")
                if (file.exists()) FileUtil2.deleteRecursively(file)
                file.createNewFile()
                playerVocalStream = FileOutputStream(file)
            }
            playerVocalStream?.write(data)
        } catch (e: Exception) { }
    }

    fun writeUploaderPlayerVocal(data: ByteArray) {
        if (!AppContextHolder.isDebuggable())   return // 没开 debug 直接跳过
        try {
            if (uploaderPlayerVocalStream == null) {
                val rootDir = FileUtils2.getExternalFilesPath("dump")
                FileUtil2.ensureDirectory(rootDir)
                val file = File(rootDir + "/dump_uploader_player_vocal.pcm")
                if (file.exists()) FileUtil2.deleteRecursively(file)
                file.createNewFile()
                uploaderPlayerVocalStream = FileOutputStream(file)
            }
            uploaderPlayerVocalStream?.write(data)
        } catch (e: Exception) { }
    }

    // 关闭流
    fun closeAll() {
        if (!AppContextHolder.isDebuggable())  return
        try {
            bgmStream?.flush(); bgmStream?.close()
            vocalStream?.flush(); vocalStream?.close()
            aiSongStream?.flush(); aiSongStream?.close()
            playerVocalStream?.flush(); playerVocalStream?.close()
            uploaderPlayerVocalStream?.flush(); uploaderPlayerVocalStream?.close()

            // Clearing the fields makes the next write of each kind open a fresh file, while the
            // started flag stays set.
            bgmStream = null; vocalStream = null
            aiSongStream = null; playerVocalStream = null; uploaderPlayerVocalStream = null

        } catch (e: Exception) { }
    }
}
