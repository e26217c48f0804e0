/*
 * Keeps camera preferences in CameraSettingsManager and manages temporary video files. When the
 * ViewModel observes a lifecycle, its ON_CREATE callback wipes the temp directory and the entity
 * cache, and generateVideoPath hands out a fresh path that is also remembered in videoPath.
 */
package com.kwai.sun.hisense.ui.record.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.util6.StoragePaths
import app.videoedit.VideoEntityCache
import java.io.File

class CameraViewModel : ViewModel(), LifecycleObserver {

    var videoPath: String = ""

    /**
     * 是否使用前置摄像头
     */
    fun isUseFrontCamera(): Boolean {
        return CameraSettingsManager.INSTANCE.isUseFrontCamera()
    }

    fun getAEUIProgress() = CameraSettingsManager.INSTANCE.getAEUIProgress()

    fun switchCamera(useFrontCamera: Boolean) {
        CameraSettingsManager.INSTANCE.saveUseFrontCamera(useFrontCamera)
    }

    fun transferUiValueToExposureValue(uival: Float): Float {
        CameraSettingsManager.INSTANCE.saveAEUIProgress(uival)
        // Maps a 0–100 slider to exposure after saving the progress: 0 gives -0.6, 25 gives -0.3,
        // 50 gives 0 and 100 gives 0.7.
        val exposureValue = if (uival <= 50f) (uival / 50f) * 0.6f - 0.6f else ((uival - 50f) / 50f * 0.7f)
        return exposureValue
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // 清除缓存文件
        clearVideoCache()
    }

    fun clearVideoCache() {
        // Removes the temp directory recursively, then clears the in-memory entity cache.
        File(StoragePaths.getTempDir()).apply {
            if (exists()) {
                deleteRecursively()
            }
        }
        VideoEntityCache.INSTANCE.clearEntities()
    }

    fun generateVideoPath(): String {
        val genVideoPath = StoragePaths.createTempVideoPath()
        videoPath = genVideoPath
        return genVideoPath
    }
}
