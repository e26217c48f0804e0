/*
 * For each recorded audio entity whose file exists, copies the file to the path from
 * FilePathConfig.getRecordAudioPath(). It then uploads that copy through AudioUploader along with
 * the music id, start time, duration and original path.
 */
package com.kwai.sun.hisense.upload

import com.kwai.editor.video_edit.model.RecordAudioEntity
import com.kwai.sun.hisense.util.FilePathConfig
import com.velbeno.utility.Log
import com.velbeno.utility.io.FileUtils
import java.io.File

suspend fun realStartRequestAudioList(
    audioList: List<RecordAudioEntity>,
    musicId: String
) {
    // Entities are handled one at a time in list order, and an empty list does nothing.
    audioList.forEach {
        try {
            // An entity whose file is missing is skipped without any log.
            if (File(it.filePath).exists()) {
                // The destination path is fetched again for every entity.
                val endPath = FilePathConfig.getRecordAudioPath()
                Log.d(
                    "jdoe_iiiii", " start path :" + it.filePath
                        + "   end path: " +
                        endPath
                )
                FileUtils.copyFile(
                    File(it.filePath),
                    File(endPath)
                )
                AudioUploader.uploadAudio(
                    musicId, it.startTime,
                    it.duration, endPath, it.filePath
                )
            }
        } catch (e: Exception) {
            // Catching inside the loop stops one failed copy or upload from ending the rest of the
            // list.
            e.printStackTrace()
        }
    }
}
