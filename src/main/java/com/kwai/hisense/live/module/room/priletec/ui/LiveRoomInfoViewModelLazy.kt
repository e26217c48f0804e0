/*
 * Resolves which LiveRoomInfoViewModel a fragment uses, as a Function0 that can serve as a lazy
 * initializer. When the room's player exists and holds a match, that instance wins over the
 * activity-scoped one.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.roominfo.viewmodel.LiveRoomInfoViewModel

class LiveRoomInfoViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : kotlin.jvm.functions.Function0<LiveRoomInfoViewModel> {
    override fun invoke(): LiveRoomInfoViewModel {
        // Prefer the instance registered with the current room, else fall back to the activity scope
        IxreNixManager.getInstance().player?.findViewModel(LiveRoomInfoViewModel::class.java)?.let {
            return it as LiveRoomInfoViewModel
        }
        // With a null factory the activity's default factory builds the model, so the model needs
        // a constructor that default factory can call.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(
                LiveRoomInfoViewModel::class.java
            )
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(
                LiveRoomInfoViewModel::class.java
            )
        }
    }
}
