/*
 * Shows a full-screen, bottom-anchored dialog with the final result of a two-team PK, with the red
 * team on the left and the blue team on the right. newInstance stores the player-count mode and
 * the result model on a new fragment, then shows it. Once the view exists, initView turns each
 * team's players into ranked rows for two adapters, picks win, lose or draw icons, and sizes the
 * text, the margins and the root height. It then posts a delayed task that calls animateScores.
 * The views are resolved lazily through requireView, so none of them may be read before
 * onCreateView has returned a view, and onDestroyView cancels the pending task and any running
 * panel animations.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import ktv.teampk.TeamPkResultAdapter

class TeamPkResultFragment : BaseDialogFragment() {

    /**
     * Set only through setTeamPkInfo before show; initView dismisses the dialog when either team
     * result inside it is null.
     */
    private var teamPkInfo: RoomTeamPkInfoModel? = null
    /**
     * Each holder calls its find helper on the first read of value and keeps that view for later
     * reads.
     */
    private val leftListLazy = lazy { findLeftList() }
    private val rightListLazy = lazy { findRightList() }
    private val leftPanelLazy = lazy { findLeftPanel() }
    private val rightPanelLazy = lazy { findRightPanel() }
    private val deleteButtonLazy = lazy { findDeleteButton() }
    private val rootViewLazy = lazy { findRootView() }
    private val rightVotesLazy = lazy { findRightVotes() }
    private val leftVotesLazy = lazy { findLeftVotes() }
    private val leftVotesLabelLazy = lazy { findLeftVotesLabel() }
    private val rightVotesLabelLazy = lazy { findRightVotesLabel() }
    private val leftResultIconLazy = lazy { findLeftResultIcon() }
    private val rightResultIconLazy = lazy { findRightResultIcon() }

    /**
     * One adapter per team: the left one shows red players and the right one shows blue players.
     */
    private val leftAdapter = TeamPkResultAdapter()
    private val rightAdapter = TeamPkResultAdapter()

    /**
     * Copied from result.playerCount in newInstance. The value 1 selects vertical rows with a 46dp
     * list top margin; any other value selects horizontal rows, whose margin computeTopMargin
     * later replaces.
     */
    private var mode = -1
    private val baseMargin = 12.dpToPxRoundedInt()
    /**
     * The root takes tallHeight when either team has more than four rows and shortHeight
     * otherwise.
     */
    private val shortHeight = 543.dpToPxRoundedInt()
    private val tallHeight = 643.dpToPxRoundedInt()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single Runnable instance so the task posted in initView is the one the handler
     * later clears.
     */
    private val scoreAnimationTask = Runnable { runScoreAnimation() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed here.
        setStyle(0, R.style.defaultDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        val window = dialog?.window
        // Makes the window fill the screen with a transparent background and gravity at the
        // bottom; nothing happens when there is no dialog or window.
        if (dialog != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_team_pk_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView may dismiss and return early on missing data, but the close listener is still
        // attached afterwards.
        initView()
        setupListeners()
        onViewsInitialized()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the handler here keeps the animation task posted by initView from running
        // against a view that has gone away.
        leftListLazy.value.adapter = null
        rightListLazy.value.adapter = null
        handler.removeCallbacksAndMessages(null)
        leftPanelLazy.value.animate().cancel()
        rightPanelLazy.value.animate().cancel()
    }

    fun setTeamPkInfo(teamPkInfo: RoomTeamPkInfoModel?) {
        this.teamPkInfo = teamPkInfo
    }

    /**
     * An empty hook, called last in onViewCreated.
     */
    fun onViewsInitialized() {
    }

    private fun initView() {
        // Span count 1 gives a single column per team.
        leftListLazy.value.layoutManager = GridLayoutManager(requireContext(), 1)
        rightListLazy.value.layoutManager = GridLayoutManager(requireContext(), 1)
        leftVotesLazy.value.typeface = FontManager.getOswaldBold()
        rightVotesLazy.value.typeface = FontManager.getOswaldBold()
        if (mode == 1) {
            leftAdapter.setHorizontal(false)
            rightAdapter.setHorizontal(false)
            (leftListLazy.value.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                46.dpToPxRoundedInt()
            (rightListLazy.value.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                46.dpToPxRoundedInt()
        } else {
            leftAdapter.setHorizontal(true)
            rightAdapter.setHorizontal(true)
            (leftListLazy.value.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                100.dpToPxRoundedInt()
            (rightListLazy.value.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                100.dpToPxRoundedInt()
        }
        leftListLazy.value.adapter = leftAdapter
        rightListLazy.value.adapter = rightAdapter

        // Each panel is half the screen's short side plus 12dp. For example, with a 1080px short
        // side at 3x density, each panel is 540 + 36 = 576px.
        val panelWidth = ScreenUtils.getScreenShortSide() / 2
        leftPanelLazy.value.layoutParams.width = baseMargin + panelWidth
        rightPanelLazy.value.layoutParams.width = baseMargin + panelWidth

        // If either team result is missing, the dialog is dismissed and the rest is skipped, including the
        // delayed animation.
        val redResult = teamPkInfo?.redResult ?: run {
            dismissAllowingStateLoss()
            return
        }
        val blueResult = teamPkInfo?.blueResult ?: run {
            dismissAllowingStateLoss()
            return
        }

        // Rank comes from list position starting at 1, so the order of the players list sets the
        // ranking; each score becomes votes as a Long, and a null players list gives an empty
        // adapter.
        leftAdapter.setData(
            redResult.players.orEmpty().mapIndexed { index, item ->
                UserTicketInfo().apply {
                    votes = item.score.toLong()
                    rank = index + 1
                    voteType = teamPkInfo!!.voteType
                    userInfo = IxreNixUser().apply {
                        setNickName(item.nickName)
                        avatar = item.headUrl
                        userId = item.userId
                    }
                }
            }
        )
        rightAdapter.setData(
            blueResult.players.orEmpty().mapIndexed { index, item ->
                UserTicketInfo().apply {
                    votes = item.score.toLong()
                    rank = index + 1
                    voteType = teamPkInfo!!.voteType
                    userInfo = IxreNixUser().apply {
                        setNickName(item.nickName)
                        avatar = item.headUrl
                        userId = item.userId
                    }
                }
            }
        )

        // Team scores decide the result: red higher means the left side wins, equal means both
        // sides show the draw icon, and otherwise the right side wins. A winning side always
        // animates its first row and shows the MVP mark. A losing or drawn side shows the mark
        // only with more than one row, so a lone losing player gets none.
        when {
            redResult.score > blueResult.score -> {
                leftAdapter.setAnimateFirst(true)
                leftAdapter.setShowFirstMvp(true)
                rightAdapter.setAnimateFirst(false)
                rightAdapter.setShowFirstMvp(rightAdapter.itemCount > 1)
                leftResultIconLazy.value.setImageResource(R.drawable.ktv_ic_team_pk_resut_win)
                rightResultIconLazy.value.setImageResource(R.drawable.ktv_ic_team_pk_resut_loser)
            }

            redResult.score == blueResult.score -> {
                leftAdapter.setAnimateFirst(false)
                leftAdapter.setShowFirstMvp(leftAdapter.itemCount > 1)
                rightAdapter.setAnimateFirst(false)
                rightAdapter.setShowFirstMvp(rightAdapter.itemCount > 1)
                leftResultIconLazy.value.setImageResource(R.drawable.ktv_ic_team_pk_resut_flat)
                rightResultIconLazy.value.setImageResource(R.drawable.ktv_ic_team_pk_resut_flat)
            }

            else -> {
                leftAdapter.setAnimateFirst(false)
                leftAdapter.setShowFirstMvp(leftAdapter.itemCount > 1)
                rightAdapter.setAnimateFirst(true)
                rightAdapter.setShowFirstMvp(true)
                leftResultIconLazy.value.setImageResource(R.drawable.ktv_ic_team_pk_resut_loser)
                rightResultIconLazy.value.setImageResource(R.drawable.ktv_ic_team_pk_resut_win)
            }
        }

        leftVotesLazy.value.text = redResult.score.toString()
        rightVotesLazy.value.text = blueResult.score.toString()
        // Once either total passes 9999999, that is eight digits or more, both totals drop from
        // 36sp to 32sp so the two sides keep the same size.
        if (maxOf(redResult.score, blueResult.score) > 9999999) {
            leftVotesLazy.value.textSize = 32f
            rightVotesLazy.value.textSize = 32f
        } else {
            leftVotesLazy.value.textSize = 36f
            rightVotesLazy.value.textSize = 36f
        }

        // voteType 1 swaps the text label for a gift icon. Any other value shows a fixed text and
        // clears the compound drawables, so no icon stays behind.
        if (teamPkInfo!!.voteType == 1) {
            leftVotesLabelLazy.value.text = ""
            rightVotesLabelLazy.value.text = ""
            val drawable = R.drawable.icon_music_rank_feed_gift
            rightVotesLabelLazy.value.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            leftVotesLabelLazy.value.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        } else {
            leftVotesLabelLazy.value.text = "\u7968"
            rightVotesLabelLazy.value.text = "\u7968"
            rightVotesLabelLazy.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            leftVotesLabelLazy.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // realSize is the larger team's row count. For example, 3 against 5 gives 5, which selects
        // tallHeight and, outside mode 1, a 58dp margin.
        val realSize = maxOf(leftAdapter.itemCount, rightAdapter.itemCount)
        if (realSize > 4) {
            rootViewLazy.value.layoutParams.height = tallHeight
        } else {
            rootViewLazy.value.layoutParams.height = shortHeight
        }

        // Outside mode 1, this replaces the 100dp margin set earlier with one based on the row
        // count.
        if (mode != 1) {
            val topMargin = computeTopMargin(realSize)
            (leftListLazy.value.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
            (rightListLazy.value.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
        }

        // Highlight the winning side once the lists are laid out
        handler.postDelayed(scoreAnimationTask, 600L)
    }

    private fun setupListeners() {
        // Taps within the short throttle interval are ignored so dismissal is not requested repeatedly.
        deleteButtonLazy.value.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Does nothing on a draw or when either result is null. The winning panel scales to 1.1 about
     * its outer edge (pivot x at 0 on the left, at width on the right) and its vertical centre, so
     * it grows toward the middle. The losing panel slides 18dp outward over the same 400ms.
     */
    fun animateScores() {
        val redResult = teamPkInfo?.redResult ?: return
        val blueResult = teamPkInfo?.blueResult ?: return
        if (redResult.score > blueResult.score) {
            leftPanelLazy.value.pivotX = 0f
            leftPanelLazy.value.pivotY = leftPanelLazy.value.height / 2f
            leftPanelLazy.value.animate().scaleX(1.1f).scaleY(1.1f).setDuration(400L).start()
            rightPanelLazy.value.animate().translationX(18.dpToPxRoundedFloat()).setDuration(400L).start()
        }
        if (redResult.score < blueResult.score) {
            rightPanelLazy.value.pivotX = rightPanelLazy.value.width.toFloat()
            rightPanelLazy.value.pivotY = rightPanelLazy.value.height / 2f
            rightPanelLazy.value.animate().scaleX(1.1f).scaleY(1.1f).setDuration(400L).start()
            leftPanelLazy.value.animate().translationX((-18).dpToPxRoundedFloat()).setDuration(400L).start()
        }
    }

    /**
     * Reached only through scoreAnimationTask, 600ms after initView posts it.
     */
    private fun runScoreAnimation() {
        animateScores()
    }

    /**
     * Maps the larger team's row count to the list top margin in horizontal mode: 1 gives 0, 2
     * gives 20dp, 3 gives 30dp and 6 gives 68dp. Every other count, including 0, 4, 5 and more
     * than 6, gives 58dp.
     */
    private fun computeTopMargin(realSize: Int): Int {
        return when (realSize) {
            1 -> 0
            2 -> 20.dpToPxRoundedInt()
            3 -> 30.dpToPxRoundedInt()
            6 -> 68.dpToPxRoundedInt()
            else -> 58.dpToPxRoundedInt()
        }
    }

    /**
     * These helpers are called only through the lazy holders above and fail through requireView if
     * no view exists yet.
     */
    private fun findLeftList(): RecyclerView = requireView().findViewById(R.id.list_result_left)
    private fun findRightList(): RecyclerView = requireView().findViewById(R.id.list_result_right)
    private fun findLeftPanel(): View = requireView().findViewById(R.id.cl_result_left)
    private fun findRightPanel(): View = requireView().findViewById(R.id.cl_result_right)
    private fun findDeleteButton(): View = requireView().findViewById(R.id.iv_delete)
    private fun findRootView(): View = requireView().findViewById(R.id.v_root)
    private fun findRightVotes(): TextView = requireView().findViewById(R.id.tv_right_votes)
    private fun findLeftVotes(): TextView = requireView().findViewById(R.id.tv_left_votes)
    private fun findLeftVotesLabel(): TextView = requireView().findViewById(R.id.tv_left_votes_label)
    private fun findRightVotesLabel(): TextView = requireView().findViewById(R.id.tv_right_votes_label)
    private fun findLeftResultIcon(): ImageView = requireView().findViewById(R.id.iv_result_left)
    private fun findRightResultIcon(): ImageView = requireView().findViewById(R.id.iv_result_right)

    companion object {
        // Builds, configures and shows the dialog in one call, under the class name as its tag.
        // The attached bundle is empty, so mode and the result are held only in fields.
        fun newInstance(fragmentManager: FragmentManager, result: RoomTeamPkInfoModel): TeamPkResultFragment? {
            // Returns null without building a fragment when the state is already saved, so callers must handle a
            // null result.
            if (fragmentManager.isStateSaved) {
                return null
            }
            val bundle = Bundle()
            return TeamPkResultFragment().apply {
                // initView reads mode and teamPkInfo when the view is built, so both are assigned
                // here before show is called.
                mode = result.playerCount
                setTeamPkInfo(result)
                arguments = bundle
                show(fragmentManager, TeamPkResultFragment::class.java.name)
            }
        }
    }
}
