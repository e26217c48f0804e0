/*
 * Records audio to a file in a private directory with MediaRecorder, one recording at a time, and
 * announces start, stop and error as JSON events on YodaEventBus. startRecording configures and
 * starts a recorder, stores it with the task id, output file and start time, then arms an RxJava
 * timer that ends the recording after the requested duration. The recorder's error listener and
 * the timer take the same lock and first check that their recorder is still current. stopRecording
 * releases the recorder, cancels the timer, reports a stop with duration and size or an error that
 * deletes the file, and clears all state. The companion resolves file paths and can wipe the
 * directory in the background.
 */
package app.download.model

import android.media.MediaRecorder
import app.util6.JsonUtils
import app.logging2.Logger2
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.event.YodaEventBus
import fileutil.FileUtils2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.apache.commons.io.FileUtils
import tasks.BackgroundTasks

class H5AudioRecorder {

    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startTime = 0L
    private var taskId: String = ""
    /**
     * Holds the duration timer; addDisposable swaps in a new composite once this one is disposed,
     * because a disposed CompositeDisposable immediately disposes anything added later.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    private fun Disposable?.addDisposable() {
        if (this == null) {
            return
        }
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables.add(this)
    }

    fun disposeAll() {
        disposables.dispose()
    }

    fun getTaskId(): String {
        return taskId
    }

    private fun reportStart() {
        val request = TaskIdRequest()
        request.taskId = taskId
        YodaEventBus.getInstance().dispatchEvent(null, EVENT_START, JsonUtils.toJson(request))
    }

    private fun reportStop() {
        val result = DownloadTaskInfo()
        result.taskId = taskId
        result.duration = System.currentTimeMillis() - startTime
        result.tempFilePath = outputFile?.absolutePath ?: ""
        // Size is read from disk at stop time; 0 when no output file is set.
        result.fileSize = outputFile?.let { FileUtils.sizeOf(it) } ?: 0L
        YodaEventBus.getInstance().dispatchEvent(null, EVENT_STOP, JsonUtils.toJson(result))
    }

    private fun reportError(type: String?, message: String?) {
        val result = TaskResult()
        result.taskId = taskId
        result.type = type ?: ""
        result.message = message ?: ""
        YodaEventBus.getInstance().dispatchEvent(null, EVENT_ERROR, JsonUtils.toJson(result))
    }

    @Synchronized
    @Throws(IOException::class)
    fun startRecording(taskId: String, filename: String, audioSource: Int,
                       outputFormat: Int, audioEncoder: Int, duration: Long): Boolean {
        // A new start interrupts the running one: it is reported as an error under the old task id
        // and its file is deleted before any new state is stored.
        if (recorder != null) {
            stopRecording(EVENT_ERROR, REASON_INTERRUPTION, "New record start")
        }
        val outputFile = getRecordFile(filename)
        val recorder = MediaRecorder().apply {
            setAudioSource(audioSource)
            setOutputFormat(outputFormat)
            setAudioEncoder(audioEncoder)
            setOutputFile(getRecordFile(filename).absolutePath)
            // Inside apply, this is the MediaRecorder, so the outer instance is named explicitly;
            // errors from a recorder that was already replaced are ignored.
            setOnErrorListener { mr, what, _ ->
                synchronized(this@H5AudioRecorder) {
                    if (this@H5AudioRecorder.recorder === mr) stopRecording(EVENT_ERROR, REASON_INTERRUPTION, "Record error $what")
                }
            }
            // On failure the recorder is released and the new file deleted, and none of the fields
            // are set, so the instance stays idle.
            try {
                prepare()
                start()
            } catch (e: Exception) {
                release()
                FileUtils2.delete(outputFile)
                throw e
            }
        }
        this.recorder = recorder
        this.taskId = taskId
        this.outputFile = outputFile
        startTime = System.currentTimeMillis()
        reportStart()
        // use rx java to do control
        Observable.timer(duration, TimeUnit.MILLISECONDS).subscribe({
            // The identity check keeps a late timer from an earlier recording from stopping a
            // newer one.
            synchronized(this) { if (this.recorder === recorder) stopRecording(EVENT_STOP) }
        }, {
            synchronized(this) { if (this.recorder === recorder) stopRecording(EVENT_ERROR, REASON_USER_CANCEL, it.message) }
        }).addDisposable()
        return true
    }

    @Synchronized
    fun stopRecording(
            eventKey: String,
            type: String? = null,
            message: String? = null
    ): Boolean {
        // Returns false when nothing is recording.
        val recorder = this.recorder ?: return false
        try {
            // MediaRecorder.stop throws if no data was captured; the fallback still resets and
            // releases it.
            recorder.stop()
            recorder.release()
        } catch (e: Exception) {
            try {
                recorder.reset()
                recorder.release()
            } catch (e: Exception) {
                Logger2.error(e)
            }
        } finally {
            // Runs even after a failed stop; an eventKey other than stop or error reports nothing
            // and leaves the file in place.
            disposeAll()
            when (eventKey) {
                EVENT_STOP -> {
                    reportStop()
                }
                EVENT_ERROR -> {
                    reportError(type, message)
                    outputFile?.let { FileUtils2.delete(it) }
                }
                else -> {
                }
            }
            // Cleared last so reportStop and reportError above still read the finished task's
            // values.
            this.recorder = null
            this.outputFile = null
            this.taskId = ""
            this.startTime = 0
        }
        return true
    }

    companion object {

        /**
         * Deletes the record directory with every file in it; getRecordDir creates it first if
         * absent.
         */
        private object CleanTask : Runnable {
            override fun run() {
                FileUtils2.delete(getRecordDir())
            }
        }

        @JvmStatic
        fun clearCache() {
            BackgroundTasks.execute(CleanTask)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getRecordFile(filename: String): File {
            val dir = getRecordDir()
            val file = File(dir, filename)
            // Rejects names that leave the directory: "../a.m4a" resolves beside it and throws,
            // and "" resolves to the directory itself, which lacks the trailing separator.
            if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                throw IOException("Invalid record file name: $filename")
            }
            // Created empty up front; MediaRecorder then writes into it.
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        }

        @JvmStatic
        fun getRecordDir(): File {
            // Created on demand as DIR_NAME under the filesDir of what Azeroth2.I.k() returns.
            val file = File(Azeroth2.I.k().filesDir, DIR_NAME)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

        const val EVENT_START = "native_audio_recorder_start"
        const val EVENT_STOP = "native_audio_recorder_stop"
        const val EVENT_ERROR = "native_audio_recorder_error"

        const val REASON_USER_CANCEL = "userCancel"
        const val REASON_INTERRUPTION = "interruption"

        private const val DIR_NAME = "h5_record"
    }
}
