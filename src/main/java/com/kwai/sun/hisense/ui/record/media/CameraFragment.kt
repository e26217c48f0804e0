package com.kwai.sun.hisense.ui.record.media

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.kwai.camera.service.feature.record.OnRecordVideoListener
import java.io.File
import java.util.UUID

/**
 * The camera page of the record screens: keeps the camera choices (front or back, exposure,
 * beauty) in CameraViewModel, opens a camera session while it is resumed and reports the session
 * and the recordings to its listener. The capture engine itself is not part of this build: a
 * recording succeeds only when a video file stands at its path when it stops.
 */
class CameraFragment : Fragment() {

    interface OnCameraStateListener : OnRecordVideoListener {
        fun onCameraOpenChanged(open: Boolean)

        /** What the fragment calls when the camera opens or closes. */
        fun onCameraOpenChangedDefault(open: Boolean) {
            onCameraOpenChanged(open)
        }

        fun onCameraFaceChanged(isFrontCamera: Boolean)
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: OnCameraStateListener): CameraFragment {
            val fragment = CameraFragment()
            fragment.listener = listener
            return fragment
        }
    }

    private var listener: OnCameraStateListener? = null
    // Made with the fragment: its host sets the exposure right after committing the fragment, before onCreate.
    private val cameraViewModel = CameraViewModel()

    /** Names the camera session opened by the last onResume, for the callers' reports. */
    var sessionId: String = ""
        private set

    var isRecording: Boolean = false
        private set

    // What the capture engine applies to the session.
    private var beautyOpened = false
    private var exposureValue = 0f
    private var recordingPath = ""
    private var recordStartMs = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(cameraViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(inflater.context).apply { setBackgroundColor(Color.BLACK) }
    }

    override fun onResume() {
        super.onResume()
        sessionId = UUID.randomUUID().toString()
        listener?.onCameraOpenChangedDefault(true)
    }

    override fun onPause() {
        if (isRecording) {
            stopRecord()
        }
        listener?.onCameraOpenChangedDefault(false)
        super.onPause()
    }

    fun openBeauty() {
        beautyOpened = true
    }

    fun closeBeauty() {
        beautyOpened = false
    }

    fun switchCamera() {
        val front = !cameraViewModel.isUseFrontCamera()
        cameraViewModel.switchCamera(front)
        listener?.onCameraFaceChanged(front)
    }

    /** progress is the exposure bar's 0..100 value; 50 is neutral. */
    fun setAECompensation(progress: Float) {
        exposureValue = cameraViewModel.transferUiValueToExposureValue(progress)
    }

    @JvmOverloads
    fun recordVideo(videoPath: String = cameraViewModel.generateVideoPath()) {
        if (isRecording) return
        recordingPath = videoPath
        recordStartMs = System.currentTimeMillis()
        isRecording = true
    }

    fun stopRecord() {
        if (!isRecording) return
        isRecording = false
        val file = File(recordingPath)
        val listener = listener ?: return
        if (!file.isFile || file.length() == 0L) {
            listener.onRecordVideoFail()
            return
        }
        listener.onRecordVideoSuccess(recordingPath, System.currentTimeMillis() - recordStartMs)
    }
}
