package app.fragments

import android.content.Context
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

/**
 * Keeps SVGA downloads on the platform's hostname check. init records the verifier that
 * HttpsURLConnection had when the app started; installHostnameVerifier, called before an animation
 * or location request goes out, puts it back as the default in case another library replaced it.
 */
object SvgaCacheManager {

    @Volatile
    private var platformVerifier: HostnameVerifier? = null

    @JvmStatic
    fun init(context: Context) {
        if (platformVerifier == null) {
            platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        }
    }

    @JvmStatic
    fun installHostnameVerifier() {
        val verifier = platformVerifier ?: return
        if (HttpsURLConnection.getDefaultHostnameVerifier() !== verifier) {
            HttpsURLConnection.setDefaultHostnameVerifier(verifier)
        }
    }
}
