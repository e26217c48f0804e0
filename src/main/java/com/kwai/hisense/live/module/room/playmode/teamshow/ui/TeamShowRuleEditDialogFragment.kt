/*
 * A bottom-sheet dialog for editing a text rule. It fills an EditText from the activity-level view
 * model's rule content and shows a live character count. Save hides the keyboard and hands the
 * text to the rule view model. The dialog closes only when that view model's save-success event
 * delivers a non-null value. The view lookups and the KeyboardHelper are lazy and call
 * requireView, so nothing may touch them before onCreateView has returned a view.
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
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.barrage.extension.setThrottledClickListener
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.common.utils.KeyboardHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import display.ScreenUtils
import teamshow.TeamShowActivityViewModel
import teamshow.TeamShowRuleViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class TeamShowRuleEditDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * A null activity shows nothing. An IllegalStateException from showDialog is swallowed, so
         * a failed show just leaves no dialog.
         */
        fun show(activity: FragmentActivity?) {
            if (activity == null) return
            val dialog = TeamShowRuleEditDialogFragment()
            try {
                dialog.showDialog(activity, "TeamShowRuleEditDialogFragment")
            } catch (exception: IllegalStateException) {
                // ignored
            }
        }
    }

    private val rootView by lazy {
        requireView().findViewById<View>(R.id.ktv_layout_team_show_rule_edit_root)
    }
    private val saveButton by lazy {
        requireView().findViewById<TextView>(R.id.ktv_text_team_show_rule_edit_save)
    }
    private val editText by lazy {
        requireView().findViewById<EditText>(R.id.ktv_edit_team_show_rule)
    }
    private val countView by lazy {
        requireView().findViewById<TextView>(R.id.ktv_text_team_show_rule_count)
    }

    /**
     * The factory passed here is null, so the supplier falls back from a registered instance
     * straight to a default fragment-scoped provider.
     */
    private val viewModel by lazy(RuleViewModelSupplier(null, this))

    private val activityViewModel by lazy(ActivityViewModelSupplier(this, null))

    /**
     * The helper is given isDialogShowing as its check of whether the dialog is currently visible.
     */
    private val inputHelper by lazy {
        KeyboardHelper(editText) { isDialogShowing() }
    }

    /**
     * Returns false when the view is gone, when there is no dialog, or when the dialog exists but
     * is not showing.
     */
    private fun isDialogShowing(): Boolean = view != null && getDialogOrNull()?.isShowing ?: false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's callback goes through hideKeyboardIfViewCreated. Calling inputHelper
        // directly would run requireView and throw if the callback fires before a view exists.
        return KeyboardHelper.createDialog(
            requireContext(),
            getDialogTheme()
        ) { hideKeyboardIfViewCreated() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ktv_fragment_team_show_rule_edit, container, false)

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE lets the bottom-anchored sheet move above the keyboard. The transparent
        // window background lets the rounded root drawable show its corners.
        getDialogOrNull()?.window?.apply {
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
        // initView runs before bindListeners, so its setText prefill does not reach the
        // TextWatcher. That is why initView updates the count itself.
        initView()
        bindListeners()
        observeRuleData()
    }

    fun initView() {
        val radius = ScreenUtils.dpToPx(20)
        rootView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // The values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the top corners are rounded, because the sheet sits on the
            // bottom edge.
            cornerRadii = floatArrayOf(
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f
            )
        }
        ScreenUtils.setRoundBackground(saveButton, ScreenUtils.dpToPx(14), Color.parseColor("#7F5EFD"))
        editText.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F4F4FC"))
            cornerRadius = ScreenUtils.dpToPx(8).toFloat()
        }
        // The prefill happens only if the LiveData already holds a non-null value. The selection
        // puts the cursor at the end, so a 12-character rule leaves the cursor at index 12.
        activityViewModel.getRuleContent().value?.let {
            editText.setText(it)
            editText.setSelection(it.length)
        }
        // A null text counts as 0, so the counter reads "0/100".
        updateCount(editText.text?.length ?: 0)
        enableSaveButton()
    }

    private fun bindListeners() {
        // A null text becomes an empty string. The dialog stays open after the click and waits for
        // the save-success event.
        saveButton.setThrottledClickListener {
            val ruleContent = editText.text?.toString().orEmpty()
            inputHelper.hideKeyboard()
            viewModel.saveRule(ruleContent)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCount(editable?.length ?: 0)
                enableSaveButton()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun observeRuleData() {
        viewModel.getSaveSuccessEvent().observe(viewLifecycleOwner) {
            // A null event value is ignored, and the dialog stays open.
            it ?: return@observe
            dismissDialog()
        }
    }

    private fun hideKeyboardIfViewCreated() {
        view?.let {
            inputHelper.hideKeyboard()
        }
    }

    private fun updateCount(length: Int) {
        // Shows the current length against 100, so 37 characters read "37/100". This method only
        // displays the number and does not limit the input.
        countView.text = "$length/100"
    }

    private fun enableSaveButton() {
        // This runs after every text change and enables the button whatever the length is, even
        // for empty text.
        saveButton.isEnabled = true
        saveButton.alpha = 1f
    }

    // Uses a registered instance if present, otherwise one scoped to the fragment.
    private class RuleViewModelSupplier(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : Function0<TeamShowRuleViewModel> {

        override fun invoke(): TeamShowRuleViewModel {
            // The view model is resolved in this order: the instance registered with the player,
            // then one from the factory, then a default fragment-scoped one.
            return IxreNixManager.getInstance().player?.findViewModel(TeamShowRuleViewModel::class.java)
                ?: factory?.let { ViewModelProvider(fragment, it) }?.get(TeamShowRuleViewModel::class.java)
                ?: ViewModelProvider(fragment).get(TeamShowRuleViewModel::class.java)
        }
    }

    // Uses a registered instance if present, otherwise one scoped to the bound store owner or the activity.
    private class ActivityViewModelSupplier(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<TeamShowActivityViewModel> {

        override fun invoke(): TeamShowActivityViewModel {
            return IxreNixManager.getInstance().player?.findViewModel(TeamShowActivityViewModel::class.java)
                ?: run {
                    // The owner is the resolved live-room fragment if there is one, otherwise the
                    // host activity. The chosen owner is reported before the view model is fetched
                    // from it.
                    val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
                    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                    factory?.let { ViewModelProvider(owner, it) }?.get(TeamShowActivityViewModel::class.java)
                        ?: ViewModelProvider(owner).get(TeamShowActivityViewModel::class.java)
                }
        }
    }
}
