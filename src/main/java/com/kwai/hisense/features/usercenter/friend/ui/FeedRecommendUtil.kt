/*
 * Prompts the user to grant access to contacts from another app, limited by a time gap and a
 * prompt count, and on approval registers the authorization with the server. showPermissionDialog
 * checks shouldSkipPrompt, records the prompt time and count in SharedPreferenceManager, then
 * shows a dialog that can't be cancelled. Its allow button launches KwaiPlatformAuth and, once
 * authorized, passes the code to requestForAllowKwaiPermission. That call enables relation syncing
 * on the server, sets the logged-in user's allowSyncKsRelation flag, and then runs the caller's
 * callback.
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
import jk.SharedPreferenceManager
import am1.KwaiPlatformAuth
import service.ServiceLocator
import uk.UserService2
import app.network3.ErrorManager
import xh0.EventTracker

object FeedRecommendUtil {
    fun showPermissionDialog(activity: Activity, needForceShow: Boolean, callback: () -> Unit) {
        // The stored count is read before the skip check but increased only when the dialog is
        // actually shown.
        val count = SharedPreferenceManager.instance().playPermissionPromptCount
        if (shouldSkipPrompt(needForceShow)) return
        // The time and count are saved before showing, so a refused dialog still counts toward
        // both limits.
        SharedPreferenceManager.instance().setPlayPermissionPromptTs(System.currentTimeMillis())
        SharedPreferenceManager.instance().setPlayPermissionPromptCount(count + 1)
        AlertDialog.Builder(activity)
            .setTitle("快手授权")
            .setMessage("允许回森获取你的快手联系人，找到更多好友一起玩～")
            .setCancelable(false)
            .setPositiveButton("允许") { _, _ ->
                EventTracker.logAuthDialogClick("agree")
                // 拉起快手鉴权
                KwaiPlatformAuth(activity).let { kwaiPlatform ->
                    if (kwaiPlatform.isKsAppInstalled) {
                        // Nothing happens unless authorization completed, so a cancelled auth
                        // never reaches the server or the callback.
                        kwaiPlatform.launchKwaiAuth(activity) { _, _ ->
                            if (kwaiPlatform.isAuthorized) {
                                requestForAllowKwaiPermission(kwaiPlatform.authorizationCode, callback)
                            }
                        }
                    } else {
                        ToastUtil.showToast("请先安装快手APP")
                    }
                }
            }
            .setNegativeButton("拒绝", ContextCompat.getColor(activity, R.color.hs_text_main)) { _, _ ->
                EventTracker.logAuthDialogClick("refuse")
            }.show()
        EventTracker.logAuthDialogShow()
    }

    /**
     * Because && binds tighter than ||, this reads as (prompted within 48 h and not forced) or
     * (three or more prompts and not forced). For example, a prompt 10 h ago (36,000,000 ms, under
     * 172,800,000 ms) skips, while a forced call never skips.
     */
    fun shouldSkipPrompt(needForceShow: Boolean): Boolean {
        val promptTs = SharedPreferenceManager.instance().playPermissionPromptTs
        val count = SharedPreferenceManager.instance().playPermissionPromptCount
        // 48 hours
        return System.currentTimeMillis() - promptTs < 2 * 24 * 60 * 60 * 1000L && !needForceShow
                || count >= 3 && !needForceShow
    }

    @SuppressLint("CheckResult")
    fun requestForAllowKwaiPermission(code: String, callback: (() -> Unit)) {
        UserCenterApiService.apiService
            .updateAllowSyncKsRelation(
                mapOf(
                    "enable" to true,
                    "code" to code
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // If there is no login info, the safe call leaves the flag unset but the callback
                // still runs.
                ServiceLocator.getService<UserService2>(UserService2::class.java)
                    .getLoginUserInfo()?.allowSyncKsRelation = true
                callback()
            }, {
                // On failure the callback is not run and the local flag stays unchanged.
                ErrorManager.handleError(it)
            })
    }
}
