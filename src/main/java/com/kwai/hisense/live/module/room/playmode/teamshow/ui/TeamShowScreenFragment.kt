/*
 * Drives a live-room screen with an owner seat, four interaction seats and a boss seat, plus a
 * stage countdown, rule marquee and manager buttons. Seat data comes from ScoreViewModel and round
 * state from TeamShowViewModel, both scoped to the activity. Each new round model cancels the
 * running timer, then runs round bookkeeping, rule text, seats, buttons and stage rendering in
 * that fixed order. Stage 2 opens the MVP picker for the boss-seat user and stage 3 shows the
 * chosen MVP; the selection, result and pending round ids keep each dialog to once per round when
 * the same model is emitted again. The fragment also registers as a ViewLocator so gift animations
 * can find seat avatars.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.onSingleClick
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.float_.anim.fling.FlingGiftHelper
import com.kwai.hisense.live.module.room.gift.dorsanex.ui.DorsaNexFragment
import com.kwai.hisense.live.module.room.playmode.teamshow.model.RoomTeamShowInfoModel
import com.kwai.hisense.live.module.room.teamshow.model.TeamShowMvpCandidate
import com.kwai.hisense.live.module.room.teamshow.model.TeamShowMvpReturnGiftInfo
import com.kwai.hisense.live.module.room.teamshow.model.TeamShowMvpSelectionInfo
import com.kwai.hisense.live.module.room.teamshow.ui.TeamShowMvpDialogFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import com.kwai.barrage.extension.dpToPx
import gift.GiftViewModel
import helper.ToastHelper
import imageloader.loadAvatar
import krnevent.KrnEventCenter
import roomdata.RoomDataViewModel
import roomscreen.RoomViewModel
import score.ScoreViewModel
import seat.TeamShowSeatHelper
import teamshow.TeamShowViewModel
import viewlocator.ViewLocator
import java.util.Locale
import kotlin.math.ceil

class TeamShowScreenFragment : BaseFragment(), ViewLocator {
    /**
     * All five view models come from the activity's store, so this fragment shares their state
     * with any other screen in the same activity.
     */
    private val teamShowViewModel: TeamShowViewModel by lazy { ViewModelProvider(requireActivity())[TeamShowViewModel::class.java] }
    private val scoreViewModel: ScoreViewModel by lazy { ViewModelProvider(requireActivity())[ScoreViewModel::class.java] }
    private val roomViewModel: RoomViewModel by lazy { ViewModelProvider(requireActivity())[RoomViewModel::class.java] }
    private val roomDataViewModel: RoomDataViewModel by lazy { ViewModelProvider(requireActivity())[RoomDataViewModel::class.java] }
    private val giftViewModel: GiftViewModel by lazy { ViewModelProvider(requireActivity())[GiftViewModel::class.java] }

    /**
     * Every view getter calls findViewById through requireView on each access, so it is only
     * usable between onViewCreated and onDestroyView and throws outside that window.
     */
    private val ownerSeatView: TeamShowOwnerSeatView get() = requireView().findViewById(R.id.ktv_view_team_show_owner)
    /**
     * A new list is built on each access; index 0 holds singPosition 2 and index 3 holds
     * singPosition 5, matching the offset by FIRST_INTERACTION_POSITION.
     */
    private val seatViews: List<TeamShowSeatView> get() =
        listOf<TeamShowSeatView>(
            requireView().findViewById(R.id.ktv_view_team_show_interaction_1),
            requireView().findViewById(R.id.ktv_view_team_show_interaction_2),
            requireView().findViewById(R.id.ktv_view_team_show_interaction_3),
            requireView().findViewById(R.id.ktv_view_team_show_interaction_4)
        )
    private val bossSeatView: TeamShowSeatView get() = requireView().findViewById(R.id.ktv_view_team_show_boss)
    private val ruleBackgroundView: View get() = requireView().findViewById(R.id.ktv_view_team_show_rule_background)
    private val ruleTextView: CharactersFitMarqueeTextView get() = requireView().findViewById(R.id.ktv_text_team_show_rule)
    private val editRuleLayout: View get() = requireView().findViewById(R.id.ktv_layout_team_show_edit_rule)
    private val statusText: TextView get() = requireView().findViewById(R.id.ktv_text_team_show_status)
    private val boardLayout: View get() = requireView().findViewById(R.id.ktv_layout_team_show_board)
    private val boardAvatarImage: KwaiImageView get() = requireView().findViewById(R.id.ktv_image_team_show_board_avatar)
    private val primaryButton: TextView get() = requireView().findViewById(R.id.ktv_text_team_show_primary)
    private val secondaryButton: TextView get() = requireView().findViewById(R.id.ktv_text_team_show_secondary)
    private val progressBar: ProgressBar get() = requireView().findViewById(R.id.ktv_progress_team_show_action)

    /**
     * Latest seat list from ScoreViewModel; it is empty until the first emission, and a null
     * emission also resets it to empty.
     */
    private var seatUsers: List<IxreNixUser> = emptyList()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Round whose picker has already been shown; compared in showMvpSelection to open the picker
     * once per round.
     */
    private var selectionRoundId: String? = null
    /**
     * Round whose result dialog has already been shown; it is cleared whenever a new picker opens.
     */
    private var resultRoundId: String? = null
    /**
     * Round id from the previous model, used only to detect a round change in updateRoundState.
     */
    private var lastRoundId: String? = null
    /**
     * Set only for a stage-3 round that had at least one second of result time when it was first
     * seen; showMvpResult refuses any other round.
     */
    private var pendingRoundId: String? = null
    /**
     * Lets updateRuleText skip identical text so repeated model emissions do not restart the
     * marquee.
     */
    private var lastRuleText: String? = null

    /**
     * Posted with a delay after the rule text changes; the validity check covers a callback that
     * runs after the fragment has left its context.
     */
    private val ruleRefreshTask = Runnable {
        if (isContextValid()) {
            ruleTextView.startMarquee()
        }
    }

    /**
     * A role change alters button and edit-rule visibility, so the current model is rendered again
     * rather than waiting for the next emission.
     */
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(manager: Boolean) {
            onModelChanged(teamShowViewModel.getTeamShowInfo().value)
        }
    }

    /**
     * Clears the local applying-mic flag when the cancel event arrives, so onSeatSelected falls
     * back to the apply confirm instead of the apply list.
     */
    private val krnListener = object : KrnEventListener {
        override fun onReceiveInMainThread(param: MutableMap<String, Any>?) {
            roomDataViewModel.setApplyingMic(false)
        }
    }

    /**
     * Resolves the avatar for a user: the owner maps to the owner seat, and anyone else is looked
     * up by singPosition. For example, singPosition 4 gives seatViews[2] and position 6 gives the
     * boss seat. The avatar is returned only when isShown holds, so a screen hidden through
     * getHideScreen yields null.
     */
    override fun getUserAvatarView(userId: String): View? {
        // The view must exist before the seat views call requireView.
        if (userId.isEmpty() || view == null) {
            return null
        }
        val owner = IxreNixManager.getInstance().getRoomInfo()?.owner
        val isOwner = userId == owner?.userId
        val targetView = if (isOwner) {
            ownerSeatView
        } else {
            val user = seatUsers.find { it.userId == userId } ?: return null
            val index = user.singPosition
            when {
                TeamShowSeatHelper.isBossPosition(index) -> bossSeatView
                TeamShowSeatHelper.isInteractionPosition(index) -> seatViews.getOrNull(index - FIRST_INTERACTION_POSITION)
                else -> null
            }
        } ?: return null

        return targetView.findViewById<View>(
            if (isOwner) R.id.ktv_image_team_show_owner_avatar else R.id.ktv_image_team_show_avatar
        )?.takeIf { it.isShown }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_team_show_screen, container, false)
    }

    /**
     * Teardown mirrors initView and observeViewModel: the timer, pending marquee task, KRN
     * listener and room-manager listener are all released here.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        ruleTextView.removeCallbacks(ruleRefreshTask)
        ruleTextView.stopMarquee()
        lastRuleText = null
        // Writes -1 into both shared layout values, replacing the 366dp height and 8dp margin
        // published in initView.
        roomViewModel.getPlayModeHeight().value = -1
        roomViewModel.getPlayModeMargin().value = -1
        KrnEventCenter.unregister(KRN_EVENT_CANCEL_APPLY_MIC, krnListener)
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        super.onDestroyView()
    }

    /**
     * The steps run in order: initView binds room info before observeViewModel starts rendering
     * the model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        observeViewModel()
    }

    private fun initView() {
        // Publishes this screen's height and margin to RoomViewModel before any model arrives.
        roomViewModel.getPlayModeHeight().value = dpToPx(366)
        roomViewModel.getPlayModeMargin().value = dpToPx(8)
        val roomComponent = IxreNixManager.getInstance()
        roomComponent.addRoomManagerListener(roomManagerListener)
        teamShowViewModel.bindRoomInfo(roomComponent.getRoomInfo())
        FlingGiftHelper.registerViewLocator(this)
    }

    private fun initListener() {
        ownerSeatView.onSingleClick {
            val owner = IxreNixManager.getInstance().getRoomInfo()?.owner ?: return@onSingleClick
            RoomUserCardFragment.show(requireActivity(), owner.userId)
        }

        // Positions run 2 to 5 for the four interaction seats; the boss seat uses BOSS_POSITION
        // separately.
        seatViews.forEachIndexed { index, seatView ->
            val position = index + FIRST_INTERACTION_POSITION
            seatView.onSingleClick {
                onSeatSelected(position)
            }
            seatView.setOnScoreClickListener { user ->
                showDorsaNex(user)
            }
        }
        bossSeatView.onSingleClick {
            onSeatSelected(BOSS_POSITION)
        }
        ruleBackgroundView.onSingleClick {
            editRule()
        }
        ruleTextView.onSingleClick {
            editRule()
        }
        editRuleLayout.onSingleClick {
            TeamShowRuleEditDialogFragment.show(activity)
        }
        boardLayout.onSingleClick {
            ToastHelper.showBoard(activity)
        }
        // Stage 1 asks for confirmation before stopping, while stages 0 and 3 start directly;
        // stage 2 and a null model do nothing.
        primaryButton.onSingleClick {
            val model = teamShowViewModel.getTeamShowInfo().value
            val stage = model?.stage
            if (stage == 0 || stage == 1) {
                if (stage == 1) {
                    confirmStop()
                } else {
                    teamShowViewModel.start()
                }
            } else if (stage == 3) {
                teamShowViewModel.start()
            }
        }
        // Only stage 1 opens the add-time sheet; every other stage, including a null model, opens
        // the settings dialog.
        secondaryButton.onSingleClick {
            val model: RoomTeamShowInfoModel? = teamShowViewModel.getTeamShowInfo().value
            if (model?.stage == 1) {
                TeamShowAddTimeFragment.show(childFragmentManager)
            } else {
                TeamShowSettingDialogFragment.show(activity)
            }
        }
    }

    private fun observeViewModel() {
        teamShowViewModel.getTeamShowInfo().observe(viewLifecycleOwner) { model -> onModelChanged(model) }
        // The buttons are disabled while a request is in flight so a second tap cannot send a
        // duplicate start or stop.
        teamShowViewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
            primaryButton.isEnabled = loading != true
            secondaryButton.isEnabled = loading != true
        }
        scoreViewModel.getSeatUsers().observe(viewLifecycleOwner) { users ->
            seatUsers = users ?: emptyList()
            updateSeats()
        }
        scoreViewModel.getOwnerUser().observe(viewLifecycleOwner) { user -> ownerSeatView.bindUser(user) }
        scoreViewModel.getMicStateUsers().observe(viewLifecycleOwner) { users ->
            (users ?: emptyList()).forEach { updateMicrophoneState(it) }
        }
        // A remark change only needs the seats bound again, since seat views show user data; a
        // null event is ignored.
        scoreViewModel.getRemarkChangeEvent().observe(viewLifecycleOwner) { event ->
            if (event == null) {
                return@observe
            }
            updateSeats()
        }
        // INVISIBLE rather than GONE keeps the screen's space in the layout while it is hidden.
        giftViewModel.getHideScreen().observe(viewLifecycleOwner) { hidden ->
            if (hidden != null) {
                view?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
            }
        }
        giftViewModel.getRoomInfo().observe(viewLifecycleOwner) { roomInfo -> updateBoardAvatar(roomInfo?.roomInfoConfig?.teamShowBoard?.dailyTopUser) }

        KrnEventCenter.register(KRN_EVENT_CANCEL_APPLY_MIC, krnListener)
        // The board avatar is loaded once from the current room info so it shows before
        // giftViewModel emits.
        updateBoardAvatar(IxreNixManager.getInstance().getRoomInfo()?.roomInfoConfig?.teamShowBoard?.dailyTopUser)
    }

    private fun editRule() {
        if (isRoomOwnerOrManager()) {
            TeamShowRuleEditDialogFragment.show(activity)
        } else {
            showRuleDialog()
        }
    }

    private fun isRoomOwnerOrManager(): Boolean {
        val roomComponent = IxreNixManager.getInstance()
        return roomComponent.isRoomOwner() || roomComponent.isRoomManager()
    }

    /**
     * Checks run in priority order: an occupied seat opens that user's card; the owner cannot
     * move; a user already on the mic changes seat; a pending application opens the apply list;
     * otherwise the user is asked to confirm applying.
     */
    private fun onSeatSelected(position: Int) {
        val user = seatUsers.firstOrNull { it.singPosition == position }
        if (user != null) {
            RoomUserCardFragment.show(requireActivity(), user.userId)
            return
        }
        if (IxreNixManager.getInstance().isRoomOwner()) {
            ToastUtil.showToast(getString(R.string.ktv_team_show_owner_cannot_change_seat))
            return
        }
        if (scoreViewModel.isOnMic()) {
            teamShowViewModel.changeSeat(position) {
                ToastUtil.showToast(getString(R.string.ktv_team_show_change_seat_success))
            }
            return
        }
        if (roomDataViewModel.getApplyingMic().value == true) {
            ToastHelper.showApplyList(activity)
            return
        }
        showApplySeatConfirm(position)
    }

    /**
     * Opens the contribution sheet only when the room has a positive contribute scene, the sheet
     * agrees to show for this user, and a positive key is found.
     */
    private fun showDorsaNex(user: IxreNixUser) {
        val info = IxreNixManager.getInstance().getRoomInfo() ?: return
        val contributeScene = info.contributeScene
        if (contributeScene <= 0) {
            return
        }
        if (!DorsaNexFragment.shouldShow(user.userId)) {
            return
        }
        // Scene 1 is keyed by the time the user joined the mic.
        val contributeKey: Long = if (contributeScene == 1) {
            // Scene 1 falls back from the user's own join time (accepted only if above 0) to the
            // owner's entry, then to the singer list, then 0. For example, a user value of "0"
            // fails takeIf and the owner or singer entry is used instead. The fallbacks are not
            // filtered for zero, but the check below stops any result that is not positive.
            user.micJoinTime?.toLongOrNull()?.takeIf { it > 0L }
                ?: info.owner?.takeIf { it.userId == user.userId }?.micJoinTime?.toLongOrNull()
                ?: info.singers?.firstOrNull { it.userId == user.userId }?.micJoinTime?.toLongOrNull()
                ?: 0L
        } else {
            info.contributeKey
        }
        if (contributeKey <= 0L) {
            return
        }
        val nickName = user.realNickName ?: user.nickName ?: ""
        DorsaNexFragment.show(
            activity,
            DorsaNexFragment.Params.create(
                user.userId,
                nickName,
                IxreNixManager.getInstance().getRoomId(),
                contributeScene,
                contributeKey
            )
        )
    }

    private fun showApplySeatConfirm(position: Int) {
        // The boss seat and the interaction seats use different confirm messages; the apply call
        // passes an empty callback.
        val messageRes = if (position == BOSS_POSITION) {
            R.string.ktv_team_show_apply_boss_confirm
        } else {
            R.string.ktv_team_show_apply_interaction_confirm
        }
        AlertDialog.Builder(requireContext())
            .setMessage(getString(messageRes))
            .setPositiveButton(getString(R.string.ktv_team_show_confirm)) { _, _ ->
                roomDataViewModel.applyMic(position) { }
            }
            .setNegativeButton(getString(R.string.ktv_team_show_cancel)) { _, _ -> }
            .show()
    }

    private fun confirmStop() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.ktv_team_show_stop_confirm))
            .setPositiveButton(getString(R.string.ktv_team_show_confirm)) { _, _ ->
                teamShowViewModel.stop()
            }
            .setNegativeButton(getString(R.string.ktv_team_show_cancel)) { _, _ -> }
            .show()
    }

    private fun showRuleDialog() {
        val message = teamShowViewModel.getTeamShowInfo().value?.ruleText?.takeIf { it.isNotBlank() }
            ?: getString(R.string.ktv_team_show_rule_empty)
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.ktv_team_show_rule_default))
            .setMessage(message)
            .setPositiveButton(getString(R.string.ktv_team_show_rule_known)) { _, _ -> }
            .show()
    }

    /**
     * The timer is cancelled before the null check so a stale countdown stops even when the model
     * is cleared. updateRoundState must run before updateStage because showMvpResult reads
     * pendingRoundId.
     */
    private fun onModelChanged(model: RoomTeamShowInfoModel?) {
        countDownTimer?.cancel()
        if (model == null) {
            return
        }
        updateRoundState(model)
        val isManager = isRoomOwnerOrManager()
        editRuleLayout.visibility = if (isManager) View.VISIBLE else View.GONE
        val ruleText = model.ruleText?.takeIf { it.isNotBlank() }
            ?: getString(if (isManager) R.string.ktv_team_show_edit_rule else R.string.ktv_team_show_rule_default)
        updateRuleText(ruleText)
        updateSeats()
        updateButtons(model)
        updateStage(model)
    }

    /**
     * Leaving a round always clears pendingRoundId. Once set for a round, it stays set across
     * later emissions of that round, even when less time is left by then.
     */
    private fun updateRoundState(model: RoomTeamShowInfoModel) {
        val roundId = model.roundId?.takeIf { it.isNotEmpty() }
        if (roundId != lastRoundId) {
            pendingRoundId = null
        }
        if (roundId != null && model.stage == 3 && hasEnoughResultTime(model)) {
            pendingRoundId = roundId
        }
        lastRoundId = roundId
    }

    // The result stage lasts 3 seconds; a result is only worth showing with at least one second left.
    private fun hasEnoughResultTime(model: RoomTeamShowInfoModel): Boolean {
        // Example: elapsed 1800 leaves 1200, which is at least 1000, so the result counts; elapsed
        // 2500 leaves 500 and does not. A negative elapsed value is clamped to 0, giving 3000.
        return 3000L - model.elapsedMillis.coerceAtLeast(0L) >= 1000L
    }

    private fun updateRuleText(text: String) {
        if (lastRuleText == text) {
            return
        }
        lastRuleText = text
        // The old pending task is removed first so only one delayed marquee start is ever queued,
        // 5 seconds after the latest text change.
        ruleTextView.removeCallbacks(ruleRefreshTask)
        ruleTextView.stopMarquee()
        ruleTextView.text = text
        ruleTextView.postDelayed(ruleRefreshTask, RULE_MARQUEE_DELAY)
    }

    private fun updateSeats() {
        // Room info is the main source for the owner; a seat user flagged as owner is used only
        // when room info has no owner.
        val owner = IxreNixManager.getInstance().getRoomInfo()?.owner
            ?: seatUsers.firstOrNull { it.isRoomOwner }
        ownerSeatView.bindUser(owner)
        seatViews.forEachIndexed { index, seatView ->
            val user = seatUsers.firstOrNull { it.singPosition == index + FIRST_INTERACTION_POSITION }
            // Interaction seats are labelled 1 to 4 by list index, and the boss seat is labelled 5
            // below, while their singPositions are 2 to 6.
            seatView.bindUser(user, (index + 1).toString(), true)
        }
        val boss = seatUsers.firstOrNull { it.singPosition == BOSS_POSITION }
        bossSeatView.bindUser(boss, "5", false, TeamShowSeatView.SeatRole.BOSS)
    }

    private fun updateMicrophoneState(user: IxreNixUser) {
        val ownerId = IxreNixManager.getInstance().getRoomInfo()?.owner?.userId
        // singPosition 1 or the owner's id goes to the owner seat. Positions 2 to 5 index
        // seatViews 0 to 3, and 6 goes to the boss seat. Any other position is ignored.
        if (user.singPosition == 1 || user.userId == ownerId) {
            ownerSeatView.setMicrophoneState(user)
            return
        }
        val position = user.singPosition
        if (position in FIRST_INTERACTION_POSITION until BOSS_POSITION) {
            seatViews[position - FIRST_INTERACTION_POSITION].setMicrophoneState(user)
        } else if (position == BOSS_POSITION) {
            bossSeatView.setMicrophoneState(user)
        }
    }

    private fun updateButtons(model: RoomTeamShowInfoModel) {
        val roomComponent = IxreNixManager.getInstance()
        val isManager = roomComponent.isRoomOwner() || roomComponent.isRoomManager()
        // Stages 0 and 3 share the idle labels; stages 1 and 2 both show stop and add-time.
        val isIdle = model.stage == 0 || model.stage == 3
        primaryButton.visibility = if (isManager) View.VISIBLE else View.GONE
        secondaryButton.visibility = if (isManager) View.VISIBLE else View.GONE
        if (!isManager) {
            return
        }
        if (isIdle) {
            primaryButton.setText(R.string.ktv_team_show_start)
            secondaryButton.setText(R.string.ktv_team_show_change_setting)
        } else {
            primaryButton.setText(R.string.ktv_team_show_stop)
            secondaryButton.setText(R.string.ktv_team_show_add_time)
        }
    }

    /**
     * Stage 3 without a chosen MVP shows the empty notice for the rest of the result window; with
     * one, the status is hidden and the result dialog is tried. Stage values other than 0 to 3
     * change nothing.
     */
    private fun updateStage(model: RoomTeamShowInfoModel) {
        when (model.stage) {
            0 -> statusText.visibility = View.GONE
            1, 2 -> {
                startStageCountDown(model)
                if (model.stage == 2) {
                    showMvpSelection(model)
                }
            }
            3 -> {
                if (!hasSelectedMvp(model)) {
                    startMvpEmptyCountDown(model)
                    return
                }
                statusText.visibility = View.GONE
                showMvpResult(model)
            }
        }
    }

    /**
     * The text is set at once so the first frame does not wait for a tick. A leftMillis of 0 or
     * below becomes 1 ms, so the timer finishes almost at once and still reaches onFinish.
     */
    private fun startStageCountDown(model: RoomTeamShowInfoModel) {
        statusText.visibility = View.VISIBLE
        updateCountDownText(model, model.leftMillis)
        val millis = model.leftMillis.coerceAtLeast(1L)
        countDownTimer = object : CountDownTimer(millis, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isContextValid()) {
                    return
                }
                updateCountDownText(model, millisUntilFinished)
            }

            // The timer captures the model it started with: a stage-2 timer moves on to the empty
            // notice, while a stage-1 timer shows 00:00.
            override fun onFinish() {
                if (!isContextValid()) {
                    return
                }
                if (model.stage == 2) {
                    startMvpEmptyCountDown(model)
                } else {
                    updateCountDownText(model, 0L)
                }
            }
        }.start()
    }

    /**
     * Stage 1 shows mm:ss. The selection stage shows whole seconds rounded up, so 2300 ms reads 3,
     * and any value at or below 0 shows the empty text.
     */
    private fun updateCountDownText(model: RoomTeamShowInfoModel, millis: Long) {
        statusText.text = when {
            model.stage == 1 -> getString(R.string.ktv_team_show_interacting, formatTime(millis))
            millis <= 0L -> getString(R.string.ktv_team_show_mvp_empty)
            else -> getString(R.string.ktv_team_show_mvp_selecting, ceil(millis / 1000.0).toInt())
        }
    }

    /**
     * Called from the stage-2 timer, it runs a full 3000 ms. In stage 3 it uses the rest of the
     * window instead: elapsed 1200 leaves 1800 ms, and elapsed at or past 3000 hides the status at
     * once. It replaces countDownTimer, whose previous timer has either finished or been
     * cancelled.
     */
    private fun startMvpEmptyCountDown(model: RoomTeamShowInfoModel) {
        var millis = 3000L
        if (model.stage == 3) {
            millis = 3000L - model.elapsedMillis.coerceAtLeast(0L)
        }
        if (millis <= 0L) {
            statusText.visibility = View.GONE
            return
        }
        statusText.visibility = View.VISIBLE
        statusText.setText(R.string.ktv_team_show_mvp_empty)
        countDownTimer = object : CountDownTimer(millis, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (isContextValid()) {
                    statusText.visibility = View.GONE
                }
            }
        }.start()
    }

    private fun formatTime(millis: Long): String {
        // Rounds up to whole seconds: 61001 ms gives 62 s, shown as "01:02", and 60000 ms gives
        // "01:00". A negative input shows "00:00".
        val seconds = (millis.coerceAtLeast(0L) + 999L) / 1000L
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60L, seconds % 60L)
    }

    private fun hasSelectedMvp(model: RoomTeamShowInfoModel?): Boolean {
        // A missing or non-numeric MVP id counts as 0. The view model's per-round record can still
        // report a selection made locally before the model carries it.
        val mvpId = model?.selectedMvp?.userId?.toLongOrNull() ?: 0L
        return mvpId > 0L || teamShowViewModel.isMvpSelected(model?.roundId)
    }

    private fun toReturnGiftInfo(model: RoomTeamShowInfoModel.ReturnGiftInfoModel): TeamShowMvpReturnGiftInfo {
        return TeamShowMvpReturnGiftInfo(model.price, model.name ?: "", model.icon ?: "")
    }

    /**
     * Guard order matters: selectionRoundId is set only after every check passes, so a user who
     * reaches the boss seat later in the same round still gets the picker on the next emission.
     */
    private fun showMvpSelection(model: RoomTeamShowInfoModel) {
        val roundId = model.roundId?.takeIf { it.isNotEmpty() } ?: return
        if (roundId == selectionRoundId) {
            return
        }
        // Only the user in the boss seat picks the MVP.
        if (scoreViewModel.getMySeatPosition() != BOSS_POSITION) {
            return
        }
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("TeamShowMvpSelectionDialog")
        if (fragment != null) {
            return
        }
        val candidates = ArrayList<TeamShowMvpCandidate>()
        // Candidates whose ids do not parse as numbers are dropped rather than sent with a
        // fallback id.
        for (user in model.mvpCandidates) {
            val candidate = user.userId?.toLongOrNull()?.let { id ->
                TeamShowMvpCandidate(id, user.nickName ?: "", user.avatar ?: "")
            }
            if (candidate != null) {
                candidates.add(candidate)
            }
        }
        selectionRoundId = roundId
        // Clearing resultRoundId here lets the result for this round be shown after the selection.
        resultRoundId = null
        val selectionInfo = TeamShowMvpSelectionInfo.create(
            IxreNixManager.getInstance().getRoomId(),
            roundId,
            model.leftMillis,
            candidates,
            model.returnGiftInfo?.let { toReturnGiftInfo(it) }
        )
        TeamShowMvpDialogFragment.showSelection(requireActivity(), selectionInfo)
    }

    /**
     * The guards need an MVP, a non-empty round id that equals pendingRoundId, no result already
     * shown for this round, and no result dialog already attached.
     */
    private fun showMvpResult(model: RoomTeamShowInfoModel) {
        if (!hasSelectedMvp(model)) {
            return
        }
        val roundId = model.roundId?.takeIf { it.isNotEmpty() } ?: return
        if (roundId != pendingRoundId) {
            return
        }
        if (roundId == resultRoundId) {
            return
        }
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager?.findFragmentByTag("TeamShowMvpResultDialog") != null) {
            return
        }
        val selectionDialog = fragmentManager?.findFragmentByTag("TeamShowMvpSelectionDialog") as? TeamShowMvpDialogFragment
        if (selectionDialog != null) {
            // Close the selection dialog first, then retry on the next frame.
            selectionDialog.T0()
            // The retry re-enters with the same model; resultRoundId is not set yet, so that call
            // can still show the result.
            view?.post { showMvpResult(model) }
            return
        }
        val selectedMvp = model.selectedMvp ?: return
        val mvpId = selectedMvp.userId?.toLongOrNull() ?: return
        // Set just before showing, so each round's result dialog opens at most once from this
        // fragment.
        resultRoundId = roundId
        val candidate = TeamShowMvpCandidate(mvpId, selectedMvp.nickName ?: "", selectedMvp.avatar ?: "")
        TeamShowMvpDialogFragment.showResult(requireActivity(), candidate, model.elapsedMillis)
    }

    private fun updateBoardAvatar(userId: String?) {
        // Loads the daily top user's avatar at 16dp square; a null id is passed through as is.
        val size: Int = dpToPx(16)
        loadAvatar(boardAvatarImage, userId, size, size)
    }

    companion object {
        /**
         * Seat positions: 1 is the owner, 2 to 5 are the interaction seats, and 6 is the boss
         * seat.
         */
        const val FIRST_INTERACTION_POSITION = 2
        const val BOSS_POSITION = 6
        const val RULE_MARQUEE_DELAY = 5000L
        const val COUNT_DOWN_INTERVAL = 1000L
        const val KRN_EVENT_CANCEL_APPLY_MIC = "hisense_rn_cancel_apply_mic"

        fun newInstance(): TeamShowScreenFragment = TeamShowScreenFragment()
    }
}
