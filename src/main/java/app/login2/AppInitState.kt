package app.login2

import android.content.Context
import app.login.BindPlatform
import app.login.KwaiLoginProvider
import app.login.WeChatLoginProvider
import app.share2.ShareUtils
import viewmodel.DisposableViewModel

/**
 * Login-related state: partner app availability and the available login providers.
 */
class AppInitState : DisposableViewModel() {

    var partnerAppInstalled: Boolean = false
        private set

    var hasLoginService: Boolean = false
        private set

    var enabled: Boolean = false

    var loginService: WeChatLoginProvider? = null
        private set

    var contextHelper: KwaiLoginProvider? = null
        private set

    var mode: Int = 1
        private set

    /**
     * Detects whether one of the partner apps is installed and creates the login provider.
     */
    fun initialize(context: Context) {
        // True when either package is installed. Each call re-checks and replaces the previous
        // result and provider.
        partnerAppInstalled = ShareUtils.isAppInstalled(context, "com.smile.gifmaker") ||
            ShareUtils.isAppInstalled(context, "com.kuaishou.nebula")

        contextHelper = KwaiLoginProvider(context)
    }

    /** Stores the first WeChat binding provider found in the given list. */
    fun findLoginService(list: List<BindPlatform>?) {
        // A null list changes nothing. The return leaves the whole function, so only the first
        // WeChatLoginProvider is stored and later ones are ignored. With no match, hasLoginService
        // stays as it was.
        list?.forEach { platform ->
            if (platform is WeChatLoginProvider) {
                loginService = platform
                hasLoginService = true
                return
            }
        }
    }

    fun validateDeviceId(deviceId: String) {
        // The device id is currently not used.
    }

    companion object {
        @JvmField
        val digitChars: String = "89abcdef"
    }
}
