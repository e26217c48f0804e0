/*
 * Shows a full-screen dialog in one of two modes, chosen by a flag in its arguments. In selection
 * mode it lays out candidate cards, runs a countdown to an absolute elapsed-realtime deadline and
 * submits the chosen user id, optionally with a return-gift flag, through TeamShowMvpViewModel. In
 * result mode it shows one winner and dismisses itself when a capped deadline passes. The
 * companion factories build the argument bundle, and every bind step reads its inputs back from
 * that bundle. The submitted flag blocks repeat submits until the ViewModel sends Reset, and the
 * ViewModel's actions also enable, disable or dismiss the dialog.
 */
package com.kwai.hisense.live.module.room.teamshow.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Shader
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.teamshow.model.TeamShowMvpCandidate
import com.kwai.hisense.live.module.room.teamshow.model.TeamShowMvpReturnGiftInfo
import com.kwai.hisense.live.module.room.teamshow.model.TeamShowMvpSession
import com.kwai.sun.hisense.R
import viewmodel.TeamShowMvpViewModel

class TeamShowMvpDialogFragment : BaseDialogFragment() {

    private lateinit var cancelButton: Button
    private lateinit var confirmButton: Button
    private lateinit var giftCheckBox: CheckBox

    /**
     * Set to the first candidate's id when the cards are bound, so it stays null only when there
     * are no candidates; the confirm button and setActionsEnabled both read it.
     */
    private var selectedUserId: Long? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Blocks a second submit from the buttons or the timer; only a Reset action from the ViewModel
     * clears it.
     */
    private var submitted = false
    /**
     * True only when gift info was passed; submitSelection checks it before reading giftCheckBox,
     * which is initialised only in that case.
     */
    private var hasReturnGift = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_dialog_team_show_mvp, container, false)
    }

    override fun onDestroyView() {
        // Stops the timer so its onTick or onFinish cannot touch views or submit after the view is
        // gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // Stretches the dialog window to the whole screen, and the soft input mode keeps the
            // window from resizing for the keyboard.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Result mode returns early, so the lateinit buttons and the ViewModel observer are set up
        // only in selection mode.
        if (isResultMode()) {
            bindResultView(view)
            return
        }
        bindSelectionView(view)
    }

    private fun bindSelectionView(view: View) {
        // Only exactly three candidates gets the single-row three-column layout; any other count,
        // including zero or four, uses two columns.
        val threeCandidatesMode = getCandidates().size == THREE_CANDIDATE_COUNT
        val gridColumnCount = if (threeCandidatesMode) THREE_CANDIDATE_COUNT else DEFAULT_COLUMN_COUNT
        val panelView = view.findViewById<View>(R.id.mvp_selection_panel)
        panelView.visibility = View.VISIBLE
        val panelLayoutParams = panelView.layoutParams
        panelLayoutParams.height = dpToPx(if (threeCandidatesMode) THREE_PANEL_HEIGHT_DP else TWO_PANEL_HEIGHT_DP)
        panelView.layoutParams = panelLayoutParams
        panelView.setPadding(
            dpToPx(if (threeCandidatesMode) THREE_PANEL_PADDING_DP else TWO_PANEL_PADDING_DP),
            panelView.paddingTop,
            dpToPx(if (threeCandidatesMode) THREE_PANEL_PADDING_DP else TWO_PANEL_PADDING_DP),
            panelView.paddingBottom
        )
        panelView.setBackgroundResource(R.drawable.ktv_team_show_mvp_panel_bg)
        clipToRoundedCorners(panelView, PANEL_CORNER_DP)

        val titleView = view.findViewById<TextView>(R.id.mvp_selection_title)
        // Posted so it runs after layout; before that the title height is 0 and the gradient would
        // have no height.
        titleView.post { applyGradientText(titleView) }

        val gridLayout = view.findViewById<GridLayout>(R.id.mvp_candidate_grid)
        gridLayout.columnCount = gridColumnCount
        val gridLayoutParams = gridLayout.layoutParams
        // In two-column mode the grid height of 198dp equals two 95dp cards plus one 8dp margin,
        // so it holds two rows.
        gridLayoutParams.height = dpToPx(if (threeCandidatesMode) CARD_HEIGHT_DP else TWO_GRID_HEIGHT_DP)
        gridLayout.layoutParams = gridLayoutParams

        // Preselects the first candidate, which matches the first card being marked selected
        // below.
        selectedUserId = getCandidates().firstOrNull()?.userId

        getCandidates().forEachIndexed { index, candidate ->
            val itemView = layoutInflater.inflate(R.layout.ktv_item_team_show_mvp_candidate, gridLayout, false)
            val cardView = itemView.findViewById<FrameLayout>(R.id.mvp_candidate_card)
            cardView.setBackgroundResource(
                if (threeCandidatesMode) {
                    R.drawable.ktv_team_show_mvp_candidate_three_bg
                } else {
                    R.drawable.ktv_team_show_mvp_candidate_bg
                }
            )
            clipToRoundedCorners(cardView, CARD_CORNER_DP)

            val cardWidth = if (threeCandidatesMode) THREE_CARD_WIDTH_DP else TWO_CARD_WIDTH_DP
            cardView.layoutParams = cardView.layoutParams.apply {
                width = dpToPx(cardWidth)
                height = dpToPx(CARD_HEIGHT_DP)
            }

            // Cells fill row by row: with two columns, index 3 goes to row 3/2=1 and column 3%2=1.
            itemView.layoutParams = GridLayout.LayoutParams(
                GridLayout.spec(index / gridColumnCount),
                GridLayout.spec(index % gridColumnCount)
            ).apply {
                width = dpToPx(cardWidth)
                height = dpToPx(CARD_HEIGHT_DP)
                // Every column except the last gets a right gap; only the first row gets a bottom
                // gap, and only in two-column mode, so no gap trails the last row or column.
                if (index % gridColumnCount < gridColumnCount - 1) {
                    rightMargin = dpToPx(CARD_MARGIN_DP)
                }
                if (!threeCandidatesMode && index / gridColumnCount == 0) {
                    bottomMargin = dpToPx(CARD_MARGIN_DP)
                }
            }

            itemView.findViewById<TextView>(R.id.mvp_candidate_name).text = candidate.nickname
            loadAvatar(itemView.findViewById(R.id.mvp_candidate_avatar), candidate.avatarUrl)
            // A tap clears the selected state on every card, then marks this one, so only one card
            // shows as selected.
            cardView.setOnClickListener {
                selectedUserId = candidate.userId
                for (childIndex in 0 until gridLayout.childCount) {
                    gridLayout.getChildAt(childIndex).findViewById<View>(R.id.mvp_candidate_card).isSelected = false
                }
                cardView.isSelected = true
                view.findViewById<Button>(R.id.mvp_confirm).isEnabled = true
            }
            cardView.isSelected = index == 0
            gridLayout.addView(itemView)
        }

        bindGiftSection(view)
        if (threeCandidatesMode) {
            val actionContainer = view.findViewById<View>(R.id.mvp_action_container)
            val actionLayoutParams = actionContainer.layoutParams as ViewGroup.MarginLayoutParams
            actionLayoutParams.bottomMargin = dpToPx(ACTION_BOTTOM_MARGIN_DP)
            actionContainer.layoutParams = actionLayoutParams
        }

        // Uses the deadline from the arguments when it is present, so a recreated dialog keeps
        // counting to the same moment; otherwise it allows 15 seconds from now.
        val deadline = arguments
            ?.takeIf { it.containsKey(ARG_DEADLINE_ELAPSED_REALTIME) }
            ?.getLong(ARG_DEADLINE_ELAPSED_REALTIME)
            ?: (SystemClock.elapsedRealtime() + SELECTION_TIMEOUT_MS)
        val countdownText = view.findViewById<TextView>(R.id.mvp_countdown)
        updateCountdownText(countdownText, deadline)
        // Clamped at zero so a deadline that has already passed starts a timer of zero length
        // instead of a negative one.
        val initialMillisUntilFinished = (deadline - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        countDownTimer = object : CountDownTimer(initialMillisUntilFinished, COUNTDOWN_TICK_MS) {
            // Ignores the timer's own count and recomputes from the deadline, so the text follows
            // the clock even if ticks arrive late.
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(countdownText, deadline)
            }

            override fun onFinish() {
                updateCountdownText(countdownText, deadline)
                // When time runs out, the dialog submits with no user chosen and closes.
                submitWithoutSelection()
            }
        }.start()

        cancelButton = view.findViewById<Button>(R.id.mvp_cancel).apply {
            // Cancel submits the no-user sentinel, which also forces the gift reward to 0.
            setOnClickListener { submitSelection(NO_USER_ID) }
        }
        confirmButton = view.findViewById<Button>(R.id.mvp_confirm).apply {
            // Disabled when no candidate was given, since there is then no id to submit.
            isEnabled = selectedUserId != null
            setOnClickListener { selectedUserId?.let { submitSelection(it) } }
        }

        // Must come after both buttons are assigned, because the actions it handles call
        // setActionsEnabled, which reads the lateinit buttons.
        observeViewModel()
    }

    private fun setActionsEnabled(enabled: Boolean) {
        cancelButton.isEnabled = enabled
        // Confirm is re-enabled only when a candidate is selected.
        confirmButton.isEnabled = enabled && selectedUserId != null
    }

    /**
     * Returns false and sends nothing if a submit already went out or the room or round id is
     * missing. By default it sends through the fragment-scoped ViewModel that observeViewModel
     * listens to.
     */
    private fun submitSelection(userId: Long, viewModel: TeamShowMvpViewModel = ViewModelProvider(this).get(TeamShowMvpViewModel::class.java)): Boolean {
        if (submitted) return false
        val roomId = arguments?.getString(ARG_ROOM_ID).orEmpty()
        val roundId = arguments?.getString(ARG_ROUND_ID).orEmpty()
        // The flag is set only after this check, so a failed attempt because of missing ids still
        // lets a later attempt go through.
        if (roomId.isEmpty() || roundId.isEmpty()) return false
        submitted = true
        // The reward is 1 only for a real choice with the gift shown and its box ticked;
        // hasReturnGift is checked before giftCheckBox, which is uninitialised when there is no
        // gift.
        val returnGiftReward = if (userId != NO_USER_ID && hasReturnGift && giftCheckBox.isChecked) 1 else 0
        viewModel.submit(roomId, roundId, userId, returnGiftReward)
        return true
    }

    // Called when the selection countdown runs out: submits without a choice and closes the dialog.
    private fun submitWithoutSelection() {
        if (submitted) return
        // Gets the ViewModel from the activity scope, whose instance is not cleared when this
        // dialog is dismissed on the next line.
        val viewModel = ViewModelProvider(requireActivity()).get(TeamShowMvpViewModel::class.java)
        submitSelection(NO_USER_ID, viewModel)
        dismissAllowingStateLoss()
    }

    /**
     * The flag is absent in selection bundles, and then this returns false.
     */
    private fun isResultMode(): Boolean = arguments?.getBoolean(ARG_RESULT) == true

    private fun bindResultView(view: View) {
        view.findViewById<View>(R.id.mvp_result_panel).visibility = View.VISIBLE
        clipToRoundedCorners(view.findViewById(R.id.mvp_result_content), PANEL_CORNER_DP)
        // With no winner, binding stops after the panel is shown, so no close listener or timer is
        // set.
        val winner = getCandidates().firstOrNull() ?: return
        view.findViewById<TextView>(R.id.mvp_result_name).text = winner.nickname
        loadAvatar(
            view = view.findViewById(R.id.mvp_result_avatar),
            url = winner.avatarUrl,
            borderWidth = RESULT_AVATAR_BORDER_DP
        )
        view.findViewById<View>(R.id.mvp_result_close).setOnClickListener { dismissAllowingStateLoss() }

        // The elvis fallback applies only when the arguments themselves are null; showResultDialog
        // always puts this key.
        val deadline = arguments?.getLong(ARG_RESULT_DEADLINE_ELAPSED_REALTIME)
            ?: (SystemClock.elapsedRealtime() + RESULT_TIMEOUT_MS)
        // Clamped to 0..3000 ms: a deadline 5000 ms away gives 3000, and a past deadline gives 0.
        val millisUntilFinished = (deadline - SystemClock.elapsedRealtime()).coerceIn(0L, RESULT_TIMEOUT_MS)
        if (millisUntilFinished == 0L) {
            // With no time left the dismiss is posted to the view's queue instead of being run
            // inside onViewCreated.
            view.post { dismissAllowingStateLoss() }
            return
        }
        countDownTimer = object : CountDownTimer(millisUntilFinished, COUNTDOWN_TICK_MS) {
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }.start()
    }

    private fun bindGiftSection(view: View) {
        // Gift info is optional; without it the section is hidden and no checkbox is bound.
        val giftInfo = arguments?.getSerializable(ARG_RETURN_GIFT_INFO) as? TeamShowMvpReturnGiftInfo
        val giftContainer = view.findViewById<View>(R.id.mvp_gift_container)
        if (giftInfo == null) {
            hasReturnGift = false
            giftContainer.visibility = View.GONE
            return
        }

        hasReturnGift = true
        giftContainer.visibility = View.VISIBLE
        giftCheckBox = view.findViewById<CheckBox>(R.id.mvp_gift_checkbox).apply {
            // The return-gift box starts ticked, so the reward is sent unless the user clears it.
            isChecked = true
        }
        view.findViewById<TextView>(R.id.mvp_gift_tip).text = getString(
            R.string.ktv_team_show_mvp_gift_tip,
            giftInfo.price,
            giftInfo.name
        )
        view.findViewById<KwaiImageView>(R.id.mvp_gift_icon).apply {
            // Falls back to a bundled drawable when the gift has no icon URL.
            if (giftInfo.iconUrl.isEmpty()) {
                setImageResource(R.drawable.ktv_team_show_mvp_gift_zongzi)
            } else {
                bindUrl(giftInfo.iconUrl)
            }
        }
    }

    private fun updateCountdownText(view: TextView, deadline: Long) {
        val millisUntilFinished = (deadline - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        // Rounds up to whole seconds: 14001 ms shows 15, 14000 ms shows 14 and 0 ms shows 0, so
        // "0" appears only once the time is fully spent.
        val remainingSeconds = (millisUntilFinished + 999L) / 1000L
        view.text = getString(R.string.ktv_team_show_mvp_countdown, remainingSeconds)
    }

    // Circular avatar, with a white border when borderWidth is positive.
    private fun loadAvatar(view: KwaiImageView, url: String, borderWidth: Int = 0) {
        // The border width is given in dp and converted to pixels; a width of 0 or less leaves the
        // avatar without a border.
        val roundingParams = RoundingParams.asCircle()
        if (borderWidth > 0) {
            roundingParams.setBorder(Color.WHITE, dpToPx(borderWidth).toFloat())
        }
        view.hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources)
            .setRoundingParams(roundingParams)
            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            .build()
        view.bindUrl(url)
    }

    private fun applyGradientText(view: TextView) {
        // A vertical gradient from the top of the text to its measured height; CLAMP keeps the end
        // colours beyond that range.
        view.paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            view.height.toFloat(),
            Color.parseColor("#FFEAFE"),
            Color.parseColor("#FAA0FB"),
            Shader.TileMode.CLAMP
        )
        // Setting the shader on the paint does not redraw by itself, so the view is invalidated.
        view.invalidate()
    }

    private fun clipToRoundedCorners(view: View, cornerDp: Int) {
        // The outline is rebuilt from the view's current size each time it is asked for, so the
        // rounded clip follows later size changes.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    dpToPx(cornerDp).toFloat()
                )
            }
        }
        view.clipToOutline = true
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Truncates, so 19dp at density 2.75 gives 52.25, which becomes 52 px.
        return (dp * density).toInt()
    }

    private fun getCandidates(): List<TeamShowMvpCandidate> {
        // Returns an empty list when the argument is missing or not a list; entries that are not
        // candidates are dropped. The bundle is read again on every call.
        return (arguments?.getSerializable(ARG_CANDIDATES) as? List<*>)
            ?.filterIsInstance<TeamShowMvpCandidate>()
            ?: emptyList()
    }

    private fun observeViewModel() {
        // Observed with the view's lifecycle, so no actions arrive after onDestroyView.
        ViewModelProvider(this).get(TeamShowMvpViewModel::class.java).actions.observe(viewLifecycleOwner, Observer { action ->
            when (action) {
                TeamShowMvpViewModel.ViewAction.EnableActions -> setActionsEnabled(true)
                TeamShowMvpViewModel.ViewAction.DisableActions -> setActionsEnabled(false)
                TeamShowMvpViewModel.ViewAction.Dismiss -> dismissAllowingStateLoss()
                // Allows another submit after the ViewModel resets, for example after a failed
                // request.
                TeamShowMvpViewModel.ViewAction.Reset -> {
                    submitted = false
                    setActionsEnabled(true)
                }
            }
        })
    }

    companion object {
        /**
         * Sent as the user id when no candidate is chosen; the gift reward is never set for it.
         */
        private const val NO_USER_ID: Long = -1L
        private const val SELECTION_TIMEOUT_MS = 15_000L
        private const val RESULT_TIMEOUT_MS = 3_000L
        /**
         * Ticks every 250 ms so the rounded-up seconds text changes close to each real second
         * boundary.
         */
        private const val COUNTDOWN_TICK_MS = 250L
        private const val RESULT_AVATAR_BORDER_DP = 1
        private const val PANEL_CORNER_DP = 16
        private const val CARD_CORNER_DP = 10
        private const val THREE_CANDIDATE_COUNT = 3
        private const val DEFAULT_COLUMN_COUNT = 2
        private const val THREE_PANEL_HEIGHT_DP = 297
        private const val TWO_PANEL_HEIGHT_DP = 400
        private const val THREE_PANEL_PADDING_DP = 19
        private const val TWO_PANEL_PADDING_DP = 24
        private const val THREE_CARD_WIDTH_DP = 75
        private const val TWO_CARD_WIDTH_DP = 112
        private const val CARD_HEIGHT_DP = 95
        private const val TWO_GRID_HEIGHT_DP = 198
        private const val CARD_MARGIN_DP = 8
        private const val ACTION_BOTTOM_MARGIN_DP = 14

        private const val ARG_CANDIDATES = "candidates"
        private const val ARG_RETURN_GIFT_INFO = "return_gift_info"
        private const val ARG_DEADLINE_ELAPSED_REALTIME = "deadline_elapsed_realtime"
        private const val ARG_RESULT_DEADLINE_ELAPSED_REALTIME = "result_deadline_elapsed_realtime"
        private const val ARG_RESULT = "result"
        private const val ARG_ROOM_ID = "room_id"
        private const val ARG_ROUND_ID = "round_id"
        private const val MODE_SELECTION = 0
        private const val MODE_RESULT = 1
        private const val SELECTION_DIALOG_TAG = "TeamShowMvpSelectionDialog"
        private const val RESULT_DIALOG_TAG = "TeamShowMvpResultDialog"

        fun showSelectionDialog(activity: FragmentActivity, session: TeamShowMvpSession) {
            TeamShowMvpDialogFragment().apply {
                // The deadline is an absolute elapsedRealtime value and is stored in the
                // arguments, so it stays the same when the fragment is recreated.
                arguments = bundleOf(
                    ARG_CANDIDATES to ArrayList(session.candidates),
                    ARG_RETURN_GIFT_INFO to session.returnGiftInfo,
                    ARG_DEADLINE_ELAPSED_REALTIME to session.deadlineElapsedRealtime,
                    ARG_ROOM_ID to session.roomId,
                    ARG_ROUND_ID to session.roundId
                )
            }.show(activity.supportFragmentManager, SELECTION_DIALOG_TAG)
        }

        fun showResultDialog(activity: FragmentActivity, winner: TeamShowMvpCandidate, remainingMillis: Long) {
            TeamShowMvpDialogFragment().apply {
                // Turns the remaining time into an absolute deadline capped at 3000 ms from now,
                // for example 10000 becomes now plus 3000.
                arguments = bundleOf(
                    ARG_CANDIDATES to listOf(winner),
                    ARG_RESULT to true,
                    ARG_RESULT_DEADLINE_ELAPSED_REALTIME to SystemClock.elapsedRealtime() +
                        remainingMillis.coerceIn(0L, RESULT_TIMEOUT_MS)
                )
            }.show(activity.supportFragmentManager, RESULT_DIALOG_TAG)
        }
    }
}
