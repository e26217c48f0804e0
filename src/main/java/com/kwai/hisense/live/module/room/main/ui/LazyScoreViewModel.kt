/*
 * Produces a ScoreViewModel on invoke. It prefers the instance found through the IxreNixManager
 * player, and otherwise gets one from ViewModelProvider on the live-room fragment or the
 * fragment's activity.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import mq0.ScoreViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class LazyScoreViewModel(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Here let hands the cast value to the elvis expression instead of returning from invoke;
        // the value is non-null, so run is skipped all the same.
        return IxreNixManager.getInstance().player?.findViewModel(ScoreViewModel::class.java)?.let {
            it as ScoreViewModel
        } ?: run {
            var owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: run {
                fragment.requireActivity()
            }
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return@run factory?.let {
                ViewModelProvider(owner, it)[ScoreViewModel::class.java]
            } ?: kotlin.run {
                ViewModelProvider(owner)[ScoreViewModel::class.java]
            }
        }
    }
}
