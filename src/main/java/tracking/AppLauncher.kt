package tracking

import app.share2.ShareLauncher
import app.util8.AppContextHolder

/** Opens another installed app on its launch screen (ShareLauncher does nothing when it is missing). */
object AppLauncher {
    @JvmStatic
    fun openWechat() = ShareLauncher.launchShare(AppContextHolder.getAppContext(), null, AppInstallChecker.WECHAT_PACKAGE)

    @JvmStatic
    fun openQq() = ShareLauncher.launchShare(AppContextHolder.getAppContext(), null, AppInstallChecker.QQ_PACKAGE)
}
