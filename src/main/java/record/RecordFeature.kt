/*
 * Records video for a camera feature through the inherited daenerys media recorder. Instances come
 * only from FACTORY, which fills captureConfig, the hardware encoder flag and a fallback record
 * speed from the westeros config. startRecord resolves the speed, builds a RecordVideoConfig with
 * the cached rotation and passes a RecordingListener that turns recorder finish and progress
 * events into OnRecordVideoListener calls. Audio state events fan out to stateCallbacks until
 * release clears them.
 */
package record

import android.content.Context
import app.feature3.FeatureFactory2
import app.feature3.WesterosFeature
import app.orientation.Orientation2
import app.westeros.WesterosService
import camera.CameraSettings2
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.feature.record.OnRecordVideoListener
import com.kwai.camerasdk.DaenerysConfigBuilder
import com.kwai.camerasdk.audioCapture.AudioController
import com.kwai.camerasdk.mediarecorder.MediaRecorderConfig
import com.kwai.camerasdk.mediarecorder.MediaRecorderListener
import com.kwai.camerasdk.models.CameraApiVersion
import com.kwai.camerasdk.models.DaenerysCaptureConfig
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.models.RecordingStats
import com.kwai.camerasdk.video.VideoFrame
import com.kwai.module.component.logbridge.LogPrinter

class RecordFeature private constructor(context: Context,
                    westerosService: WesterosService,
                    data: FeatureData) : WesterosFeature(context, westerosService, data) {

    /**
     * Code 0 reports the recording's path and duration; any other code reports failure with no
     * detail. Progress forwards only the time argument.
     */
    class RecordingListener(private val listener: OnRecordVideoListener) : MediaRecorderListener() {
        override fun onFinished(code: Int, message: String, recordingStats: RecordingStats) {
            if (code == 0) {
                LogPrinter.d(TAG, "record success and path ${recordingStats.path}")
                listener.onRecordVideoSuccess(recordingStats.path, recordingStats.durationMs)
            } else {
                LogPrinter.d(TAG, "record fail and error code $code")
                listener.onRecordVideoFail()
            }
        }

        override fun onProgress(time: Long, curTimeMs: Long, change: Boolean, videoFrame: VideoFrame?) {
            listener.onRecordVideoProgress(time)
        }
    }

    /**
     * Set only by FACTORY from CameraSettings2.
     */
    private var useHardwareEncoder = false
    /**
     * Degrees cached at construction; changes to data.orientation reach it only through
     * refreshRotation.
     */
    private var rotation: Int = 0
    /**
     * Fallback from daenerysConfig, used only when data.recordSpeed is not positive.
     */
    private var recordSpeed = 1.0f

    override fun getFeatureName() = "RecordFeature"

    private val stateCallbacks = mutableListOf<AudioController.StateCallback>()

    init {
        rotation = Orientation2.getDegrees(data.orientation)
    }

    /**
     * Replaced by FACTORY with a config built from the westeros settings.
     */
    var captureConfig: DaenerysCaptureConfig = DaenerysCaptureConfig.getDefaultInstance()

    /**
     * Picks the first positive value: data speed 0 and config speed 2 give 2; if both are
     * non-positive the result is 1.
     */
    fun resolveRecordSpeed(): Float {
        return if(data.recordSpeed > 0f){
            data.recordSpeed
        }else if(this.recordSpeed > 0f){
            this.recordSpeed
        }else{
            1f
        }
    }

    fun isRecording(): Boolean {
        return daenerys?.mediaRecorder?.isRecording ?: false
    }

    fun startRecord(videoPath: String, recordVideoCallback: OnRecordVideoListener) {
        // The local copy lets the null check smart-cast and keeps one instance for the rest of the
        // call.
        val daenerys = this.daenerys
        if (daenerys == null) {
            // Failure goes to the callback before returning, so callers learn of it without any
            // recorder event.
            recordVideoCallback.onRecordVideoFail()
            LogPrinter.d(TAG, "record fail and error daenerys==null or audioController==null")
            return
        }

        val speed = resolveRecordSpeed()

        LogPrinter.d(TAG, "start record $videoPath $speed $rotation")
        // Uses the cached rotation, so call refreshRotation first if the orientation may have
        // changed.
        val recordConfig = MediaRecorderConfig.RecordVideoConfig(videoPath, useHardwareEncoder).apply {
            this.setSpeed(speed)
            this.setUseHardwareEncoder(useHardwareEncoder)
            this.setRotate(rotation)
            this.setPath(videoPath)
            this.setNeedLastFrame(true)
        }

        // Each start creates a new RecordingListener bound to this call's callback.
        daenerys.mediaRecorder.startRecordingWithConfig(recordConfig, RecordingListener(recordVideoCallback))
    }

    fun refreshRotation() {
        rotation = Orientation2.getDegrees(data.orientation)
    }

    fun stopRecord() {
        // No-op when daenerys or its mediaRecorder is null.
        daenerys?.mediaRecorder?.stopRecording(true)
    }

    /**
     * Each callback runs in its own try, so an exception in one does not stop the rest from being
     * notified.
     */
    private val audioStateCallback = object : AudioController.StateCallback {
        override fun onAudioCaptureError(errorCode: ErrorCode) {
            for (callback in stateCallbacks) {
                try {
                    callback.onAudioCaptureError(errorCode)
                } catch (ignored: Exception) {
                }
            }
        }

        override fun onStateChange(audioState: AudioController.AudioState, audioState1: AudioController.AudioState) {
            for (callback in stateCallbacks) {
                try {
                    callback.onStateChange(audioState, audioState1)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun release() {
        // Only drops the audio callbacks; an active recording is not stopped here.
        stateCallbacks.clear()
    }

    companion object {
        private const val TAG = "RecordFeature"

        /**
         * The only construction path: captureConfig gets kAndroidCamera1, the target fps, preview
         * size as resolution, capture size as picture size and the front-camera flag from
         * westerosConfig.
         */
        private val FACTORY = FeatureFactory2 { context, westerosService, westerosConfig, featureData ->
            RecordFeature(context, westerosService, featureData).apply {
                val cameraSettings = CameraSettings2
                val size = cameraSettings.computePreviewSize(context, westerosConfig)
                val pictureSize = cameraSettings.computeCaptureSize(context, westerosConfig)
                "klog RecordFeature create create = $pictureSize"
                this.captureConfig = DaenerysConfigBuilder.defaultCaptureConfigBuilder()
                        .setCameraApiVersion(CameraApiVersion.kAndroidCamera1)
                        .setTargetFps(westerosConfig.captureConfig.fps)
                        .setResolutionWidth(size.width)
                        .setResolutionHeight(size.height)
                        .setCapturePictureWidth(pictureSize.width)
                        .setCapturePictureHeight(pictureSize.height)
                        .setUseFrontCamera(westerosConfig.captureConfig.useFrontCamera)
                        .build()
                this.useHardwareEncoder = cameraSettings.isUseHardwareEncoder(westerosConfig)
                // May be zero or negative; resolveRecordSpeed then returns 1 unless
                // data.recordSpeed is positive.
                this.recordSpeed = westerosConfig.daenerysConfig.recordSpeed
            }
        }

        fun getFactory(): FeatureFactory2 = FACTORY
    }
}
