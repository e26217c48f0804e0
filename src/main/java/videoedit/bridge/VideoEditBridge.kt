/*
 * Declares what an editor integration offers the app, from opening an editor or its dialog,
 * recording and picking media to handling drafts, sharing and opening URLs, with no behaviour of
 * its own. The implementation callers use is held in the companion's krnKyImpl.
 */
package videoedit.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.template.TemplateBundleInfo
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import io.reactivex.functions.Consumer

interface VideoEditBridge {
    fun showEditorDialog(activity: FragmentActivity)
    fun openEditor(context: Context, id: Long, draftName : String?, templateName: String?)
    fun setEnabled(enable: Boolean)
    fun isEnabled(): Boolean
    fun isSupported(): Boolean
    fun release()
    fun getTracks(): List<TemplateBundleInfo>

    /**
     * @param hide 是否隐藏启动
     * @param useOldRecodPage true-原生录制页面，false-pe录制页面
     * @param templateType 全屏模板-1，分镜模板-2, 1 or 0 为pe，2 为原生
     */
    fun startRecordingPage(
        activity: Activity,
        recordTime: Int,
        hide: Boolean,
        useOldRecodPage: Int,
        templateType: Int,
    )

    fun getAudioRecorder() : VoiceCommentAudioRecorder?

    fun buildBaseUrl(): String
    fun isReady(): Boolean
    /**
     * Results come back through the two RxJava Consumer callbacks instead of a return value: a
     * string map on success, an Int on error.
     */
    fun pickMedia(activity: Activity, type: String?, onSuccess: Consumer<HashMap<String, String>>, onError: Consumer<Int> )

    companion object {
        // Being lateinit, reading it before an implementation is assigned throws
        // UninitializedPropertyAccessException, so assignment must come before the first call
        // through it.
        lateinit var krnKyImpl: VideoEditBridge
    }

    fun deleteDraft(draftId: String)
    fun updateFlags(first: Boolean, second: Boolean)

    //PE引擎只返回reqId和path
    fun parseActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Pair<String?, ArrayList<String>>?

    fun shareVideo(context: Context, videoPath: String, filePath: String, from: String)

    fun saveDraft(
        activity: Context,
        title: String,
        coverUrl: String,
        draftName: String,
        draftPath: String,
        from: String,
        musicInfo: String
    )

    fun openUrl(url: String)
}
