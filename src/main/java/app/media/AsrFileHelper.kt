/*
 * Reads an ASR result JSON file into ImvAsrResult, renders its corrected segments as text lines,
 * and derives sibling file paths for a recorded audio entity by swapping its extension. Both
 * readers require a non-empty path to an existing file, read the whole file with FileUtils and
 * parse it with the shared Gson from GsonProvider. An IOException is printed and swallowed. Every
 * method first lets PatchProxy.applyOneRefs supply a result, and the PatchProxyResult class object
 * serves as the marker meaning no result was supplied.
 */
package app.media

import android.text.TextUtils
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.common.io.FileUtils
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.misc.GsonProvider
import java.io.File
import java.io.IOException

object AsrFileHelper {
    public fun parseImvAsrResult(filePath: String?): ImvAsrResult? {
        val proxy = PatchProxy.applyOneRefs(filePath, this, AsrFileHelper::class.java, "1")
        // This compares by identity against the class object itself, so any other returned value,
        // including null, becomes the result.
        if (proxy !== PatchProxyResult::class.java) {
            return proxy as ImvAsrResult?
        }
        val requestLog = "getImvAsrResult->$filePath"
        // Existence is checked only for a non-empty path, so a null or empty path logs just the
        // request line.
        val finalLog = if (TextUtils.isEmpty(filePath)) requestLog else "$requestLog; exist=${File(filePath).exists()}"
        LogManager.getTaggedLogger("AsrDebug").log(finalLog)
        if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
            try {
                val content = FileUtils.readFileToString(File(filePath))
                LogManager.getTaggedLogger("AsrDebug").log("getImvAsrResult->$content")
                return GsonProvider.getGson().fromJson(content, ImvAsrResult::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The method reaches here when the path is empty, the file is missing, or reading threw an
        // IOException.
        return null
    }    

    public fun formatAsrText(asrFilePath: String?): String? {
        val proxy = PatchProxy.applyOneRefs(asrFilePath, this, AsrFileHelper::class.java, "2")
        if (proxy !== PatchProxyResult::class.java) {
            return proxy as String?
        }
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(asrFilePath) && File(asrFilePath).exists()) {
            try {
                val content = FileUtils.readFileToString(File(asrFilePath))
                val result = GsonProvider.getGson().fromJson(content, ImvAsrResult::class.java)
                // Each audioFixResult item becomes one line of the form "fixedResult : startTime -
                // endTime"; a null result or a null list leaves the builder empty.
                result?.audioFixResult?.forEach { item ->
                    builder.append(item.fixedResult)
                        .append(" : ").append(item.startTime)
                        .append(" - ").append(item.endTime)
                        .append("\n")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Returns the empty string, not null, when the path is empty, the file is missing or
        // reading fails.
        return builder.toString()
    }    

    public fun getPcmPath(audioEntity: RecordAudioEntity): String? {
        val proxy = PatchProxy.applyOneRefs(audioEntity, this, AsrFileHelper::class.java, "4")
        if (proxy !== PatchProxyResult::class.java) {
            return proxy as String?
        }
        val originPath = audioEntity.filePath
        // "/rec/a.m4a" becomes "/rec/a.pcm". A path without ".m4a" has ".aac" replaced, and a path
        // with neither comes back unchanged; replace acts on every occurrence, not only the
        // suffix.
        return if (originPath.contains(".m4a")) {
            originPath.replace(".m4a", ".pcm")
        } else {
            originPath.replace(".aac", ".pcm")
        }
    }
    

    public fun getDebugAsrPath(audioEntity: RecordAudioEntity): String? {
        val proxy = PatchProxy.applyOneRefs(audioEntity, this, AsrFileHelper::class.java, "3")
        if (proxy !== PatchProxyResult::class.java) {
            return proxy as String?
        }
        val originPath = audioEntity.filePath
        // Uses the same extension rule as getPcmPath but substitutes "_debug.asr", so "/rec/a.aac"
        // becomes "/rec/a_debug.asr".
        return if (originPath.contains(".m4a")) {
            originPath.replace(".m4a", "_debug.asr")
        } else {
            originPath.replace(".aac", "_debug.asr")
        }
    }
}
