/*
 * Accepts another user's duet application for the current room and pick. readArguments must run
 * first, because otherwise pickId stays empty in the request. On success, acceptUserDuet reports
 * true to the caller and posts a DuetAcceptEvent for that user. On failure, it passes the error to
 * ErrorManager and reports false. Both callbacks run on the main thread.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import android.os.Bundle
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import event.DuetAcceptEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import app.network3.ErrorManager
import java.util.HashMap

class KtvChorusTwinApplyViewModel : BaseViewModel() {

    var pickId = ""

    public fun acceptUserDuet(
        userId: String,
        action: (Boolean) -> Unit,
    ) {
        disposables.add(
            IxreNixDataClient.dataClient.acceptChorusDuet(HashMap<String, Any>().apply {
                put("applyUserId", userId)
                put("roomId", IxreNixManager.getInstance().roomId)
                put("pickId", pickId)
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action.invoke(true)
                    EventBus.getDefault().post(DuetAcceptEvent(userId))
                }, {
                    ErrorManager.handleError(it)
                    action.invoke(false)
                })
        )
    }

    fun readArguments(arguments: Bundle?) {
        // A missing bundle and a missing key both leave pickId as the empty string.
        pickId = arguments?.getString("pick_id", "") ?: ""
    }


}
