/*
 * Edit-type WesterosService. On construction it attaches a fixed RecordingStatesListener to the
 * Daenerys media recorder, turns on synchronous render-thread mode and tells Westeros to apply
 * image mode for images. Releasing does nothing beyond the base class's release6.
 */
package app.westeros

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.WesterosTypeEnum
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener
import com.kwai.camerasdk.models.CaptureImageStats
import com.kwai.camerasdk.render.IVideoView
import com.kwai.camerasdk.render.OpengGL.EglBase
import com.kwai.robust.PatchProxy

class EditPipeline(context: Context, westerosConfig: WesterosConfig, mVideoView: IVideoView?, eglContext: EglBase.Context?) : WesterosService(context, westerosConfig, mVideoView, eglContext) {

    /**
     * One listener is created per pipeline and handed to the media recorder in init.
     */
    val statesListener: RecordingStatesListener = DefaultStatesListener()

    init {
        getDaenerys().getMediaRecorder().setStatesListener(statesListener)
        getDaenerys().setSyncRenderThread(true)
        getWesteros().setShouldApplyImageModeForImage(true)
    }

    override fun getType(): WesterosTypeEnum {
        return WesterosTypeEnum.WESTEROS_TYPE_EDIT
    }

    override fun release6() {
        if (PatchProxy.applyVoid(null, this, EditPipeline::class.java, "5")) return
        super.release6()
    }

    /**
     * Listener with fixed answers: it returns false when capture preview starts and true when
     * video recording starts. It ignores stop events and capture image stats.
     */
    class DefaultStatesListener : RecordingStatesListener {
        override fun onStartCapturePreview(): Boolean = false
        override fun onStopCapturePreview() {}
        override fun onStartRecordingVideo(): Boolean = true
        override fun onStopRecordingVideo() {}
        override fun updateCaptureImageStats(captureImageStats: CaptureImageStats) {
            if (PatchProxy.applyVoidOneRefs(captureImageStats, this, DefaultStatesListener::class.java, "1")) return
        }
    }
}
