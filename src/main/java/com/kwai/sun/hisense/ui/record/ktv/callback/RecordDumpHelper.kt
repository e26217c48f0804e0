/*
 * Writes vocal and background-music byte buffers to two .pcm files under the external dumpOffline
 * directory, in debuggable builds only. Each stream opens lazily on its first write, replacing any
 * earlier dump_vocal.pcm or dump_bgm.pcm. It stays open across writes until stopDump flushes,
 * closes and nulls it, so the next write starts a fresh file. Exceptions are caught and ignored,
 * and the call simply returns.
 */
package com.kwai.sun.hisense.ui.record.ktv.callback

import app.progress.FileUtil2
import app.util6.AppContextHolder
import com.kwai.robust.PatchProxy
import display.FileUtils2
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object RecordDumpHelper {
    private var vocalStream: OutputStream? = null
    private var bgmStream: OutputStream? = null

    fun dumpVocal(data: ByteArray) {
        if (PatchProxy.applyVoidOneRefs(data, this, RecordDumpHelper::class.java, "1")) return
        // Non-debuggable builds return here without touching any file.
        if (!AppContextHolder.isDebuggable()) return
        try {
            if (vocalStream == null) {
                val dumpDir = FileUtils2.getExternalFilesPath("dumpOffline")
                FileUtil2.ensureDirectory(dumpDir)
                val dumpFile = File("$dumpDir/dump_vocal.pcm")
                // An existing dump is deleted and recreated so each session starts from an empty
                // file.
                if (dumpFile.exists()) {
                    FileUtil2.deleteRecursively(dumpFile)
                }
                dumpFile.createNewFile()
                vocalStream = FileOutputStream(dumpFile)
            }
            // Bytes are appended in call order with nothing added, so the file holds only the
            // bytes passed in.
            vocalStream!!.write(data)
        } catch (e: Exception) {
        }
    }

    fun dumpBgm(data: ByteArray) {
        if (PatchProxy.applyVoidOneRefs(data, this, RecordDumpHelper::class.java, "2")) return
        if (!AppContextHolder.isDebuggable()) return
        try {
            if (bgmStream == null) {
                val dumpDir = FileUtils2.getExternalFilesPath("dumpOffline")
                FileUtil2.ensureDirectory(dumpDir)
                // Same lazy open as dumpVocal, using a separate stream and file.
                val dumpFile = File("$dumpDir/dump_bgm.pcm")
                if (dumpFile.exists()) {
                    FileUtil2.deleteRecursively(dumpFile)
                }
                dumpFile.createNewFile()
                bgmStream = FileOutputStream(dumpFile)
            }
            bgmStream!!.write(data)
        } catch (e: Exception) {
        }
    }

    fun stopDump() {
        if (PatchProxy.applyVoid(null, this, RecordDumpHelper::class.java, "3")) return
        if (!AppContextHolder.isDebuggable()) return
        try {
            // Streams are nulled after closing so a later dump reopens and truncates its file; a
            // stream that was never opened is skipped.
            if (bgmStream != null) {
                bgmStream!!.flush()
                bgmStream!!.close()
                bgmStream = null
            }
            if (vocalStream != null) {
                vocalStream!!.flush()
                vocalStream!!.close()
                vocalStream = null
            }
        } catch (e: Exception) {
        }
    }
}
