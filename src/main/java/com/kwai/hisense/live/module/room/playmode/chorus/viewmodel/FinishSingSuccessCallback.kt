/*
 * On a successful finish-sing call, optionally sends true through finishLiveData, then logs a
 * FINISH_CHORUS event tagged with chorus type and user role.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import android.os.Bundle
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.zalmevik.base.tracker.page.Analytics

class FinishSingSuccessCallback(
    private val needCallback: Boolean,
    private val model: KtvChorusMainViewModel
) : ((NONE) -> Unit) {

    override fun invoke(info: NONE) {
        if (needCallback) {
            model.finishLiveData.value = true
            // Cleared to null at once, so the true acts as a single event.
            model.finishLiveData.value = null
        }
        val bundle = Bundle()
        // Missing chorus info counts as multi; only an explicit duet flag gives double.
        if (model.chorusInfoLiveData.value?.duet == true) {
            bundle.putString("chorus_type", "double")
        } else {
            bundle.putString("chorus_type", "multi")
        }
        if (model.isSingerSelf()) {
            bundle.putString("user_type", "leading_singer")
        } else {
            // Lead singer outranks owner, which outranks manager; anyone else gets no user_type.
            if (IxreNixManager.instance.isRoomOwner()) {
                bundle.putString("user_type", "roomowner")
            } else if (IxreNixManager.instance.isRoomManager()) {
                bundle.putString("user_type", "administrator")
            }
        }
        Analytics.logEvent("FINISH_CHORUS", bundle)
    }
}
