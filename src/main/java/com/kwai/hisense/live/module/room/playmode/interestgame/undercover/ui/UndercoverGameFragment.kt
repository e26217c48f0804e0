/*
 * Drives the undercover-game panel in a room by watching the game view model's game info. When the
 * status changes, it swaps in a per-status view holder inside a container, and it binds every
 * update to the current holder. Countdown ticks go to that holder. Room-owner, speaking-user and
 * singer-list updates refresh the speaking holder's mic and speaking indicator, but only while the
 * status is 4. Sounds play on entering status 1 (after 600 ms), 6 and 9, and a registry keyed by
 * session id stops the vote-result and final-result dialogs from reopening. View models come from
 * a lazy helper that prefers an instance cached on the room player.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.sun.hisense.R
import app.ktv.room.IxreNixViewModel
import app.filter2.StringListRegistry
import app.undercover.status.GameStatusManager
import app.userinfo2.UserInfoProvider
import ktv.room.logging.IxreNixLogger
import room.playmode.interest.InterestGameViewModel
import undercover.game.UndercoverGameViewModel
import undercover.ui.UndercoverViewHolder
import undercover.ui2.StartGameViewHolder
import undercover.ui2.ReviewViewHolder
import undercover.ui2.UndercoverVotingViewHolder
import undercover.ui2.UndercoverPkViewHolder
import undercover.ui2.UndercoverPlayerViewHolder
import undercover.ui2.UndercoverRoundViewHolder
import undercover.ui2.UndercoverSpeakingViewHolder
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder.UndercoverPrepareViewHolder
import undercover.ui2.UndercoverEndViewHolder
import undercover.ui2.VoteResultViewHolder
import app.liveroom.ext.LiveRoomOwnerHelper

@SuppressLint("SetTextI18n")
class UndercoverGameFragment : BaseFragment() {
    /**
     * Resolved through requireView on first access, so these views must not be read before
     * onCreateView has returned a view; all reads here happen from onViewCreated onward.
     */
    private val stateContainer: FrameLayout by lazy {
        requireView().findViewById(R.id.constraint_state_container)
    }
    private val finishGameImage: ImageView by lazy {
        requireView().findViewById(R.id.image_finish_game)
    }
    private val audienceLookText: TextView by lazy {
        requireView().findViewById(R.id.text_audience_look)
    }

    /**
     * Both view models go through roomViewModels, so they come from the room player's cache when
     * it has one; otherwise they are scoped to a resolved room owner or the activity.
     */
    private val gameViewModel: UndercoverGameViewModel by roomViewModels()

    private val roomUserViewModel: IxreNixViewModel by roomViewModels()

    /**
     * Holder for the status currently on screen; it stays null until the first non-null game info
     * with a handled status arrives.
     */
    private var currentStateView: UndercoverViewHolder? = null

    /**
     * currentStatus is the status the container was last built for, and previousStatus is the
     * status of the last model applied. Both start at -1, so when the fragment opens straight into
     * status 6 or 9, the dialog and sound are skipped.
     */
    private var currentStatus = -1
    private var previousStatus = -1


    /**
     * Main-thread handler for the delayed start sound; onDestroyView removes the pending runnable
     * so the sound cannot fire after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val startRunnable = Runnable {
        playSound(1)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_game_undercover, container, false)

    }
    /**
     * Cancels the pending start sound and lets the current holder reset before the view is
     * dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(startRunnable)
        currentStateView?.onReset()
    }
    /**
     * Observers are registered against viewLifecycleOwner, so every callback below runs only while
     * this view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFinishGameClick()
        observeViewModels()
    }
    /**
     * Only the positive button calls into the view model (fetchGameInfo); the negative button just
     * dismisses the dialog.
     */
    private fun bindFinishGameClick() {
        finishGameImage.clickWithTrigger {
            AlertDialog.Builder(context)
                .setTitle("确认提前结束本局玩法？")
                .setMessage("请与全部用户协商一致后操作")
                .setPositiveButton("确认") { _, _ ->
                    gameViewModel.fetchGameInfo()

                }
                .setNegativeButton("取消") { _, _ ->

                }.show()
        }
    }
    /**
     * soundType is matched against status codes 1, 6 and 9, and any other value plays nothing.
     * Each branch is skipped when the effect config, the sound string or the effect player is
     * missing or empty. For 6, subType picks the clip: playSound(6, 4) plays
     * undercoverEliminatedSound, while the default subType -1 plays nothing.
     */
    fun playSound(soundType: Int, subType: Int = -1) {
        val config = InterestGameViewModel.effectConfig
        when(soundType) {
            1 -> {
                config?.gameStartSound?.run {
                    if (isNotEmpty()) {
                        IxreNixManager.getInstance().getEffectPlayer()?.playEffect(this)
                    }
                }
            }
            6 -> {
                if (3 == subType) {
                    config?.normalEliminatedSound?.run {
                        if (isNotEmpty()) {
                            IxreNixManager.getInstance().getEffectPlayer()?.playEffect(this)
                        }
                    }
                }
                if (4 == subType) {
                    config?.undercoverEliminatedSound?.run {
                        if (isNotEmpty()) {
                            IxreNixManager.getInstance().getEffectPlayer()?.playEffect(this)
                        }
                    }
                }
            }
            9 -> {
                config?.gameFinishSound?.run {
                    if (isNotEmpty()) {
                        IxreNixManager.getInstance().getEffectPlayer()?.playEffect(this)
                    }
                }
            }
        }
    }
    private fun observeViewModels() {
        gameViewModel.gameInfo.observe(viewLifecycleOwner) { model ->
            applyGameState(model)
        }

        // Countdown progress is forwarded to whatever holder is current and dropped while none
        // exists.
        gameViewModel.countdown.observe(viewLifecycleOwner) { progress ->
            currentStateView?.onProgressChanged(progress)

        }

        // Owner and singer-list changes recompute from the full singer list. Speaking-user changes
        // instead pass their own list, which is then searched in place of the singer list.
        roomUserViewModel.ownerLiveData.observe(viewLifecycleOwner) {
            IxreNixLogger.logWithTag("UndercoverGame", "updateVolumeStateOnSpeaking  1111")
            updateSpeakingVolume()

        }
        roomUserViewModel.speakingUsersLiveData.observe(viewLifecycleOwner) {
            IxreNixLogger.logWithTag("UndercoverGame", "updateVolumeStateOnSpeaking  1111")
            updateSpeakingVolume(it)
        }
        roomUserViewModel.singerListLiveData.observe(viewLifecycleOwner) {
            IxreNixLogger.logWithTag("UndercoverGame", "updateVolumeStateOnSpeaking  2222")
            updateSpeakingVolume()
        }
    }


    /**
     * One listener is shared by every holder created in applyGameState, so holder buttons all
     * route into gameViewModel.
     */
    private val actionListener = object : OnUndercoverActionListener {
        override fun joinGame() {
            gameViewModel.joinGame()
        }
        override fun cancelJoinGame() {
            gameViewModel.cancelJoinGame()
        }
        override fun startGame() {
            gameViewModel.leaveGame()
        }

        override fun finishGame() {
            gameViewModel.fetchGameInfo()
        }

        override fun stopSpeaking() {
            gameViewModel.endSpeech()
        }

    }


    /**
     * The container is rebuilt only when the status differs from currentStatus or no holder
     * exists; otherwise the model is just rebound. For example, two status-5 updates in a row
     * inflate the voting layout once and call bind twice.
     */
    private fun applyGameState(model: UndercoverGameInfoModel?) {
        if (model == null) {
            return
        }
        if (currentStatus != model.status || currentStateView == null) {
            // 停止旧状态的动画/绑定
            currentStateView?.onReset()
            // Clearing the container before inflating matters because View.inflate with a root
            // attaches the new layout to stateContainer.
            stateContainer.removeAllViews()

            currentStatus = model.status
            // Any rebuild into a status other than 6 closes a vote-result dialog that is still
            // showing, and any rebuild into a status other than 9 closes the result dialog.
            if (model.status != 6) {
                UndercoverGameVoteResultFragment.dismiss(childFragmentManager)
            }
            if (model.status != 9) {
                UndercoverGameResultFragment.dismiss(childFragmentManager)
            }
            // Status 7 reuses the eliminated layout with a different holder. A status outside the
            // handled codes leaves the container empty and keeps the previous holder reference.
            when (model.status) {
                0 -> {
                    // 游戏中，等待状态
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_prepare_state,
                        stateContainer
                    )

                    currentStateView = UndercoverPrepareViewHolder(view, actionListener)
                }
                1 -> {
                    //游戏开始
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_started_state,
                        stateContainer
                    )
                    currentStateView = StartGameViewHolder(view, actionListener)
                    // Removing before posting keeps repeated entries into status 1 from stacking
                    // several start sounds.
                    handler.removeCallbacks(startRunnable)
                    handler.postDelayed(startRunnable, 600L)

                }
                2 -> {
                    //词语已获取
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_showword_state,
                        stateContainer
                    )
                    currentStateView = UndercoverPlayerViewHolder(view, actionListener)
                }
                3 -> {
                    //回合准备
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_speaking_ready_state,
                        stateContainer
                    )
                    currentStateView = UndercoverRoundViewHolder(view, actionListener)
                }
                4 -> {
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_speaking_state,
                        stateContainer
                    )
                    currentStateView = UndercoverSpeakingViewHolder(view, actionListener)
                    IxreNixLogger.logWithTag("UndercoverGame", "updateVolumeStateOnSpeaking  3333")
                    // Refreshes the indicator as soon as the speaking holder exists. LiveData sets
                    // its value before notifying observers, so gameInfo.value is already this
                    // status-4 model and the status check inside passes.
                    updateSpeakingVolume()
                }
                5 -> {
                    //投票环节
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_voting_state,
                        stateContainer
                    )
                    currentStateView = UndercoverVotingViewHolder(view, actionListener)
                }
                6 -> {
                    //投票结果
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_eliminated_state,
                        stateContainer
                    )
                    currentStateView = VoteResultViewHolder(view, actionListener)
                    // The dialog and sound need a prior model in this view (previousStatus is not
                    // -1) and a session/user pair not yet recorded in the registry.
                    if (previousStatus != -1 && !StringListRegistry.INSTANCE.containsSigmaPair(model.sessionId, model.currentUser?.userId)) {
                        val targetUserId = model.currentUser?.userId
                        // The host always maps to position 1. Any other user maps to the
                        // singPosition of the matching singer-list entry, or -1 when no entry has
                        // that userId.
                        val singerPosition = if (targetUserId != IxreNixManager.getInstance().getHostUserId()) {
                            roomUserViewModel.singerListLiveData.value.orEmpty().find { it.userId == targetUserId }?.singPosition ?: -1
                        } else 1

                        UndercoverGameVoteResultFragment.show(
                            childFragmentManager,
                            model.currentUser,
                            singerPosition
                        )

                        // The elimination sound is chosen by the user's game status in
                        // GameStatusManager: 3 and 4 map to subTypes 3 and 4, and any other value
                        // plays nothing.
                        model.currentUser?.userId?.let {
                            if (GameStatusManager.getUserGameStatus(it) == 3) {
                                playSound(6, 3)
                            }
                        }
                        model.currentUser?.userId?.let {
                            if (GameStatusManager.getUserGameStatus(it) == 4) {
                                playSound(6, 4)
                            }
                        }
                    }
                    // The pair is recorded even when the dialog was skipped, so later rebuilds of
                    // status 6 for the same session and user never show it again.
                    StringListRegistry.INSTANCE.addSigmaPair(model.sessionId, model.currentUser?.userId)

                }
                8 -> {
                    //PK环节
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_flatticket_pk_state,
                        stateContainer
                    )
                    currentStateView = UndercoverPkViewHolder(view, actionListener)
                }
                9 -> {
                    //结算 复盘环节
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_review_state,
                        stateContainer
                    )
                    currentStateView = ReviewViewHolder(view, actionListener)
                    // Same once-per-session guard as status 6, but keyed by session id alone;
                    // addTau runs even when nothing was shown.
                    if ((previousStatus != -1 && !StringListRegistry.INSTANCE.containsTau(model.sessionId))) {
                        UndercoverGameResultFragment.show(childFragmentManager)
                        playSound(9)
                    }
                    StringListRegistry.INSTANCE.addTau(model.sessionId)

                }

                7 ->{
                    val view = View.inflate(
                        context,
                        R.layout.ktv_layout_game_undercover_eliminated_state,
                        stateContainer
                    )
                    currentStateView = UndercoverEndViewHolder(view, actionListener)
                }
            }
            // Button visibility is recomputed only on rebuilds, since its inputs are the status
            // and the model that triggered the rebuild.
            updateButtonVisibility(model)
        }
        // bind runs on every model, after any rebuild, so a freshly created holder receives the
        // same model that caused it.
        currentStateView?.bind(model)
        // Recorded after binding so the status 6 and 9 checks above see the status from before
        // this update.
        previousStatus = model.status
    }
    /**
     * Statuses 0 and 9 hide both controls. An auto-play or public room shows only the finish
     * button. Otherwise the finish button is hidden and the audience label shows unless the
     * current user's id is a key in playerStatusMap; a null map counts as not present.
     */
    private fun updateButtonVisibility(model: UndercoverGameInfoModel) {
        if (currentStatus == 0 || currentStatus == 9) {
            finishGameImage.visibility = View.GONE
            audienceLookText.visibility = View.GONE
            return
        }
        if (IxreNixManager.getInstance().isAutoPlay || IxreNixManager.getInstance().isRoomPublic) {
            finishGameImage.visibility = View.VISIBLE
            audienceLookText.visibility = View.GONE
            return
        }
        finishGameImage.visibility = View.GONE
        val playerStatusMap = model.playerStatusMap

        if (playerStatusMap != null && playerStatusMap.containsKey(UserInfoProvider.getUserId())) {
            // 当前用户
            audienceLookText.visibility = View.GONE
        }else{
            audienceLookText.visibility = View.VISIBLE
        }
    }

    /**
     * Works only during status 4. If the current speaker is the room owner, the owner's micOpen
     * and isSpeaking are used directly. Otherwise the speaker is looked up in changedUserList when
     * it is given, or else in the singer list; if no entry matches, the holder is left unchanged.
     */
    private fun updateSpeakingVolume(changedUserList: List<IxreNixUser>? = null){
        val gameInfoModel = gameViewModel.gameInfo.value
        if (gameInfoModel?.status != 4) {
            return
        }
        IxreNixLogger.logWithTag("UndercoverGame", "updateVolumeStateOnSpeaking  changedUserList:${changedUserList?.size} guestList:${roomUserViewModel.singerListLiveData.value.orEmpty().size}")
        val owner = IxreNixManager.getInstance().roomInfo?.owner
        if (owner != null && gameInfoModel?.currentUser?.userId == owner.userId) {
            (currentStateView as? UndercoverSpeakingViewHolder)?.updateSpeakingState(owner.micOpen, owner.isSpeaking)
            return
        }
        val guestList: List<IxreNixUser> = changedUserList ?: roomUserViewModel.singerListLiveData.value.orEmpty()
        val targetUserId = gameInfoModel?.currentUser?.userId
        val targetSeat = guestList.find { it.userId ==  targetUserId }
        targetSeat?.apply {
            (currentStateView as? UndercoverSpeakingViewHolder)?.updateSpeakingState(
                this.micOpen,
                this.isSpeaking
            )
            return
        }
    }

}

// Uses the room's cached view model when present, otherwise one scoped to the resolved owner
private inline fun <reified VM : ViewModel> Fragment.roomViewModels(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> = lazy {
    // A view model cached on the room player wins, so the fragment shares that instance instead of
    // creating its own.
    val cached = IxreNixManager.getInstance().player?.findViewModel(VM::class.java)
    if (cached != null) {
        return@lazy cached as VM
    }
    // Falls back to the activity when no room fragment is resolved; the lazy body first runs from
    // onViewCreated, when requireActivity can succeed.
    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
    // Without a factory, ViewModelProvider uses the owner's default factory.
    if (factory == null) {
        ViewModelProvider(owner).get(VM::class.java)
    } else {
        ViewModelProvider(owner, factory).get(VM::class.java)
    }
}
