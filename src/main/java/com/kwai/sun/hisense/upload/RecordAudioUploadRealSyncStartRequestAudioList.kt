/*
 * Runs the same copy-then-upload for a single recorded audio entity, and also skips an empty file
 * path. The copy goes to the path from FilePathConfig.getRecordAudioPath(), and the upload gets
 * the music id, start time, duration, copied path and original path.
 */
package com.kwai.sun.hisense.upload

import android.text.TextUtils
import com.kwai.editor.video_edit.model.RecordAudioEntity
import com.kwai.sun.hisense.util.FilePathConfig
import com.velbeno.utility.Log
import com.velbeno.utility.io.FileUtils
import java.io.File

suspend fun realSyncStartRequestAudioList(
    recordAudioEntity: RecordAudioEntity,
    musicId: String
) {
    try {
        // A null or empty path, or a missing file, means nothing is copied or uploaded.
        if (!TextUtils.isEmpty(recordAudioEntity.filePath) && File(recordAudioEntity.filePath).exists()) {
            val endPath = FilePathConfig.getRecordAudioPath()
            Log.d(
                "jdoe_iiiii", " start path :" + recordAudioEntity.filePath
                    + "   end path: " + endPath
            )
            FileUtils.copyFile(
                File(recordAudioEntity.filePath),
                File(endPath)
            )
            // The uploader receives both the copied path and the original file path.
            AudioUploader.uploadAudio(
                musicId, recordAudioEntity.startTime,
                recordAudioEntity.duration, endPath, recordAudioEntity.filePath
            )
        }
    } catch (e: Exception) {
        // The exception is printed and swallowed, so the caller gets no signal that the copy or
        // upload failed.
        e.printStackTrace()
    }
}
