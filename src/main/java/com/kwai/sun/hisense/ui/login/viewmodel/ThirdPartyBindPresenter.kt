/*
 * Links a third-party login platform to the current account. It first has the platform authorize
 * if needed, then sends the platform's credential to the bind API. SdkLoginPlatform and
 * KwaiLoginPlatform send an auth code through bindKwaiAccount; every other platform sends a token
 * through bindAccount. Each result is observed on the main thread, logged as a
 * BIND_OPERATE_RESULT_ITEM event and passed to the listener. Callbacks only reach a listener set
 * through setOnBindListener before the request finishes.
 */
package com.kwai.sun.hisense.ui.login.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import api.ApiHolder
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import analytics.events.EventLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import log.ErrorLogger
import platform.KwaiLoginPlatform
import platform.LoginPlatform
import platform.SdkLoginPlatform

@SuppressLint("CheckResult")
class ThirdPartyBindPresenter(private val context: Context) {

    private var mOnBindListener: OnBindListener? = null

    private fun bindThirdParty(platform: LoginPlatform) {
        ApiHolder.getInstance().service.bindAccount("imv.api", platform.platformType(), platform.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reportBindSuccess(platform) },
                { reportBindFailure(platform, it) }
            )
    }

    private fun bindKwai(platform: LoginPlatform) {
        ApiHolder.getInstance().service.bindKwaiAccount("imv.api", platform.platformType(), platform.authCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reportBindSuccess(platform) },
                { reportBindFailure(platform, it) }
            )
    }

    private fun dispatchBind(platform: LoginPlatform) {
        // The check is by runtime type, so any subclass of these two platforms also takes the
        // auth-code path.
        if (platform is SdkLoginPlatform || platform is KwaiLoginPlatform) {
            bindKwai(platform)
        } else {
            bindThirdParty(platform)
        }
    }

    fun setOnBindListener(onBindListener: OnBindListener) {
        mOnBindListener = onBindListener
    }

    /**
     * A null platform returns quietly, with no listener callback.
     */
    fun authorizePlatform(platform: LoginPlatform?) {
        if (platform == null) return
        // A SdkLoginPlatform always goes through authorize, even when already authorized. Other
        // platforms skip it when isAuthorized() is true.
        if (platform !is SdkLoginPlatform && platform.isAuthorized()) {
            dispatchBind(platform)
        } else {
            platform.authorize(context) { resultCode, data ->
                if (resultCode == 0 && data?.getSerializableExtra("exception") != null) {
                    mOnBindListener?.bindFailed()
                }
                if (platform.isAuthorized()) {
                    dispatchBind(platform)
                }
            }
        }
    }

    private fun reportBindSuccess(platform: LoginPlatform) {
        // Kwai accounts are reported under the fixed channel name "KUAI_SHOU". All other platforms
        // use their loginPlatformName.
        val channelType = if (platform is KwaiLoginPlatform) "KUAI_SHOU" else platform.loginPlatformName
        reportBindEvent("bind", channelType, "success", 0, "")
        mOnBindListener?.bindSuccess(platform)
    }

    private fun reportBindFailure(platform: LoginPlatform, t: Throwable) {
        ErrorLogger.logError(t)
        val channelType = if (platform is KwaiLoginPlatform) "KUAI_SHOU" else platform.loginPlatformName
        // The error code stays -1 unless the throwable is an ApiError, which carries its own
        // errorCode.
        var code = -1
        if (t is ApiError) {
            code = t.errorCode
        }
        reportBindEvent("bind", channelType, "fail", code, t.message)
        // After a failed bind the platform is logged out, so the next authorizePlatform call has
        // to authorize again (unless isAuthorized still holds).
        platform.logout()
        mOnBindListener?.bindFailed()
    }

    interface OnBindListener {
        fun bindSuccess(platform: LoginPlatform)
        fun bindFailed()
    }

    companion object {
        fun reportBindEvent(bindOperate: String, channelType: String, result: String, errorCode: Int, errorMsg: String?) {
            val bundle = Bundle().apply {
                putString("bind_operate", bindOperate)
                putString("channel_type", channelType)
                putString("result", result)
                putInt("erro_code", errorCode)
                // Null or empty messages leave out the erro_msg key, so success events, which pass
                // "", never carry it.
                if (!errorMsg.isNullOrEmpty()) {
                    putString("erro_msg", errorMsg)
                }
            }
            EventLogger.logEvent("BIND_OPERATE_RESULT_ITEM", bundle)
        }
    }
}
