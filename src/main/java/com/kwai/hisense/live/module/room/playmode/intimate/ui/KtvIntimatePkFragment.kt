/*
 * Shows one round of a paired-seat contest in a KTV room: six guest seats (positions 3 to 8) form
 * three pairs, next to a position-2 seat and an owner seat. Activity-scoped view models push the
 * round detail, the singer list and the speaking users, and the observers in initViewModel redraw
 * seats, pair scores, tips and the central action button. The round status (0, 1 or 2) decides the
 * layout: updateStatusView runs once per status change, while updateGroupProgress and
 * updateOperatorState run on every detail emission. During statuses 1 and 2 a main-thread Handler
 * ticks once per second and drives the warning flash and the status-2 timer text. Status 1 also
 * runs a CountDownTimer for the remaining time. onDestroyView stops all of these.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.common.view.KtvUserInfoItemView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.CheckRelationDialogEvent
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.action.ui.KtvAddTimeFragment
import com.kwai.hisense.live.module.room.float_.anim.fling.FlingGiftHelper
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkDetail
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import app.userinfo2.UserInfoProvider
import app.ui.constants.WebUrls
import com.kwai.barrage.extension.dpToPx
import com.kwai.barrage.extension.dpToPxFloat
import com.kwai.barrage.extension.isNull
import app.ui.lookup.ViewLookup
import live.intimatepk.IntimatePkViewModel
import app.logging2.LogLevel
import app.logging2.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.live.krn.IxreNixViewModel
import service.ServiceLocator
import analytics.events.EventLogger
import app.date.DateUtil
import evvanix.EvvaNixViewModel
import java.util.ArrayList
import kotlin.math.abs

/**
 * Fragment for the round, which also answers ViewLookup so that gift-fling animations can find a
 * user's head view by user id; FlingGiftHelper is handed this fragment at the end of
 * initViewModel.
 */
class KtvIntimatePkFragment : BaseFragment(), ViewLookup {

    /**
     * Every view field below is a lazy lookup through requireView(), so it can only be read after
     * onCreateView has returned a view.
     */
    private val imageQa by lazy { requireView().findViewById<ImageView>(R.id.iv_qa) }

    /**
     * Seat views for positions 3 to 8, in order. initView puts them in listUserView, so list index
     * i is seat i + 3.
     */
    private val userView3 by lazy { requireView().findViewById<KtvIntimatePkUserView>(R.id.user_view_3) }
    private val userView4 by lazy { requireView().findViewById<KtvIntimatePkUserView>(R.id.user_view_4) }
    private val userView5 by lazy { requireView().findViewById<KtvIntimatePkUserView>(R.id.user_view_5) }
    private val userView6 by lazy { requireView().findViewById<KtvIntimatePkUserView>(R.id.user_view_6) }
    private val userView7 by lazy { requireView().findViewById<KtvIntimatePkUserView>(R.id.user_view_7) }
    private val userView8 by lazy { requireView().findViewById<KtvIntimatePkUserView>(R.id.user_view_8) }

    /**
     * Tip bubbles, one per pair; index 0 goes with seats 3 and 4, index 1 with seats 5 and 6,
     * index 2 with seats 7 and 8.
     */
    private val tvUserProgress1 by lazy { requireView().findViewById<KtvIntimateTipView>(R.id.tv_user_progress1) }
    private val tvUserProgress2 by lazy { requireView().findViewById<KtvIntimateTipView>(R.id.tv_user_progress2) }
    private val tvUserProgress3 by lazy { requireView().findViewById<KtvIntimateTipView>(R.id.tv_user_progress3) }

    /**
     * Centre block that updateStatusView scales down to 0.84 while a round is running and back to
     * 1.0 when it returns to status 0.
     */
    private val layoutCenterContent by lazy { requireView().findViewById<View>(R.id.layout_center_content) }
    private val imageRankList by lazy { requireView().findViewById<ImageView>(R.id.image_rank_list) }

    /**
     * Score row for pair 0. The text shows the summed votes of its two seats, built by
     * getVotesForGroup.
     */
    private val layoutProgressTotal1 by lazy { requireView().findViewById<View>(R.id.layout_intimacy_progress_total1) }
    private val textIntimacyScoreTotal1 by lazy { requireView().findViewById<TextView>(R.id.text_intimacy_progress_total1) }
    private val imageIntimacyProgressTotal1 by lazy { requireView().findViewById<ImageView>(R.id.image_intimacy_progress_total1) }
    private val layoutProgressTotal2 by lazy { requireView().findViewById<View>(R.id.layout_intimacy_progress_total2) }
    private val textIntimacyScoreTotal2 by lazy { requireView().findViewById<TextView>(R.id.text_intimacy_progress_total2) }
    private val imageIntimacyProgressTotal2 by lazy { requireView().findViewById<ImageView>(R.id.image_intimacy_progress_total2) }

    /**
     * Static seat images, shown whenever the frame animation for the same pair has no effect to
     * play.
     */
    private val viewDefaultSeat1 by lazy { requireView().findViewById<ImageView>(R.id.view_default_seat1) }
    private val viewDefaultSeat2 by lazy { requireView().findViewById<ImageView>(R.id.view_default_seat2) }
    private val viewDefaultSeat3 by lazy { requireView().findViewById<ImageView>(R.id.view_default_seat3) }
    /**
     * Warning image faded in and out by flashAnimator; updateWarnState decides when it shows.
     */
    private val imageWarn2 by lazy { requireView().findViewById<ImageView>(R.id.image_warn_2) }
    private val imageLock by lazy { requireView().findViewById<ImageView>(R.id.image_lock) }

    /**
     * Frame-animated seat effects, one per pair, fed from each group's levelSofaEffect.
     */
    private val animViewSeats1 by lazy { requireView().findViewById<FrameAnimImageView>(R.id.anim_view_seat_1) }
    private val animViewSeats2 by lazy { requireView().findViewById<FrameAnimImageView>(R.id.anim_view_seat_2) }
    private val animViewSeats3 by lazy { requireView().findViewById<FrameAnimImageView>(R.id.anim_view_seat_3) }
    /**
     * Full-size background animation; each detail emission passes bigBackground to it, and the
     * change-seat animation rotates it.
     */
    private val ivBgImage by lazy {
        requireView().findViewById<FrameAnimImageView>(R.id.iv_bg_image)
    }

    private val layoutProgressTotal3 by lazy { requireView().findViewById<View>(R.id.layout_intimacy_progress_total3) }
    private val textIntimacyScoreTotal3 by lazy { requireView().findViewById<TextView>(R.id.text_intimacy_progress_total3) }

    /**
     * Entry to the add-time dialog; it is only made visible in status 1 when the isAutoPlay /
     * isSingingInIntimatePk check passes.
     */
    private val textAddTime by lazy { requireView().findViewById<TextView>(R.id.text_add_time) }

