package com.zalmevik.features.ktv.duet.module.room.sing.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ktv.duet.DuetRoomViewModel
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.DuetSingViewModel
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.SingViewModel
import display.ScreenUtils
import ktv.singscore.panel.SingScorePanelViewModel
import singscore.ResultCallback

/**
 * Groups small helpers for the duet sing screen: a result callback, a corner outline and ViewModel
 * suppliers.
 */
open class DuetSingScreenFragment {
    /**
     * Discards both success and failure results.
     */
    class NoOpCallback : ResultCallback {
        override fun onSucceed() {
        }

        override fun onFailed(e: Throwable) {
        }
    }

    class LargeRoundOutline : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is rebuilt from the current size on each request, with a 20dp corner
            // radius.
            outline.setRoundRect(
                    0, 0, view.width, view.height,
                    ScreenUtils.dpToPx(20f).toFloat()
            )
        }
    }

    /**
     * Returns null instead of creating a ViewModel when the fragment is detached, has no context,
     * or its activity is finishing or destroyed. Scoped to the activity, so fragments of that
     * activity share one instance.
     */
    internal class ActivityViewModelProvider(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> ViewModel? {
        override fun invoke(): ViewModel? {
            val activity = fragment.activity
            if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
                return null
            }
            if (factory == null) {
                return ViewModelProvider(activity).get(SingScorePanelViewModel::class.java)
            }
            return ViewModelProvider(activity, factory).get(SingScorePanelViewModel::class.java)
        }
    }

    /**
     * Supplies DuetRoomViewModel. requireActivity throws if the fragment is not attached, unlike
     * the null return in ActivityViewModelProvider. A null factory uses the default one.
     */
    internal class FragmentEffectViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel? {
        override fun invoke(): ViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity()).get(DuetRoomViewModel::class.java)
            }
            return ViewModelProvider(fragment.requireActivity(), factory).get(DuetRoomViewModel::class.java)
        }
    }

    internal class FragmentSingViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel? {
        override fun invoke(): ViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity()).get(DuetSingViewModel::class.java)
            }
            return ViewModelProvider(fragment.requireActivity(), factory).get(DuetSingViewModel::class.java)
        }
    }

    internal class FragmentMainViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel? {
        override fun invoke(): ViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity()).get(SingViewModel::class.java)
            }
            return ViewModelProvider(fragment.requireActivity(), factory).get(SingViewModel::class.java)
        }
    }
}
