/*
 * Appends raw audio byte buffers to PCM files under the app's dump directory, as a debugging aid.
 * Each of the four write methods owns one stream field. The first call that passes its checks
 * resolves the directory through getDumpDir, replaces any file of the same name, opens a
 * FileOutputStream and stores it; later calls only append to that open stream. All four methods
 * require a debuggable app, and all except writeRecordAudio also require
 * RecorderControl.isSystemFlagEnabled. Exceptions are swallowed, so a failed dump never reaches
 * the audio caller.
 */
package app.audioeffect

import android.os.Environment
import app.progress.FileUtil2
import app.recorder.RecorderControl
import app.util6.AppContextHolder
import com.zalmevik.component.feature.record.service.ServiceManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object AudioDumper {

    /**
     * Stream for writeRawRecord. Like the three streams below, it stays null until its first open
     * succeeds, and nothing in this object sets it back to null or closes it. One file therefore
     * receives all data of its kind for the life of the process.
     */
    private var recordRawStream: OutputStream? = null

    private var playBackStream: OutputStream? = null

    private var recordMixStream: OutputStream? = null

    private var recordAudioStream: OutputStream? = null

    /**
     * 调试包中把录制的音频数据追加写入 dump 目录
     * @param data
     */
    fun writeRecordAudio(data: ByteArray) {
        // When PatchProxy reports that it handled the call, the method returns without writing
        // anything.
        if (PatchProxy.applyVoidOneRefs(data, this, AudioDumper::class.java, "2")) {
            return
        }
        if (!AppContextHolder.isDebuggable()) return
        // If creating or opening the file throws, the stream stays null, so the next call tries to
        // open it again.
        try {
            // The stream is opened only once, so the file name carries the time of the first
            // successful call and all later buffers go to that one timestamped file.
            if (recordAudioStream == null) {
                val dumpDirPath = getDumpDir("dump")
                val dumpFile = File(
                    dumpDirPath + "/"
                            + System.currentTimeMillis() + "_RecordAudio_record.pcm"
                )
                // Deleting first means a leftover file with the same name is replaced rather than
                // appended to.
                if (dumpFile.exists()) {
                    FileUtil2.deleteRecursively(dumpFile)
                }
                dumpFile.createNewFile()
                recordAudioStream = FileOutputStream(dumpFile)
            }
            recordAudioStream!!.write(data)
        } catch (ignored: Exception) {
        }
    }

    fun writeRawRecord(recordId: String, data: ByteArray) {
        if (PatchProxy.applyVoidTwoRefs(
                recordId,
                data,
                this,
                AudioDumper::class.java,
                "1"
            )
        ) {
            return
        }
        // Raw record dumping also needs the recorder's system flag, which is looked up from
        // ServiceManager on every call.
        if (AppContextHolder.isDebuggable() && appRecorderControl.isSystemFlagEnabled) {
            try {
                // The file is named from the recordId of the call that opens it. Once the stream
                // exists, later recordId values are not used, so data for different ids lands in
                // that same file.
                if (recordRawStream == null) {
                    val dumpDirPath = getDumpDir("dump")
                    FileUtil2.ensureDirectory(dumpDirPath)
                    val dumpFile = File(
                        dumpDirPath + "/"
                                + recordId + "_record_raw.pcm"
                    )
                    if (dumpFile.exists()) {
                        FileUtil2.deleteRecursively(dumpFile)
                    }
                    dumpFile.createNewFile()
                    recordRawStream = FileOutputStream(dumpFile)
                }
                recordRawStream!!.write(data)
            } catch (ignored: Exception) {
            }
        }
    }

    fun writePlayBack(data: ByteArray) {
        if (PatchProxy.applyVoidOneRefs(data, this, AudioDumper::class.java, "3")) {
            return
        }
        if (AppContextHolder.isDebuggable() && appRecorderControl.isSystemFlagEnabled) {
            try {
                if (playBackStream == null) {
                    val dumpDirPath = getDumpDir("dump")
                    FileUtil2.ensureDirectory(dumpDirPath)
                    // The name is fixed, so each process run replaces the playback dump left by
                    // the previous run.
                    val dumpFile = File(
                        dumpDirPath + "/"
                                + "play_back" + ".pcm"
                    )
                    if (dumpFile.exists()) {
                        FileUtil2.deleteRecursively(dumpFile)
                    }
                    dumpFile.createNewFile()
                    playBackStream = FileOutputStream(dumpFile)
                }
                playBackStream!!.write(data)
            } catch (ignored: Exception) {
            }
        }
    }

    fun writeMixFrame(data: ByteArray) {
        if (PatchProxy.applyVoidOneRefs(data, this, AudioDumper::class.java, "4")) {
            return
        }
        if (AppContextHolder.isDebuggable() && appRecorderControl.isSystemFlagEnabled) {
            try {
                if (recordMixStream == null) {
                    val dumpDirPath = getDumpDir("dump")
                    FileUtil2.ensureDirectory(dumpDirPath)
                    // Also a fixed name, so a new run overwrites the previous mix-frame dump.
                    val dumpFile = File("$dumpDirPath/record_mix_frame.pcm")
                    if (dumpFile.exists()) {
                        FileUtil2.deleteRecursively(dumpFile)
                    }
                    dumpFile.createNewFile()
                    recordMixStream = FileOutputStream(dumpFile)
                }
                recordMixStream!!.write(data)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Fetched from ServiceManager on every access, not cached.
     */
    private val appRecorderControl: RecorderControl
        private get() = ServiceManager.instance.getService(RecorderControl::class.java)

    private fun getDumpDir(dirName: String): String {
        val proxyResult = PatchProxy.applyOneRefs(
            dirName,
            this,
            AudioDumper::class.java,
            "6"
        )
        // Any value other than PatchProxyResult is taken as the finished directory path.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }

        val dumpDir = AppContextHolder.getApplication().getExternalFilesDir(
            dirName
        )
        // getExternalFilesDir may return null when shared storage is unavailable. The fallback
        // builds the same app-specific path by hand; for example, dirName "dump" gives <external
        // root>/Android/data/<package>/files/dump.
        return if (dumpDir != null) {
            dumpDir.absolutePath
        } else {
            Environment.getExternalStorageDirectory()
                .absolutePath + "/Android/data/" + AppContextHolder.getApplication().packageName + "/files/" + dirName
        }
    }
}
