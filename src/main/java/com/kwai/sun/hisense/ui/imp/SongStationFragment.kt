package com.kwai.sun.hisense.ui.imp

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import display.ScreenUtils
import music.viewmodel.MusicHomeViewModel

internal class HideViewRunnable(private val fragment: SongStationFragment) : Runnable {
    override fun run() {
        // 8 is View.GONE, so the image also stops taking layout space.
        fragment.songStationSnackBarIv.setVisibility(8)
    }
}

/**
 * Mirrors tab selection onto ImChatCategoryView tabs. Other custom views are ignored, and
 * reselecting does nothing.
 */
internal class SongStationTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView is ImChatCategoryView) {
            val categoryView: ImChatCategoryView? = tab.customView as ImChatCategoryView?
            if(categoryView != null){
                categoryView!!.setTabSelected(true)
            }
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView is ImChatCategoryView) {
            val categoryView: ImChatCategoryView? = tab.customView as ImChatCategoryView?
            if(categoryView != null){
                categoryView!!.setTabSelected(false)
            }
        }
    }
}

/**
 * With no factory, the default provider is used. Either way the ViewModel is scoped to the
 * fragment, so repeated calls return the same instance.
 */
internal class SongStationViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : Function0<MusicHomeViewModel> {
    override operator fun invoke(): MusicHomeViewModel {
        val viewModel: MusicHomeViewModel
        if (this.factory == null) {
            val provider: ViewModelProvider = ViewModelProvider(this.fragment)
            viewModel = provider.get(MusicHomeViewModel::class.java) as MusicHomeViewModel
        } else {
            val provider: ViewModelProvider = ViewModelProvider(this.fragment, this.factory)
            viewModel = provider.get(MusicHomeViewModel::class.java) as MusicHomeViewModel
        }

        return viewModel
    }
}

internal class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Rounds all four corners with a 16 dp radius, converted to pixels for the current screen.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(16.0f).toFloat())
    }
}
