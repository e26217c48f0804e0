/*
 * Fetches an AI bot's voice-call room info on an IO thread, then on the main thread either blocks
 * the call when no trial time remains or starts it. requestCallInfo returns the Disposable, so the
 * caller owns cancellation, and any request error goes to ErrorManager. startVoiceCall saves the
 * user's profile status under a per-user preference key, turns recording on, then routes to the
 * call screen with the room info and flags.
 */
package com.kwai.hisense.features.social.im.util

import app.account.AccountHolder
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import app.network3.ErrorManager
import app.chat.tracking.ImApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.ktv.IxreNixView
import service.ServiceLocator
import app.prefs2.AppPreferences
import app.bridge6.UserProfileProvider

object AiVoiceCallHelper {
    /**
     * Joined with the current user id to form the per-user preference key written in
     * startVoiceCall.
     */
    const val LOCAL_SHOW_INITIATIVE_CALL_VERSION_PREFIX =
        "LOCAL_SHOW_INITIATIVE_CALL_VERSION_"

    fun requestCallInfo(
        context: Context,
        bootId: String,
        isBotCall: Boolean,
        showLimitDialog: Boolean,
        isIncomingCall: Boolean
    ): Disposable =
        ImApiClient.getInstance().api
            .getAiBotVoiceCallInfo(bootId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    handleRoomInfo(
                        showLimitDialog,
                        context,
                        bootId,
                        isBotCall,
                        isIncomingCall,
                        it
                    )
                },
                { ErrorManager.handleError(it) }
            )

    private fun handleRoomInfo(
        showLimitDialog: Boolean,
        context: Context,
        bootId: String,
        isBotCall: Boolean,
        isIncomingCall: Boolean,
        info: AiChatRoomInfo?
    ) {
        // A null response ends here silently, with no toast or dialog.
        info ?: return
        // No trial time left: show the limit dialog or a toast instead of calling
        if (info.remainingTimeMs == 0L) {
            if (showLimitDialog) {
                // The cast needs a FragmentActivity context whenever showLimitDialog is true, or
                // it throws ClassCastException.
                ChatLimitDialog.showLimitDialog(true, context as FragmentActivity, bootId)
            } else {
                ToastUtil.showToast("试用时长已耗尽，明日再来吧~")
            }
        } else {
            // Reached for any remainder other than exactly 0, so a negative value still starts the
            // call.
            startVoiceCall(context, info, isBotCall, isIncomingCall)
        }
    }

    fun startVoiceCall(
        context: Context,
        info: AiChatRoomInfo,
        isBotCall: Boolean,
        isIncomingCall: Boolean
    ) {
        // Each account keeps its own stored status because the key ends with the current user id.
        ServiceLocator.get(UserProfileProvider::class.java).status.apply {
            AppPreferences.get().putInt(
                "LOCAL_SHOW_INITIATIVE_CALL_VERSION_" + AccountHolder.getUserId(), this
            )
        }
        // Recording is switched on before the call screen is launched.
        ServiceLocator.get(IxreNixView::class.java).setRecording(true)
        // The call screen reads the room info and both flags back under these extra names.
        ServiceLocator.route("hisense://ai_voicecall/call").putObject("aiBotInfo", info)
            .putBoolean("isBotCall", isBotCall)
            .putBoolean("isIncomingCall", isIncomingCall)
            .start(context)
    }
}
