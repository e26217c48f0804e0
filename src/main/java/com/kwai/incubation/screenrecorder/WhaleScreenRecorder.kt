/*
 * Records the screen to a file through Android's MediaProjection. Call init first; start then
 * either asks for capture permission through an Activity result or, if a projection is already
 * held, begins capturing. The permission result goes through onActivityResult, which stores the
 * projection, registers a stop listener and starts capturing. Capturing asks the callback for a
 * config and a target file, reuses or resizes one shared virtual display, and drives a
 * ScreenVideoRecorder whose start and stop events are passed on to the callback. The projection,
 * virtual display and current recorder are shared state that stop, release and the projection's
 * own stop listener tear down.
 */
package com.kwai.incubation.screenrecorder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler

import com.kwai.incubation.screenrecorder.encoder.video.VideoEncodeConfig
import com.kwai.incubation.screenrecorder.v2.ScreenVideoRecorder

import java.io.File
import java.lang.ref.WeakReference

/**
 * 鲸视频录屏核心类
 *
 * 使用方法：
 * 1. 创建 WhaleScreenRecorder 并调用 [init] 传入 Activity 和 callback
 * 2. 在 onActivityResult 中调用 [onActivityResult]，request code = [REQUEST_MEDIA_PROJECTION]
 * 3. 调用 [start] 开始录屏（没有录屏权限时会先通过 [requestMediaProjection] 申请），调用 [stop] 结束录屏
 * 4. 页面退出时调用 [release] 释放所有资源
 */
class WhaleScreenRecorder {

    private val TAG = "WhaleScreenRecorder"

    /**
     * 内部通信码
     */
    private val REQUEST_MEDIA_PROJECTION = 1

    /**
     * Assigned only in init, so any call that reaches getActivity before init throws
     * UninitializedPropertyAccessException. The weak reference lets the Activity be collected,
     * after which getActivity returns null.
     */
    private lateinit var weakActivity: WeakReference<Activity>
    private fun getActivity(): Activity? {
        return weakActivity.get()
    }

    /**
     * Cleared by release. Every notification uses a safe call, so events after release are dropped
     * silently.
     */
    private var mCallback: IScreenRecorderCallback? = null

    /**
     * 录屏保存文件
     */
    private var recorderSaveFile: File? = null
    /**
     * Holds the file from the latest capture. It is null before the first capture and after
     * release, and stop does not clear it.
     */
    fun getRecordFile(): String? {
        return recorderSaveFile?.absolutePath
    }

    /**
     * 申请录屏权限
     */
    private var mMediaProjectionManager: MediaProjectionManager? = null

    /**
     * 录屏权限
     */
    private var mMediaProjection: MediaProjection? = null

    /**
     * 虚拟屏
     */
    private var mVirtualDisplay: VirtualDisplay? = null
    /**
     * One virtual display is created at density 1 with no surface and reused by later recordings.
     * For example, a display first built at 720x1280 is resized, not rebuilt, when a later config
     * asks for 1080x1920.
     */
    @SuppressLint("WrongConstant", "NewApi")
    private fun getOrCreateVirtualDisplay(mediaProjection: MediaProjection, config: VideoEncodeConfig): VirtualDisplay? {
        if (mVirtualDisplay == null) {
            mVirtualDisplay = mediaProjection.createVirtualDisplay(
                    "ScreenRecorder-display0",
                    config.screenRecorderVirtualDisplayWidth, config.screenRecorderVirtualDisplayHeight,
                    1,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    null, null, null)
        } else {
            val point = Point()
            mVirtualDisplay?.let {
                it.display.getSize(point)
                // 尺寸变化时调整虚拟屏大小
                if (point.x != config.screenRecorderVirtualDisplayWidth
                        || point.y != config.screenRecorderVirtualDisplayHeight) {
                    it.resize(config.screenRecorderVirtualDisplayWidth,
                            config.screenRecorderVirtualDisplayHeight, 1)
                }
            }
        }
        return mVirtualDisplay
    }

    /**
     * 视频录制器
     */
    private var mRecorder: ScreenVideoRecorder? = null

