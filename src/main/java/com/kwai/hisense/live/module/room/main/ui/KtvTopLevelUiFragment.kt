/*
 * Shows the overlays that sit above the KTV room screen, all inside one inflated layout. It drives
 * them from LiveData in shared ViewModels, most of them scoped to the activity. onCreateView must
 * assign rootView first, because every lazily found view resolves through it, and all observers
 * are registered against viewLifecycleOwner in observeViewModels. Short-lived panels are hidden by
 * Runnables posted on the main handler, which onDestroyView removes again. The status fields
 * remember the last status seen from each play mode, so transition animations play only when the
 * status actually changes. Those animations are added as child fragments into one shared
 * container.
 */
package com.kwai.hisense.live.module.room.main.ui

import app.logging2.Logger2
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.module.room.activity.vote.operation.ui.VoteResultDialog
import com.kwai.hisense.live.module.room.peltetix.ui.PelteTixFloatEntryFragment
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.LordeRioLevelUpDialog
import com.kwai.hisense.live.module.room.fenrevik.vocalrole.ui.KtvFansRankingResultAnimFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.playmode.auction.ui.KtvAuctionStateChangeAnimFragment
import com.kwai.hisense.live.module.room.playmode.evvanix.ui.EvvaNixBindRelationInviteDialog
import com.kwai.hisense.live.module.room.playmode.evvanix.ui.EvvaNixSelectedAnimFragment
import com.kwai.hisense.live.module.room.playmode.intimate.ui.KtvIntimateWinGroupAnimFragment
import com.kwai.hisense.live.module.room.playmode.teampk.ui.TeamPkResultFragment
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.account.AccountHolder
import app.animation4.animateAlpha
import app.animation4.animateX
import app.gift3.GiftPanelCallback
import service.ServiceLocator
import app.ktv.room.IxreNixViewModel
import app.util8.AppContextHolder
import app.auction.keepsake.AuctionViewModel
import app.pk.viewmodel.TeamPkViewModel
import app.live.krn.RoomSideGuideViewModel
import app.filter2.StringListRegistry
import app.filter2.RoomEventReporter
import live.intimatepk.IntimatePkViewModel
import ktv.peltetix.bubble.PelteTixFloatViewModel
import evvanix.guide.EvvaNixViewModel
import sellenix.dialog.SelleNixLevelUpDialog
import display.ScreenUtils

/**
 * 贴近顶层的UI
 */
class KtvTopLevelUiFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every lazy view lookup below reads it, so touching any of them
     * before the view is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    /**
     * Stays null until the first non-negative countdown inflates goldTaskStub; a ViewStub can
     * inflate only once, so the inflated view is kept here and reused.
     */
    private var goldTaskView: View? = null
    private val lastRoomLayout: View by lazy {
        rootView.findViewById(R.id.layout_back_last_room)
    }

    private val followGuideMask: View by lazy {
        rootView.findViewById(R.id.view_room_following_guide_mask)
    }

    private val followGuideLayout: View by lazy {
        rootView.findViewById(R.id.constraint_room_following_guide)
    }

    private val followGuideAvatar: KwaiImageView by lazy {
        rootView.findViewById(R.id.image_room_following_guide_avatar)
    }

    private val followNameText: TextView by lazy {
        rootView.findViewById(R.id.text_room_following_guide_name)
    }

    private val followStatusText: TextView by lazy {
        rootView.findViewById(R.id.text_room_following_guide_status)
    }

    private val followLoadingView: View by lazy {
        rootView.findViewById(R.id.pb_room_following_guide_loading)
    }

    private val testView: View by lazy {
        rootView.findViewById(R.id.text_test)
    }

    private val sideRightLayout: View by lazy {
        rootView.findViewById(R.id.layout_side_right)
    }

    private val sideRightAnim: KwaiLottieAnimationView by lazy {
        rootView.findViewById(R.id.anim_side_right)
    }

    /**
     * Inflated at most once, by updateGoldTaskCountdown, which stores the result in goldTaskView.
     */
    private val goldTaskStub: ViewStub by lazy {
        rootView.findViewById(R.id.view_stub_gold_task)
    }

    /**
     * Set to true when an evvaNix info with status 3 arrives, and never set back to false in this
     * class; it gates whether status 4 adds the selected-pair animation.
     */
    private var evvaNixAnimReady = false

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity
     * shares this instance and its LiveData.
     */
    private val evvaNixViewModel: EvvaNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EvvaNixViewModel::class.java)
    }

    private val auctionViewModel by lazy { ViewModelProvider(requireActivity()).get(AuctionViewModel::class.java) }
    private val teamPkViewModel by lazy { ViewModelProvider(requireActivity()).get(TeamPkViewModel::class.java) }
    private val auxiliaryViewModel by lazy { ViewModelProvider(requireActivity()).get(RoomSideGuideViewModel::class.java) }
    private val intimateViewModel by lazy { ViewModelProvider(requireActivity()).get(IntimatePkViewModel::class.java) }
    private val roomUserViewModel by lazy { ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java) }
    private val roomStateViewModel by lazy { ViewModelProvider(requireActivity()).get(RoomSideGuideViewModel::class.java) }
    /**
     * Unlike the others, this one is scoped to the fragment itself, so its state can outlive the
     * view; onDestroyView resets it for that reason.
     */
    private val pelteTixViewModel by lazy { ViewModelProvider(this).get(PelteTixFloatViewModel::class.java) }

    /**
     * Becomes true the first time the side guide is shown and is not cleared, so onDestroyView
     * tears the side views down whenever they were ever shown.
     */
    private var sideRightAnimShown = false
    /**
     * -1 means no status has been seen yet; each observer stores the latest status here only after
     * deciding whether the change from the stored value plays an animation.
     */
    private var auctionStatus = -1
    private var teamPkStatus = -1
    private var intimateStatus = -1

    /**
     * Holds the last vote-result dialog so a newer team PK result can dismiss it before showing
     * its own.
     */
    private var voteDialog: VoteResultDialog? = null

    /**
     * A single instance is both posted and removed, so removeCallbacks can match the exact pending
     * post.
     */
    private val hideLastRoomRunnable = Runnable {
        slideOutLastRoomButton()
    }

    /**
     * Posted with different delays (10000 ms on show, 1000 ms or 10000 ms after a follow result)
     * and also run directly when the mask is tapped.
     */
    private val hideFollowGuideRunnable = Runnable {
        slideOutFollowGuide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        rootView =
            inflater.inflate(R.layout.ktv_fragment_top_container_info, container, false)

        return rootView
    }

    /**
     * Removes both pending hide Runnables so they cannot animate views of a destroyed layout. It
     * then clears sideGuideShow and codexGiftInfo to null, because LiveData hands its latest value
     * to a newly registered observer, and a recreated view would otherwise replay the side guide
     * or reopen the gift panel.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getMainHandler().removeCallbacks(hideLastRoomRunnable)
        getMainHandler().removeCallbacks(hideFollowGuideRunnable)
        if (sideRightAnimShown) {
            removeSideRightViews()
        }
        // Only drops the reference; a dialog still showing is not dismissed here.
        voteDialog = null
        removeComponentFragmentIfAdded("PelteTixFloatEntryFragment")
        pelteTixViewModel.reset()
        roomStateViewModel.sideGuideShow.value = null
        roomStateViewModel.codexGiftInfo.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        observeViewModels()
        // Runs after the observers are registered, so the refreshed state reaches
        // updatePelteTixEntry.
        pelteTixViewModel.refreshFromRoom()
    }

    /**
     * Shows the return-to-last-room button only when the manager holds a current room model and
     * the button is not already visible, then schedules its slide-out after 5000 ms. In every
     * other case, including a button that is already visible, it is set to GONE.
     */
    fun initView() {
        val roomInfo = IxreNixManager.getInstance().currentModel
        if (lastRoomLayout.visibility != View.VISIBLE && roomInfo != null) {
            lastRoomLayout.visibility = View.VISIBLE
            KanasReporter.reportElementShow("RETURN_LAST_ROOM_BUTTON")
            getMainHandler().postDelayed(hideLastRoomRunnable, 5000)
        } else {
            lastRoomLayout.visibility = View.GONE
        }
    }

    /**
     * The follow panel gets a listener that does nothing, which makes it clickable, so a tap on
     * the panel is consumed there instead of reaching the mask, whose click hides the guide.
     */
    private fun bindClickListeners() {
        lastRoomLayout.clickWithTrigger {
            onLastRoomClick(it)
        }
        followGuideMask.clickWithTrigger {
            onFollowGuideClick(it)
        }
        followGuideLayout.setOnClickListener {
            onEmptyClick(it)
        }
        followStatusText.clickWithTrigger {
            onFollowClick(it)
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
     * registered again with the new view.
     */
    private fun observeViewModels() {
        pelteTixViewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            updatePelteTixEntry(it)
        })
        // Only an explicit true shows the guide; false and null are ignored, and hiding is left to
        // the posted Runnable.
        roomStateViewModel.followGuideShow.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                showFollowGuideView()
            }
        })

        roomStateViewModel.sideGuideShow.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                showSideRightAnim()
            }
        })

        // A non-null value means the follow request has finished. true switches the status label
        // to the followed text and colors and hides the panel after 1000 ms; false keeps it for
        // another 10000 ms. onFollowClick removes the earlier pending hide before the request, so
        // only this newly posted one remains.
        roomStateViewModel.followState.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                followLoadingView.visibility = View.GONE
            }
            if (it != null) {
                if (it) {
                    followStatusText.text = "已关注"
                    followStatusText.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.hs_main_theme))
                    followStatusText.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
                    getMainHandler().postDelayed(hideFollowGuideRunnable, 1000)
                } else {
                    getMainHandler().postDelayed(hideFollowGuideRunnable, 10000)
                }
            }
        })

        // Each non-null emission builds and shows a new dialog; the value is not cleared here.
        roomStateViewModel.lordeRioUpgrade.observe(viewLifecycleOwner, Observer {
            it?.also {
                LordeRioLevelUpDialog(requireContext()).bind(it).show()
            }
        })

        roomStateViewModel.selleNixUpgrade.observe(viewLifecycleOwner, Observer {
            it?.also {
                SelleNixLevelUpDialog(requireContext()).bindModel(it).show()
            }
        })

        // A skuType of 7 opens the panel through the GiftPanelCallback service with the sku id;
        // any other type opens LiveGiftShopFragment. Both use the child fragment manager, so the
        // panels belong to this fragment.
        roomStateViewModel.codexGiftInfo.observe(viewLifecycleOwner, Observer {
            it?.also {
                if (it.skuType == 7) {
                    ServiceLocator.get(GiftPanelCallback::class.java)
                        .showFragment(childFragmentManager, it.skuId)
                } else {
                    LiveGiftShopFragment.showGiftPanel(
                        childFragmentManager,
                        null,
                        skuId = it.skuId
                    )
                }
            }
        })

        // Invitations whose occurTime is more than 59000 ms in the past are dropped silently. For
        // example, one stamped 60 s ago gives 60000 > 59000 and is skipped, while one 30 s old is
        // reported and shown in a new bind-invite dialog.
        evvaNixViewModel.getInviteEvent().observe(viewLifecycleOwner, Observer {
            it?.let {
                if (System.currentTimeMillis() - it.occurTime > 59000) {
                } else {
                    KanasReporter.reportElementShowWithBundle(
                        "RECEIVE_BIND_RELATIONSHIP_INVITATION_POPUP",
                        Bundle().apply {
                            putString("invite_bind_user_id", it.user.userId.toString())
                        }
                    )
                    EvvaNixBindRelationInviteDialog(requireContext())
                        .bind(it)
                        .show()
                }
            }
        })

        // Status 3 only arms the animation. Status 4 resolves each cp entry's leftUid and rightUid
        // against the current singer list, keeping a pair only when both users are found there.
        evvaNixViewModel.getEvvaNixInfo().observe(viewLifecycleOwner, Observer {
            it?.let { info ->
                if (info.status == 3) {
                    evvaNixAnimReady = true
                }
                if (info.status == 4) {
                    // When the singer list has no value yet, nothing happens and the dateId is not
                    // recorded, so a later status-4 emission can still animate.
                    val datas = roomUserViewModel.singerListLiveData.value
                    datas?.let {
                        // A null cpInfo gives null pairData, which the check below treats the same
                        // as an empty list.
                        val pairData = info.cpInfo?.let { cpList ->
                            val result = arrayListOf<Pair<IxreNixUser, IxreNixUser>>()
                            cpList.forEach { cpInfo ->
                                var left = datas.firstOrNull { user ->
                                    user.userId == cpInfo.leftUid
                                }
                                var right = datas.firstOrNull { user ->
                                    user.userId == cpInfo.rightUid
                                }
                                if (left == null || right == null) {
                                    // Skips only this cp entry; the pairs already collected are
                                    // kept.
                                    return@forEach
                                }
                                result.add(Pair(left, right))
                            }
                            result
                        }
                        // Each dateId animates at most once per registry record. The id is
                        // recorded even when evvaNixAnimReady is false, so a date first seen at
                        // status 4 without a prior status 3 never plays its animation.
                        if (!pairData.isNullOrEmpty() && !StringListRegistry.INSTANCE.containsEta(info.dateId.toString())) {
                            if (evvaNixAnimReady) {
                                addComponentFragmentIfNull(
                                    R.id.frame_blind_data_container,
                                    EvvaNixSelectedAnimFragment.newInstance(pairData.toMutableList(), info.cpEffectUrl),
                                    EvvaNixSelectedAnimFragment::class.java.simpleName
                                )
                            }
                            StringListRegistry.INSTANCE.addEta(info.dateId.toString())
                        }
                    }
                }
            }
        })

        // Plays variant 0 when the status becomes 1 from any earlier known status, and variant 1
        // on the change from 1 to 3. The first emission (auctionStatus -1) never animates; it only
        // records the status.
        auctionViewModel.auctionInfo.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (auctionStatus != it.status) {
                    if (auctionStatus != -1 && it.status == 1) {
                        // The auction, team PK and intimate transitions all use the same tag, so
                        // whatever transition fragment is present is removed before the new one is
                        // added under that tag.
                        removeComponentFragmentIfAdded(KtvAuctionStateChangeAnimFragment::class.java.simpleName)
                        addComponentFragmentIfNull(
                            R.id.frame_blind_data_container,
                            KtvAuctionStateChangeAnimFragment.newInstance(0),
                            KtvAuctionStateChangeAnimFragment::class.java.simpleName
                        )
                    }

                    if (auctionStatus == 1 && it.status == 3) {
                        removeComponentFragmentIfAdded(KtvAuctionStateChangeAnimFragment::class.java.simpleName)
                        addComponentFragmentIfNull(
                            R.id.frame_blind_data_container,
                            KtvAuctionStateChangeAnimFragment.newInstance(1),
                            KtvAuctionStateChangeAnimFragment::class.java.simpleName
                        )
                    }
                    auctionStatus = it.status
                }
            }
        })

        teamPkViewModel.pkInfo.observe(viewLifecycleOwner, Observer {
            // Forwarded on every emission, null included, and before the status comparison, so the
            // room state ViewModel sees even unchanged statuses.
            roomStateViewModel.handleTeamPkStatus(it)
            it?.let {
                if (teamPkStatus != it.status) {
                    val startEffectUrl = it.startEffectUrl
                    // Animates only the exact change from 0 to 1 with a non-empty effect URL. For
                    // example, the sequence -1 → 1 records 1 with no animation, while 0 → 1 with a
                    // URL plays variant 3.
                    if (teamPkStatus == 0 && it.status == 1 && !TextUtils.isEmpty(startEffectUrl)) {
                        removeComponentFragmentIfAdded(KtvAuctionStateChangeAnimFragment::class.java.simpleName)
                        addComponentFragmentIfNull(
                            R.id.frame_blind_data_container,
                            KtvAuctionStateChangeAnimFragment.newInstance(3, startEffectUrl),
                            KtvAuctionStateChangeAnimFragment::class.java.simpleName
                        )
                    }
                    teamPkStatus = it.status
                }
            }
        })
        // The change from 0 to 1 plays the start animation (variant 4). The change from 1 to 2
        // shows either the winning-group animation or the no-winner variant 5, depending on
        // hasWinningGroup.
        intimateViewModel.getPkDetail().observe(viewLifecycleOwner, Observer {
            it?.let {
                if (intimateStatus != it.status) {
                    Logger2.ImLogger.info("KtvIntimate", "status change:$intimateStatus, ${it.status}")
                    if (intimateStatus == 0 && it.status == 1) {
                        // start pk
                        Logger2.ImLogger.info("KtvIntimate", "status change to start")
                        removeComponentFragmentIfAdded(KtvAuctionStateChangeAnimFragment::class.java.simpleName)
                        addComponentFragmentIfNull(
                            R.id.frame_blind_data_container,
                            KtvAuctionStateChangeAnimFragment.newInstance(4, it.startAnim),
                            KtvAuctionStateChangeAnimFragment::class.java.simpleName
                        )
                    }
                    if (intimateStatus == 1 && it.status == 2) {
                        if (it.hasWinningGroup) {
                            Logger2.ImLogger.info(
                                "KtvIntimate",
                                "status change to publish win"
                            )
                            // publish winning group
                            if (it.groupStatus.selectingGroupIdx != 0) {
                                Logger2.ImLogger.info("KtvIntimate", "win group info skip")
                                // Returns before intimateStatus is updated, so the stored status
                                // stays 1, and the next emission with status 2 goes through this
                                // branch again.
                                return@Observer
                            }
                            val singers = roomUserViewModel.singerListLiveData.value
                            singers?.let { singerList ->
                                val emceeMap = singerList.filter {
                                    // Keeps the singers in positions 3 to 8 inclusive, keyed by
                                    // userId. When none are present, no animation is shown, yet
                                    // the status is still recorded as 2, so this change is not
                                    // retried.
                                    it.singPosition in 3..8
                                }.associateBy { it.userId }
                                if (emceeMap.isNotEmpty()) {
                                    removeComponentFragmentIfAdded(KtvIntimateWinGroupAnimFragment::class.java.simpleName)
                                    addComponentFragmentIfNull(
                                        R.id.frame_blind_data_container,
                                        KtvIntimateWinGroupAnimFragment.newInstance(it, emceeMap),
                                        KtvIntimateWinGroupAnimFragment::class.java.simpleName
                                    )
                                }
                            }
                        } else {
                            Logger2.ImLogger.info(
                                "KtvIntimate",
                                "status change to publish no win"
                            )
                            removeComponentFragmentIfAdded(KtvAuctionStateChangeAnimFragment::class.java.simpleName)
                            addComponentFragmentIfNull(
                                R.id.frame_blind_data_container,
                                KtvAuctionStateChangeAnimFragment.newInstance(5),
                                KtvAuctionStateChangeAnimFragment::class.java.simpleName
                            )
                        }
                    }
                    intimateStatus = it.status
                }
            }
        })

        // Every non-null ranking removes any previous ranking animation, but a new one is added
        // only in voice live mode, so in other modes the result just clears it.
        roomStateViewModel.fansRankInfo.observe(viewLifecycleOwner, Observer {
            it?.let {
                removeComponentFragmentIfAdded(KtvFansRankingResultAnimFragment::class.java.simpleName)
                if (RoomModeChecker.isVoiceLiveMode()) {
                    addComponentFragmentIfNull(
                        R.id.frame_fans_rank_container,
                        KtvFansRankingResultAnimFragment.newInstance(it),
                        KtvFansRankingResultAnimFragment::class.java.simpleName
                    )
                }
            }
        })

        // Dismisses the previous vote dialog, and also any TeamPkResultFragment found in the
        // parent fragment manager under its full class name, before presenting the new result.
        roomStateViewModel.teamPkInfo.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                voteDialog?.dismiss()
                var resultFragment =
                    requireFragmentManager().findFragmentByTag(TeamPkResultFragment::class.java.name)
                if (resultFragment is TeamPkResultFragment) {
                    resultFragment.dismissAllowingStateLoss()
                }
                KanasReporter.reportElementShow("PK_RESULT_ANNOUNCEMENT_POPUP")
                // With a playerCount of 0, the result is shown as a vote dialog built from the red
                // side's players; otherwise the manager and the info go to
                // TeamPkResultFragment.newInstance.
                if (it.playerCount == 0) {
                    val ticketInfos = ArrayList<UserTicketInfo>()
                    it.redResult?.players?.forEachIndexed { index, model ->
                        ticketInfos.add(UserTicketInfo().apply {
                            this.votes = model.score.toLong()
                            // Rank follows list order. For example, players [A, B] become ranks 1
                            // and 2, with votes taken from each player's score.
                            this.rank = index + 1
                            this.userInfo = IxreNixUser().apply {
                                this.setNickName(model.nickName)
                                this.userId = model.userId
                                this.avatar = model.headUrl
                            }
                        })
                    }
                    voteDialog = VoteResultDialog(requireContext())
                    voteDialog?.setResults(
                        ticketInfos,
                        it.voteType == 1,
                        true
                    )?.show()
                } else {
                    TeamPkResultFragment.newInstance(requireFragmentManager(), it)
                }
            }
        })

        roomStateViewModel.countdownMillis.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                updateGoldTaskCountdown(it)
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun updateGoldTaskCountdown(millis: Long) {
        if (millis < 0) {
            goldTaskView?.visibility = View.GONE
            return
        }
        if (goldTaskView == null) {
            goldTaskView = goldTaskStub.inflate()
        }
        val rootView = goldTaskView ?: return
        val contentView = rootView.findViewById<TextView>(R.id.text_content)
        val progressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar_gold_task)
        val endMillis = millis - 5000
        if (endMillis > 0) {
            contentView.text = "${endMillis / 1000}s后\n获得奖励"
            val totalMillis =
                (IxreNixManager.getInstance().joinRoomConfigInfo?.durationTask?.durationMs ?: 0L).toFloat()
            val elapsed = totalMillis - (millis - 5000.0f)
            val progress = ((elapsed / totalMillis) * 100).toInt()
            progressBar.progress = progress
        } else {
            contentView.text = "奖励已到账"
            // Nothing in this class makes the bar visible again, so it stays hidden for later
            // countdown values.
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Shows the side guide Lottie animation. When it ends, the layout fades to alpha 0 over 200 ms
     * and the views are then removed; a touch anywhere on the root removes them early.
     */
    private fun showSideRightAnim() {
        sideRightLayout.visibility = View.VISIBLE
        sideRightAnimShown = true
        sideRightAnim.visibility = View.VISIBLE
        // A new listener is added on each call; only onAnimationEnd does any work.
        sideRightAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                sideRightLayout.animate().alpha(0f).setDuration(200)
                    .withEndAction(::onSideRightAnimEnd)
                    .start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        sideRightAnim.playAnimation()
        // Stays set after the views are removed, so later touches call removeSideRightViews again,
        // which then finds no parent and only hides and cancels. Returning false leaves the touch
        // to normal dispatch.
        rootView.setOnTouchListener { v, event ->
            onGuideTouch(v, event)
        }
    }

    private fun onSideRightAnimEnd() {
        removeSideRightViews()
    }

    private fun onGuideTouch(v: View?, event: MotionEvent?): Boolean {
        removeSideRightViews()
        return false
    }

    /**
     * A null state counts as Idle, which removes the entry fragment; every other state makes sure
     * it is present. The string tag must match the one used in onDestroyView.
     */
    private fun updatePelteTixEntry(state: PelteTixFloatViewModel.State?) {
        val compatState = state ?: PelteTixFloatViewModel.State.Idle
        when (compatState) {
            PelteTixFloatViewModel.State.Idle -> {
                removeComponentFragmentIfAdded("PelteTixFloatEntryFragment")
            }

            is PelteTixFloatViewModel.State.Bubble,
            is PelteTixFloatViewModel.State.DefaultEntry,
            PelteTixFloatViewModel.State.Hidden,
            PelteTixFloatViewModel.State.Suspended -> {
                addComponentFragmentIfNull(
                    R.id.ktv_layout_anchor_mind_float_entry_container,
                    PelteTixFloatEntryFragment.newInstance(),
                    "PelteTixFloatEntryFragment"
                )
            }
        }
    }

    /**
     * A guest leaving while evvaNix is active must confirm in a dialog first; anyone else
     * re-enters the current room model at once, with fullScreen set to true.
     */
    private fun onLastRoomClick(view: View) {
        if (IxreNixManager.getInstance().currentUserRole == IxreNixUserRole.GUEST
            && RoomModeChecker.isEvvaNixActive()
        ) {
            KanasReporter.reportElementShow("LEAVE_ROOM_KEEP_POPUP")
            AlertDialog.Builder(context)
                .setMessage("现在离开将影响他人的互动体验，确定离开吗？")
                .setNegativeButton("取消", this::onKeepPopupCancel)
                .setPositiveButton("确认", this::onLeaveRoomConfirm)
                .create().show()
        } else {
            val model = IxreNixManager.getInstance().currentModel
            if (model != null) {
                model.fullScreen = true
                IxreNixManager.getInstance().enterRoom(model)
                KanasReporter.reportOperationTask("RETURN_LAST_ROOM_BUTTON")
            }
        }
    }

    /**
     * Only reports the choice; the room stays as it is.
     */
    private fun onKeepPopupCancel(dialog: DialogInterface, which: Int) {
        val bundle = Bundle()
        bundle.putString("button_name", "取消")
        KanasReporter.reportOperationTaskWithParams("LEAVE_ROOM_KEEP_POPUP_BUTTON", bundle)
    }

    /**
     * Does the same re-entry as the direct path in onLastRoomClick, after reporting the button
     * choice.
     */
    private fun onLeaveRoomConfirm(dialog: DialogInterface, which: Int) {
        val bundle = Bundle()
        bundle.putString("button_name", "确认")
        KanasReporter.reportOperationTaskWithParams("LEAVE_ROOM_KEEP_POPUP_BUTTON", bundle)
        val model = IxreNixManager.getInstance().currentModel
        if (model != null) {
            model.fullScreen = true
            IxreNixManager.getInstance().enterRoom(model)
            KanasReporter.reportOperationTask("RETURN_LAST_ROOM_BUTTON")
        }
    }

    /**
     * Removes the pending hide before running it directly, so the slide-out cannot run a second
     * time when the delay expires.
     */
    private fun onFollowGuideClick(view: View) {
        getMainHandler().removeCallbacks(hideFollowGuideRunnable)
        hideFollowGuideRunnable.run()
    }

    private fun onEmptyClick(view: View) {

    }

    /**
     * Ignores taps while a follow request is loading or once the label already shows the followed
     * text that the followState observer sets. It also removes the pending hide, so the panel
     * stays up until the result arrives and the observer posts a new hide.
     */
    private fun onFollowClick(view: TextView) {
        if (followLoadingView.isShown) {
            return
        }
        if (followStatusText.text == "已关注") {
            return
        }
        RoomEventReporter.reportFollowClick(
            IxreNixManager.getInstance().getRoomInfo()?.owner?.userId ?: "",
            "live_room_lead_follow"
        )
        getMainHandler().removeCallbacks(hideFollowGuideRunnable)
        followLoadingView.visibility = View.VISIBLE
        roomStateViewModel.followUser(IxreNixManager.getInstance().roomId)
    }

    /**
     * Fades the button out while moving it left by its own width; the callback given with the fade
     * sets it to GONE.
     */
    private fun slideOutLastRoomButton() {
        lastRoomLayout.animateAlpha(1.0f, 0.0f) {
            hideLastRoomButton()
        }
        lastRoomLayout.animateX(
            0, -lastRoomLayout.width
        )
    }

    private fun hideLastRoomButton() {
        lastRoomLayout.visibility = View.GONE
    }

    /**
     * The mask disappears at once. The panel slides down 128 dp over 280 ms and is then set GONE,
     * mirroring the slide-in in showFollowGuideView.
     */
    private fun slideOutFollowGuide() {
        followGuideMask.visibility = View.GONE
        followGuideLayout.animate()
            .translationY(ScreenUtils.dpToPx(128.0f).toFloat())
            .setDuration(280)
            .withEndAction {
                hideFollowGuideLayout()
            }
            .start()
    }

    private fun hideFollowGuideLayout() {
        followGuideLayout.visibility = View.GONE
    }

    /**
     * Cancelling the fade also stops its withEndAction, because ViewPropertyAnimator runs end
     * actions only when an animation ends normally. This keeps onSideRightAnimEnd from running
     * again. Both views are detached from their parents, and the parent checks make repeated calls
     * harmless.
     */
    private fun removeSideRightViews() {
        sideRightLayout.animate().cancel()
        sideRightLayout.visibility = View.GONE
        val parent = sideRightLayout.parent
        if (parent is ViewGroup) {
            parent.removeView(sideRightLayout)
        }
        sideRightAnim.cancelAnimation()
        sideRightAnim.visibility = View.GONE
        val animParent = sideRightAnim.parent
        if (animParent is ViewGroup) {
            animParent.removeView(sideRightAnim)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showFollowGuideView() {
        val roomInfo = IxreNixManager.getInstance().getRoomInfo()
        roomInfo?.owner?.let {
            KanasReporter.reportElementShowWithBundle("LIVE_ROOM_FOLLOW_POPUP", Bundle().apply {
                putString("author_id", it.userId)
            })
            followGuideAvatar.bindUrl(it.avatar)
            followNameText.text = "Hi, ${AccountHolder.getUserName()}"
        }
        getMainHandler().postDelayed(hideFollowGuideRunnable, 10000)
        followGuideMask.visibility = View.VISIBLE
        followGuideLayout.visibility = View.VISIBLE
        // Starts 128 dp below its resting place, the same offset slideOutFollowGuide moves it to,
        // then animates up to 0 over 280 ms.
        followGuideLayout.translationY = ScreenUtils.dpToPx(128.0f).toFloat()
        followGuideLayout.animate()
            .translationY(0.0f)
            .setDuration(280)
            .start()
    }

}
