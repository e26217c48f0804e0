/*
 * Starts recording microphone audio to an m4a file for a web page, through the recorder object the
 * web view exposes. invoke runs its checks in a fixed order: foreground, RECORD_AUDIO permission,
 * JSON params, duration and taskId, recorder presence, duplicate task, then format. It throws a
 * YodaException at the first check that fails, so an earlier failure hides later ones. Only after
 * all of them pass does it call startRecording with MIC, MPEG_4 and AAC and return
 * FunctionResultParams.b().
 */
package app.bridge.system

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import app.bridge.BridgeFunction
import app.util6.JsonUtils
import app.logging2.Logger2
import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.kernel.YodaException
import com.kwai.yoda.function.FunctionResultParams
import java.util.Locale
import java.util.Objects

@Suppress("UNCHECKED_CAST")
class StartAudioRecorderFunction : BridgeFunction() {

    companion object {
        const val FUNCTION_NAME = "startAudioRecorder"
        const val FILE_PREFIX = "h5_audio"
        const val FILE_EXTENSION = "m4a"
        /**
         * Inclusive bounds in milliseconds for the requested duration: 1000 to 600000, that is one
         * second to ten minutes.
         */
        const val MIN_DURATION_MS = 1000L
        const val MAX_DURATION_MS = 600000L
        const val NOT_FOREGROUND_CODE = 125101
        const val SAME_TASK_CODE = 125102
    }

    class RecordParams {
        @SerializedName("duration")
        @JvmField
        var duration: Long = 0

        @SerializedName("format")
        @JvmField
        var format = ""

        @SerializedName("taskId")
        @JvmField
        var taskId = ""
    }

    override fun invoke(webView: YodaBaseWebView?, params: String?): FunctionResultParams {
        webView ?: throw YodaException(125008, "client status error: webview is null.")
        if (!webView.isForeground) {
            throw YodaException(NOT_FOREGROUND_CODE, "Not on foreground.")
        }
        // Permission is checked against the context from Azeroth2.I.k() before params are parsed,
        // so a call without the permission gets 125003 even when its input is bad.
        if (ContextCompat.checkSelfPermission(Azeroth2.I.k(), Manifest.permission.RECORD_AUDIO) !=
            PackageManager.PERMISSION_GRANTED) {
            Logger2.info("Try to start audio record without audio record permission")
            throw YodaException(125003, "No permission granted.")
        }
        val recordParams: RecordParams = try {
            JsonUtils.fromJson(params, RecordParams::class.java)
        } catch (e: Throwable) {
            null
        } ?: throw YodaException(125007,
                "The Input parameter is invalid.")
        // For example, 999 or 600001 is rejected and 600000 is accepted; an empty or missing
        // taskId is rejected too.
        if (recordParams.duration !in (MIN_DURATION_MS..MAX_DURATION_MS) || recordParams.taskId.isEmpty()) {
            throw YodaException(125007, "The Input parameter is invalid.")
        }
        val recorder = webView.mediaRecorder ?: throw YodaException(125008,
            "client status error: webview is null.")

        // This comparison comes before the format check, so a request that reuses the current task
        // id gets 125102 even when its format is unsupported.
        if (recordParams.taskId == recorder.getTaskId()) {
            // Reject a task id that is already being recorded.
            throw YodaException(SAME_TASK_CODE, "Same task id recording.")
        }

        when (Objects.toString(recordParams.format, "").lowercase(Locale.US)) {
            FILE_EXTENSION -> {
                // taskId "abc" gives "h5_audio_abc.m4a"; the id goes into the file name unchanged.
                val filepath = "${FILE_PREFIX}_${recordParams.taskId}.$FILE_EXTENSION"
                try {
                    recorder.startRecording(recordParams.taskId,
                        filepath,
                        MediaRecorder.AudioSource.MIC,
                        MediaRecorder.OutputFormat.MPEG_4,
                        MediaRecorder.AudioEncoder.AAC,
                        recordParams.duration)
                } catch (e: Exception) {
                    // Any Exception from startRecording becomes 125002 carrying its message, or an
                    // empty message when it has none.
                    throw YodaException(125002, e.message.orEmpty())
                }
            }
            else -> throw YodaException(125007, "Only support m4a now")
        }

        return FunctionResultParams.b()
    }

    override fun getFunctionName(): String {
        return FUNCTION_NAME
    }

    override fun getCategory(): String {
        return "system"
    }
}
