/*
 * Shows a bottom-sheet dialog where the user sets a diamond count and a duration in minutes,
 * prefilled from TeamShowViewModel and saved through TeamShowSettingViewModel. Typed diamonds are
 * pulled into MIN_DIAMONDS..MAX_DIAMONDS, and the seek bar progress is offset from minutes by
 * MIN_DURATION_MINUTES. On save, the count and the duration in milliseconds go to saveSetting, and
 * the dialog dismisses only when a non-null save result is observed. All views are looked up
 * lazily through requireView, so onViewCreated runs initView, bindListeners and observeViewModel
 * in that order, and the keyboard is first shown in onStart.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.common.utils.KeyboardHelper
import com.kwai.sun.hisense.R
import teamshow.TeamShowSettingViewModel
import teamshow.TeamShowViewModel
import uikit.ScreenUtils

class TeamShowSettingDialogFragment : BaseDialogFragment() {

    companion object {
        const val MIN_DIAMONDS = 1
        const val MAX_DIAMONDS = 1000
        const val MIN_DURATION_MINUTES = 1
        const val MAX_DURATION_MINUTES = 60

        /**
         * A null activity does nothing, and an IllegalStateException thrown while showing is
         * swallowed, so in that case no dialog appears and the caller is not told.
         */
        fun show(activity: FragmentActivity?) {
            if (activity == null) return
            val dialog = TeamShowSettingDialogFragment()
            try {
                dialog.show(activity, "TeamShowSettingDialogFragment")
            } catch (_: IllegalStateException) {
                //ignore
            }
        }
    }

    /**
     * Each lookup calls requireView, so these must not be touched before onCreateView has returned
     * the layout.
     */
    private val rootView by lazy { findRootView() }
    private val saveView by lazy { findSaveView() }
    private val diamondsEdit by lazy { findDiamondsEdit() }
    private val durationBar by lazy { findDurationBar() }
    private val durationValueView by lazy { findDurationValueView() }

    private val settingViewModel: TeamShowSettingViewModel by lazy(SettingViewModelProvider(null, this))
    private val teamShowViewModel: TeamShowViewModel by lazy(TeamShowViewModelProvider(this, null))

    /**
     * KeyboardHelper receives the edit field plus callbacks that report whether the dialog's view
     * exists and is showing, and that move the cursor to the end.
     */
    private val inputHelper by lazy {
        KeyboardHelper(diamondsEdit, { isInputViewShowing() }, { setDiamondsCursorToEnd() })
    }

    private fun findRootView() = requireView().findViewById<View>(R.id.ktv_layout_team_show_setting_root)
    private fun findSaveView() = requireView().findViewById<TextView>(R.id.ktv_text_team_show_setting_save)
    private fun findDiamondsEdit() = requireView().findViewById<EditText>(R.id.ktv_edit_team_show_setting_diamonds)
    private fun findDurationBar() = requireView().findViewById<SeekBar>(R.id.ktv_seekbar_team_show_setting_duration)
    private fun findDurationValueView() = requireView().findViewById<TextView>(R.id.ktv_text_team_show_setting_duration_value)

    private fun initView() {
        val radius = ScreenUtils.dpToPx(20).toFloat()
        rootView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#222222"))
            // Radii come in pairs per corner, starting top-left and going clockwise, so only the
            // two top corners are rounded, matching the bottom gravity set in onStart.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }

        ScreenUtils.setRoundedBackground(saveView, ScreenUtils.dpToPx(14), Color.parseColor("#7F5EFD"))
        diamondsEdit.background = GradientDrawable().apply {
            setColor(Color.parseColor("#0AFFFFFF"))
            cornerRadius = ScreenUtils.dpToPx(8).toFloat()
        }

        // A null or non-positive stored count leaves the field empty, so Save starts disabled.
        teamShowViewModel.getDiamondCount().value?.takeIf { it > 0 }?.let {
            diamondsEdit.setText(it.toString())
            setDiamondsCursorToEnd()
        }

        val durationMs = teamShowViewModel.getDuration().value ?: 0
        // Integer division truncates, so 90000 ms gives 1 minute and 7200000 ms gives 120, which
        // is clamped to 60. Null or 0 falls back to 10 minutes.
        val durationMinutes = if (durationMs > 0) (durationMs / 60000).coerceIn(MIN_DURATION_MINUTES, MAX_DURATION_MINUTES) else 10
        // For example, 10 minutes is stored as progress 9.
        durationBar.progress = durationMinutes - MIN_DURATION_MINUTES
        // This is set here because the seek bar listener is bound only later, in bindListeners.
        setDurationLabel(durationMinutes)
        updateSaveState()
    }

    private fun bindListeners() {
        saveView.clickWithTrigger {
            val diamonds = diamondsEdit.text?.toString().orEmpty().trim()
            if (diamonds.isEmpty()) return@clickWithTrigger
            // Trimmed text that does not parse as an Int, such as a value beyond Int range, makes
            // the click do nothing.
            val diamondCount = diamonds.toIntOrNull() ?: return@clickWithTrigger
            // For example, progress 9 becomes 10 minutes, which is 600000 ms.
            val durationMs = (durationBar.progress + MIN_DURATION_MINUTES) * 60 * 1000
            inputHelper.hideKeyboard()
            settingViewModel.saveSetting(diamondCount, durationMs)
        }

        diamondsEdit.addTextChangedListener(object : TextWatcher {
            // Calling setText inside afterTextChanged re-enters this watcher, and this flag makes
            // that nested call return at once.
            private var isCorrecting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (isCorrecting) return
                val text = editable?.toString()?.trim() ?: return
                if (text.isEmpty()) {
                    updateSaveState()
                    return
                }
                val value = text.toIntOrNull()
                if (value != null) {
                    // For example, 0 becomes 1 and 1500 becomes 1000. In-range values and text
                    // that is not an Int are left unchanged.
                    val corrected = when {
                        value <= 0 -> MIN_DIAMONDS
                        value > MAX_DIAMONDS -> MAX_DIAMONDS
                        else -> null
                    }
                    if (corrected != null) {
                        isCorrecting = true
                        diamondsEdit.setText(corrected.toString())
                        // Replacing the text moves the cursor, so it is put back at the end.
                        diamondsEdit.setSelection(diamondsEdit.text.length)
                        isCorrecting = false
                    }
                }
                updateSaveState()
            }
        })

        durationBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seckBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setDurationLabel(progress + MIN_DURATION_MINUTES)
            }

            override fun onStartTrackingTouch(seckBar: SeekBar?) {}

            override fun onStopTrackingTouch(seckBar: SeekBar?) {}
        })
    }

    private fun observeViewModel() {
        // Null results are ignored, and any non-null result closes the dialog.
        settingViewModel.getSaveResult().observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            dismiss()
        })
    }

    private fun isInputViewShowing(): Boolean = view != null && dialog?.isShowing == true

    private fun setDiamondsCursorToEnd() {
        diamondsEdit.setSelection(diamondsEdit.text?.length ?: 0)
    }

    /**
     * Touching inputHelper resolves diamondsEdit through requireView, so without a view it would
     * throw.
     */
    private fun hideKeyboardIfViewCreated() {
        if (view != null) {
            inputHelper.hideKeyboard()
        }
    }

    private fun setDurationLabel(minutes: Int) {
        durationValueView.text = getString(R.string.ktv_team_show_setting_duration_minutes, minutes)
    }

    private fun updateSaveState() {
        // Any non-blank text enables Save, even text that is not a number, and the click handler
        // then ignores such text.
        val enable = !diamondsEdit.text?.toString()?.trim().isNullOrEmpty()
        saveView.isEnabled = enable
        saveView.alpha = if (enable) 1f else 0.5f
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return KeyboardHelper.createDialog(requireContext(), theme) {
            hideKeyboardIfViewCreated()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_team_show_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the view exists, so inputHelper can safely resolve the edit field before the
        // keyboard is shown.
        dialog?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setWindowAnimations(R.style.BottomAnimation)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            inputHelper.showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The prefill in initView runs before the text watcher is added, so it is not clamped or
        // re-entered by the watcher.
        initView()
        bindListeners()
        observeViewModel()
    }
}
