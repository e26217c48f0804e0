/*
 * Tracks whether teenager mode is on and keeps that flag in step with the profile held by
 * UserProfileProvider. fetchTeenagerMode loads the mode info from the server, and
 * saveTeenagerModeInfo writes it to both the flag and the profile. handleModeInfo may then show
 * TeenagerModeDialog. switchTeenagerMode changes the mode locally and can restart MainActivity.
 */
package com.kwai.sun.hisense.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.bridge6.UserProfileProvider
import app.ktv.IxreNixView
import app.service.api.NetworkClient
import analytics.events.EventLogger
import com.zalmevik.framework.common.model.userinfo.TeenagerModeInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.teenager.ui.TeenagerModeDialog
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import user.prefs.UserAssistPrefs
import service.ServiceLocator

object TeenagerModeManager {

    var teenagerMode = false
        private set

    /**
     * Replaces the cached flag with the provider's hasPermission result, discarding any value set
     * by saveTeenagerModeInfo.
     */
    fun refreshTeenagerMode() {
        teenagerMode = isTeenagerModeOn()
    }

    fun isTeenagerModeSupported():Boolean {
        return ServiceLocator.get(UserProfileProvider::class.java).isEditing;
    }

    fun isTeenagerModeOn(): Boolean {
        return ServiceLocator.get(UserProfileProvider::class.java).hasPermission()
    }
    fun isTeenagerOptionEnabled():Boolean {
        return ServiceLocator.get(UserProfileProvider::class.java).isAdmin();
    }

    fun showTeenagerDialog(context: Context, callback: ((Boolean) -> Unit)?) {
        // A true prefs flag suppresses the dialog. When that happens, or when any check below
        // fails, callback is never invoked, and the dialog itself only ever reports false.
        if (UserAssistPrefs.getInstance().shouldShowTeenagerModeDialog()) {
            return
        }
        if (isTeenagerOptionEnabled() && !isTeenagerModeOn()) {
            // A non-Activity context or a finishing activity cannot host the dialog, so both cases
            // return silently.
            val activity = context as? Activity ?: return
            if (activity.isFinishing) {
                return
            }
            TeenagerModeDialog(context) {
                callback?.invoke(false)
            }.show()
            EventLogger.logTeenagerStylePopup()
        }
    }

    fun switchTeenagerMode(on: Boolean, context: Context? = null) {
        // Asking for the current mode does nothing. Otherwise a local switch saves the user as
        // verified and not forced.
        if (teenagerMode != on) {
            saveTeenagerModeInfo(on, true, false)
            if (on) {
                ToastUtil.showToast("青少年模式已开启")
            } else {
                ToastUtil.showToast("青少年模式已关闭")
            }
            // Without a context, only the state and the toast change. With one,
            // setRecording(false) is called and MainActivity is relaunched.
            if (context!=null) {
                ServiceLocator.get(IxreNixView::class.java).setRecording(false)
                val intent = Intent(context, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops the existing back stack, so MainActivity
                // starts alone in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }


    @SuppressLint("CheckResult")
    fun fetchTeenagerMode(context: Context, callback: ((Boolean) -> Unit)?) {
        // Only a BaseActivity offers bindUntilEvent, so any other context returns without calling
        // callback.
        val activity = context as? BaseActivity ?: return
        // After the activity's DESTROY event, neither handler runs and callback is never called.
        NetworkClient.getInstance().apiService.getTeenagerModeInfo()
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                handleModeInfo(callback, context, response as TeenagerModeInfo)
            }, { _ ->
                callback?.invoke(false)
            })
    }

    private fun handleModeInfo(
        callback: ((Boolean) -> Unit)?,
        context: Context,
        info: TeenagerModeInfo
    ) {
        saveTeenagerModeInfo(info.enableTeenagerMode, info.verifiedTeenager, info.forceOpenTeenager)
        // The server values are saved before either check, so the flag updates even when no dialog
        // follows.
        if (!info.verifiedTeenager) {
            callback?.invoke(false)
            return
        }
        // This repeats the prefs check in showTeenagerDialog, but here callback still receives
        // false.
        if (UserAssistPrefs.getInstance().shouldShowTeenagerModeDialog()) {
            callback?.invoke(false)
            return
        }
        showTeenagerDialog(context, callback)
    }

    fun saveTeenagerModeInfo(enableTeenagerMode: Boolean, verifiedTeenager: Boolean, forceOpenTeenager: Boolean) {
        teenagerMode = enableTeenagerMode
        val userProfileProvider = ServiceLocator.get(UserProfileProvider::class.java)
        val response = userProfileProvider.profile;
        // With no profile or no authorInfo, only the in-memory flag changes. Otherwise a new
        // TeenagerModeInfo replaces the old one.
        if (response != null) {
            val userInfo = response.authorInfo
            if (userInfo != null) {
                val teenagerModeInfo = TeenagerModeInfo()
                teenagerModeInfo.enableTeenagerMode = enableTeenagerMode
                teenagerModeInfo.verifiedTeenager = verifiedTeenager
                teenagerModeInfo.forceOpenTeenager = forceOpenTeenager
                userInfo.teenagerModeInfo = teenagerModeInfo
            }
        }
        // Called even when the profile is null, passing back the same object that was read.
        userProfileProvider.setProfile(response)
    }

}
