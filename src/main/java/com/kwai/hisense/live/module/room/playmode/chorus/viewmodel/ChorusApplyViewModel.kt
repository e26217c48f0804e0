/*
 * Sends the accept-chorus request for an applying user, tagged with the room id and the pick id
 * read from a Bundle. initFromBundle should run before applyToSing, or an empty pick id is sent.
 * The request runs on the io scheduler and its result is handled on the main thread.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import android.os.Bundle
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import ktv.chorus.apply.ChorusRemoveApplyUser
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class ChorusApplyViewModel : PresenterViewModel() {
    var pickId: String = ""

    fun initFromBundle(bundle: Bundle?) {
        // A null bundle or a missing key both leave pickId as an empty string, never null.
        pickId = bundle?.getString("pick_id", "") ?: ""
    }

    fun applyToSing(userId: String, action: (Boolean) -> Unit) {
        disposables.add(
            ServiceRegistry.getRoomService().acceptChorusDuet(HashMap<String, Any>().apply {
                put("applyUserId", userId)
                put("roomId", IxreNixManager.getInstance().roomId)
                put("pickId", pickId)
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .subscribe({
                    action.invoke(true)
                    // The callback runs before the ChorusRemoveApplyUser event is posted, so it
                    // sees the user still present for other subscribers.
                    EventBus.getDefault().post(ChorusRemoveApplyUser(userId))
                }, {
                    // On failure no event is posted, and the callback only learns false after
                    // ErrorManager has handled the error.
                    ErrorManager.handleError(it)
                    action.invoke(false)
                })
        )
    }
}
