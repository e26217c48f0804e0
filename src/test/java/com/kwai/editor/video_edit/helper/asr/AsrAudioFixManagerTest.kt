package com.kwai.editor.video_edit.helper.asr

import com.kwai.stentor.AsrProduct.AsrResult
import com.kwai.stentor.AsrProduct.AsrWorkMode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AsrAudioFixManagerTest {

    @Test
    fun theResultArrivingAfterThePauseIsWrittenToTheResultPath() {
        val manager = AsrAudioFixManager()
        val recordPath = File.createTempFile("take", ".m4a").path
        val resultFile = File(File.createTempFile("take", "").path + ".asr")
        manager.startAsr(recordPath, "", 0)
        manager.setResultPath(resultFile.path)
        manager.pauseRecording(recordPath, 1000)

        val result = AsrResult(AsrWorkMode.AUDIO_FIX, null, null).apply { fixResult = "la la" }
        manager.processAsrResult(result, "end", manager.getAsrAudioPath(recordPath)!!)

        assertTrue(resultFile.exists())
        assertTrue(resultFile.readText().contains("la la"))
        manager.destroy()
    }
}
