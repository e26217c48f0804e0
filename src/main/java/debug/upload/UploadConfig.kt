package debug.upload

import okhttp3.OkHttpClient

/**
 * All fields are optional so callers can override only the pieces that differ from defaults.
 */
class UploadConfig(
    val host: String = DEFAULT_HOST,
    val timeoutSeconds: Long = DEFAULT_TIMEOUT_SECONDS,
    val stripDeviceId: Boolean = false,
    val configurer: ((OkHttpClient.Builder) -> Unit)? = null
) {
    companion object {
        /**
         * Used as the Retrofit base URL, so it must be a parsable URL.
         */
        const val DEFAULT_HOST = "http://log-upload.example"
        /**
         * Applied separately to connect, read and write.
         */
        const val DEFAULT_TIMEOUT_SECONDS = 15L
    }
}
