package camera

/**
 * The record page's current capture mode in memory: camera (video) or audio only. The saved
 * choice lives in CameraSettingsManager; callers update both together.
 */
object CameraModeHelper {
    @Volatile
    var useCamera: Boolean = false
        private set

    @JvmStatic
    fun updateUseCamera(useCamera: Boolean) {
        this.useCamera = useCamera
    }
}