    /**
     * Round countdown label. startCountDown writes it, and its background changes and it pulses in
     * the last 30 seconds.
     */
    private val textCountDownTime by lazy { requireView().findViewById<TextView>(R.id.text_count_down_time) }
    private val imageIntimacyProgressTotal3 by lazy { requireView().findViewById<ImageView>(R.id.image_intimacy_progress_total3) }
    /**
     * Central action button. Its label, background, visibility and alpha all depend on status, and
     * an alpha other than 1 makes the click listener show guideText instead of acting.
     */
    private val ivActionOperator by lazy { requireView().findViewById<TextView>(R.id.text_operator) }
    private val textPrompt by lazy { requireView().findViewById<TextView>(R.id.text_prompt) }

    /**
     * Owner seat view; head-view lookups for the owner's id resolve here.
     */
    private val layoutChorusOwner by lazy { requireView().findViewById<KtvUserInfoItemView>(R.id.layout_chorus_owner) }
    /**
     * Position-2 seat view. It is filled from the singer list and cleared whenever room info
     * changes.
     */
    private val layoutChorusDirect by lazy { requireView().findViewById<KtvUserInfoItemView>(R.id.layout_chorus_direct) }

    /**
     * Overlay that the change-seat animation grows and fades out; initView starts it fully
     * transparent.
     */
    private val viewChangeSeat by lazy { requireView().findViewById<View>(R.id.view_anim_change_seat) }

