/*
 * Renders the room's number-bomb game panel by turning each server-reported game status into a
 * different arrangement of one shared set of views. Everything is driven by the gameDetailLiveData
 * observer. It hides the panel when there is no game and forwards the game info to
 * BombGameViewModel. On a status change it calls the matching show method, plays a sound and, once
 * per session, shows the result dialog. It also runs a CountDownTimer for statuses 2, 4 and 8 and
 * a count-up Handler tick for status 9. Clicks call BombGameViewModel, and operatorLayout.alpha
 * and startGameLayout.alpha act as enabled flags that the click handlers read back.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import live.bomb.BombGameViewModel
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.common.view.AnimateLoopUserInfoView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.RoomBombGameInfo
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.date.DateUtil
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.image.ImageLoader
import room.playmode.interest.InterestGameViewModel
import app.ktv.room.IxreNixViewModel
import app.filter2.StringListRegistry
import app.live.krn.IxreNixViewModel as RoomUserViewModel
import service.ServiceLocator
import utils.StringUtils2
import app.userinfo2.UserInfoProvider
import app.ui.constants.WebUrls
import kotlin.math.abs
import kotlin.random.Random

@SuppressLint("SetTextI18n")
class BombGameFragment : BaseFragment() {

    /**
     * These view lookups are lazy and call requireView, so each one must first be read after
     * onCreateView has returned a view; after that the first lookup is cached.
     */
    private val rootView: View by lazy { requireView() }
    private val qaView: View by lazy { requireView().findViewById(R.id.image_qa) }
    private val leftLabelLayout: View by lazy { requireView().findViewById(R.id.layout_left_label) }
    private val prepareGamePromptLayout: View by lazy { requireView().findViewById(R.id.layout_prepare_game_prompt) }
    private val operatorLayout: View by lazy { requireView().findViewById(R.id.layout_operator) }
    private val startGameLayout: View by lazy { requireView().findViewById(R.id.layout_start_game) }
    private val animateUserInfoView: AnimateLoopUserInfoView by lazy { requireView().findViewById(R.id.animate_user_head_info) }
    private val leftLabelFirstText: TextView by lazy { requireView().findViewById(R.id.text_left_label_first) }
    private val centerPromptText: TextView by lazy { requireView().findViewById(R.id.text_center_prompt) }
    private val endPromptText: TextView by lazy { requireView().findViewById(R.id.text_end_prompt) }
    private val leftLabelSecondText: TextView by lazy { requireView().findViewById(R.id.text_left_label_second) }
    private val currentUserCountText: TextView by lazy { requireView().findViewById(R.id.text_current_user_count) }
    private val needUserCountText: TextView by lazy { requireView().findViewById(R.id.text_need_user_count) }
    private val operatorText: TextView by lazy { requireView().findViewById(R.id.text_operator) }
    private val unStartTipsText: TextView by lazy { requireView().findViewById(R.id.text_un_start_tips) }
    private val settingBombTitleText: TextView by lazy { requireView().findViewById(R.id.text_setting_bomb_title) }
    private val settingTipsText: TextView by lazy { requireView().findViewById(R.id.text_setting_tips) }
    private val startText: TextView by lazy { requireView().findViewById(R.id.text_start) }
    private val inputEditText: EditText by lazy { requireView().findViewById(R.id.edit_text_input_value) }
    private val refreshValueImage: ImageView by lazy { requireView().findViewById(R.id.image_refresh_value) }
    private val headImage: KwaiImageView by lazy { requireView().findViewById(R.id.image_head) }
    private val userNameText: TextView by lazy { requireView().findViewById(R.id.text_user_name) }
    private val userNameAnimText: TextView by lazy { requireView().findViewById(R.id.text_user_name_anim) }
    private val userTipsText: TextView by lazy { requireView().findViewById(R.id.text_user_tips) }
    private val stateTipsText: TextView by lazy { requireView().findViewById(R.id.text_state_tips) }
    private val waitingTimeText: TextView by lazy { requireView().findViewById(R.id.text_waiting_time) }
    private val resultText: TextView by lazy { requireView().findViewById(R.id.text_result) }
    private val cellView: View by lazy { requireView().findViewById(R.id.image_cell) }
    private val startGameLottie: KwaiLottieAnimationView by lazy { requireView().findViewById(R.id.lottie_start_game) }
    private val resultCountDownText: TextView by lazy { requireView().findViewById(R.id.text_result_count_down) }
    /**
     * Non-null while a countdown is running. onFinish and cancelCountDownTimer reset it to null,
     * and startCountDown treats a non-null value as a running timer that it may keep.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The user whose avatar is currently shown. showUserInfo clears it on every call and sets it
     * only when it shows a non-null user, so onUserCardClick does nothing while no avatar is
     * displayed.
     */
    private var currentUser: IxreNixUser? = null
    /**
     * All four view models are fetched from the activity, so this fragment shares their instances
     * and LiveData with anything else scoped to the same activity.
     */
    private val gameUserManager: IxreNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java)
    }
    private val gameViewModel: InterestGameViewModel by lazy {
        ViewModelProvider(requireActivity()).get(InterestGameViewModel::class.java)
    }
    private val gamePresenter: BombGameViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BombGameViewModel::class.java)
    }
    private val roomUserViewModel: RoomUserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RoomUserViewModel::class.java)
    }
    /**
     * Last game status this fragment rendered. -1 means none yet, so the first emission draws the
     * current state but plays no sound and opens no result dialog.
     */
    private var currentStatus = -1
    /**
     * Enables the confirm button only when the input parses to an integer within the game's range.
     * With a range of 1..100, "57" gives alpha 1, while "0", "101" and "abc" give alpha 0.5,
     * because a failed parse yields -1.
     */
    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val length = s?.length ?: 0
            settingTipsText.visibility = if (length == 0) View.VISIBLE else View.INVISIBLE
            var isKeyBoardShowAndCanClick = true
            val number = try {
                s.toString().toInt()
            } catch (e: Exception) {
                -1
            }
            // Falls back to a range of 1..100 while no game detail is loaded.
            val max = gameViewModel.gameDetailLiveData.value?.bombGameInfo?.numRangeMax ?: 100L
            val min = gameViewModel.gameDetailLiveData.value?.bombGameInfo?.numRangeMin ?: 1L
            val status = gameViewModel.gameDetailLiveData.value?.bombGameInfo?.status ?: -1
            // An empty field in the setter (2) or fill-in (4) status always leaves the button
            // disabled.
            if (length == 0) {
                if (status == 2 || status == 4) {
                    isKeyBoardShowAndCanClick = false
                }
            }
            // Alpha is the button's enabled state: onOperatorClick submits only when it is exactly
            // 1f.
            operatorLayout.alpha = if ((number >= min) &&
                (number <= max) &&
                (isKeyBoardShowAndCanClick)
            ) 1f else 0.5f
        }
    }
    /**
     * Main-thread handler shared by the delayed setter pick and the punishment tick; onDestroyView
     * clears everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Nulling the field matters: startCountDown skips work while countDownTimer is non-null, so a
     * cancelled but non-null timer would block the next start.
     */
    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Starting duration of the timer currently running, not its live remaining time;
     * startCountDown compares new server values against it.
     */
    private var lastCountDownMs = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_bomb_game, container, false)
    }

    private fun initView() {
        inputEditText.addTextChangedListener(inputWatcher)
        // Gives cellView a 6dp rounded-rectangle outline.
        cellView.outlineProvider = RoundRectOutlineProvider()
    }

    /**
     * Only statuses 1 (start), 5 (one player passed) and 8 have effect sounds. Each sound comes
     * from the static effectConfig and is skipped when that config or its sound is null or empty.
     */
    private fun playStatusSound(status: Int) {
        if (status == 1) {
            val config = InterestGameViewModel.effectConfig
            val sound = config?.startGameSound
            if (sound.isNullOrEmpty()) {
                return
            } else {
                val ktvPlayer = IxreNixManager.getInstance().ktvPlayer()
                ktvPlayer?.playEffect(sound)
            }
        } else if (status == 5) {
            val config = InterestGameViewModel.effectConfig
            val sound = config?.oneSafeSound
            if (sound.isNullOrEmpty()) {
                return
            } else {
                val ktvPlayer = IxreNixManager.getInstance().ktvPlayer()
                ktvPlayer?.playEffect(sound)
            }
        } else if (status == 8) {
            //全部安全
            val config = InterestGameViewModel.effectConfig
            val sound = config?.allSafeSound
            if (sound.isNullOrEmpty()) {
                return
            } else {
                val ktvPlayer = IxreNixManager.getInstance().ktvPlayer()
                ktvPlayer?.playEffect(sound)
            }
        }
    }

    private fun observeViewModels() {
        // Runs for every emission, not only for changes, so the code below decides which parts
        // depend on a status change.
        gameViewModel.gameDetailLiveData.observe(viewLifecycleOwner) {detail ->
            if (detail == null || detail.roomGameStatus == 0 || detail.bombGameInfo == null) {
                // A null detail, a room game status of 0 or a missing bombGameInfo hides the whole
                // panel and clears the player status in the presenter.
                rootView.visibility = View.GONE
                gamePresenter.updatePlayerStatus(null)
                return@observe
            }
            rootView.visibility = View.VISIBLE
            // The waiting state (0) is redrawn on every emission, because join counts and free
            // seats change while the status stays 0.
            if (detail.bombGameInfo.status == 0) {
                updateJoinLayout(detail.bombGameInfo)
            }
            // The presenter receives each new game info, even when the status is unchanged.
            gamePresenter.updatePlayerStatus(detail.bombGameInfo)
            // Other states are redrawn only when the status changes, so repeated emissions do not
            // restart animations or wipe the number being typed.
            if (currentStatus != detail.bombGameInfo.status) {
                dispatchStatus(detail.bombGameInfo)
            }
            if (currentStatus != -1 && currentStatus != detail.bombGameInfo.status) {
                playStatusSound(detail.bombGameInfo.status)
            }
            //消息局结束，弹出本局结算结果
            if (currentStatus != -1 && currentStatus != detail.bombGameInfo.status
                && detail.bombGameInfo.isGameFinish()) {
                if (!StringListRegistry.INSTANCE.containsEpsilon(detail.bombGameInfo.sessionId)) {
                    StringListRegistry.INSTANCE.addEpsilon(detail.bombGameInfo.sessionId)
                    if (RoomModeChecker.isLiveRoomActivityTop()) {
                        BombGameResultDialog(requireContext())
                            .bindGameResult(detail.bombGameInfo.status, detail.bombGameInfo!!).show()
                    }
                }
            }
            // Updated only after the checks above, which all compare against the previous status.
            currentStatus = detail.bombGameInfo.status
            // startCountDown runs on every emission in these statuses and decides for itself
            // whether to restart.
            if ((currentStatus == 2) ||
                (currentStatus == 4) ||
                (currentStatus == 8)) {
                startCountDown(detail.bombGameInfo.statusRemainMs)
            } else {
                cancelCountDownTimer()
            }
            // In status 9 each emission resets the punishment clock to the server's
            // statusRemainMs, and the tick then counts it up by one second per second.
            if (currentStatus == 9) {
                punishTimeMs = detail.bombGameInfo.statusRemainMs
                handler.removeCallbacks(tickRunnable)
                handler.post(tickRunnable)
            } else {
                handler.removeCallbacks(tickRunnable)
            }
        }
        // While the game is waiting and the local user is not the auto-play creator, role changes
        // switch the button between cancel-join (for a GUEST) and join. When no seats remain, only
        // a GUEST keeps the button enabled.
        roomUserViewModel.userRole.observe(viewLifecycleOwner) { userRole ->
            val currentBombGameInfo = gameViewModel.gameDetailLiveData.value?.bombGameInfo
            if ((currentBombGameInfo != null && currentBombGameInfo.status == 0) &&
                !IxreNixManager.getInstance().isAutoPlay()) {
                operatorText.text = if (userRole == IxreNixUserRole.GUEST) {
                    "取消加入"
                } else {
                    "加入玩法"
                }
                if (currentBombGameInfo.remainSeatCount <= 0) {
                    operatorLayout.alpha = if (userRole == IxreNixUserRole.GUEST) 1f else 0.5f
                }
            }
        }
    }

    private fun bindClickListeners() {
        qaView.setOnClickListener {
            onRuleClick(it)
        }
        // The looping avatar animation reports each name it lands on, and that name is mirrored
        // into userNameAnimText.
        animateUserInfoView.updateIndexListener = object : AnimateLoopUserInfoView.IUpdateIndexListener {
            override fun onUpdateUserName(name: String) {
                userNameAnimText.text = name
            }
        }
        headImage.setOnClickListener {
            onUserCardClick(it)
        }
        refreshValueImage.setOnClickListener {
            onRandomNumberClick(it)
        }
        startGameLayout.setOnClickListener {
            onPlayClick(it)
        }
        operatorLayout.setOnClickListener {
            onOperatorClick(it)
        }
    }

    /**
     * 状态展示计时器
     */
    private fun startCountDown(timeMs: Long) {
        // Keeps the running timer when the new duration is within 2 seconds of the duration it
        // started with. For example, after a start at 30000, a value of 29000 differs by 1000 and
        // is ignored. Ten seconds later the server sends 20000, which differs by 10000, so the
        // timer restarts.
        if ((abs(lastCountDownMs - timeMs) < 2000L) && (countDownTimer != null)) {
            return
        }
        lastCountDownMs = timeMs
        countDownTimer?.cancel()
        countDownTimer = null
        // Writes the text at once so the label is right before the first tick arrives.
        refreshCountDownText(lastCountDownMs)
        countDownTimer =
            object : CountDownTimer(lastCountDownMs, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    refreshCountDownText(millisUntilFinished)
                }

                override fun onFinish() {
                    // Clearing the field lets the next startCountDown start a new timer instead of
                    // returning at the guard.
                    countDownTimer = null
                }
            }
        countDownTimer?.start()
    }

    /**
     * Maps status codes to show methods. Statuses 3, 5 and 6 also close the keyboard. Status 0 and
     * any unknown code do nothing here, because status 0 is drawn by updateJoinLayout.
     */
    private fun dispatchStatus(bombGameInfo: RoomBombGameInfo) = when (bombGameInfo.status) {
        1 -> showPrepareState(bombGameInfo)
        2 -> showSetterState(bombGameInfo)
        3 -> {
            showSetterDone(bombGameInfo)
            UiStringUtils.hideKeyboard(inputEditText)
        }
        4 -> showFillNumberState(bombGameInfo)
        5 -> {
            showPassState(bombGameInfo)
            UiStringUtils.hideKeyboard(inputEditText)
        }
        6 -> {
            showTimeOutState(bombGameInfo)
            UiStringUtils.hideKeyboard(inputEditText)
        }
        7 -> showHitState(bombGameInfo)
        8 -> showAllPassState(bombGameInfo)
        9 -> showRestartState(bombGameInfo)
        10 -> showEndedState(bombGameInfo)
        else -> {}
    }
    private var punishTimeMs = 0L

    /**
     * Writes the elapsed punishment time, then adds a second. Removing itself before posting again
     * keeps at most one pending tick.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            leftLabelFirstText.text = "惩罚时间 " + DateUtil.formatDuration(punishTimeMs)
            punishTimeMs += 1000
            handler.removeCallbacks(this)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Chooses the label from the live status, not from the timer. Seconds are rounded to nearest,
     * so 29500 ms shows 30 and 29400 ms shows 29. The acting user sees the count on the confirm
     * button, and everyone else sees it in the tips text.
     */
    private fun refreshCountDownText(ms: Long) {
        val bombGameInfo = gameViewModel.gameDetailLiveData.value?.bombGameInfo ?: return
        when (bombGameInfo.status) {
            2 -> {
                if (bombGameInfo.setterUser.userId == UserInfoProvider.getUserId()) {
                    operatorText.text = "确定(${
                        Math.round(ms / 1000.0)
                    })"
                } else {
                    userTipsText.text = "填写设置中 ${
                        Math.round(ms / 1000.0)
                    }s"
                }
            }
            4 -> {
                if (bombGameInfo.currentUser.userId == UserInfoProvider.getUserId()) {
                    operatorText.text = "确定(${
                        Math.round(ms / 1000.0)
                    })"
                } else {
                    waitingTimeText.text = "填写中 ${
                        Math.round(ms / 1000.0)
                    }s"
                }
            }
            8 -> {
                resultCountDownText.text = "${
                    Math.round(ms / 1000.0)
                }s"
            }
        }
    }

    /**
     * Clears the board for the finished game. The auto-play creator and public rooms get a wide
     * "new round" button, and other viewers get only a waiting title. The title is shifted down a
     * different amount in each case.
     */
    private fun showEndedState(bombGameInfo: RoomBombGameInfo) {
        prepareGamePromptLayout.visibility = View.INVISIBLE
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        setResultVisible(false)
        setInputVisible(false, false)
        showUserInfo(false)
        setRoundInfo(false, "", "")
        operatorLayout.visibility = View.GONE
        stateTipsText.text = ""
        userTipsText.text = ""
        if (IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()) {
            startGameLayout.visibility = View.VISIBLE
            startGameLayout.layoutParams.width = 154.dpToPxRoundedInt()
            startText.text = "新开一局"
            userTipsText.text = ""
            unStartTipsText.text = ""
            settingBombTitleText.text = "玩法结束"
            settingBombTitleText.translationY = 38.dpToPxRoundedFloat
        } else {
            settingBombTitleText.text = "玩法结束，等待重新开启"
            settingBombTitleText.translationY = 55.dpToPxRoundedFloat
            startGameLayout.visibility = View.GONE
        }
    }

    /**
     * marginTop is written only when it differs from the current value. With show false, userInfo
     * and showWaitingTime are ignored and only the three views are hidden.
     */
    private fun showUserInfo(
        show: Boolean,
        userInfo: IxreNixUser? = null,
        showWaitingTime: Boolean = false,
        marginTop: Int = 118.dpToPxRoundedInt()
    ) {
        currentUser = null
        if (show) {
            headImage.visibility = View.VISIBLE
            userNameText.visibility = View.VISIBLE
            (headImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                if (it.topMargin != marginTop) {
                    it.topMargin = marginTop
                }
            }
            userInfo?.let {
                ImageLoader.load(headImage, it.avatar)
                userNameText.text = it.nickName
                currentUser = it
            }
            if (showWaitingTime) {
                waitingTimeText.visibility = View.VISIBLE
            } else {
                waitingTimeText.visibility = View.GONE
            }
        } else {
            headImage.visibility = View.INVISIBLE
            userNameText.visibility = View.INVISIBLE
            waitingTimeText.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the player who hit the bomb and the number they wrote, using the hit background and
     * red text on waitingTimeText.
     */
    private fun showHitState(bombGameInfo: RoomBombGameInfo) {
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        prepareGamePromptLayout.visibility = View.INVISIBLE
        setResultVisible(false)
        showUserInfo(true, bombGameInfo.currentUser, true)
        waitingTimeText.setBackgroundResource(R.drawable.ktv_ic_bomb_game_state_hit)
        waitingTimeText.setTextColor(Color.parseColor("#FF545E"))
        settingBombTitleText.text = ""
        settingTipsText.text = ""
        stateTipsText.text = ""
        unStartTipsText.text = ""
        userTipsText.text = "按麦位顺序填写数字"
        waitingTimeText.text = "${bombGameInfo.wroteNumber}"
        setInputVisible(false, false)
        setRoundInfo(true, "第${bombGameInfo.roundNum}轮", "数字范围 ${bombGameInfo.numRangeMin}-${bombGameInfo.numRangeMax}")
    }

    /**
     * The waiting-for-players view. It also resets the punishment clock left over from a previous
     * round.
     */
    private fun showWaitingForPlayers(bombGameInfo: RoomBombGameInfo) {
        punishTimeMs = 0L
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        showUserInfo(false)
        setInputVisible(false, false)
        setResultVisible(false)
        setRoundInfo(false)
        operatorLayout.visibility = View.VISIBLE
        settingBombTitleText.text = ""
        settingTipsText.text = ""
        stateTipsText.text = ""
        userTipsText.text = ""
        prepareGamePromptLayout.visibility = View.VISIBLE
        operatorLayout.alpha = 1f
        val isCreator = IxreNixManager.getInstance().isAutoPlay()
        if (isCreator) {
            operatorText.text = if (!bombGameInfo.creatorIsJoin) "加入玩法" else "取消加入"
        } else {
            operatorText.text = if (!gameUserManager.isCurrentUserSinger()) "加入玩法" else "取消加入"
        }
        // The creator is counted on top of the singer list when creatorIsJoin is true. For
        // example, 3 singers with the creator joined gives 4.
        val currentCount = if (bombGameInfo.creatorIsJoin) {
            (gameUserManager.singerListLiveData.value ?: arrayListOf()).size + 1
        } else {
            (gameUserManager.singerListLiveData.value ?: arrayListOf()).size
        }
        // Viewers in rooms that are neither auto-play nor public, and everyone once canStartGame
        // accepts the count, get the starting-soon tip if they are a singer. Everyone else gets
        // the minimum-player tip.
        if ((!IxreNixManager.getInstance().isAutoPlay() && !IxreNixManager.getInstance().isRoomPublic()) ||
            gameViewModel.canStartGame(currentCount)) {
            if (gameUserManager.isCurrentUserSinger()) {
                unStartTipsText.text = "玩法马上开始"
            } else {
                unStartTipsText.text = ""
            }
        } else {
            unStartTipsText.text = "超过 ${bombGameInfo.minPlayerCount} 个人即可开启玩法"
        }
        currentUserCountText.text = " $currentCount "
        // With 4 players and a minimum of 5, the prompt asks for 1 more and the start button gets
        // alpha 0.5, which onPlayClick then reads as disabled.
        if (currentCount < bombGameInfo.minPlayerCount) {
            centerPromptText.text = "人加入，还差"
            endPromptText.text = "人即可开始"
            startGameLayout.alpha = 0.5f
            needUserCountText.text = " ${bombGameInfo.minPlayerCount - currentCount} "
        } else {
            startGameLayout.alpha = 1f
            centerPromptText.text = "人加入，还有"
            needUserCountText.text = " ${bombGameInfo.remainSeatCount} "
            endPromptText.text = "个位置"
        }
        if (IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()) {
            startText.text = "开启玩法"
        } else {
            startGameLayout.visibility = View.GONE
        }
        // A full game overrides the prompt above. For anyone other than the auto-play creator, an
        // AUDIENCE role disables the join button.
        if (bombGameInfo.remainSeatCount <= 0) {
            if (!IxreNixManager.getInstance().isAutoPlay()) {
                operatorLayout.alpha =
                    if (roomUserViewModel.userRole.value == IxreNixUserRole.AUDIENCE) 0.5f else 1f
            }
            endPromptText.text = ""
            centerPromptText.text = "人加入，人数已满"
            needUserCountText.text = ""
        }
    }

    /**
     * Shows the user who hit the bomb and the number, with the avatar raised when the "new round"
     * button is also shown.
     */
    private fun showRestartState(bombGameInfo: RoomBombGameInfo) {
        prepareGamePromptLayout.visibility = View.INVISIBLE
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        setResultVisible(false)
        setInputVisible(false, false)
        showUserInfo(
            true,
            bombGameInfo.currentUser,
            false,
            if (IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()) {
                75.dpToPxRoundedInt()
            } else {
                94.dpToPxRoundedInt()
            }
        )
        setRoundInfo(true, "", "")
        operatorLayout.visibility = View.GONE
        stateTipsText.text = ""
        userTipsText.text = "踩中了数字炸弹 " + bombGameInfo.wroteNumber
        if (IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()) {
            //开启游戏
            startGameLayout.visibility = View.VISIBLE
            startGameLayout.layoutParams.width = 154.dpToPxRoundedInt()
            startText.text = "新开一局"
            unStartTipsText.text = ""
        } else {
            startGameLayout.visibility = View.GONE
        }
    }

    /**
     * Clears the board and plays the start animation. 1100 ms later it starts the random setter
     * pick. The isAnimating check keeps a second pick from being posted while the animation is
     * still running.
     */
    private fun showPrepareState(bombGameInfo: RoomBombGameInfo) {
        prepareGamePromptLayout.visibility = View.INVISIBLE
        showUserInfo(false)
        setInputVisible(false, false)
        setResultVisible(false)
        setRoundInfo(false)
        startGameLayout.visibility = View.GONE
        settingBombTitleText.translationY = 0f
        settingTipsText.text = ""
        inputEditText.setText("")
        userTipsText.text = ""
        stateTipsText.text = ""
        unStartTipsText.text = ""
        if (!startGameLottie.isAnimating()) {
            startGameLottie.visibility = View.VISIBLE
            startGameLottie.playAnimation()
            handler.postDelayed( {
                pickRandomSetter()
            }, 1100)
        }
    }

    /**
     * Stops the start animation. If the local user is the setter, it opens the input with the
     * random-number button and disables confirm until the watcher accepts a value. Otherwise it
     * shows the setter's avatar.
     */
    private fun showSetterState(bombGameInfo: RoomBombGameInfo) {
        startGameLottie.run {
            cancelAnimation()
            visibility = View.GONE
        }
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        prepareGamePromptLayout.visibility = View.INVISIBLE
        setResultVisible(false)
        unStartTipsText.text = ""
        userNameAnimText.text = ""
        setRoundInfo(true, "第${bombGameInfo.roundNum}轮", "数字范围 ${bombGameInfo.numRangeMin}-${bombGameInfo.numRangeMax}")
        if (bombGameInfo.setterUser.userId == UserInfoProvider.getUserId()) {
            operatorLayout.layoutParams.width = 154.dpToPxRoundedInt()
            setInputVisible(true, true)
            settingBombTitleText.text = "本轮你是炸弹设置者"
            settingTipsText.text = "可设置1-100任意数字"
            operatorText.text = "确定"
            userNameText.text = ""
            stateTipsText.text = ""
            resultText.text = ""
            inputEditText.setText("")
            operatorLayout.alpha = 0.5f
            UiStringUtils.showKeyboard(inputEditText)
        } else {
            settingTipsText.text = ""
            showUserInfo(true, bombGameInfo.setterUser, false)
            setInputVisible(false, false)
            settingBombTitleText.text = "炸弹设置者"
        }
        settingBombTitleText.translationY = 0f
    }

    /**
     * Keeps the setter's avatar on screen and marks the setting step as done.
     */
    private fun showSetterDone(bombGameInfo: RoomBombGameInfo) {
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        prepareGamePromptLayout.visibility = View.INVISIBLE
        setResultVisible(false)
        setInputVisible(false, false)
        showUserInfo(true, bombGameInfo.setterUser, false)
        settingBombTitleText.text = "炸弹设置者"
        settingTipsText.text = ""
        stateTipsText.text = ""
        userTipsText.text = "已完成设置"
        unStartTipsText.text = ""
        settingBombTitleText.translationY = 0f
    }

    /**
     * Shows the current player's avatar with the number they wrote and the pass colors.
     * showTimeOutState reuses this layout.
     */
    private fun showPassState(bombGameInfo: RoomBombGameInfo) {
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        prepareGamePromptLayout.visibility = View.INVISIBLE
        setResultVisible(false)
        showUserInfo(true, bombGameInfo.currentUser, true)
        waitingTimeText.setBackgroundResource(R.drawable.ktv_ic_bomb_game_state_pass)
        waitingTimeText.setTextColor(Color.parseColor("#00E2DC"))
        settingBombTitleText.text = ""
        settingTipsText.text = ""
        stateTipsText.text = ""
        unStartTipsText.text = ""
        userTipsText.text = "按麦位顺序填写数字"
        waitingTimeText.text = "${bombGameInfo.wroteNumber} 安全通过"
        setInputVisible(false, false)
        setRoundInfo(true, "第${bombGameInfo.roundNum}轮", "数字范围 ${bombGameInfo.numRangeMin}-${bombGameInfo.numRangeMax}")
    }

    /**
     * The current player gets the input without the random-number button, and confirm starts
     * disabled. Other viewers see that player's avatar with a "writing" badge, which
     * refreshCountDownText then updates each second.
     */
    private fun showFillNumberState(bombGameInfo: RoomBombGameInfo) {
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        prepareGamePromptLayout.visibility = View.INVISIBLE
        setResultVisible(false)
        userTipsText.text = ""
        stateTipsText.text = ""
        unStartTipsText.text = ""
        setRoundInfo(true, "第${bombGameInfo.roundNum}轮", "数字范围 ${bombGameInfo.numRangeMin}-${bombGameInfo.numRangeMax}")
        if (bombGameInfo.currentUser.userId == UserInfoProvider.getUserId()) {
            operatorLayout.layoutParams.width = 154.dpToPxRoundedInt()
            setInputVisible(true, false)
            showUserInfo(false)
            inputEditText.hint = ""
            settingBombTitleText.text = "请填写数字"
            operatorText.text = "确认"
            inputEditText.setText("")
            operatorLayout.alpha = 0.5f
            settingTipsText.text = "可填写${bombGameInfo.numRangeMin}-${bombGameInfo.numRangeMax}任意数字"
            UiStringUtils.showKeyboard(inputEditText)
        } else {
            showUserInfo(true, bombGameInfo.currentUser, true)
            waitingTimeText.setBackgroundResource(R.drawable.ktv_ic_bomb_game_state_count_down)
            waitingTimeText.setTextColor(Color.parseColor("#A68BFF"))
            setInputVisible(false, false)
            settingBombTitleText.text = ""
            userTipsText.text = "按麦位顺序填写数字"
            waitingTimeText.text = "填写中"
            settingTipsText.text = ""
        }
        settingBombTitleText.translationY = 0f
    }

    /**
     * Builds on showPassState and then overrides the badge's background, color and text. It must
     * run in this order, or the pass styling would replace the time-out styling.
     */
    private fun showTimeOutState(bombGameInfo: RoomBombGameInfo) {
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        settingTipsText.text = ""
        showPassState(bombGameInfo)
        waitingTimeText.setBackgroundResource(R.drawable.ktv_ic_bomb_game_state_time_out)
        waitingTimeText.setTextColor(Color.parseColor("#D8D5EA"))
        waitingTimeText.text = "超时已淘汰"
    }

    /**
     * The user argument has no effect here, because showUserInfo is called with show false.
     */
    private fun showAllPassState(bombGameInfo: RoomBombGameInfo) {
        animateUserInfoView.stop()
        animateUserInfoView.visibility = View.GONE
        prepareGamePromptLayout.visibility = View.INVISIBLE
        setResultVisible(true)
        setInputVisible(false, false)
        showUserInfo(false, bombGameInfo.currentUser, false)
        resultText.text = "第${bombGameInfo.roundNum}轮全部通过"
        resultCountDownText.text = ""
        userTipsText.text = ""
        stateTipsText.text = ""
        unStartTipsText.text = ""
        settingTipsText.text = ""
        setRoundInfo(true, "第${bombGameInfo.roundNum}轮", "数字范围 ${bombGameInfo.numRangeMin}-${bombGameInfo.numRangeMax}")
    }

    private fun setResultVisible(show: Boolean) {
        if (show) {
            resultText.visibility = View.VISIBLE
        } else {
            resultText.visibility = View.GONE
        }
    }

    /**
     * INVISIBLE keeps the label's space in the layout, unlike the GONE used for resultText.
     */
    private fun setRoundInfo(show: Boolean, round: String = "", range: String = "") {
        if (show) {
            leftLabelLayout.visibility = View.VISIBLE
            leftLabelFirstText.text = round
            leftLabelSecondText.text = range
        } else {
            leftLabelLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Hiding the input also hides operatorLayout. Callers that need the button without the input
     * must make it visible afterwards, as showWaitingForPlayers does.
     */
    fun setInputVisible(show: Boolean, showRefreshValueImage: Boolean) {
        if (show) {
            inputEditText.visibility = View.VISIBLE
            if (showRefreshValueImage) {
                refreshValueImage.visibility = View.VISIBLE
            } else {
                refreshValueImage.visibility = View.INVISIBLE
            }
            operatorLayout.visibility = View.VISIBLE
        } else {
            inputEditText.visibility = View.INVISIBLE
            refreshValueImage.visibility = View.INVISIBLE
            operatorLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens the rule page through the webview route with an empty title. The medium click throttle
     * drops repeated taps.
     */
    private fun onRuleClick(v: View) {
        if (ClickThrottle.isMediumInterval()) return
        ServiceLocator.build("hisense://common/webview")
            .putString(
                "web_view_url",
                WebUrls.getBaseUrl() + "app/rule/digitalBombRule/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1"
            )
            .putString(
                "web_view_title",
                ""
            )
            .navigate(requireContext())
    }

    /**
     * Does nothing while no avatar is shown, because currentUser is then null.
     */
    private fun onUserCardClick(v: View) {
        if (currentUser == null || ClickThrottle.isShortInterval()) return
        RoomUserCardFragment.show(requireActivity(), currentUser!!.userId)
    }

    /**
     * setText triggers inputWatcher, so the confirm button's alpha is recomputed for the new
     * number.
     */
    private fun onRandomNumberClick(v: View) {
        if (ClickThrottle.isMediumInterval()) return
        val random = Random(System.currentTimeMillis())
        // nextInt(1, 101) yields 1 to 100 inclusive.
        val nextInt = random.nextInt(1, 101)
        inputEditText.setText("$nextInt")
    }

    /**
     * In status 0 the start request is sent only if showWaitingForPlayers left the button at alpha
     * 1; otherwise a toast names the minimum. In statuses 9 and 10 the same button calls
     * joinBombGame. Taps with a null or empty sessionId are dropped.
     */
    private fun onPlayClick(v: View) {
        val roomBombGameInfo = gameViewModel.gameDetailLiveData.value?.bombGameInfo ?: return
        val sessionId = roomBombGameInfo.sessionId
        if (ClickThrottle.isShortInterval() || sessionId.isNullOrEmpty()) return
        if (roomBombGameInfo.status == 0) {
            //最小人数判断
            if (startGameLayout.alpha == 1f) {
                gamePresenter.startBombGame(sessionId)
            } else {
                ToastUtil.showToast("不足 ${roomBombGameInfo.minPlayerCount} 人无法开启玩法")
                return
            }
        }
        if (roomBombGameInfo.status == 9 ||
            roomBombGameInfo.status == 10) {
            gamePresenter.joinBombGame(sessionId)
        }
    }

    /**
     * In status 0 the button calls readyBombGame when the user counts as joined (creatorIsJoin for
     * the auto-play creator, singer status for everyone else). Otherwise it calls leaveBombGame,
     * but only when alpha is 1. In statuses 2 and 4 only the setter or the current player can
     * submit, and only an enabled button with a parsed value above 0 sends anything.
     */
    private fun onOperatorClick(v: View) {
        if (ClickThrottle.isShortInterval()) return
        val roomBombGameInfo = gameViewModel.gameDetailLiveData.value?.bombGameInfo ?: return
        when (roomBombGameInfo.status) {
            0 -> {
                if (IxreNixManager.getInstance().isAutoPlay()) {
                    if (roomBombGameInfo.creatorIsJoin) {
                        gamePresenter.readyBombGame(roomBombGameInfo.sessionId)
                    } else {
                        if (operatorLayout.alpha == 1f) {
                            gamePresenter.leaveBombGame(roomBombGameInfo.sessionId)
                        } else return
                    }
                } else {
                    if (gameUserManager.isCurrentUserSinger()) {
                        gamePresenter.readyBombGame(roomBombGameInfo.sessionId)
                    } else {
                        if (operatorLayout.alpha == 1f) {
                            gamePresenter.leaveBombGame(roomBombGameInfo.sessionId)
                        } else return
                    }
                }
            }
            2 -> {
                if (roomBombGameInfo.setterUser.userId == UserInfoProvider.getUserId()) {
                    val text = inputEditText.text?.toString()
                    if (operatorLayout.alpha == 1f) {
                        val number = StringUtils2.parseInt(text)
                        if (number > 0) {
                            gamePresenter.chooseBombNumber(roomBombGameInfo.sessionId, number.toString()) {
                                onSetNumberDone(it)
                            }
                        }
                    } else return
                }
            }
            4 -> {
                if (roomBombGameInfo.currentUser.userId == UserInfoProvider.getUserId()) {
                    val text = inputEditText.text?.toString()
                    if (operatorLayout.alpha == 1f) {
                        val number = StringUtils2.parseInt(text)
                        if (number > 0) {
                            gamePresenter.submitBombNumber(roomBombGameInfo.sessionId, number.toString()) {
                                onFillNumberDone(it)
                            }
                        }
                    } else return
                }
            }
        }
    }

    /**
     * Only success clears the input and closes the keyboard; after a failure the typed number
     * stays for a retry.
     */
    private fun onSetNumberDone(successful: Boolean) {
        if (successful) {
            inputEditText.setText("")
            UiStringUtils.hideKeyboard(inputEditText)
            ToastUtil.showToast("完成设置")
        }
    }

    private fun onFillNumberDone(successful: Boolean) {
        if (successful) {
            inputEditText.setText("")
            UiStringUtils.hideKeyboard(inputEditText)
            ToastUtil.showToast("完成填写")
        }
    }

    /***
     * 本回合即将由谁设置炸弹
     * **/
    fun pickRandomSetter() {
        animateUserInfoView.visibility = View.VISIBLE
        userNameText.visibility = View.VISIBLE
        userNameText.text = ""
        settingBombTitleText.text = "随机挑选炸弹设置者中..."
        val currentUsers = mutableListOf<IxreNixUser>()
        gameUserManager.ownerLiveData.value?.let { currentUsers.add(it) }
        for (singer in (gameUserManager.singerListLiveData.value ?: arrayListOf())) {
            currentUsers.add(singer)
        }
        animateUserInfoView.setUsers(currentUsers)
        animateUserInfoView.startLoop()
    }

    /**
     * Stops the timer and both animations. It also drops every pending handler task, including the
     * punishment tick and a pickRandomSetter still waiting its 1100 ms, so none of them touches
     * views after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelCountDownTimer()
        animateUserInfoView.stop()
        startGameLottie.cancelAnimation()
        startGameLottie.setVisibility(View.GONE)
        handler.removeCallbacksAndMessages(null)
        inputEditText.removeTextChangedListener(inputWatcher)
    }

    /**
     * When the start button is shown next to the join button, both buttons are 114dp wide;
     * otherwise the join button alone is 154dp wide.
     */
    private fun updateJoinLayout(bombGameInfo: RoomBombGameInfo) {
        showWaitingForPlayers(bombGameInfo)
        if (IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()) {
            operatorLayout.layoutParams.width = 114.dpToPxRoundedInt()
            startGameLayout.layoutParams.width = 114.dpToPxRoundedInt()
            startGameLayout.visibility = View.VISIBLE
        } else {
            operatorLayout.layoutParams.width = 154.dpToPxRoundedInt()
            startGameLayout.visibility = View.GONE
        }
    }

    /**
     * The observers deliver only once the view lifecycle starts, so the watcher and click
     * listeners are already attached when the first state is drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModels()
        bindClickListeners()
    }

    /**
     * Recomputes the rectangle from the view's current size each time the outline is requested, so
     * the rounded corners follow size changes.
     */
    private class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val radius = 6.dpToPxRoundedFloat
            val rect = android.graphics.Rect(0, 0, view.width, view.height)
            outline.setRoundRect(rect, radius)
        }
    }
}
