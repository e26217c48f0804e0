/*
 * Supplies WelcomeTextViewModel as a lazy provider, first reusing one registered on the room
 * player.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.viewmodel2.WelcomeTextViewModel

class ViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment): () -> ViewModel {
    override fun invoke(): ViewModel {
        // 优先复用房间内已有的 ViewModel
        val viewModelRegistry = IxreNixManager.getInstance().player?.findViewModel(
            WelcomeTextViewModel::class.java
        )
        if (viewModelRegistry != null){
            return viewModelRegistry
        }
        // With no registered model, the instance is scoped to the fragment and built with the
        // given factory, or the default one when null.
        return when (factory) {
            null -> {
                ViewModelProvider(fragment).get(WelcomeTextViewModel::class.java)
            }
            else -> {
                ViewModelProvider(fragment, factory).get(WelcomeTextViewModel::class.java)
            }

        }

    }
}
