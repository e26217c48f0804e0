package media

import com.kwai.editor.video_edit.helper.asr.IAsrFinishListener
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.Stannis
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.music.MusicInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * A speech recognition engine for the recording screens: LocalAsrHelper (on-device) and
 * AsrAudioFixManager (MMU) implement it, and AsrRouter forwards each call to the one it chose.
 * The members are the ones LocalAsrHelper implements and AsrRouter forwards.
 */
interface AsrHelper {
    fun onAudioData(data: ByteArray, offset: Int, len: Int)
    fun onAudioBytes(byteData: ByteArray)
    fun pauseRecording(recordPath: String, recordDuration: Long)
    fun setRecordOffset(offset: Long)
    fun prepareAsr(stannis: Stannis?, path: String?)
    fun startAsr(recordPath: String, asrSourcePath: String, recordDuration: Long)
    fun setAsrVadPoints(stannis: Stannis?, lyrics: Lyrics, startTime: Long, endTime: Long, mode: Int)
    fun setDraftPath(draftPath: String)
    fun setEditData(editData: BrileDexData)
    fun getAsrAudioPath(audioFilePath: String): String?
    fun setMusicInfo(music: MusicInfo?)
    fun notifyMessage(message: String?)
    fun setResultPath(path: String)
    fun getResultPath(): String?
    fun getResultMapView(): ConcurrentHashMap<String, ImvAsrResult>?
    fun hasAsrResult(): Boolean
    fun isAsrDone(): Boolean
    fun setAsrBeam(depth: Int)
    fun stopAsr()
    fun destroy()
    fun onAsrEvent(lyric: String?)
    fun addFinishListener(listener: IAsrFinishListener?)
    fun removeFinishListener(listener: IAsrFinishListener?)
}
