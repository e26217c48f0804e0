/*
 * Asks the user, through a non-cancelable two-button dialog, to let the app read their contacts
 * from an external login app, and then registers that consent with the server. UserAssistPrefs
 * keeps a timestamp and a counter, and shouldSkipDialog uses them to limit how often the dialog
 * appears unless forceToShow is set. Agreeing starts KwaiLoginProvider's login, and the credential
 * it returns is sent through syncAuthorizationCode. The caller's callback runs only after that
 * server call succeeds.
 */
package com.kwai.hisense.features.usercenter.friend.ui

import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.content.ContextCompat
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import app.login.KwaiLoginProvider
import app.network3.ErrorManager
import user.prefs.UserAssistPrefs
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import tracking.EventTracker

object FriendAuthorizer {
    fun requestAuthorization(activity: Activity, forceToShow: Boolean, callback: () -> Unit) {
        val count = UserAssistPrefs.getInstance().countShowKwaiPermissionDialog
        if (shouldSkipDialog(forceToShow)) return

        // Both values are written before the dialog appears, so every display counts toward the
        // limit whether the user agrees, refuses or does neither.
        UserAssistPrefs.getInstance().lastShowKwaiPermissionDialog = System.currentTimeMillis()
        UserAssistPrefs.getInstance().countShowKwaiPermissionDialog = count + 1

        AlertDialog.Builder(activity)
            .setTitle("快手授权")
            .setMessage("允许回森获取你的快手联系人，找到更多好友一起玩～")
            .setCancelable(false)
            .setPositiveButton("允许") { _, _ ->
                onAgreeClicked(activity, callback)
            }
            .setNegativeButtonWithColor("拒绝", ContextCompat.getColor(activity, R.color.hs_text_main)) { _, _ ->
                onRefuseClicked()
            }
            .show()
        EventTracker.logFriendsAuthorizePopupShow()
    }

    fun shouldSkipDialog(forceToShow: Boolean): Boolean {
        val lastShown = UserAssistPrefs.getInstance().lastShowKwaiPermissionDialog
        val count = UserAssistPrefs.getInstance().countShowKwaiPermissionDialog
        val twoDaysInMillis = 2 * 24 * 60 * 60 * 1000L
        // Example: twoDaysInMillis is 172,800,000; if the dialog was shown one day ago with count
        // 1, the first clause is true and it is skipped, and a count of 3 skips it however long
        // ago it was shown; forceToShow true makes both clauses false.
        return (System.currentTimeMillis() - lastShown < twoDaysInMillis && !forceToShow) ||
                (count >= 3 && !forceToShow)
    }

    private fun onAgreeClicked(activity: Activity, onAuthCodeReady: () -> Unit) {
        EventTracker.logFriendsAuthorizePopupClick("agree")
        val loginProvider = KwaiLoginProvider(activity)
        // If the app is not installed, only a toast appears and the callback never runs.
        if (loginProvider.isAppInstalled) {
            loginProvider.startLogin(activity) { _, _ ->
                onAuthResult(loginProvider, onAuthCodeReady)
            }
        } else {
            ToastUtil.showToast("请先安装快手APP")
        }
    }

    private fun onAuthResult(loginProvider: KwaiLoginProvider, onAuthCodeReady: () -> Unit) {
        // The login callback's arguments are ignored; success is read from isLoggedIn, and when
        // that is false nothing further happens.
        if (loginProvider.isLoggedIn) {
            val authCode = loginProvider.credential
            syncAuthorizationCode(authCode, onAuthCodeReady)
        }
    }

    private fun onRefuseClicked() {
        EventTracker.logFriendsAuthorizePopupClick("refuse")
    }

    @SuppressLint("CheckResult")
    private fun syncAuthorizationCode(authCode: String, onAuthCodeReady: () -> Unit) {
        val params = LinkedHashMap<String, Any>()
        params["enable"] = true
        params["code"] = authCode
        UserCenterApiService.apiService.updateAllowSyncKsRelation(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Marks the cached author profile, if there is one, as syncing; an error goes
                    // to ErrorManager and the callback is not called.
                    ServiceLocator.get(UserProfileProvider::class.java).getAuthorInfo()?.allowSyncKsRelation = true
                    onAuthCodeReady()
                },
                { ErrorManager.handleError(it) }
            )
    }
}
