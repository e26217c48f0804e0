/*
 * Shows one live-room play mode as a panel: a five-step round indicator, an owner slot, a host
 * slot at seat 2 and a four-column grid of guest seats from seat 3 on, with role-dependent hints
 * and buttons below. Activity-scoped view models feed it. guestListViewModel's singer list and
 * owner are pushed into evvaNixViewModel, whose round info, seat users and my/partner users are
 * observed back to redraw the step indicators, seats and buttons. Clicks on seats and buttons call
 * back into these view models or open cards, dialogs and web pages. While a round is at status 3,
 * a self-reposting main-thread runnable redraws the remaining time every second until the status
 * changes or the view is destroyed.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import evvanix.guide.EvvaNixGuideViewModel
import evvanix.guide.EvvaNixViewModel
import evvanix.EvvaNixViewModel as EvvaNixPanelViewModel
import evvanix.seat.EvvaNixDiffCallback
import evvanix.seat.EvvaNixSeatAdapter
import evvanix.seat.SeatSpacingDecoration
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.float_.anim.fling.FlingGiftHelper
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixInfoModel
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixUser
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.ktv.room.IxreNixViewModel as GuestListViewModel
import app.live.krn.IxreNixViewModel
import app.ui.lookup.ViewLookup
import app.ixrenix.IxreNixViewModel as MicControlViewModel
import app.process2.ResourcesHelper
import service.ServiceLocator
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt
import app.userinfo2.UserInfoProvider
import userrelation.UserRelationFactory
import app.ui.constants.WebUrls

/**
 * 相亲玩法嘉宾麦位列表页面
 */
class EvvaNixGuestListFragment : BaseFragment(), ViewLookup {

