/*
 * A dialog lets the user pick a number of minutes, from 1 to 60, on a seek bar and passes it to
 * TeamShowViewModel.addTime when the confirm button is tapped. The view model's addTimeLoading
 * stream drives a busy state: it shows the progress bar and disables the seek bar and the button.
 * The remainingTime stream is compared with its value at the moment of observation, and any later
 * different value calls T0. The views are looked up lazily through requireView, so they can only
 * be touched once onCreateView has returned a view.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.barrage.extension.onSingleClick
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import teamshow.TeamShowViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class TeamShowAddTimeFragment : BaseDialogFragment() {

    // Prefer the room's registered instance, otherwise fall back to a ViewModelProvider lookup.
    private val viewModel: TeamShowViewModel by lazy {
        (IxreNixManager.getInstance().player
            ?.findViewModel(TeamShowViewModel::class.java) as TeamShowViewModel?) ?: run {
            // This runs only when the room player has no registered instance; when
            // resolveLiveRoomFragment returns null, the activity becomes the ViewModelProvider
            // owner.
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(TeamShowViewModel::class.java)
        }
    }

    /**
     * Each lookup calls requireView on first access and keeps that result from then on.
     */
    private val valueText by lazy { findValueText() }
    private val confirmButton by lazy { findConfirmButton() }
    private val progressBar by lazy { findProgressBar() }
    private val seekBar by lazy { findSeekBar() }

    /**
     * Starts at 10 and is kept within 1..60 by the seek bar listener.
     */
    private var minutes: Int = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_team_show_add_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeViewModel()
    }

    private fun initView() {
        updateValueText()
        // The seek bar is zero-based, so 10 minutes maps to progress 9 and the listener adds the 1
        // back.
        seekBar.progress = minutes - 1
    }

    private fun bindListeners() {
        seekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: HisenceSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Progress 0 gives 1 minute and progress 59 gives 60; coerceIn clamps anything
                // beyond that, so progress 70 still yields 60.
                minutes = (progress + 1).coerceIn(1, 60)
                updateValueText()
            }

            override fun onStartTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }
        })

        requireView().findViewById<View>(R.id.ktv_view_team_show_add_time_blank)
            .onSingleClick {
                // Taps on the blank area are ignored while a request is in flight; a null loading
                // value counts as idle.
                if (viewModel.addTimeLoading().value != true) {
                    T0()
                }
            }

        confirmButton.onSingleClick {
            // Only the current minutes are sent; this handler changes no state itself, and the
            // busy state comes back through the loading observer.
            viewModel.addTime(minutes)
        }
    }

    private fun observeViewModel() {
        // A null value is treated as not loading, so the controls start enabled.
        viewModel.addTimeLoading().observe(viewLifecycleOwner) { isLoading ->
            progressBar.isVisible = isLoading == true
            confirmButton.isEnabled = isLoading != true
            confirmButton.text = if (isLoading == true) "" else getString(R.string.ktv_team_show_add_time_save)
            seekBar.isEnabled = isLoading != true
        }

        // Close once the remaining time differs from the value seen when the dialog opened.
        val latestRemainingTime = viewModel.remainingTime().value
        // The snapshot is taken before observing, so a first delivery equal to it does nothing; a
        // null snapshot triggers on the first non-null value.
        viewModel.remainingTime().observe(viewLifecycleOwner) { newTime ->
            if (newTime != latestRemainingTime) {
                T0()
            }
        }
    }

    private fun updateValueText() {
        valueText.text = getString(R.string.ktv_team_show_minutes, minutes)
    }

    override fun onStart() {
        super.onStart()
        // Returns early when V0() or its window is null, leaving the default layout.
        val window = V0()?.window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(android.view.Gravity.BOTTOM)
    }

    private fun findValueText(): TextView {
        return requireView().findViewById(R.id.ktv_text_team_show_add_time_value)
    }

    private fun findConfirmButton(): TextView {
        return requireView().findViewById(R.id.ktv_text_team_show_add_time_confirm)
    }

    private fun findProgressBar(): ProgressBar {
        return requireView().findViewById(R.id.ktv_progress_team_show_add_time)
    }

    private fun findSeekBar(): HisenceSeekBar {
        return requireView().findViewById(R.id.ktv_seek_team_show_add_time)
    }

    companion object {
        const val TAG = "TeamShowAddTimeFragment"

        fun show(fragmentManager: FragmentManager) {
            // A second call does nothing while a fragment is registered under TAG, or while W0
            // reports true.
            if (fragmentManager.W0()) return
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            TeamShowAddTimeFragment().p1(fragmentManager, TAG)
        }
    }
}
