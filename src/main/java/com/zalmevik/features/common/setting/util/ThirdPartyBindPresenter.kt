/*
 * Binds a third-party account to the current account and reports each outcome to analytics and to
 * at most one registered listener. bind() either reuses an existing platform login or starts that
 * platform's login flow. The login result comes back through onActivityResult, which re-enters
 * bindByPlatform. bindByPlatform sends either an auth code or an access token to the passport API
 * on an IO thread, and the result arrives on the main thread in notifyBindSuccess or
 * notifyBindFailure. Register the listener with setOnBindListener before calling bind, because
 * results that arrive while no listener is set are not kept.
 */
package com.zalmevik.features.common.setting.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.account2.ApiManager
import app.analytics.KanasReporter
import app.login.BindPlatform
import app.login.DouyinLogin
import app.login.KwaiLoginProvider
import app.login.WeChatLoginProvider
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call is dropped, so
 * this class keeps no handle with which to cancel a running request.
 */
@SuppressLint("CheckResult")
class ThirdPartyBindPresenter(private val context: Context) {
    /**
     * Holds a single listener: setting a new one replaces the old, and while it is null the
     * results go only to analytics.
     */
    private var listener: OnBindListener? = null

    fun bind(channel: BindPlatform?) {
        // When this hook reports the call as handled, the method returns without running its own
        // body; the same check opens each method below.
        if (PatchProxy.applyVoidOneRefs(channel, this, ThirdPartyBindPresenter::class.java, "1")) {
            return
        }
        if (channel == null) return

        //是授权过 如果是微信 要拉起微信 其他如果授权过不调拉起直接调绑定
        if (channel !is WeChatLoginProvider && channel.isLoggedIn()) {
            bindByPlatform(channel)
        } else {
            // The login callback hands its result to onActivityResult, which binds only if the
            // channel is logged in afterwards.
            channel.startLogin(context) { requestCode, data ->
                onActivityResult(channel, requestCode, data)
            }
        }
    }

    fun bindByPlatform(channel: BindPlatform) {
        if (PatchProxy.applyVoidOneRefs(
                channel,
                this,
                ThirdPartyBindPresenter::class.java,
                "2"
            )
        ) {
            return
        }
        // These three provider types send getCredential() through bindSnsCode, and every other
        // BindPlatform sends getAccessToken() through bindSnsAccessToken; for example, a
        // DouyinLogin channel goes to bindWithAuthCode.
        if (channel is WeChatLoginProvider || channel is KwaiLoginProvider || channel is DouyinLogin) {
            bindWithAuthCode(channel)
        } else {
            bindWithToken(channel)
        }
    }