    /**
     * Registered in onActivityResult and unregistered in release.
     */
    private val mProjectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            // A system-initiated projection stop ends a live recording and drops the projection
            // and virtual display. stopRecorder() with no recorder would still send onStop to the
            // caller.
            mRecorder?.let { stopRecorder() }
            mVirtualDisplay?.release()
            mVirtualDisplay = null
            mMediaProjection = null
        }
    }

    /**
     * 初始化
     */
    fun init(activity: Activity, callback: IScreenRecorderCallback) {
        weakActivity = WeakReference(activity)
        mCallback = callback
        // Taken from the application context. The Activity is held only weakly.
        mMediaProjectionManager = activity.applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
    }

    /**
     * 处理录屏权限申请结果
     */
    fun  onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored, so the host can forward every result
        // here.
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            // A cancelled permission dialog gives null data; that is reported as a failure.
            if (data == null) {
                mCallback?.onRequestMediaProjectionPermissionFailed()
                return
            }
            // A denied result can also yield no projection, which goes to the same failure
            // callback.
            val mediaProjection = mMediaProjectionManager?.getMediaProjection(resultCode, data)
            if (mediaProjection == null) {
                mCallback?.onRequestMediaProjectionPermissionFailed()
                return
            }
            mMediaProjection = mediaProjection
            // Handler() binds to the calling thread's Looper, so onStop is delivered on the thread
            // that handled the Activity result.
            mediaProjection.registerCallback(mProjectionCallback, Handler())

            // Capture begins as soon as permission is granted, without another call to start.
            startCapturing(mediaProjection)
        }
    }

    /**
     * 释放所有资源
     */
    fun release() {
        // Called first so the recorder quits before its display is released. If no recorder is
        // running, the caller still gets onStop("") here, before mCallback is cleared.
        stopRecorder()

        mVirtualDisplay?.setSurface(null)
        mVirtualDisplay?.release()
        mVirtualDisplay = null
        // Unregistering before stop() keeps mProjectionCallback.onStop from running during this
        // teardown.
        mMediaProjection?.let {
            it.unregisterCallback(mProjectionCallback)
            it.stop()
        }
        mMediaProjection = null
        mCallback = null

        recorderSaveFile = null
    }

    /**
     * 申请录屏权限
     */
    fun requestMediaProjection() {

        // A null manager also ends as an error through the callback.
        val intent: Intent? = mMediaProjectionManager?.createScreenCaptureIntent()
        if (intent != null) {
            try {
                // If the Activity has been collected, no dialog is shown and no callback is sent.
                getActivity()?.startActivityForResult(intent, REQUEST_MEDIA_PROJECTION)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                mCallback?.onError(Throwable("手机不支持录屏"))
            }
        } else {
            mCallback?.onError(Throwable("手机不支持录屏"))
        }
    }

    fun start() {
        // The local copy lets the null check smart-cast the mutable property.
        val mediaProjection = mMediaProjection
        if (mediaProjection == null) {
            requestMediaProjection()
        } else {
            startCapturing(mediaProjection)
        }
    }

    private fun startCapturing(mediaProjection: MediaProjection) {
        val config = mCallback?.createVideoConfig()
        if (config == null) {
            mCallback?.onError(Throwable("创建Video配置失败，请先设置callback，并且实现createVideoConfig"))
            return
        }

        val saveFile = mCallback?.createScreenRecorderSaveFile(config)
        if (saveFile == null) {
            mCallback?.onError(Throwable("创建文件失败，请先设置callback，并且实现createScreenRecorderSaveFile"))
            // Ends any previous recording. If none exists, the caller also receives onStop("")
            // right after the error.
            stopRecorder()
            return
        }
        recorderSaveFile = saveFile
        // The replaced recorder's later onStop skips clearing because of the identity check in its
        // callback.
        mRecorder?.quit()
        val recorder = ScreenVideoRecorder(
                config,
                getOrCreateVirtualDisplay(mediaProjection, config),
                saveFile.absolutePath)
        mRecorder = recorder
        recorder.setCallback(object : ScreenRecorderCallback() {
            override fun onStart() {
                mCallback?.onStart()
            }

            override fun onStop(error: Throwable?) {
                // This may be called off the main thread, so this recorder, if still current, is
                // cleared on the UI thread while the caller is notified right away. If the Activity
                // is gone, mRecorder is not cleared here.
                getActivity()?.runOnUiThread {
                    // Stops only if this recorder is still current. If a newer one replaced it,
                    // mRecorder !== recorder and the new recording keeps running.
                    if (mRecorder === recorder) stopRecorder()
                }
                if (error != null) {
                    error.printStackTrace()
                    // A failed recording's file is deleted before the error is reported, though
                    // getRecordFile still returns its path.
                    saveFile.delete()
                    mCallback?.onError(error)
                } else {
                    mCallback?.onStop(saveFile.absolutePath)
                }
            }

            // Progress durations are not forwarded.
            override fun onRecording(duration: Long) {}
        })
        startRecorder()
    }

    private fun startRecorder() {
        mRecorder?.start()
    }

    fun stop() {
        stopRecorder()
    }

    private fun stopRecorder() {
        if (mRecorder == null) {
            // With no recorder, stop still reports completion with an empty path, so callers must
            // handle "".
            mCallback?.onStop("")
        }
        mRecorder?.quit()
        mRecorder = null
    }
}