    /**
     * All four view models come from the activity's ViewModelProvider, so they are shared with
     * other fragments of the same activity and outlive this fragment's view.
     */
    private val micController: app.ixrenix.IxreNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(app.ixrenix.IxreNixViewModel::class.java)
    }
    private val roomViewModel: IxreNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java)
    }
    private val seatViewModel: app.ktv.room.IxreNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(app.ktv.room.IxreNixViewModel::class.java)
    }
    private val titleViewModel: EvvaNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EvvaNixViewModel::class.java)
    }

    /**
     * Parallel lists filled in initView. listUserView has six entries indexed by seat minus 3;
     * each of the others has three entries indexed by pair number.
     */
    private lateinit var listUserView: ArrayList<KtvIntimatePkUserView>
    private lateinit var listGameProgressTextView: ArrayList<TextView>
    private lateinit var listProgressImageView: ArrayList<ImageView>
    private lateinit var listGameProgressView: ArrayList<View>
    private lateinit var listGameProgressPromptTextView: ArrayList<KtvIntimateTipView>
    private lateinit var listDefaultSeatImageView: ArrayList<ImageView>
    private lateinit var listSeatAnimImageView: ArrayList<FrameAnimImageView>

    /**
     * Message the disabled action button shows when clicked. updateTeamPrompt rewrites it from how
     * many pairs are full.
     */
    private var guideText: String = "完成2对以上组队后可开启本轮"

    //定时器
    private var countDownTimer: CountDownTimer? = null
    /**
     * remainTime that the running countdown was last started from, used by startCountDown to
     * ignore small drifts. stopRoundCountDown resets it to 0.
     */
    private var lastIntimacyScoreRemain = 0L
    /**
     * Pulse on the countdown label, built in initView and restarted every second once 30 seconds
     * or less remain.
     */
    private var pulseAnimator: ObjectAnimator? = null

    //监听器
    private val seatChangeUpdateListener: ValueAnimator.AnimatorUpdateListener by lazy {
        // Driven by changeSeatAnim with values 0 to 0.7 over 700 ms, so the value equals elapsed
        // seconds. The background turns one full circle by 0.6. From 0.3 the overlay grows and
        // fades: at 0.6, sl is 0.75, giving scale 1.225 and alpha 0.25. The second branch
        // continues from the same sl, so at 0.7 sl is 1.0, scale 1.3 and alpha 0.
        ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as? Float ?: return@AnimatorUpdateListener
            when {
                // At exactly 0.6 this first range matches, and both formulas give sl 0.75 there,
                // so the hand-over shows no jump.
                value in 0.0f..0.6f -> {
                    ivBgImage.rotation = value / 0.6f * 360
                    if (value >= 0.3) {
                        val sl = (value - 0.3f) / 0.4f
                        viewChangeSeat.apply {
                            scaleX = 1f + sl * 0.3f
                            scaleY = 1f + sl * 0.3f
                            alpha = 1f - sl
                        }
                    }
                }

                value in 0.6f..0.7f -> {
                    val sl = 0.75f + (value - 0.6f) / 0.4f
                    viewChangeSeat.apply {
                        scaleX = 1f + sl * 0.3f
                        scaleY = 1f + sl * 0.3f
                        alpha = 1f - sl
                    }
                }
            }
        }
    }

    /**
     * flashAnimator runs 0 to 2 over 2000 ms. Alpha rises from 0 to 1 in the first 500 ms and
     * falls from 1 to 0 in the last 500 ms. Between 0.5 and 1.5 no branch matches, so alpha stays
     * at the last value set, close to 1.
     */
    private val warnAnimUpdateListener: ValueAnimator.AnimatorUpdateListener by lazy {
        ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as? Float ?: return@AnimatorUpdateListener
            when {
                value in 0.0f..0.5f -> {
                    imageWarn2.alpha = 2 * value
                }

                value in 1.5f..2f -> {
                    imageWarn2.alpha = (2 - value) * 2
                }
            }
        }
    }

    /**
     * Lazily built once and reused. Callers cancel before starting so a new flash always begins
     * from 0.
     */
    private val flashAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0.0f, 2.0f).setDuration(2000L).apply {
            addUpdateListener(warnAnimUpdateListener)
        }
    }

    /**
     * Lazily built once. The group-changed observer skips starting it while it is running, so
     * repeated signals do not restart it.
     */
    private val changeSeatAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0.0f, 0.7f).setDuration(700L).apply {
            addUpdateListener(seatChangeUpdateListener)
        }
    }

    /**
     * Clock value shown or checked on each tick. It is -1 before the first startTick and reset to
     * 0 by startTick and by status 0.
     */
    private var tickTime = -1L
    /**
     * Self-reposting once-per-second loop on the main looper. It stops when the fragment is no
     * longer added, because it returns before reposting, or when its messages are removed by
     * status 0, startTick or onDestroyView.
     */
    private val tickHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!isAdded) {
                return
            }

            // With no round detail the tick does nothing but still posts the next one.
            pkViewModel.getPkDetail().value?.apply {
                // Follows the server's startTs. If startTs is more than 2 s ahead of tickTime, the
                // clock jumps to it; otherwise it advances by 1000. For example, after startTick
                // sets tickTime to 0 and startTs is 90000, the first tick sets 90000 and the
                // second gives 91000.
                if (startTs - tickTime > 2000L) {
                    tickTime = startTs
                } else {
                    tickTime += 1000
                }
                when (status) {
                    1 -> {
                        updateWarnState(this, tickTime)
                    }
                    2 -> {
                        // In status 2, a negative selectingGroupIdx means no pair is choosing a
                        // card, so the prompt shows the running tickTime as a timer. Otherwise the
                        // prompt text depends on the isAutoPlay / isSingingInIntimatePk check.
                        val groupStatus = groupStatus ?: return
                        if (groupStatus.selectingGroupIdx < 0) {
                            textPrompt.text = "惩罚时间 " + DateUtil.formatMinutesSeconds(tickTime)
                            updateWarnState(this, tickTime)
                        } else {
                            textPrompt.text = if (!IxreNixManager.getInstance().isAutoPlay
                                && !RoomModeChecker.isSingingInIntimatePk()
                            ) {
                                "主持人为达成用户选择关系卡中"
                            } else {
                                "请给TA们选择关系卡"
                            }
                        }
                    }
                    else -> {
                        updateWarnState(this, tickTime)
                    }
                }
            }

            // Reposts for every status, so the loop keeps running until startTick, status 0 or
            // onDestroyView clears it.
            sendMessageDelayed(Message.obtain(), 1000L)
        }
    }

    /**
     * Status handled by the last updateStatusView. Starting at -1 makes the first non-null detail
     * always run it.
     */
    private var lastStatus = -1
    private val pkViewModel: IntimatePkViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IntimatePkViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not the view's, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_intimacy_pk_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView fills the lists that initListener walks, and the observers in
        // initViewModel use both.
        initView()
        initListener()
        initViewModel()
    }

    fun initView() {
        // Publishes 417 dp, converted to pixels, as this content's height to the shared title view
        // model.
        titleViewModel.heightLiveData.value = 417.dpToPx()
        viewChangeSeat.alpha = 0f
        // List order fixes the seat mapping used everywhere else: index + 3 is the seat position.
        listUserView = arrayListOf(userView3, userView4, userView5, userView6, userView7, userView8)
        listGameProgressTextView = arrayListOf(textIntimacyScoreTotal1, textIntimacyScoreTotal2, textIntimacyScoreTotal3)
        listProgressImageView =
            arrayListOf(imageIntimacyProgressTotal1, imageIntimacyProgressTotal2, imageIntimacyProgressTotal3)
        listGameProgressView = arrayListOf(layoutProgressTotal1, layoutProgressTotal2, layoutProgressTotal3)
        listGameProgressPromptTextView = arrayListOf(tvUserProgress1, tvUserProgress2, tvUserProgress3)
        listDefaultSeatImageView = arrayListOf(viewDefaultSeat1, viewDefaultSeat2, viewDefaultSeat3)
        listSeatAnimImageView = arrayListOf(animViewSeats1, animViewSeats2, animViewSeats3)

        // Pulse keyframes: scale 1.0 at the start, 1.1 halfway and 1.0 at the end, over 400 ms on
        // both axes.
        val keyframe = Keyframe.ofFloat(0.0f, 1.0f)
        val keyframe1 = Keyframe.ofFloat(0.5f, 1.1f)
        val keyframe2 = Keyframe.ofFloat(1.0f, 1.0f)
        val holder = PropertyValuesHolder.ofKeyframe("scaleX", keyframe, keyframe1, keyframe2)
        val holder1 = PropertyValuesHolder.ofKeyframe("scaleY", keyframe, keyframe1, keyframe2)
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(textCountDownTime, holder, holder1).setDuration(400L)
        pulseAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            // Cancelling stops the pulse wherever it is, so scale is forced back to 1.0; otherwise
            // a cancel at the 1.1 peak would leave the label enlarged.
            override fun onAnimationCancel(animation: Animator) {
                textCountDownTime.scaleX = 1.0f
                textCountDownTime.scaleY = 1.0f
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    fun initListener() {
        // Seat tap flow: an occupied seat opens that user's card. An empty seat is only offered
        // while status is 0. A user not yet seated either opens the pending-apply list or confirms
        // a request for this seat. A seated user asks the view model to move to it.
        listUserView.forEachIndexed { index, view ->
            view.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                if (view.currentUserInfo != null) {
                    RoomUserCardFragment.show(requireActivity(), view.currentUserInfo!!.userId)
                    return@setOnClickListener
                }
                val detail = pkViewModel.getPkDetail().value ?: return@setOnClickListener
                if (IxreNixManager.getInstance().isAutoPlay) {
                    ToastUtil.showToast("房主不能变更麦位")
                    return@setOnClickListener
                }
                // Finds the current user in the singer list; no match means the user holds no
                // seat.
                val my = (seatViewModel.singerListLiveData.value ?: arrayListOf()).firstOrNull { it.userId == UserInfoProvider.getUserId() }
                // Any status other than 0 blocks seat changes, and the toast differs depending on
                // whether the user is already seated.
                if (detail.status != 0) {
                    if (my == null) {
                        ToastUtil.showToast("本轮对战期间不能上麦")
                    } else {
                        ToastUtil.showToast("本轮对战期间不能变更麦位")
                    }
                    return@setOnClickListener
                }
                if (my == null) {
                    // When a request is already pending, the apply list is shown instead of
                    // sending another request.
                    if (micController.applyPending.value == true) {
                        ApplyUpMicListFragment.show(childFragmentManager)
                    } else {
                        EventLogger.logClick("ADD_ON_WHEAT_BUTTON", Bundle())
                        AlertDialog.Builder(requireContext())
                            .setMessage("向房主申请上麦聊天?")
                            .setPositiveButton("确认") { _, _ ->
                                micController.requestSeat(index + 3) { }
                            }
                            .setNegativeButton("取消") { _, _ -> }
                            .show()
                    }
                } else {
                    pkViewModel.changeSeat(index + 3)
                }
            }
        }

        textAddTime.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            KtvAddTimeFragment.show(activity)
        }

        // Action button: in status 0 it starts the round, in status 1 it confirms and publishes
        // the result, and in status 2 it either ends the penalty or opens the card dialog.
        ivActionOperator.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // updateTeamPrompt sets alpha 0.5 when not enough pairs are complete, and this check
            // turns that alpha into a disabled state.
            if (ivActionOperator.alpha != 1f) {
                ToastUtil.showToast(guideText)
                return@setOnClickListener
            }

            val pkDetail = pkViewModel.getPkDetail()?.value ?: return@setOnClickListener
            when (pkDetail.status) {
                0 -> {
                    // Starting and publishing only act when isAutoPlay or isSingingInIntimatePk is
                    // true; otherwise the tap does nothing.
                    if (IxreNixManager.getInstance().isAutoPlay
                        || RoomModeChecker.isSingingInIntimatePk()
                    ) {
                        pkViewModel.startRound()
                    }
                }

                1 -> {
                    if (IxreNixManager.getInstance().isAutoPlay
                        || RoomModeChecker.isSingingInIntimatePk()
                    ) {
                        AlertDialog.Builder(requireContext())
                            .setMessage("确定公布对战结果吗?")
                            .setPositiveButton("确认") { _, _ ->
                                pkViewModel.publishResult()
                            }
                            .setNegativeButton("取消") { _, _ -> }
                            .show()
                    }
                }

                2 -> {
                    // Users failing the isAutoPlay / isSingingInIntimatePk check always get the
                    // card dialog in status 2. Others get it only while a pair is selecting, and
                    // otherwise end the penalty.
                    if (!IxreNixManager.getInstance().isAutoPlay
                        && !RoomModeChecker.isSingingInIntimatePk()
                    ) {
                        IntimatePkSelectCardFragment().showDialog(childFragmentManager, null)
                    } else {
                        val groupStatus = pkDetail.groupStatus ?: return@setOnClickListener
                        if (groupStatus.selectingGroupIdx < 0) {
                            pkViewModel.endPunish()
                        } else {
                            IntimatePkSelectCardFragment().showDialog(childFragmentManager, null)
                        }
                    }
                }
            }
        }

        // Position-2 seat tap: an occupied seat opens that user's card. An empty seat is handled
        // only for users passing the isHost check and failing isAutoPlay, and it either requests
        // seat 2 or moves the seated user there.
        layoutChorusDirect.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            pkViewModel.getPkDetail()?.value ?: return@setOnClickListener
            val myState = (seatViewModel.singerListLiveData.value ?: arrayListOf()).firstOrNull { it.userId == UserInfoProvider.getUserId() }
            val hostUser = seatViewModel.singerListLiveData.value?.firstOrNull { it.singPosition == 2 }
            // shown is null whenever no singer holds position 2, because ?.let then skips the card
            // call.
            val shown = hostUser?.let {
                RoomUserCardFragment.show(requireActivity(), it.userId)
            }
            if (shown.isNull()) {
                if (IxreNixManager.getInstance().isAutoPlay) {
                    ToastUtil.showToast("房主不能变更麦位")
                    return@setOnClickListener
                }
                if (!IxreNixManager.getInstance().isHost) {
                    ToastUtil.showToast("仅支持管理上麦")
                    return@setOnClickListener
                }
                if (myState == null) {
                    EventLogger.logClick("ADD_ON_WHEAT_BUTTON", Bundle())
                    AlertDialog.Builder(requireContext())
                        .setMessage("确认申请主持位?")
                        .setPositiveButton("确认") { _, _ ->
                            micController.requestSeat(2) { }
                        }
                        .setNegativeButton("取消") { _, _ -> }
                        .show()
                } else {
                    pkViewModel.changeSeat(2)
                }
            }
        }

        layoutChorusOwner.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Falls back to an empty id when getHostUserId returns null.
            RoomUserCardFragment.show(requireActivity(), IxreNixManager.getInstance().getHostUserId() ?: "")
        }

        // Both web pages open through the route service with the in-page title bar turned off; the
        // ranking page also receives the current room id.
        imageRankList.clickWithTrigger { _: ImageView ->
            ServiceLocator
                .route("hisense://common/webview")
                .put("web_view_url",
                    "${WebUrls.getBaseUrl()}app/intimate/intimateRank/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1&roomId=${IxreNixManager.getInstance().roomId}")
                .put("web_view_title", "")
                .start(context)
        }

        imageQa.clickWithTrigger { _: ImageView ->
            ServiceLocator
                .route("hisense://common/webview")
                .put("web_view_url",
                    "${WebUrls.getBaseUrl()}app/intimate/intimateRule/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1")
                .put("web_view_title", "")
                .start(context)
        }
    }

    fun initViewModel() {
        // Runs on every detail emission. null hides the whole content and stops the countdown.
        // Otherwise pair progress and the action button refresh each time, the status layout
        // refreshes only when status changes, and status 1 hands every update to startCountDown,
        // which ignores small drifts.
        pkViewModel.getPkDetail()?.observe(viewLifecycleOwner) { detail: KtvIntimatePkDetail? ->
            ivBgImage.startAnim(detail?.bigBackground)
            if (detail == null) {
                requireView().visibility = View.GONE
                countDownTimer?.cancel()
                countDownTimer = null
            } else {
                requireView().visibility = View.VISIBLE
                updateGroupProgress(detail)
                updateOperatorState(detail)
                // updateStatusView must run before lastStatus is updated, and the check below then
                // reads the new value.
                if (lastStatus != detail.status) {
                    updateStatusView(detail)
                    lastStatus = detail.status
                    // Seat views show their intimacy count only while pkViewModel reports the
                    // contest active; this is refreshed on status changes only.
                    listUserView.forEachIndexed { _, view ->
                        view.setIntimacyCountVisible(pkViewModel.isPkActive())
                    }
                }
                if (lastStatus == 1) {
                    startCountDown(detail)
                }
            }
        }

        // Any room-info change clears the position-2 view; the next singer-list emission fills it
        // again if someone holds that seat.
        roomViewModel.roomInfo.observe(viewLifecycleOwner) { _: RoomInfo? ->
            layoutChorusDirect.updateUser(null)
        }

        // Resets the overlay to full size and opacity, with its pivot at 160 dp on both axes,
        // before playing the change-seat animation. A signal that arrives while it is running is
        // dropped.
        pkViewModel.getGroupChanged().observe(viewLifecycleOwner) { show: Boolean? ->
            if (show == true && !changeSeatAnim.isRunning) {
                viewChangeSeat.scaleX = 1.0f
                viewChangeSeat.scaleY = 1.0f
                viewChangeSeat.pivotX = 160.dpToPxFloat()
                viewChangeSeat.pivotY = 160.dpToPxFloat()
                viewChangeSeat.alpha = 1.0f
                changeSeatAnim.start()
            }
        }

        seatViewModel.ownerLiveData.observe(viewLifecycleOwner) { user: IxreNixUser? ->
            layoutChorusOwner.updateUser(user)
        }

        // Singer-list handling: the view model gets the list only during status 1 and null
        // otherwise. Occupied seats 3 to 8 are bound, position 2 fills the host view, and whatever
        // is left in emptyPositions is bound as empty.
        seatViewModel.singerListLiveData.observe(viewLifecycleOwner) { list: ArrayList<IxreNixUser>? ->
            val detail = pkViewModel.getPkDetail().value
            if (detail != null && detail.status == 1) {
                pkViewModel.updateSingers(list)
            } else {
                pkViewModel.updateSingers(null)
            }
            Logger2.log(LogLevel.INFO, "intimate",
                "update guestInfo：${list.isNullOrEmpty()} size: ${list?.size}")
            // Starts with every guest seat and removes each occupied one. With seats 3, 4 and 6
            // taken, 5, 7 and 8 remain and are bound as empty.
            val emptyPositions = arrayListOf(3, 4, 5, 6, 7, 8)
            if (list.isNullOrEmpty()) {
                listUserView.forEachIndexed { index, view ->
                    view.bindUser(null, index + 3, 0)
                }
            } else {
                var hasHost = false
                for (user in list) {
                    val singPosition = user.singPosition
                    if (singPosition == 2) {
                        layoutChorusDirect.updateUser(user)
                        hasHost = true
                        continue
                    }
                    if (singPosition in 3..8) {
                        // Each seat takes the level of the pair containing it, with 0 when no
                        // group is found for the position.
                        val level = pkViewModel.getGroupByPosition(user.singPosition)?.level ?: 0
                        if (user.singPosition > 2) {
                            listUserView[user.singPosition - 3]
                                .bindUser(user, -1, level, pkViewModel.isPkActive())
                        }
                        // Removes the value, not the index, since the list holds seat numbers. A
                        // duplicate position only rebinds the same view, and the second removal
                        // does nothing.
                        emptyPositions.remove(user.singPosition)
                    }
                }
                for (position in emptyPositions) {
                    if (position > 2) {
                        listUserView[position - 3].bindUser(null, position, 0)
                    }
                }
                // With no one in seat 2, the action button is hidden outside status 2 unless
                // isAutoPlay is true. With someone seated, users failing the isAutoPlay /
                // isSingingInIntimatePk check get the same hiding; everyone else gets the button
                // shown.
                if (!hasHost) {
                    layoutChorusDirect.updateUser(null)
                    if (!IxreNixManager.getInstance().isAutoPlay) {
                        if (pkViewModel.getPkDetail().value?.status != 2) {
                            ivActionOperator.visibility = View.INVISIBLE
                        }
                    }
                } else if (!IxreNixManager.getInstance().isAutoPlay
                    && !RoomModeChecker.isSingingInIntimatePk()
                ) {
                    if (pkViewModel.getPkDetail().value?.status != 2) {
                        ivActionOperator.visibility = View.INVISIBLE
                    }
                } else {
                    ivActionOperator.visibility = View.VISIBLE
                }
            }
            // Before a round the prompt and button state come from which seats are empty. An empty
            // list leaves all six in emptyPositions, so no pair counts as full.
            if (pkViewModel.getPkDetail().value?.status == 0) {
                updateTeamPrompt(emptyPositions)
            }
        }

        // Speaking updates rebind seats from the singer-list entry with the same user id. The
        // speaking entry gives the position, but the seat shows the data from the singer list.
        // Position 1 is the exception and updates the owner view with the speaking entry directly.
        seatViewModel.speakingUsersLiveData.observe(viewLifecycleOwner) { users: List<IxreNixUser>? ->
            users?.forEach { user ->
                if (user.singPosition == 1) {
                    layoutChorusOwner.updateUser(user)
                }
                if (user.singPosition == 2) {
                    (seatViewModel.singerListLiveData.value ?: arrayListOf()).firstOrNull { it.userId == user.userId }?.let {
                        layoutChorusDirect.updateUser(it)
                    }
                }
                if (user.singPosition in 3..8) {
                    val level = pkViewModel.getGroupByPosition(user.singPosition)?.level ?: 0
                    val seatUser = (seatViewModel.singerListLiveData.value ?: arrayListOf()).firstOrNull { it.userId == user.userId }
                    if (seatUser != null && seatUser.singPosition > 2) {
                        listUserView[seatUser.singPosition - 3]
                            .bindUser(seatUser, -1, level, pkViewModel.isPkActive())
                    }
                }
            }
        }

        FlingGiftHelper.setupPositionProvider(this)
    }

    /**
     * Pair g sums the votes of seats 3 + 2g and 4 + 2g, and a missing singer counts as 0. For
     * example, seat 5 with 120 votes and seat 6 empty gives 120 for pair 1. Indices outside 0 to 2
     * return 0.
     */
    private fun getVotesForGroup(groupIndex: Int): Long {
        return when (groupIndex) {
            0 -> {
                ((seatViewModel.singerListLiveData.value ?: arrayListOf()).find { it.singPosition == 3 }?.votes ?: 0L) +
                        ((seatViewModel.singerListLiveData.value ?: arrayListOf()).find { it.singPosition == 4 }?.votes ?: 0L)
            }
            1 -> {
                ((seatViewModel.singerListLiveData.value ?: arrayListOf()).find { it.singPosition == 5 }?.votes ?: 0L) +
                        ((seatViewModel.singerListLiveData.value ?: arrayListOf()).find { it.singPosition == 6 }?.votes ?: 0L)
            }
            2 -> {
                ((seatViewModel.singerListLiveData.value ?: arrayListOf()).find { it.singPosition == 7 }?.votes ?: 0L) +
                        ((seatViewModel.singerListLiveData.value ?: arrayListOf()).find { it.singPosition == 8 }?.votes ?: 0L)
            }
            else -> 0L
        }
    }

    /**
     * Pair 0 uses the top-style bubbles and pairs 1 and 2 use the bottom style; levels 1 to 3 pick
     * their own drawable and any other level uses the level-0 one.
     */
    private fun getTipBackgroundRes(groupIndex: Int, level: Int): Int {
        return if (groupIndex == 0) {
            when (level) {
                1 -> R.drawable.ktv_ic_intimacy_progress_info_top_1
                2 -> R.drawable.ktv_ic_intimacy_progress_info_top_2
                3 -> R.drawable.ktv_ic_intimacy_progress_info_top_3
                else -> R.drawable.ktv_ic_intimacy_progress_info_top_0
            }
        } else {
            when (level) {
                1 -> R.drawable.ktv_ic_intimacy_progress_info_bottom_1
                2 -> R.drawable.ktv_ic_intimacy_progress_info_bottom_2
                3 -> R.drawable.ktv_ic_intimacy_progress_info_bottom_3
                else -> R.drawable.ktv_ic_intimacy_progress_info_bottom_0
            }
        }
    }

    /**
     * Called from the tick with tickTime. Only status 1 can flash; any other status cancels the
     * flash and hides the warning.
     */
    private fun updateWarnState(pkDetail: KtvIntimatePkDetail, remainingTime: Long) {
        if (pkDetail.status == 1) {
            // For example, 120000 ms is 120 s, which gives second 0 and minute 2, so it flashes.
            // 30000 ms gives second 30, so it flashes. 3600000 ms gives minute 0 after % 60, so it
            // does not flash.
            val seconds = remainingTime / 1000
            val second = seconds % 60
            val minute = seconds / 60 % 60
            // Flash the warning on every full minute (except 0) and every half minute
            if (second == 0L && minute != 0L || second == 30L) {
                // The warning flashes whenever seat 5 is occupied, is hidden when only seat 7 is
                // occupied, and is left unchanged when both are empty.
                val user7 = (seatViewModel.singerListLiveData.value ?: arrayListOf()).firstOrNull { it.singPosition == 7 }
                val user5 = (seatViewModel.singerListLiveData.value ?: arrayListOf()).firstOrNull { it.singPosition == 5 }
                if (user7 != null && user5 != null) {
                    imageWarn2.visibility = View.VISIBLE
                    imageWarn2.alpha = 0f
                    flashAnimator.cancel()
                    flashAnimator.start()
                }
                if (user7 != null && user5 == null) {
                    imageWarn2.visibility = View.GONE
                }
                if (user7 == null && user5 != null) {
                    imageWarn2.visibility = View.VISIBLE
                    imageWarn2.alpha = 0f
                    flashAnimator.cancel()
                    flashAnimator.start()
                }
            }
        } else {
            flashAnimator.cancel()
            imageWarn2.visibility = View.GONE
        }
    }

    /**
     * Restarts the countdown only when remainTime differs from the last start by 2000 ms or more.
     * For example, with 60000 stored, 59500 is ignored, while 90000 after added time restarts it.
     * With 0 stored after a reset, a remainTime under 2000 is also ignored.
     */
    private fun startCountDown(detail: KtvIntimatePkDetail) {
        if (abs(lastIntimacyScoreRemain - detail.remainTime) < 2000L) {
            return
        }
        lastIntimacyScoreRemain = detail.remainTime
        // The old timer is cancelled first, so only one timer ever writes to the label.
        countDownTimer?.cancel()
        countDownTimer = null
        textCountDownTime.text = "对战中 " + DateUtil.formatMinutesSeconds(lastIntimacyScoreRemain)
        // At 30000 ms or less the label switches to the highlighted background and the pulse
        // restarts; above that it gets the plain background and the pulse stops.
        if (lastIntimacyScoreRemain <= 30000L) {
            textCountDownTime.setBackgroundResource(R.drawable.ktv_bg_ff3d89_corner_100dp)
            pulseAnimator?.cancel()
            pulseAnimator?.start()
        } else {
            textCountDownTime.setBackgroundResource(R.drawable.bg_66000000_radius_fill)
            pulseAnimator?.cancel()
        }
        // Ticks every second from the stored remaining time and repeats the same 30-second rule,
        // so the pulse fires once per second near the end. onFinish leaves the label as it is.
        val timer = object : CountDownTimer(lastIntimacyScoreRemain, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                textCountDownTime.text = "对战中 " + DateUtil.formatMinutesSeconds(millisUntilFinished)
                if (millisUntilFinished <= 30000L) {
                    textCountDownTime.setBackgroundResource(R.drawable.ktv_bg_ff3d89_corner_100dp)
                    pulseAnimator?.cancel()
                    pulseAnimator?.start()
                } else {
                    textCountDownTime.setBackgroundResource(R.drawable.bg_66000000_radius_fill)
                    pulseAnimator?.cancel()
                }
            }

            override fun onFinish() {
            }
        }
        countDownTimer = timer
        timer.start()
    }

    /**
     * Clearing lastIntimacyScoreRemain makes the next startCountDown call always restart the
     * timer, unless remainTime is under 2000.
     */
    private fun stopRoundCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        lastIntimacyScoreRemain = 0L
    }

    /**
     * Maps a user id to a head view for fling animations. The owner matches first. Otherwise the
     * user's seat is looked up: 2 gives the position-2 head view, 3 to 8 give that seat's head
     * view, and 0 or 1 (including users not found) give null.
     */
    override fun findViewByName(userId: String): View? {
        val owner = seatViewModel.ownerLiveData.value
        if (userId == owner?.userId) {
            return layoutChorusOwner.findViewById(R.id.image_chorus_owner_head)
        }
        val singPosition = seatViewModel.singerListLiveData.value
            ?.firstOrNull { it.userId == userId }?.singPosition ?: 0
        return when (singPosition) {
            0, 1 -> null
            2 -> layoutChorusDirect.findViewById(R.id.image_chorus_owner_head)
            else -> listUserView[singPosition - 3].findViewById(R.id.iv_user_head)
        }
    }

    /**
     * Refreshes the action button on every detail emission, but only for statuses 1 and 2;
     * status-0 button state comes from updateStatusView and updateTeamPrompt.
     */
    private fun updateOperatorState(detail: KtvIntimatePkDetail?) {
        detail ?: return
        when (detail.status) {
            1 -> {
                imageLock.visibility = View.GONE
                if (!IxreNixManager.getInstance().isAutoPlay
                    && !RoomModeChecker.isSingingInIntimatePk()
                ) {
                    ivActionOperator.visibility = View.INVISIBLE
                } else {
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                    ivActionOperator.text = "公布结果"
                    ivActionOperator.alpha = 1.0f
                    textAddTime.visibility = View.VISIBLE
                    setOperatorHighlight(true)
                }
            }

            2 -> {
                // In status 2, a winning group with a selecting pair gives the outlined button
                // labelled by the isAutoPlay / isSingingInIntimatePk check. Without that, users
                // failing the check get the button hidden, and the rest get the end-penalty
                // button.
                if (detail.hasWinningGroup && detail.groupStatus.selectingGroupIdx != -1) {
                    ivActionOperator.visibility = View.VISIBLE
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_corner_stroke_half1_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#ffe42c"))
                    ivActionOperator.visibility = View.VISIBLE
                    setOperatorHighlight(true)
                    ivActionOperator.text = if (!IxreNixManager.getInstance().isAutoPlay
                        && !RoomModeChecker.isSingingInIntimatePk()
                    ) {
                        "查看"
                    } else {
                        "选择关系卡"
                    }
                } else if (!IxreNixManager.getInstance().isAutoPlay
                    && !RoomModeChecker.isSingingInIntimatePk()
                ) {
                    ivActionOperator.visibility = View.INVISIBLE
                } else {
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                    ivActionOperator.visibility = View.VISIBLE
                    ivActionOperator.text = "结束惩罚"
                    setOperatorHighlight(false)
                }
                // Status 2 always leaves the button enabled, overriding any 0.5 alpha left by
                // updateTeamPrompt.
                ivActionOperator.alpha = 1.0f
            }
        }
    }

    /**
     * Draws up to three pairs from groupStatus.groupList. A null or empty list hides every score
     * and tip and falls back to the static seat images.
     */
    private fun updateGroupProgress(detail: KtvIntimatePkDetail?) {
        val groupList = detail?.groupStatus?.groupList
        if (groupList.isNullOrEmpty()) {
            listGameProgressPromptTextView.forEach { it.visibility = View.GONE }
            listGameProgressView.forEach { it.visibility = View.GONE }
            listSeatAnimImageView.forEachIndexed { index, view ->
                view.reset()
                view.visibility = View.GONE
                listDefaultSeatImageView[index].visibility = View.VISIBLE
            }
            return
        }

        detail!!.groupStatus.groupList.forEachIndexed { groupIndex, item ->
            if (groupIndex > 2) {
                return@forEachIndexed
            }
            // An empty group hides its score and tip, stops the tip animation and shows the static
            // seat.
            if (item.isEmpty) {
                listGameProgressView[groupIndex].visibility = View.GONE
                listSeatAnimImageView[groupIndex].reset()
                listSeatAnimImageView[groupIndex].visibility = View.GONE
                listDefaultSeatImageView[groupIndex].visibility = View.VISIBLE
                listGameProgressPromptTextView[groupIndex].visibility = View.INVISIBLE
                listGameProgressPromptTextView[groupIndex].stopAnimations()
                return@forEachIndexed
            }

            listGameProgressView[groupIndex].visibility = View.VISIBLE
            listGameProgressTextView[groupIndex].text = UiStringUtils.formatWanCount(getVotesForGroup(groupIndex))
            // A group with no tip hides the bubble. Otherwise the tip text scrolls on the level
            // background, with dark text at level 3 and -1, which is white as an ARGB int, below
            // that.
            if (item.slideLevelTips.isNullOrEmpty()) {
                listGameProgressPromptTextView[groupIndex].stopAnimations()
                listGameProgressPromptTextView[groupIndex].visibility = View.INVISIBLE
                listGameProgressPromptTextView[groupIndex].stopAnimations()
            } else {
                listGameProgressPromptTextView[groupIndex].visibility = View.VISIBLE
                listGameProgressPromptTextView[groupIndex].setTextAndStart(item.slideLevelTips)
                listGameProgressPromptTextView[groupIndex]
                    .setBackgroundResource(getTipBackgroundRes(groupIndex, item.level))
                listGameProgressPromptTextView[groupIndex]
                    .setTextColor(if (item.level == 3) Color.parseColor("#1f2a36") else -1)
            }
            // A group with no seat effect shows the static image; otherwise the frame animation
            // plays and replaces it.
            if (item.levelSofaEffect.isNullOrEmpty()) {
                listSeatAnimImageView[groupIndex].reset()
                listSeatAnimImageView[groupIndex].visibility = View.GONE
                listDefaultSeatImageView[groupIndex].visibility = View.VISIBLE
            } else {
                listSeatAnimImageView[groupIndex].visibility = View.VISIBLE
                listSeatAnimImageView[groupIndex].startAnim(item.levelSofaEffect)
                listDefaultSeatImageView[groupIndex].visibility = View.GONE
            }
            // Passes the group level to the two seat views of the pair: indices 2g and 2g + 1,
            // which are seats 3 + 2g and 4 + 2g.
            listUserView.forEachIndexed { userIndex, view ->
                if (groupIndex == 0 && (userIndex == 0 || userIndex == 1)) {
                    view.updateNameBackground(item.level)
                } else if (groupIndex == 1 && (userIndex == 2 || userIndex == 3)) {
                    view.updateNameBackground(item.level)
                } else if (groupIndex == 2 && (userIndex == 4 || userIndex == 5)) {
                    view.updateNameBackground(item.level)
                }
            }
        }
    }

    /**
     * Updates the prompt and the operator button from the seats that are still empty.
     */
    private fun updateTeamPrompt(emptyPositions: ArrayList<Int>) {
        // A pair is full when neither of its seats is in emptyPositions and partial when exactly
        // one is. 1 and 0 are used so the totals below can be added.
        val group1Full = if (emptyPositions.indexOf(3) == -1 && emptyPositions.indexOf(4) == -1) 1 else 0
        val group1Partial = if (group1Full == 0
            && (emptyPositions.indexOf(3) == -1 || emptyPositions.indexOf(4) == -1)
        ) 1 else 0
        val group2Full = if (emptyPositions.indexOf(5) == -1 && emptyPositions.indexOf(6) == -1) 1 else 0
        val group2Partial = if (group2Full == 0
            && (emptyPositions.indexOf(5) == -1 || emptyPositions.indexOf(6) == -1)
        ) 1 else 0
        val group3Full = if (emptyPositions.indexOf(7) == -1 && emptyPositions.indexOf(8) == -1) 1 else 0
        val group3Partial = if (group3Full == 0
            && (emptyPositions.indexOf(7) == -1 || emptyPositions.indexOf(8) == -1)
        ) 1 else 0

        // Users failing the isAutoPlay / isSingingInIntimatePk check only get a fixed prompt.
        // guideText and the button alpha are left as they were.
        if (!IxreNixManager.getInstance().isAutoPlay
            && !RoomModeChecker.isSingingInIntimatePk()
        ) {
            textPrompt.text = "新一轮即将开启，积极上麦吧"
            return
        }

        when (pkViewModel.getPkDetail().value?.status) {
            0 -> {
                ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                setOperatorHighlight(false)
                ivActionOperator.text = "开始本轮"
            }

            1 -> {
                ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                ivActionOperator.text = "公布结果"
                textAddTime.visibility = View.VISIBLE
                setOperatorHighlight(true)
            }

            2 -> {
                // A status of 2 was just read from the same LiveData on the main thread, so the
                // value is non-null here.
                val detail = pkViewModel.getPkDetail().value!!
                if (detail.hasWinningGroup && detail.groupStatus.selectingGroupIdx != -1) {
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                    setOperatorHighlight(true)
                    ivActionOperator.visibility = View.VISIBLE
                    ivActionOperator.text = if (!IxreNixManager.getInstance().isAutoPlay
                        && !RoomModeChecker.isSingingInIntimatePk()
                    ) {
                        "查看"
                    } else {
                        "选择关系卡"
                    }
                } else if (!IxreNixManager.getInstance().isAutoPlay
                    && !RoomModeChecker.isSingingInIntimatePk()
                ) {
                    ivActionOperator.visibility = View.INVISIBLE
                } else {
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                    setOperatorHighlight(false)
                    ivActionOperator.visibility = View.VISIBLE
                    ivActionOperator.text = "结束惩罚"
                }
            }
        }

        // Two or more full pairs with no half-filled pair enable the button. For example, only
        // seat 8 empty gives two full pairs and one partial pair, so alpha 0.5. Seats 7 and 8 both
        // empty gives two full pairs and no partial pair, so alpha 1.0.
        val fullCount = group1Full + group2Full + group3Full
        if (fullCount < 2) {
            guideText = "完成2对以上组队后可开启本轮"
            ivActionOperator.alpha = 0.5f
        } else {
            if (fullCount == 2) {
                if (group1Partial + group2Partial + group3Partial > 0) {
                    guideText = "有用户未完成组队"
                    ivActionOperator.alpha = 0.5f
                } else {
                    guideText = "完成2对以上组队后可开启本轮"
                    ivActionOperator.alpha = 1.0f
                }
            }
            if (fullCount == 3) {
                guideText = "已完成全部组队"
                ivActionOperator.alpha = 1.0f
            }
        }
        // guideText becomes the prompt and is also the message a click on the disabled button
        // shows.
        textPrompt.text = guideText
    }

    /**
     * Resetting tickTime to 0 makes the first tick take startTs. Removing queued messages first
     * keeps one loop running instead of stacking a second.
     */
    private fun startTick() {
        tickTime = 0L
        tickHandler.removeCallbacksAndMessages(null)
        tickHandler.sendMessage(Message.obtain())
    }

    /**
     * Runs once per status change. Status 0 restores the idle layout and stops both timers, status
     * 1 starts the round layout and the tick, and status 2 shows the lock, stops the countdown and
     * keeps ticking for the penalty timer.
     */
    private fun updateStatusView(detail: KtvIntimatePkDetail) {
        when (detail.status) {
            0 -> {
                textCountDownTime.text = "对战中 00:00"
                textCountDownTime.setBackgroundResource(R.drawable.bg_66000000_radius_fill)
                textAddTime.visibility = View.GONE
                imageLock.visibility = View.GONE
                textCountDownTime.visibility = View.GONE
                pulseAnimator?.cancel()
                if (!IxreNixManager.getInstance().isAutoPlay
                    && !RoomModeChecker.isSingingInIntimatePk()
                ) {
                    ivActionOperator.visibility = View.INVISIBLE
                } else {
                    ivActionOperator.visibility = View.VISIBLE
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                    setOperatorHighlight(false)
                    ivActionOperator.text = "开始本轮"
                }
                // Scaling around a 54 dp by 37 dp pivot keeps the centre block anchored while it
                // shrinks for a round and grows back here.
                layoutCenterContent.pivotX = 54.dpToPxFloat()
                layoutCenterContent.pivotY = 37.dpToPxFloat()
                layoutCenterContent.animate().scaleX(1.0f).scaleY(1.0f).setDuration(280L).start()
                // Evaluates the prompt as if every seat were empty; the next singer-list emission
                // replaces it with real data.
                updateTeamPrompt(arrayListOf(3, 4, 5, 6, 7, 8))
                tickTime = 0L
                tickHandler.removeCallbacksAndMessages(null)
                stopRoundCountDown()
            }

            1 -> {
                imageLock.visibility = View.GONE
                textPrompt.text = ""
                textCountDownTime.visibility = View.VISIBLE
                if (!IxreNixManager.getInstance().isAutoPlay
                    && !RoomModeChecker.isSingingInIntimatePk()
                ) {
                    ivActionOperator.visibility = View.INVISIBLE
                    textAddTime.visibility = View.GONE
                } else {
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                    setOperatorHighlight(true)
                    ivActionOperator.text = "公布结果"
                    ivActionOperator.alpha = 1.0f
                    textAddTime.visibility = View.VISIBLE
                }
                // Progress is redrawn here as well, so the new status shows the current pair state
                // at once.
                updateGroupProgress(detail)
                startTick()
                layoutCenterContent.pivotX = 54.dpToPxFloat()
                layoutCenterContent.pivotY = 37.dpToPxFloat()
                layoutCenterContent.animate().scaleX(0.84f).scaleY(0.84f).setDuration(280L).start()
            }

            2 -> {
                ivActionOperator.visibility = View.VISIBLE
                imageLock.visibility = View.VISIBLE
                textAddTime.visibility = View.GONE
                textCountDownTime.visibility = View.GONE
                pulseAnimator?.cancel()
                if (detail.hasWinningGroup && detail.groupStatus.selectingGroupIdx != -1) {
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_corner_stroke_half1_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#ffe42c"))
                    setOperatorHighlight(true)
                    ivActionOperator.visibility = View.VISIBLE
                    ivActionOperator.text = if (!IxreNixManager.getInstance().isAutoPlay
                        && !RoomModeChecker.isSingingInIntimatePk()
                    ) {
                        "查看"
                    } else {
                        "选择关系卡"
                    }
                } else if (!IxreNixManager.getInstance().isAutoPlay
                    && !RoomModeChecker.isSingingInIntimatePk()
                ) {
                    ivActionOperator.visibility = View.INVISIBLE
                } else {
                    ivActionOperator.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
                    ivActionOperator.setTextColor(Color.parseColor("#1f2a36"))
                    ivActionOperator.visibility = View.VISIBLE
                    ivActionOperator.text = "结束惩罚"
                    setOperatorHighlight(false)
                }
                textCountDownTime.text = "对战中 00:00"
                textCountDownTime.setBackgroundResource(R.drawable.bg_66000000_radius_fill)
                ivActionOperator.alpha = 1.0f
                updateGroupProgress(detail)
                startTick()
                // Clears the stored remaining time so a later status-1 round always starts a fresh
                // timer.
                stopRoundCountDown()
            }
        }
    }

    /**
     * EventBus delivery works from onCreate to onDestroy. The card dialog only opens when the
     * event asks for it and a group is currently selecting.
     */
    @Subscribe
    fun onEvent(event: CheckRelationDialogEvent) {
        if (event.check && pkViewModel.getSelectingGroup() != null) {
            IntimatePkSelectCardFragment().showDialog(childFragmentManager, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its last value to new observers, so clearing it keeps a recreated view
        // from replaying the change-seat animation.
        pkViewModel.getGroupChanged().value = false
        // Stops the tick loop, the countdown, every animation and every frame effect, and rebinds
        // each seat as empty, so nothing keeps running against the destroyed views.
        tickHandler.removeCallbacksAndMessages(null)
        stopRoundCountDown()
        ivBgImage.reset()
        layoutChorusOwner.resetPendant()
        layoutChorusDirect.resetPendant()
        changeSeatAnim.cancel()
        pulseAnimator?.cancel()
        listGameProgressPromptTextView.forEach { it.stopAnimations() }
        listUserView.forEachIndexed { index, view ->
            view.bindUser(null, index + 3, 0)
            view.stopAnimations()
        }
        listSeatAnimImageView.forEach { it.reset() }
        flashAnimator.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called with true or false on each button restyle to state whether the button is highlighted.
     */
    private fun setOperatorHighlight(highlight: Boolean) {
    }
}