    /**
     * Activity-scoped, so every fragment in the same activity gets this same instance; here it is
     * only observed for user-role changes, which redraw the buttons.
     */
    private val pageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            IxreNixViewModel::class.java
        )
    }

    /**
     * Source of the owner user, the seated singer list, speaking-state updates, remark changes and
     * the isCurrentUserSinger check used when picking seats.
     */
    private val guestListViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            GuestListViewModel::class.java
        )
    }
    /**
     * Used only on empty-seat clicks by non-singers: applyPending decides between showing the
     * apply list and asking to request a seat.
     */
    private val micControl by lazy {
        ViewModelProvider(requireActivity()).get(
            MicControlViewModel::class.java
        )
    }
    /**
     * Holds the round state (status, timers, pickInfo, cpInfo) and the seat lists this panel
     * draws, and receives every round action: next round, seat selection, pick toggling and
     * submit.
     */
    private val evvaNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            EvvaNixViewModel::class.java
        )
    }
    /**
     * Calls to subscribeGuideInfo are answered through this model's guideTypeLiveData and
     * guideTextLiveData, which observeViewModels turns into dialogs.
     */
    private val ruleViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            EvvaNixGuideViewModel::class.java
        )
    }

    /**
     * This fragment only writes heightLiveData: updateTitleText writes a pixel height per status
     * and role, and onDestroyView writes -1.
     */
    private val backgroundViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EvvaNixPanelViewModel::class.java)
    }
    /**
     * Set in onCreateView; the getters below do not use it and instead look views up through
     * requireView on every access, so they throw if read before onCreateView returns or after the
     * view is destroyed.
     */
    private lateinit var rootView: View
    private val layoutOwner: View get() = requireView().findViewById<View>(R.id.layout_owner)
    private val layoutHost: View get() = requireView().findViewById<View>(R.id.layout_host)
    private val guestList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.list_guest)
    private val layoutRankButton: View get() = requireView().findViewById<View>(R.id.layout_rank_button)
    private val stepReadyText: TextView get() = requireView().findViewById<TextView>(R.id.text_step_ready)
    private val stepIntroduceText: TextView get() = requireView().findViewById<TextView>(R.id.text_step_introduce)
    private val stepInteractionText: TextView get() = requireView().findViewById<TextView>(R.id.text_step_interaction)
    private val stepSelectionText: TextView get() = requireView().findViewById<TextView>(R.id.text_step_selection)
    private val stepResultText: TextView get() = requireView().findViewById<TextView>(R.id.text_step_result)
    private val imageQuestion: ImageView get() = requireView().findViewById<ImageView>(R.id.image_question)
    private val hintLeftText: TextView get() = requireView().findViewById<TextView>(R.id.text_hint_left)
    private val hintLeft2Text: TextView get() = requireView().findViewById<TextView>(R.id.text_hint_left2)
    private val hintCenterText: TextView get() = requireView().findViewById<TextView>(R.id.text_hint_center)
    private val controlButtonRightText: TextView get() = requireView().findViewById<TextView>(R.id.text_control_button_right)
    private val centerButtonText: TextView get() = requireView().findViewById<TextView>(R.id.text_center_button)
    private val confirmCenterYellowText: TextView get() = requireView().findViewById<TextView>(R.id.text_confirm_center_yellow)
    /**
     * A view holder bound to the fixed owner layout rather than a RecyclerView adapter; it must be
     * created in initView before observeViewModels, because the my-user observer binds to it.
     */
    private lateinit var ownerAdapter: EvvaNixUserViewHolder
    /**
     * Bound to the fixed host layout (seat 2). Its currentUser is read to check whether the host
     * seat is empty and to rebuild the host user on speaking updates.
     */
    private lateinit var hostAdapter: EvvaNixUserViewHolder
    /**
     * Created on the first seat-list emission, not in initView, and cleared in onDestroyView so a
     * recreated view builds a new adapter for its new RecyclerView.
     */
    private var guestAdapter: EvvaNixSeatAdapter? = null

    /**
     * Guards the one-second countdown chain so that updateButtonVisibility, which runs on every
     * round-info or role change, does not restart a chain that is already running.
     */
    private var isCountdownRunning = false
    /**
     * Each run calls updateCountdown, which posts this same runnable again while the round stays
     * at status 3, producing a one-second loop.
     */
    private val countdownRunnable = Runnable {
        updateCountdown()
    }

    /**
     * Seat numbers are shared with the server-side singPosition: 2 is the host seat and guest grid
     * item i maps to seat i + 3.
     */
    companion object {
        /**
         * 主持位的麦位序号
         */
        const val DEFAULT_SEAT_POSITION = 2
    }

    /**
     * Inflates the panel layout without attaching it; all view wiring waits for onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView =
            inflater.inflate(R.layout.ktv_fragment_guest_seat_list_blind_date, container, false) as ViewGroup
        return rootView
    }

    /**
     * Tears down what onViewCreated and the countdown set up, so nothing posted or cached outlives
     * this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getMainHandler().removeCallbacks(countdownRunnable) // 销毁时移除回调防止内存泄漏
        isCountdownRunning = false
        // Dropping the adapter makes the next updateGuestList build a new one for the new view
        // instead of diffing into an adapter attached to a destroyed list.
        guestAdapter = null
        // Resets the shared height to -1 once this view is gone; every height updateTitleText
        // writes is a positive pixel count.
        backgroundViewModel.heightLiveData.value = -1
    }

    /**
     * The order matters: initView creates the owner and host holders and layout manager that the
     * observers registered in observeViewModels use right away when LiveData replays its current
     * values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        observeViewModels()
    }

    /**
     * Sets up the static parts of the panel. Every hint and button starts hidden until the first
     * round info arrives, and the ready step starts selected.
     */
    private fun initView() {
        val context = requireContext()
        ownerAdapter = EvvaNixUserViewHolder(layoutOwner)
        hostAdapter = EvvaNixUserViewHolder(layoutHost)
        // Four guests per row. Vertical scrolling is turned off, so the grid never scrolls
        // vertically inside the panel.
        guestList.layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean = false
        }
        guestList.addItemDecoration(SeatSpacingDecoration())
        hintCenterText.isVisible = false
        centerButtonText.isVisible = false
        confirmCenterYellowText.isVisible = false
        hintLeftText.isVisible = false
        hintLeft2Text.isVisible = false
        controlButtonRightText.isVisible = false
        // Set directly, without setStepSelected. Because updateStepIndicators clears every step
        // before selecting one, the first round info still restyles this step through
        // setStepSelected.
        stepReadyText.isSelected = true
    }

    /**
     * Wires every click on the panel. Most handlers first read the current round status from
     * evvaNixViewModel and do nothing when it is null or has no matching case.
     */
    private fun bindClickListeners() {
        layoutOwner.clickWithTrigger {
            RoomUserCardFragment.show(
                requireActivity(),
                IxreNixManager.getInstance().getHostUserId() ?: ""
            )
        }
        // The host slot always goes through applySeatSelection with seat 2, whether it is empty or
        // occupied.
        layoutHost.clickWithTrigger {
            applySeatSelection(hostAdapter.currentUser, DEFAULT_SEAT_POSITION)
        }
        // 右侧按钮
        controlButtonRightText.clickWithTrigger {
            // The right button's action depends on the round status. Status 0 starts the round
            // only when updateStartAlpha has lit it to alpha 1; statuses 1 and 2 may ask for
            // confirmation; status 4 advances directly. Status 3 has no case, and
            // updateButtonVisibility hides the button then.
            val info = evvaNixViewModel.getEvvaNixInfo().value ?: return@clickWithTrigger
            when (info.status) {
                0 -> {
                    if (controlButtonRightText.alpha == 1f) {
                        showConfirmDialog(isForce = false)
                    } else {
                        ToastUtil.showToast("至少2人以上才能开启")
                    }
                }

                1 -> {
                    // 自我介绍时间不超过60秒时，点击下一环节需要弹窗确认
                    val needForce = info.keepMillis <= 60 * 1000
                    showConfirmDialog(
                        isForce = needForce,
                        forceMessage = "确定嘉宾已完成自我介绍，进入下一环节？"
                    )
                    // The report fires right after the dialog opens, whether or not the user then
                    // confirms.
                    if (needForce) {
                        // 自我介绍时间不足
                        KanasReporter.reportOperationTask("INTRODUCE_TIME_NOT_ENOUGH_POPUP")
                    }
                }

                2 -> {
                    // 互动时间不超过60秒时，点击下一环节需要弹窗确认
                    val isForce = info.keepMillis <= 60 * 1000
                    showConfirmDialog(
                        isForce = isForce,
                        forceMessage = "确定嘉宾已结束互动，进入下一环节？"
                    )
                    if (isForce) {
                        // 互动时间不足
                        KanasReporter.reportOperationTask("INTERACT_TIME_NOT_ENOUGH_POPUP")
                    }
                }

                4 -> {
                    showConfirmDialog(isForce = false)
                }
            }
        }
        // 关系榜单
        layoutRankButton.clickWithTrigger {
            ServiceLocator
                .build("hisense://common/webview")
                .putString(
                    "web_view_url",
                    WebUrls.getBaseUrl() + "app/relation/roomRelationRank/index.html?__titlebar=0&__statusBarDarkFont=false&roomId=${IxreNixManager.getInstance().roomId}&tab=heart"
                )
                .navigate(context)
        }
        imageQuestion.clickWithTrigger {
            ServiceLocator
                .build("hisense://common/webview")
                .putString(
                    "web_view_url",
                    WebUrls.getBaseUrl() + "app/relation/relationRoomRule/index.html?__titlebar=0"
                )
                .navigate(context)
        }
        // 房主/主持编辑当前环节的引导词、提示或规则
        hintLeft2Text.clickWithTrigger {
            // Only acts when isAutoPlay or isNetworkOk is true, the same condition under which
            // updateButtonVisibility shows this text. Status 0 requests guide type 1, status 1
            // type 3 and status 2 type 2; other statuses do nothing.
            val ktvManager = IxreNixManager.getInstance()
            if ((ktvManager.isAutoPlay || ktvManager.isNetworkOk)) {
                val status = evvaNixViewModel.getEvvaNixInfo().value?.status
                when (status) {
                    0 -> {
                        ruleViewModel.subscribeGuideInfo(1)
                    }
                    1 -> {
                        ruleViewModel.subscribeGuideInfo(3)
                    }
                    2 -> {
                        ruleViewModel.subscribeGuideInfo(2)
                    }
                }
            }
        }
        // 查看提示
        centerButtonText.clickWithTrigger {
            // Guests use the same type numbers as the editor above: 3 during status 1 and 2 during
            // status 2. Each request is reported with the current round's name as now_round.
            if (IxreNixManager.getInstance().userRole == IxreNixUserRole.GUEST) {
                when (evvaNixViewModel.getEvvaNixInfo().value?.status) {
                    1 -> {
                        ruleViewModel.subscribeGuideInfo(3)
                        val bundle = Bundle()
                        bundle.putString("now_round", "自我介绍")
                        KanasReporter.reportOperationTaskWithParams("LOOK_TIPS_BUTTON", bundle)
                    }
                    2 -> {
                        ruleViewModel.subscribeGuideInfo(2)
                        val bundle = Bundle()
                        bundle.putString("now_round", "互动环节")
                        KanasReporter.reportOperationTaskWithParams("LOOK_TIPS_BUTTON", bundle)
                    }
                }
            }
        }
        // 嘉宾确认互选 / 邀请互选嘉宾绑定关系
        confirmCenterYellowText.clickWithTrigger {
            // For guests, the yellow button means submit my picks at status 3 and invite my
            // matched partner at status 4.
            if (IxreNixManager.getInstance().userRole == IxreNixUserRole.GUEST) {
                val value = evvaNixViewModel.getEvvaNixInfo().value
                when (value?.status) {
                    3 -> {
                        // The waiting hint text is set before the submit call; at status 3
                        // updateCountdown rewrites it every second with the remaining time
                        // appended.
                        hintCenterText.text = "等待其他嘉宾完成互选"
                        evvaNixViewModel.submitSelect()
                    }
                    4 -> {
                        // Finds the cpInfo pair that contains the current user, then the seat user
                        // on the other side of that pair. If either is missing, nothing is shown
                        // and nothing is reported.
                        value?.cpInfo?.firstOrNull { it.leftUid == UserInfoProvider.getUserId() || it.rightUid == UserInfoProvider.getUserId() }?.let { cpPair ->
                            val user =
                                evvaNixViewModel.getSeatUsers().value?.firstOrNull {
                                    val userId = it.user?.userId
                                    userId != UserInfoProvider.getUserId() && (userId == cpPair.leftUid || userId == cpPair.rightUid)
                                }
                            if (user == null) return@let
                            ServiceLocator
                                .getService(UserRelationFactory::class.java)
                                .showInviteDialog(
                                    requireActivity(),
                                    UserRelationInviteUser().apply {
                                        userId = user.user?.userId
                                        avatar = user.user?.avatar
                                        name = user.user?.getNickName()
                                        inRoomId = IxreNixManager.getInstance().roomId
                                    },
                                    -1
                                )
                            KanasReporter.reportOperationTask("INVITE_BIND_RELATIONSHIP_BUTTON")
                        }
                    }
                }
            }
        }
    }

    /**
     * Called through FlingGiftHelper.setupPositionProvider to find the avatar view of a user. The
     * owner slot is checked first, then the host slot, then the guest grid by adapter index.
     * Returns null when the user is not shown or the grid row has no laid-out holder.
     */
    override fun findViewByName(userId: String): View? {
        if (userId == evvaNixViewModel.getMyUser().value?.user?.userId) {
            return layoutOwner.findViewById<View>(R.id.image_user_head)
        } else if (userId == evvaNixViewModel.getPartnerUser().value?.user?.userId) {
            return layoutHost.findViewById<View>(R.id.image_user_head)
        } else {
            // A null adapter gives -1, so the grid lookup is skipped before the first seat list
            // arrives.
            val index = guestAdapter?.dataList?.indexOfFirst { it.user?.userId == userId } ?: -1
            if (index >= 0) {
                return guestList.findViewHolderForLayoutPosition(index)?.let {
                    (it as? EvvaNixUserViewHolder)?.itemView?.findViewById<View>(R.id.image_user_head)
                }
            }
        }
        return null
    }

    /**
     * 监听
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // The role value itself is ignored; a role change only reruns updateButtonVisibility with
        // the current round info, if any.
        pageViewModel.getUserRoleLive().observe(viewLifecycleOwner, Observer { role ->
            val evvaNixInfo = evvaNixViewModel.getEvvaNixInfo().value
            if (evvaNixInfo != null) {
                updateButtonVisibility(evvaNixInfo)
            }
        })
        // The room owner from guestListViewModel is copied into evvaNixViewModel, whose my-user
        // LiveData drives the owner slot below.
        guestListViewModel.ownerLiveData.observe(viewLifecycleOwner, Observer { user ->
            user?.let {
                evvaNixViewModel.updateMyUser(it)
            }
        })
        evvaNixViewModel.getMyUser().observe(viewLifecycleOwner, Observer { user ->
            ownerAdapter.bindUser(user)
        })
        evvaNixViewModel.getPartnerUser().observe(viewLifecycleOwner, Observer { user ->
            hostAdapter.bindUser(user)
        })
        // 自定义规则显示
        ruleViewModel.guideTypeLiveData.observe(viewLifecycleOwner, Observer { guideType ->
            guideType?.let {
                EditRuleDialog.show(requireFragmentManager(), it)
            }
        })
        // The pair is a title and content shown read-only in a rule dialog.
        ruleViewModel.guideTextLiveData.observe(viewLifecycleOwner, Observer { pair ->
            pair?.let {
                EvvaNixRuleDialog(requireContext()).apply {
                    setTitleAndContent(it.first, it.second)
                    show()
                }
            }
        })
        // Each new singer list splits the host seat from the guests in applyUserList.
        guestListViewModel.singerListLiveData.observe(
            viewLifecycleOwner,
            Observer { list: ArrayList<IxreNixUser>? ->
                list?.let(::applyUserList)
            })
        guestListViewModel.speakingUsersLiveData.observe(
            viewLifecycleOwner,
            Observer { list: List<IxreNixUser>? ->
                list?.let(::refreshUserItems)
            }
        )
        guestListViewModel.remarkChangeLiveData.observe(
            viewLifecycleOwner,
            Observer { event: UserRemarkChangeEvent? ->
                event?.let(::onRemarkChanged)
            }
        )
        // Every round-info change redraws the step indicators, buttons, panel height and
        // countdown, and re-evaluates the start button's alpha.
        evvaNixViewModel.getEvvaNixInfo().observe(viewLifecycleOwner, Observer { info ->
            updateStepIndicators(info)
            updateStartAlpha()
        })
        // Seat users come from evvaNixViewModel after applyUserList has pushed the singer list
        // into it.
        evvaNixViewModel.getSeatUsers().observe(viewLifecycleOwner, Observer { list ->
            list?.let(::updateGuestList)
        })
        // Registers this fragment's findViewByName as the position provider FlingGiftHelper uses.
        FlingGiftHelper.setupPositionProvider(this)
    }

    /**
     * 选座
     */
    private fun applySeatSelection(target: EvvaNixUser?, position: Int) {
        if (position == DEFAULT_SEAT_POSITION) {
            // 主持位为空时，房主不能变更麦位，且仅支持管理上麦
            if (hostAdapter.currentUser?.user?.userId.isNullOrEmpty()) {
                val ktvManager = IxreNixManager.getInstance()
                if (ktvManager.isAutoPlay) {
                    ToastUtil.showToast("房主不能变更麦位")
                    return
                }
                if (!ktvManager.isRoomPublic) {
                    ToastUtil.showToast("仅支持管理上麦")
                    return
                }
            }
        }
        val info = evvaNixViewModel.getEvvaNixInfo().value
        if (target?.user?.userId.isNullOrEmpty()) {
            val ktvManager = IxreNixManager.getInstance()
            if (ktvManager.isAutoPlay) {
                ToastUtil.showToast("房主不能变更麦位")
                return
            }

            // A seated singer may move to the host seat at any status, or to any seat during
            // statuses 0 and 1; other moves are dropped silently and no toast is shown.
            if (guestListViewModel.isCurrentUserSinger()) {
                if (position == DEFAULT_SEAT_POSITION || info?.status == 0 || info?.status == 1) {
                    evvaNixViewModel.selectSeat(position)
                }
                return
            } else {
                // 当前是观众视角
                if (position != DEFAULT_SEAT_POSITION && info?.status != 0 && info?.status != 1) {
                    ToastUtil.showToast("本轮互动进行中，请下轮再申请")
                    return
                }
                // With an application already pending, the apply list is shown instead of a second
                // request.
                if ((micControl.applyPending.value == true)) {
                    ApplyUpMicListFragment.show(childFragmentManager)
                } else {
                    KanasReporter.reportOperationTaskWithParams(
                        "ADD_ON_WHEAT_BUTTON", Bundle()
                    )
                    AlertDialog.Builder(requireContext())
                        .setMessage("向房主申请上麦聊天？")
                        .setPositiveButton("确认") { _, _ ->
                            micControl.requestSeat(position) {
                            }
                        }
                        .setNegativeButton("取消") { _: DialogInterface?, _: Int -> }
                        .show()
                }
            }
        } else {
            val ktvManager = IxreNixManager.getInstance()
            // When isAutoPlay or isNetworkOk is true, any occupied seat opens the user card, with
            // no pick toggling.
            if (ktvManager.isAutoPlay || ktvManager.isNetworkOk) {
                // 用户卡片
                RoomUserCardFragment.show(
                    requireActivity(),
                    target?.user?.userId ?: ""
                )
                return
            }
            // 点击自己
            if (target?.user?.userId == UserInfoProvider.getUserId()) {
                RoomUserCardFragment.show(
                    requireActivity(),
                    target?.user?.userId ?: ""
                )
                return
            }
            // Outside status 3, or on the host seat, an occupied seat only opens the user card.
            if (info?.status != 3 || position <= DEFAULT_SEAT_POSITION) {
                RoomUserCardFragment.show(
                    requireActivity(),
                    target?.user?.userId ?: ""
                )
                return
            }
            val myUser =
                evvaNixViewModel.getSeatUsers().value?.firstOrNull {
                    it.user?.userId == UserInfoProvider.getUserId()
                }
            // A user counts as submitted when their singPosition is a key of pickInfo. Example:
            // keys {3, 5} with my position 4 means not submitted, so the click toggles the target.
            val isSelect =
                myUser != null && info?.pickInfo?.keys?.any { it == myUser.user?.singPosition } == true
            if (myUser != null && !isSelect) {
                evvaNixViewModel.toggleSelectedUser(target)
            } else {
                // Once submitted, or when not seated, the card opens only for targets not showing
                // the select button.
                if (target == null || !target.isShowSelectButton) {
                    RoomUserCardFragment.show(
                        requireActivity(),
                        target?.user?.userId ?: ""
                    )
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyUserList(list: ArrayList<IxreNixUser>) {
        // Runs before the view-model updates. By then singerListLiveData already holds this list,
        // because this method is its observer.
        updateStartAlpha()
        val position =
            list.firstOrNull()?.singPosition ?: 0
        if (position == DEFAULT_SEAT_POSITION) {
            evvaNixViewModel.updatePartnerUser(list.firstOrNull())
        } else {
            evvaNixViewModel.updatePartnerUser(null)
        }
        evvaNixViewModel.updateGuests(list)
    }

    /**
     * Applies speaking-state changes. The host slot is rebuilt through updatePartnerUser; guest
     * rows are only redrawn by adapter position. Users not found in either place are ignored.
     */
    private fun refreshUserItems(list: List<IxreNixUser>) {
        list.forEach { user ->
            if (user.singPosition == DEFAULT_SEAT_POSITION && user.userId == hostAdapter.currentUser?.user?.userId) {
                // A new IxreNixUser is built from the bound host user with the fresh speaking flag
                // and passed to updatePartnerUser, which rebinds the host layout.
                val newUser = IxreNixUser.valueOf(hostAdapter.currentUser?.user)
                newUser.isSpeaking = user.isSpeaking
                evvaNixViewModel.updatePartnerUser(newUser)
            } else {
                val index =
                    guestAdapter?.dataList?.indexOfFirst { it.user?.userId == user.userId } ?: -1
                if (index >= 0) {
                    // Only the matching row is redrawn; the user object in dataList is not
                    // replaced here.
                    guestAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Builds the guest grid adapter on the first call. Later calls replace the adapter data in
     * place and dispatch a DiffUtil result so that only changed seats are redrawn.
     */
    private fun updateGuestList(list: ArrayList<EvvaNixUser>) {
        if (guestAdapter == null) {
            guestAdapter = EvvaNixSeatAdapter()
            guestAdapter!!.setData(list)
            guestList.adapter = guestAdapter
            // Item animations are turned off, so diffs and notifyItemChanged redraw rows without
            // animation.
            guestList.itemAnimator = null
            guestAdapter?.setOnItemClickListener { _, _, item, position ->
                if (!ClickThrottle.isShortInterval()) {
                    // The grid index is shifted past the host seat. Example: tapping item 0
                    // selects seat 3, and item 4 selects seat 7.
                    applySeatSelection(item, position + DEFAULT_SEAT_POSITION + 1)
                }
            }
        } else {
            // GridLayoutManager is a LinearLayoutManager, so the cast works and the layout state
            // is saved here and restored after the update.
            val scrollY = (guestList.layoutManager as? LinearLayoutManager)
                ?.onSaveInstanceState()
            guestAdapter!!.dataList.clear()
            guestAdapter!!.dataList.addAll(list)
            // The old side of the diff is the previous list kept in
            // evvaNixViewModel.getUserList(). It must be replaced only after the diff is
            // computed, as done below, or the next diff compares a list with itself.
            val diffResult = DiffUtil.calculateDiff(
                EvvaNixDiffCallback(
                    evvaNixViewModel.getUserList(),
                    list
                ),
                false
            )
            // The adapter's dataList already holds the new list, so rows that the diff marks
            // changed bind new data.
            diffResult.dispatchUpdatesTo(guestAdapter!!)
            (guestList.layoutManager as? GridLayoutManager)?.onRestoreInstanceState(
                scrollY
            )
            evvaNixViewModel.getUserList().clear()
            evvaNixViewModel.getUserList().addAll(list)
        }
    }

    /**
     * Redraws the panel for a new round info. Buttons are updated before the height because
     * updateTitleText reads confirmCenterYellowText visibility at status 4. All five steps are
     * cleared, then the step for statuses 0 through 4 is selected; any other status leaves all
     * five cleared.
     */
    private fun updateStepIndicators(info: EvvaNixInfoModel?) {
        if (info == null) {
            return
        }
        updateButtonVisibility(info)
        updateTitleText(info)
        setStepSelected(stepReadyText, false)
        setStepSelected(stepIntroduceText, false)
        setStepSelected(stepInteractionText, false)
        setStepSelected(stepSelectionText, false)
        setStepSelected(stepResultText, false)
        when (info.status) {
            0 -> setStepSelected(stepReadyText, true)
            1 -> setStepSelected(stepIntroduceText, true)
            2 -> setStepSelected(
                stepInteractionText,
                true
            )

            3 -> setStepSelected(stepSelectionText, true)
            4 -> setStepSelected(stepResultText, true)
        }
    }

    /**
     * Chooses the panel height in dp per role and status and publishes it in pixels. Audience: 342
     * for statuses 2 and 4, 305 otherwise. When isAutoPlay and isNetworkOk are both false: 380 at
     * status 2, 380 or 342 at status 4 depending on the invite button, 348 otherwise. In every
     * other case: 380 for statuses 2 and 4, 348 otherwise.
     */
    private fun updateTitleText(info: EvvaNixInfoModel) {
        if (IxreNixManager.getInstance().userRole == IxreNixUserRole.AUDIENCE) {
            when (info.status) {
                2, 4 -> {
                    backgroundViewModel.heightLiveData.value = 342.dpToPxRoundedInt()
                }

                else -> {
                    backgroundViewModel.heightLiveData.value = 305.dpToPxRoundedInt()
                }
            }
        } else if (!IxreNixManager.getInstance().isAutoPlay && !IxreNixManager.getInstance().isNetworkOk) {
            when (info.status) {
                2 -> {
                    backgroundViewModel.heightLiveData.value = 380.dpToPxRoundedInt()
                }
                4 -> {
                    if (confirmCenterYellowText.isVisible) {
                        backgroundViewModel.heightLiveData.value = 380.dpToPxRoundedInt()
                    } else {
                        backgroundViewModel.heightLiveData.value = 342.dpToPxRoundedInt()
                    }
                }
                else -> {
                    backgroundViewModel.heightLiveData.value = 348.dpToPxRoundedInt()
                }
            }
        } else {
            when (info.status) {
                2, 4 -> {
                    backgroundViewModel.heightLiveData.value = 380.dpToPxRoundedInt()
                }
                else -> {
                    backgroundViewModel.heightLiveData.value = 348.dpToPxRoundedInt()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateButtonVisibility(info: EvvaNixInfoModel) {
        if (IxreNixManager.getInstance().isNetworkOk || IxreNixManager.getInstance().isAutoPlay) {
            hintCenterText.isVisible = false
            centerButtonText.isVisible = false
            confirmCenterYellowText.isVisible = false
            when (info.status) {
                0 -> {
                    hintLeftText.isVisible = true
                    hintLeft2Text.isVisible = true
                    controlButtonRightText.isVisible = true
                    hintLeftText.text = "邀请用户上麦"
                    hintLeft2Text.text = "编辑引导词"
                    controlButtonRightText.text = "开启本轮"
                }

                1 -> {
                    hintLeftText.isVisible = true
                    hintLeft2Text.isVisible = true
                    controlButtonRightText.isVisible = true
                    hintLeftText.text = "组织嘉宾自我介绍"
                    hintLeft2Text.text = "编辑提示"
                    controlButtonRightText.text = "下一环节"
                }

                2 -> {
                    hintLeftText.isVisible = true
                    hintLeft2Text.isVisible = true
                    controlButtonRightText.isVisible = true
                    hintLeftText.text = "引导嘉宾游戏互动"
                    hintLeft2Text.text = "编辑规则"
                    controlButtonRightText.text = "下一环节"
                }

                // hintLeft2Text stays visible at status 3 without text being set here;
                // updateCountdown fills it with the remaining seconds.
                3 -> {
                    hintLeftText.isVisible = true
                    hintLeft2Text.isVisible = true
                    controlButtonRightText.isVisible = false
                    hintLeftText.text = "等待嘉宾进行互选"
                }

                4 -> {
                    hintLeftText.isVisible = true
                    hintLeft2Text.isVisible = false
                    controlButtonRightText.isVisible = true
                    hintLeftText.text = "引导互选嘉宾绑定关系"
                    controlButtonRightText.text = "结束本轮"
                }
            }
        } else if (IxreNixManager.getInstance().userRole == IxreNixUserRole.GUEST) {
            hintLeftText.isVisible = false
            hintLeft2Text.isVisible = false
            controlButtonRightText.isVisible = false
            when (info.status) {
                0 -> {
                    hintCenterText.isVisible = true
                    centerButtonText.isVisible = false
                    confirmCenterYellowText.isVisible = false
                    hintCenterText.text = "等待房主/主持开启本轮"
                }

                1 -> {
                    hintCenterText.isVisible = false
                    centerButtonText.isVisible = true
                    confirmCenterYellowText.isVisible = false
                    centerButtonText.text = "查看提示"
                }

                2 -> {
                    hintCenterText.isVisible = false
                    centerButtonText.isVisible = true
                    confirmCenterYellowText.isVisible = false
                    centerButtonText.text = "查看互动规则"
                }

                // Decides whether this guest has submitted by finding the current user in the
                // singer list with a singPosition that is a key of pickInfo. Submitted guests see
                // the waiting hint; others see the yellow confirm button, whose text
                // updateCountdown fills in.
                3 -> {
                    centerButtonText.isVisible = false
                    val singerList = guestListViewModel.singerListLiveData.value
                    var myUser: IxreNixUser? = null
                    singerList?.forEach { user ->
                        val select =
                            info.pickInfo?.isNotEmpty() == true && info.pickInfo.keys.any { it == user.singPosition }
                        if (user.userId == UserInfoProvider.getUserId() && select) {
                            myUser = user
                        }
                    }

                    if (myUser != null) {
                        hintCenterText.isVisible = true
                        confirmCenterYellowText.isVisible = false
                    } else {
                        hintCenterText.isVisible = false
                        confirmCenterYellowText.isVisible = true
                        // The background and text color are reset here because status 4 gives the
                        // same view another background and white text.
                        confirmCenterYellowText.setBackgroundResource(R.drawable.ktv_bg_ffe42c_corner_fill)
                        confirmCenterYellowText.setTextColor(ResourcesHelper.getColor(R.color.hs_text_main))
                    }
                }

                4 -> {
                    hintCenterText.isVisible = false
                    centerButtonText.isVisible = false
                    val cpPair =
                        info.cpInfo.firstOrNull { it.leftUid == UserInfoProvider.getUserId() || it.rightUid == UserInfoProvider.getUserId() }
                    // The invite button appears only when the current user is in a cp pair with
                    // showCompanion set.
                    if (cpPair != null && cpPair.showCompanion) {
                        // The show event is reported only when the button changes from hidden to
                        // visible, not on every redraw.
                        if (!confirmCenterYellowText.isVisible) {
                            KanasReporter.reportElementShow("INVITE_BIND_RELATIONSHIP_BUTTON")
                        }
                        confirmCenterYellowText.isVisible = true
                        confirmCenterYellowText.setBackgroundResource(R.drawable.ktv_bg_blind_date_bind_relation)
                        confirmCenterYellowText.setTextColor(Color.WHITE)
                        confirmCenterYellowText.text = "邀请TA绑定关系"
                    } else {
                        confirmCenterYellowText.isVisible = false
                    }
                }
            }
        } else {
            hintCenterText.isVisible = false
            centerButtonText.isVisible = false
            confirmCenterYellowText.isVisible = false
            hintLeftText.isVisible = false
            hintLeft2Text.isVisible = false
            controlButtonRightText.isVisible = false
        }

        // 定时器逻辑：互选阶段的非观众启动每秒刷新的倒计时，已在运行时不重复启动
        if (info.status == 3 && IxreNixManager.getInstance().userRole != IxreNixUserRole.AUDIENCE) {
            if (isCountdownRunning) {
                return
            }
            updateCountdown()
        } else {
            updateCountdown()
        }
    }

    /**
     * Sets the right control button to alpha 1 (enabled) or 0.4 (dimmed). Only status 0 needs
     * enough seated users; every other status lights it. Returns early without changes when there
     * is no singer list yet.
     */
    private fun updateStartAlpha() {
        // 若互动已开启直接高亮，不需要更新alpha
        val list = guestListViewModel.singerListLiveData.value ?: return
        val info = evvaNixViewModel.getEvvaNixInfo().value
        when (info?.status) {
            0 -> {
                // 准备环节，至少有两个用户才能点亮
                val button = controlButtonRightText
                if (list.isEmpty()) {
                    button.alpha = 0.4f
                    return
                }
                // Only the last list element is checked for seat 2. Example: two users with the
                // last at seat 2 stay dimmed, and two users with the last at seat 5 light the
                // button.
                val lastUser = list.last()
                // 若最后一位在主持位，需 >= 3人
                if (lastUser.singPosition == 2 && list.size < 3) {
                    button.alpha = 0.4f
                    return
                }
                if (list.size < 2) {
                    button.alpha = 0.4f
                    return
                }
                button.alpha = 1.0f
            }

            else -> {
                controlButtonRightText.alpha = 1.0f
            }
        }
    }

    /**
     * Skips restyling when the state already matches, so the drawable and color are set only when
     * selection actually changes.
     */
    private fun setStepSelected(view: TextView, selected: Boolean) {
        if (view.isSelected == selected) return
        view.isSelected = selected
        if (selected) {
            view.setBackgroundResource(R.drawable.ktv_bg_blind_date_step_select)
            view.setTextColor(ResourcesHelper.getColor(R.color.hs_text_main))
        } else {
            view.setBackgroundResource(R.drawable.ktv_bg_blind_date_step_unselect)
            view.setTextColor(Color.WHITE)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        // The Fragment context is nullable, so a detached fragment skips the destroyed check and
        // goes on to read the round info.
        if (context is Activity) {
            val context = requireContext() as Activity
            if (context.isDestroyed) {
                isCountdownRunning = false
                return
            }
        }
        // A missing round info returns without changing isCountdownRunning or posting again.
        val info = evvaNixViewModel.getEvvaNixInfo().value ?: return
        if (info.status == 3 && IxreNixManager.getInstance().userRole != IxreNixUserRole.AUDIENCE) {
            isCountdownRunning = true
            if (IxreNixManager.getInstance().isAutoPlay || IxreNixManager.getInstance().isNetworkOk) {
                // 我是房主/主持，在互选阶段的左侧小文案显示倒计时剩余多少秒
                hintLeft2Text.text =
                    formatRemainTime(info.remainMillis - (System.currentTimeMillis() - info.objectCreateTime))
            } else {
                if (IxreNixManager.getInstance().userRole == IxreNixUserRole.GUEST) {
                    // 嘉宾：已完成互选时显示等待文案，否则在确认按钮上显示剩余时间
                    val singerList = guestListViewModel.singerListLiveData.value
                    var myUser: IxreNixUser? = null
                    singerList?.forEach { user ->
                        val select =
                            info.pickInfo?.isNotEmpty() == true && info.pickInfo.keys.any { it == user.singPosition }
                        if (user.userId == UserInfoProvider.getUserId() && select) {
                            myUser = user
                        }
                    }
                    if (myUser != null) {
                        val text = SpannableStringBuilder().apply {
                            append(
                                "等待其他嘉宾完成互选 ${
                                    formatRemainTime(
                                        info.remainMillis - (System.currentTimeMillis() - info.objectCreateTime)
                                    )
                                }"
                            )
                            // The 10 characters before the space are the fixed waiting text, so
                            // the span from index 10 colors the space and the time in yellow.
                            setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFE42C")),
                                10,
                                length,
                                0
                            )
                        }
                        hintCenterText.text = text
                    } else {
                        // 剩余时间
                        confirmCenterYellowText.text =
                            "确认 ${
                                formatRemainTime(
                                    info.remainMillis - (System.currentTimeMillis() - info.objectCreateTime)
                                )
                            }"
                    }
                }
            }
            // Removing the callback before posting keeps at most one pending tick, even when this
            // method is called outside the chain.
            getMainHandler().removeCallbacks(countdownRunnable)
            getMainHandler().postDelayed(countdownRunnable, 1000L)
        } else {
            isCountdownRunning = false
            getMainHandler().removeCallbacks(countdownRunnable)
        }
    }

    // 格式化剩余时间，只显示秒数部分
    private fun formatRemainTime(ms: Long): String {
        // Zero or negative remaining time shows 0s.
        if (ms <= 0) return "0s"
        val totalSeconds = ms / 1000
        // Only seconds within the minute are kept. Example: 75000 ms gives 75 total seconds, and
        // 75 % 60 shows 15s.
        return "%ds".format(totalSeconds % 60)
    }

    /**
     * Moves to the next round, after a confirm and cancel dialog with forceMessage when isForce is
     * set; cancelling does nothing.
     */
    private fun showConfirmDialog(isForce: Boolean, forceMessage: String = "") {
        if (isForce) {
            AlertDialog.Builder(requireContext())
                .setMessage(forceMessage)
                .setPositiveButton("确认") { _: DialogInterface?, _: Int ->
                    evvaNixViewModel.onNextRound() }
                .setNegativeButton("取消") { _: DialogInterface?, _: Int -> }
                .show()
        } else {
            evvaNixViewModel.onNextRound()
        }
    }

    /**
     * Redraws the row of the user whose remark changed. Nothing happens when there is no adapter
     * or the user is not in the grid.
     */
    private fun onRemarkChanged(event: UserRemarkChangeEvent) {
        val position =
            guestAdapter?.dataList?.indexOfFirst { it.user?.userId == event.userId } ?: -1
        if (position >= 0) {
            guestAdapter?.notifyItemChanged(position)
        }
    }
}
