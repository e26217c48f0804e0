/*
 * Offers a bottom-sheet picker for three backend environments and applies the choice by restarting
 * the app. Each item's listener goes through a click throttle and then calls switchEnv with a
 * numeric code. switchEnv clears the user's tokens, blanks the avatar URL and posts a logout
 * event. It then stores the code under RetrofitClientManager's environment key and, one second
 * later, kills the ":messagesdk" process and then its own process. getEnvName reads the same key,
 * so the dialog title shows the stored environment.
 */
package app.barrage3

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import app.process2.PreferenceHelper
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util8.ThreadUtils2
import account.token.UserTokenManager
import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.kwai.imsdk.internal.signal.KwaiSignalClient
import org.greenrobot.eventbus.EventBus

object AppEnvSwitcher {
    @SuppressLint("CheckResult")
    fun showEnvDialog(context: Context) {
        val builder = BottomSheetBuilder(context)
        builder.addItem(
                BottomSheetBuilder.ItemBuilder("Staging")
                        .setListener { selectStaging("") }
                        .build()
        )
        builder.addItem(
                BottomSheetBuilder.ItemBuilder("PRE")
                        .setListener { selectPre("") }
                        .build()
        )
        builder.addItem(
                BottomSheetBuilder.ItemBuilder("线上")
                        .setListener { selectOnline("") }
                        .build()
        )

        // The title is built from getEnvName once, when the dialog is created, so it shows the
        // environment in effect before any choice is made.
        val dialog = builder.setTitle("当前是 " + getEnvName() + "，切换到").create(context)
        dialog.show()
    }

    private fun selectStaging(name: String) {
        // Taps arriving within the throttle's short interval are dropped, so a double tap does not
        // start two switches and two delayed exits.
        if (ClickThrottle.isShortInterval()) return
        switchEnv(3)
    }

    private fun selectPre(name: String) {
        if (ClickThrottle.isShortInterval()) return
        switchEnv(1)
    }

    private fun selectOnline(name: String) {
        if (ClickThrottle.isShortInterval()) return
        switchEnv(2)
    }

    fun switchEnv(env: Int) {
        // Logout steps run before the new code is written, so the old session is cleared while the
        // old environment is still stored.
        UserTokenManager.getInstance().clearAll()
        ServiceLocator.get(UserProfileProvider::class.java).setAvatarUrl("")
        EventBus.getDefault().post(LogoutEvent())

        PreferenceHelper.putInt(AppContextHolder.getContext(), RetrofitClientManager.environmentPrefKey, env)
        // The 1000 ms delay lets the preference write and the posted logout event run before the
        // process is killed.
        ThreadUtils2.postDelayed({ this.forceExit() }, 1000L)
    }

    private fun forceExit() {
        KwaiSignalClient.getInstance().resetKwaiLink()

        val activityManager =
                AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.runningAppProcesses.forEach {
            // Only the process named after AppContextHolder.token plus ":messagesdk" matches;
            // other processes of the app are left running.
            if (it.processName == AppContextHolder.token + ":messagesdk") {
                try {
                    // Exceptions are swallowed so that one failed kill does not stop the loop or
                    // the final kill of the app's own process.
                    Process.killProcess(it.pid)
                } catch (ignore: Exception) {
                }
            }
        }
        Process.killProcess(Process.myPid())
    }

    // Environment codes: 1 = PRE, 2 = online, 3 = Staging
    fun getEnvName(): String {
        // With nothing stored, the default is 3 on a debuggable build and 2 otherwise; a fresh
        // debug install therefore reports the Staging name.
        val env = PreferenceHelper.getInt(
                AppContextHolder.getContext(),
                RetrofitClientManager.environmentPrefKey,
                if (AppContextHolder.isDebuggable()) {
                    3
                } else {
                    2
                }
        )
        // Any code other than 1 or 3, including 2 or an unknown value, falls through to the online
        // name.
        return when (env) {
            1 -> "PRE环境"
            3 -> "Staging环境"
            else -> "线上环境"
        }
    }
}
