/*
 * Supplies the CreateRoomViewModel as a lazy initializer. It first asks the current IxreNixManager
 * player for its view model; if there is no player or none is found, it gets one scoped to the
 * fragment, using the factory only when one was given.
 */
package com.kwai.hisense.live.module.createroom.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import room.viewmodel.CreateRoomViewModel

/**
 * 优先从直播间取共享的 [CreateRoomViewModel]，取不到时在 [fragment] 范围内创建
 */
class ViewModelCreator(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment):
    Function0<CreateRoomViewModel> {
    override fun invoke(): CreateRoomViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(CreateRoomViewModel::class.java)
        //直播间可能不存在，则本地new一个 ；
            ?: if (factory == null) {
            ViewModelProvider(fragment).get(CreateRoomViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(CreateRoomViewModel::class.java)
        }
    }
}