    /**
     * 使用token去绑定
     */
    fun bindWithToken(channel: BindPlatform) {
        if (PatchProxy.applyVoidOneRefs(channel, this, ThirdPartyBindPresenter::class.java, "3")) {
            return
        }
        // The request runs on the IO scheduler and both callbacks run on the main thread, so
        // listener callbacks may update UI.
        ApiManager.getInstance().passportApi
            .bindSnsAccessToken("imv.api", channel.getPlatformCode(), channel.getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onTokenBound(channel, it)
            }, {
                onTokenError(channel, it)
            })
    }

    /**
     * 使用authCode去绑定（用于微信、快手、抖音）
     */
    fun bindWithAuthCode(channel: BindPlatform) {
        if (PatchProxy.applyVoidOneRefs(
                channel,
                this,
                ThirdPartyBindPresenter::class.java,
                "4"
            )
        ) {
            return
        }
        ApiManager.getInstance().passportApi
            .bindSnsCode("imv.api", channel.getPlatformCode(), channel.getCredential())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onAuthCodeBound(channel, it)
            }, {
                onAuthCodeError(channel, it)
            })
    }

    fun notifyBindSuccess(channel: BindPlatform) {
        if (PatchProxy.applyVoidOneRefs(
                channel,
                this,
                ThirdPartyBindPresenter::class.java,
                "6"
            )
        ) {
            return
        }
        // Kwai channels are reported under a fixed channel type instead of their platform code;
        // success is always reported with code 0 and an empty message.
        val channelType: String = if (channel is KwaiLoginProvider) {
            "KUAI_SHOU"
        } else {
            channel.getPlatformCode()
        }
        BindReporter.report("bind", channelType, "success", 0, "")
        listener?.bindSuccess(channel)
    }

    fun notifyBindFailure(channel: BindPlatform, e: Throwable) {
        if (PatchProxy.applyVoidTwoRefs(
                channel,
                e,
                this,
                ThirdPartyBindPresenter::class.java,
                "5"
            )
        ) {
            return
        }
        // ErrorManager receives the raw error first. The report then carries the ApiError code, or
        // -1 for any other Throwable: an IOException, for example, is reported as -1 with its
        // message.
        ErrorManager.handleError(e)

        val channelType: String = if (channel is KwaiLoginProvider) {
            "KUAI_SHOU"
        } else {
            channel.getPlatformCode()
        }
        BindReporter.report(
            "bind",
            channelType,
            "fail",
            (e as? ApiError)?.errorCode ?: -1,
            e.message
        )

        // The platform login is discarded after a failure, before the listener is told.
        channel.logout()
        listener?.bindFailed()
    }

    fun setOnBindListener(listener: OnBindListener) {
        if (PatchProxy.applyVoidOneRefs(
                listener,
                this,
                ThirdPartyBindPresenter::class.java,
                "7"
            )
        ) {
            return
        }
        this.listener = listener
    }

    interface OnBindListener {
        fun bindSuccess(channel: BindPlatform)
        fun bindFailed()
    }

    /**
     * A named companion object with no state, so callers can reach report either as
     * BindReporter.report or through the class.
     */
    companion object BindReporter {
        /**
         * 绑定账号埋点
         */
        fun report(
            bind: String,
            channelType: String,
            result: String,
            errorCode: Int,
            errorMsg: String?
        ) {
            // Here the hook's support is checked before trying to apply it, unlike the instance
            // methods.
            if (PatchProxy.isSupport(BindReporter::class.java)) {
                if (PatchProxy.applyVoid(
                        arrayOf<Any?>(bind, channelType, result, errorCode, errorMsg),
                        this,
                        BindReporter::class.java,
                        "1"
                    )
                ) {
                    return
                }
            }
            val params = Bundle()
            params.putString("bind_operate", bind)
            params.putString("channel_type", channelType)
            params.putString("result", result)
            params.putInt("erro_code", errorCode)
            // The message key is added only when the message is non-empty, so success reports and
            // failures with a null message omit it; the error code is always present.
            if (errorMsg != null && !errorMsg.isEmpty()) {
                params.putString("erro_msg", errorMsg)
            }
            KanasReporter.reportTaskOfType3(
                "BIND_OPERATE_RESULT_ITEM", params
            )
        }
    }

    private fun onActivityResult(
        channel: BindPlatform,
        requestCode: Int,
        data: Intent?
    ) {
        if (PatchProxy.isSupport2(ThirdPartyBindPresenter::class.java, "8") &&
            PatchProxy.applyVoidFourRefsWithListener(this, channel, requestCode, data, null, ThirdPartyBindPresenter::class.java, "8")
        ) {
            return
        }
        // Request code 0 with an "exception" extra tells the listener about a failure. The channel
        // is still checked below, so a channel that is logged in continues to bind.
        if (requestCode == 0 && data != null && data.getSerializableExtra("exception") != null) {
            listener?.bindFailed()
        }

        // Binding goes ahead only if the login flow left the channel logged in; otherwise nothing
        // more happens here.
        if (channel.isLoggedIn()) {
            bindByPlatform(channel)
        }
        PatchProxy.onMethodExit(ThirdPartyBindPresenter::class.java, "8")
    }

    private fun onTokenBound(channel: BindPlatform, response: NONE) {
        // These callbacks compare against the PatchProxyResult class: any other returned value
        // means the hook handled the call, and the body is skipped.
        if (PatchProxy.applyThreeRefsWithListener(this, channel, response, null, ThirdPartyBindPresenter::class.java, "9") != PatchProxyResult::class.java) {
            return
        }
        // Both success callbacks share notifyBindSuccess and both error callbacks share
        // notifyBindFailure, so the token route and the auth-code route report identically.
        notifyBindSuccess(channel)
        PatchProxy.onMethodExit(ThirdPartyBindPresenter::class.java, "9")
    }

    private fun onTokenError(channel: BindPlatform, it: Throwable) {
        if (PatchProxy.applyThreeRefsWithListener(this, channel, it, null, ThirdPartyBindPresenter::class.java, "11") != PatchProxyResult::class.java) {
            return
        }
        notifyBindFailure(channel, it)
        PatchProxy.onMethodExit(ThirdPartyBindPresenter::class.java, "11")
    }

    private fun onAuthCodeBound(channel: BindPlatform, response: NONE) {
        if (PatchProxy.applyThreeRefsWithListener(this, channel, response, null, ThirdPartyBindPresenter::class.java, "13") != PatchProxyResult::class.java) {
            return
        }
        notifyBindSuccess(channel)
        PatchProxy.onMethodExit(ThirdPartyBindPresenter::class.java, "13")
    }

    private fun onAuthCodeError(channel: BindPlatform, it: Throwable) {
        if (PatchProxy.applyThreeRefsWithListener(this, channel, it, null, ThirdPartyBindPresenter::class.java, "15") != PatchProxyResult::class.java) {
            return
        }
        notifyBindFailure(channel, it)
        PatchProxy.onMethodExit(ThirdPartyBindPresenter::class.java, "15")
    }
}
