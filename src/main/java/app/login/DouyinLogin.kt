/*
 * Connects the Douyin platform to the BindPlatform contract. Login state lives in the companion's
 * authCode and errorCode, so every instance shares it. reportAuthResult stores the result and
 * sends a status stat, isLoggedIn and getCredential read authCode, and logout clears it.
 * startLogin only opens DouYinSSOActivity, so a login counts only after reportAuthResult receives
 * a non-empty code.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.kwai.hisense.douyinapi.DouYinSSOActivity
import com.kwai.sun.hisense.R
import com.velbeno.utility.callback.ActivityCallback
import com.kwai.module.component.common.base.ILaunchActivityHelper
import app.share2.ShareUtils
import app.util8.AppContextHolder
import app.analytics.KanasReporter
import app.process2.PreferenceHelper

open class DouyinLogin(context: Context) : BindPlatform(context) {

    val tokenKey = "douyin_token"

    override fun getPlatformCode(): String = "douyin"

    override fun getDisplayName(): String = "抖音"

    override fun getProviderTag(): String = "DOUYIN"

    override fun getIconResId(): Int = R.drawable.uc_ic_login_third_douyin

    override fun getThemeColor(): Int = Color.parseColor("#1FCFB8")

    override fun getSmallIconResId(): Int = R.drawable.icon_login_button_douyin

    /**
     * The !! throws a NullPointerException if PreferenceHelper returns null; this reads the stored
     * token, not authCode.
     */
    override fun getAccessToken(): String =
        PreferenceHelper.getString(context, tokenKey, "")!!

    override fun getStatisticsName(): String = "imv_douyin"

    override fun isAppInstalled(): Boolean {
        // Checks the installed package through the application context, not the context given to
        // the constructor.
        return ShareUtils.isAppInstalled(AppContextHolder.appContext(), "com.ss.android.ugc.aweme")
    }

    override fun getCredential(): String = authCode

    override fun isLoggedIn(): Boolean = authCode.isNotEmpty()

    override fun getOpenId(): String = ""

    override fun startLogin(context: Context?, callback: ActivityCallback?) {
        val intent = Intent(context, DouYinSSOActivity::class.java)
        // Only an ILaunchActivityHelper passes the callback with request code 520. Otherwise the
        // callback is never invoked.
        if (context is ILaunchActivityHelper) {
            (context as ILaunchActivityHelper).startActivityCallback(intent, 520, callback)
        } else {
            // With a null context, nothing is launched.
            context?.startActivity(intent)
        }
    }

    override fun logout() {
        // This clears the shared companion code, so every DouyinLogin instance then reports logged
        // out.
        authCode = ""
    }

    fun reportAuthResult(code: String, errorCode: String) {
        Companion.authCode = code
        Companion.errorCode = errorCode
        val map = HashMap<String, String>().apply {
            // Example: code "" gives status "0", and any non-empty code gives "1", whatever
            // errorCode holds.
            put("status", if (code.isEmpty()) "0" else "1")
            put("error_code", errorCode)
        }
        KanasReporter.reportCustomStatWithMap("DOUYIN_AUTHORIZATION_STATUS", map, false)
    }

    companion object {
        @Volatile
        var authCode: String = ""

        @Volatile
        var errorCode: String = ""
    }
}
