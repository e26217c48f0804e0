/*
 * Shows a bottom dialog where the user picks an overtime duration on a seek bar and submits it
 * through OvertimeViewModel. The show helper puts the vote id in the arguments, and onCreateView
 * passes them to the view model's parseArguments. onViewCreated then wires the controls and
 * observers. Each seek-bar move pushes a duration into the view model, and the create button shows
 * the loading bar and calls extendOvertime. The view model's result LiveData dismisses the dialog
 * and its error LiveData hides the loading bar, so the bar is visible exactly while a request is
 * pending.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.pk.viewmodel.OvertimeViewModel
import app.network3.ErrorManager
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

@SuppressLint("CheckResult")
class TeamPkAddTimeFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "TeamPkSettingToolFragment"

        // Not @JvmStatic: a static show(FragmentManager, String) would clash with DialogFragment.show.
        fun show(fragmentManager: FragmentManager, voteId: String) {
            // Returns silently when the manager has already saved its state, so no dialog is added
            // at that point.
            if (fragmentManager.isStateSaved) {
                return
            }
            val args = Bundle()
            args.putString("key_vote_id", voteId)
            val dialog = TeamPkAddTimeFragment()
            dialog.arguments = args
            dialog.showDialog(fragmentManager, TAG)
        }
    }

    /**
     * These lazy lookups go through requireView, so they must first be read only after
     * onCreateView has returned a view.
     */
    private val createView by lazy { requireView().findViewById<TextView>(R.id.tv_room_vote_tool_create) }
    private val durationValueView by lazy { requireView().findViewById<TextView>(R.id.tv_room_vote_tool_duration_value) }
    private val loadingBar by lazy { requireView().findViewById<ProgressBar>(R.id.progress_room_vote_tool_create_loading) }
    private val durationSeekBar by lazy { requireView().findViewById<HisenceSeekBar>(R.id.progress_room_vote_tool_duration) }
    /**
     * Comes from ViewModelSupplier, which prefers a view model the player already holds and
     * otherwise scopes a new one to this fragment.
     */
    private val overtimeViewModel : OvertimeViewModel by lazy {
        ViewModelSupplier(fragment = this).invoke() as OvertimeViewModel
    }

    private fun submitExtend() {
        // The loading bar shown here also blocks the blank-area dismiss until a result or error
        // arrives.
        loadingBar.visibility = View.VISIBLE
        overtimeViewModel.extendOvertime()
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and are not duplicated if it is recreated.
        overtimeViewModel.getResult().observe(viewLifecycleOwner, ::onSetSuccess)
        overtimeViewModel.getError().observe(viewLifecycleOwner, ::onSetError)
    }

    private fun onSetSuccess(none: NONE?) {
        ToastUtil.showToast("设置成功")
        loadingBar.visibility = View.GONE
        dismiss()
    }

    private fun onSetError(throwable: Throwable) {
        loadingBar.visibility = View.GONE
        ErrorManager.handleError(throwable)
    }

    private fun bindListeners() {
        createView.setOnClickListener {
            // Taps are skipped whenever ClickThrottle reports a short interval. Any exception from
            // submitting is printed and not rethrown, so a failure can leave the loading bar
            // visible.
            if (!ClickThrottle.isShortInterval()) {
                try {
                    submitExtend()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Tapping the loading bar while it is shown only repeats a "setting in progress" toast,
        // throttled in the same way.
        loadingBar.setOnClickListener {
            if (!ClickThrottle.isShortInterval()) {
                ToastUtil.showToast("正在设置中～")
            }
        }
        durationSeekBar.setOnProgressChangedListener(object :
            HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: HisenceSeekBar?,
                progress: Int,
                downLevel: Float,
                fromUser: Boolean
            ) {
                // Progress up to 400 maps to 10..60 seconds, beyond that one second per step
                val duration = if (progress > 400) {
                    // For example, progress 401 gives 61 and progress 520 gives 180 seconds.
                    progress - 400 + 60
                } else {
                    // Integer division, so progress 200 gives 35 and progress 7 gives 10.
                    progress / 8 + 10
                }
                durationValueView.text = formatProgress(duration)
                // The view model only receives the value here. Nothing is sent until the create
                // button is tapped.
                overtimeViewModel.setOvertimeDuration(duration)
            }

            fun formatProgress(progress: Int): String {
                // Values of 60 or more are shown in whole minutes, truncated, so 90 seconds
                // displays as 1 minute.
                return if (progress < 60) {
                    "${progress}秒"
                } else {
                    "${progress / 60}分钟"
                }
            }

            override fun onStartTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                downLevel: Float,
                fromUser: Boolean
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                downLevel: Float,
                fromUser: Boolean
            ) {
            }
        })
    }

    private fun applyArguments(arguments: Bundle?) {
        if (arguments != null) {
            overtimeViewModel.parseArguments(arguments)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        @SuppressLint("InflateParams") val view =
            inflater.inflate(R.layout.ktv_fragment_team_pk_add_time, container, false)
        applyArguments(arguments)
        // The blank area covers the screen above the panel. Tapping it closes the dialog unless a
        // request is in progress.
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            if (loadingBar.isShown) {
                return@setOnClickListener
            }
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            // The window fills the screen with a transparent background and bottom gravity, so the
            // layout's own blank view provides the dimmed touch area.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeViewModel()
    }
}
