/*
 * Renders the auction play mode's screen inside a room: the seller card with a worth-based
 * background, three buyer slots, the item details, a countdown and a role-dependent set of action
 * buttons. State comes from activity-scoped view models. The observers of auction info, applied
 * and bid re-run updateAuctionInfo and updateButtons, and a room-manager listener re-runs
 * updateButtons when the user's role changes. While the auction has status 1, a runnable on the
 * main handler refreshes the timer about once a second. A one-shot layout listener sizes the
 * background to the measured content, and onDestroyView removes the listeners, the pending
 * runnable and any result dialog.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel.AuctionBuyerModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import evvanix.EvvaNixViewModel
import app.image.ImageLoader
import app.filter2.AuctionResultRecorder
import app.auction.keepsake.AuctionViewModel
import app.animation4.animateAlpha
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.analytics.KanasReporter
import app.userinfo2.UserInfoProvider
import app.process2.ResourcesHelper
import service.ServiceLocator
import app.ui.constants.WebUrls
import app.live.krn.IxreNixViewModel
import java.util.ArrayList

class KtvAuctionScreenFragment : BaseFragment(), View.OnLayoutChangeListener {
    private lateinit var rootView: View
    /**
     * Each view property is a getter that calls findViewById on rootView at every access, so none
     * may be read before onCreateView assigns rootView. The three buyer slots are layouts whose
     * inner views renderBuyer looks up by the same ids in each slot.
     */
    private val userHeadImage get() = rootView.findViewById<KwaiImageView>(R.id.image_auction_user_head)
    private val offlineText get() = rootView.findViewById<TextView>(R.id.text_offline)
    private val frameAnimView get() = rootView.findViewById<FrameAnimImageView>(R.id.image_auction_frame_view)
    private val userNameText get() = rootView.findViewById<TextView>(R.id.text_auction_user_name)
    private val totalWorthText get() = rootView.findViewById<TextView>(R.id.text_auction_total_worth)
    private val emptyUserImage get() = rootView.findViewById<ImageView>(R.id.image_empty_user)
    private val relationImage get() = rootView.findViewById<KwaiImageView>(R.id.image_auction_relation)
    private val relationText get() = rootView.findViewById<TextView>(R.id.text_auction_relation)
    private val relationResultText get() = rootView.findViewById<TextView>(R.id.text_auction_relation_result)
    private val relationArrowImage get() = rootView.findViewById<ImageView>(R.id.image_relation_arrow)
    private val keepsakeImage get() = rootView.findViewById<KwaiImageView>(R.id.image_auction_keepsake)
    private val keepsakeText get() = rootView.findViewById<TextView>(R.id.text_auction_keepsake)
    private val keepsakeResultText get() = rootView.findViewById<TextView>(R.id.text_auction_keepsake_result)
    private val auctionNameText get() = rootView.findViewById<TextView>(R.id.text_auction_name)
    private val blindBoxImage get() = rootView.findViewById<KwaiImageView>(R.id.image_auction_blind_box)
    private val blindBoxText get() = rootView.findViewById<TextView>(R.id.text_auction_blind_box)
    private val blindBoxResultText get() = rootView.findViewById<TextView>(R.id.text_auction_blind_box_result)
    private val screenContentView get() = rootView.findViewById<View>(R.id.layout_auction_screen_content)

    private val worthLevelTagView get() = rootView.findViewById<View>(R.id.view_worth_level_tag)
    private val backgroundView get() = rootView.findViewById<View>(R.id.view_background)
    private val questionImage get() = rootView.findViewById<ImageView>(R.id.image_question)
    private val timerText get() = rootView.findViewById<TextView>(R.id.text_timer)
    private val rankButton get() = rootView.findViewById<View>(R.id.layout_rank_button)
    private val buyerSlot1 get() = rootView.findViewById<View>(R.id.layout_auction_user1)
    private val buyerSlot2 get() = rootView.findViewById<View>(R.id.layout_auction_user2)
    private val buyerSlot3 get() = rootView.findViewById<View>(R.id.layout_auction_user3)
    private val applyCountText get() = rootView.findViewById<TextView>(R.id.text_apply_center)
    private val applyCountLeftText get() = rootView.findViewById<TextView>(R.id.text_apply_count_left)
    private val buttonCenterText get() = rootView.findViewById<TextView>(R.id.text_auction_button_center)
    private val joinLeftText get() = rootView.findViewById<TextView>(R.id.text_auction_join_left)
    private val finishText get() = rootView.findViewById<TextView>(R.id.text_auction_finish)
    private val addTimeText get() = rootView.findViewById<TextView>(R.id.text_auction_add_time)
    private val applyButton get() = rootView.findViewById<TextView>(R.id.text_auction_apply_count)
    /**
     * The four view models come from requireActivity(), so they are shared with any other fragment
     * of the same activity. The lazy delegates must not be touched before the fragment is
     * attached.
     */
    private val roomViewModel by lazy { ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java) }
    private val remarkViewModel by lazy { ViewModelProvider(requireActivity()).get(app.ktv.room.IxreNixViewModel::class.java) }
    private val screenViewModel by lazy { ViewModelProvider(requireActivity()).get(EvvaNixViewModel::class.java) }
    private val auctionViewModel by lazy { ViewModelProvider(requireActivity()).get(AuctionViewModel::class.java) }

    /**
     * True while updateCountdown keeps a tick scheduled. updateAuctionInfo checks it so that an
     * auction update does not force an extra immediate tick.
     */
    private var countdownActive = false
    /**
     * Last background resource passed to setBackgroundRes. Starting at -1, which matches no
     * resource id, means the first call always applies its drawable.
     */
    private var currentBgRes = -1
    /**
     * Status seen in the previous non-null auction info update. Starting at -1 means the first
     * value observed is only recorded, so a result dialog needs a status of 1 observed before a 2.
     */
    private var currentStatus = -1
    /**
     * Held so that a newer result can replace the dialog on screen and onDestroyView can dismiss
     * it.
     */
    private var resultDialog: AuctionSuccessResultDialog? = null

    /**
     * Posted through mainHandler. updateCountdown reposts it, so one post keeps the timer ticking
     * until the status leaves 1, the activity is destroyed or onDestroyView removes it.
     */
    private val countdownRunnable = Runnable { updateCountdown() }
    /**
     * Role changes only affect the buttons, and only while the room's play mode is the auction
     * mode. The listener is added in bindViewModels and removed in onDestroyView.
     */
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isRoomManager: Boolean) {
            if (IxreNixManager.getInstance().getPlayMode() != IxreNixPlayMode.AUCTION_ROOM_MODE) {
                return
            }
            updateButtons()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The inflated root is kept in rootView because every view getter resolves through it.
        val root = inflater.inflate(R.layout.ktv_fragment_auction_screen, container, false) as ViewGroup
        rootView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so the height is published and the layout listener is attached
        // before anything renders. The observers are registered last, so the first values they
        // deliver find the click handlers and the room-manager listener already in place.
        initView()
        bindViewModels()
        observeViewModels()
    }

    private fun initView() {

        // Publishes 306dp, converted to pixels, as the screen height on the shared view model;
        // onDestroyView sets it back to -1.
        screenViewModel.heightLiveData.value = DisplayUtils.dp2px(306f)
        // The listener waits until the content view has been measured and then sizes the
        // background (see onLayoutChange).
        this.view?.addOnLayoutChangeListener(this)
        // Starting from the background's parent, clipping is turned off up the view tree so
        // content can draw beyond each container's bounds.
        setClipParents(backgroundView.parent)
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Teardown mirrors setup: the role listener, the pending countdown tick and the layout
        // listener are removed so none of them touches views of a destroyed layout.
        // countdownActive is cleared so that the next view starts the timer again.
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        mainHandler.removeCallbacks(countdownRunnable)
        countdownActive = false
        // -1 replaces the 306dp height published in initView.
        screenViewModel.heightLiveData.value = -1
        this.view?.removeOnLayoutChangeListener(this)
        // The dialog was built with this fragment's context, so it is dismissed and the reference
        // dropped together with the view.
        resultDialog?.dismiss()
        resultDialog = null
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {

        val content = screenContentView
        // This runs on every layout pass of the fragment's root until the content has a non-zero
        // size. The listener then detaches itself, so the background is sized only once.
        if (content.width > 0 && content.height > 0) {
            this.view?.removeOnLayoutChangeListener(this)
            val rootView = backgroundView
            val lp = rootView.layoutParams
            // The background is 8dp wider and 20dp taller than the content. For example, content
            // of 300×150 px on a screen where 8dp is 24 px and 20dp is 60 px gives a 324×210 px
            // background. Sizes are written only when the params are ConstraintLayout params.
            if (lp is ConstraintLayout.LayoutParams) {
                lp.width = content.width + DisplayUtils.dp2px(8f)
                lp.height = content.height + DisplayUtils.dp2px(20f)
            }
            // The params are reassigned in every case, which requests a new layout with the
            // updated size.
            rootView.layoutParams = lp
        }
    }

    private fun setClipParents(parent: ViewParent?) {

        // The recursion ends at the first ancestor that is not a ViewGroup, as happens at the top
        // of the view tree.
        if (parent !is ViewGroup) {
            return
        }
        parent.setClipChildren(false)
        parent.setClipToPadding(false)
        // Reaching the common screen container stops the walk after one more level, so clipping
        // stays on above that container's parent.
        if (parent.id == R.id.layout_ktv_common_screen) {
            (parent.parent as? ViewGroup)?.setClipChildren(false)
            (parent.parent as? ViewGroup)?.setClipToPadding(false)
        } else {
            setClipParents(parent.parent)
        }
    }

    private fun bindViewModels() {

        // Every tap goes through clickWithTrigger. The handlers ignore the view they are passed,
        // and the buyer slots pass their 1-based position on to showBuyerCard.
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
        userHeadImage.clickWithTrigger { onUserHeadClick(userHeadImage) }
        rankButton.clickWithTrigger { onRankClick(rankButton) }
        questionImage.clickWithTrigger { onRelationClick(questionImage) }
        applyCountText.clickWithTrigger { onApplyClick(applyCountText) }
        applyCountLeftText.clickWithTrigger { onApplyCountClick(applyCountLeftText) }
        emptyUserImage.clickWithTrigger { onEmptyUserClick(emptyUserImage) }
        applyButton.clickWithTrigger { onApplyCountLeftClick(applyButton) }
        joinLeftText.clickWithTrigger { onJoinLeftClick(joinLeftText) }
        addTimeText.clickWithTrigger { onAddTimeClick(addTimeText) }
        finishText.clickWithTrigger { onBlindBoxTextClick(finishText) }
        buttonCenterText.clickWithTrigger { onBlindBoxResultClick(buttonCenterText) }
        buyerSlot1.clickWithTrigger { onBuyerSlotClick(buyerSlot1, 1) }
        buyerSlot2.clickWithTrigger { onBuyerSlotClick(buyerSlot2, 2) }
        buyerSlot3.clickWithTrigger { onBuyerSlotClick(buyerSlot3, 3) }
    }

    private fun onUserHeadClick(view: KwaiImageView) {

        // resetState makes the head INVISIBLE for the empty seat, so taps there open nothing.
        // Without a seller, the user card receives an empty user id.
        if (userHeadImage.visibility == View.VISIBLE) {
            RoomUserCardFragment.show(
                requireActivity(),
                auctionViewModel.auctionInfo.value?.seller?.user?.userId ?: ""
            )
        }
    }

    private fun onRankClick(view: View) {

        // Opens the in-app web view route at the auction ranking page, with the current room id
        // appended as the roomId query parameter.
        ServiceLocator.build("hisense://common/webview")
            .withString(
                "web_view_url",
                "${WebUrls.getBaseUrl()}app/auction/auctionRank/index.html?__titlebar=0&__darkMode=1&roomId=${IxreNixManager.getInstance().getRoomId()}"
            )
            .navigate(requireContext())
    }

    private fun onRelationClick(view: ImageView) {

        // Opens the rules page through the same web view route; unlike the ranking page, it takes
        // no room id.
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", "${WebUrls.getBaseUrl()}app/auction/auctionRule/index.html?__titlebar=0&__darkMode=1")
            .navigate(requireContext())
    }

    private fun onApplyClick(view: TextView) {

        // A missing applied value counts as not applied. Users who already applied see the apply
        // list opened with true; the others get the prepare dialog, and the apply entry is
        // reported.
        if (auctionViewModel.applied.value ?: false) {
            KtvAuctionApplyListFragment.show(activity, true)
        } else {
            KtvAuctionPrepareFragment.showDialog(
                requireActivity().supportFragmentManager
            )
            KanasReporter.reportOperationTask("APPLY_ENTER_AUCTION_BUTTON")
        }
    }

    private fun onApplyCountClick(view: TextView) {

        // updateButtons shows this label only to owners and managers, so the list opens with
        // false, as in the manager branch of onApplyCountLeftClick.
        KtvAuctionApplyListFragment.show(activity, false)
    }

    private fun onEmptyUserClick(view: ImageView) {

        // The same two outcomes as onApplyClick, tested in the opposite order, but without
        // reporting the apply entry.
        if (!(auctionViewModel.applied.value ?: false)) {
            KtvAuctionPrepareFragment.showDialog(
                requireActivity().supportFragmentManager
            )
        } else {
            KtvAuctionApplyListFragment.show(activity, true)
        }
    }

    private fun onApplyCountLeftClick(view: TextView) {

        // Ignored while an auction has status 1. Otherwise owners and managers see the list with
        // false, users who applied see it with true, and everyone else gets the prepare dialog
        // plus a report.
        if ((auctionViewModel.auctionInfo.value?.status == 1)) {
            return
        }
        if (IxreNixManager.getInstance().isRoomOwner() || IxreNixManager.getInstance().isRoomManager(UserInfoProvider.getUserId())) {
            KtvAuctionApplyListFragment.show(activity, false)
        } else if (auctionViewModel.applied.value ?: false) {
            KtvAuctionApplyListFragment.show(activity, true)
        } else {
            KtvAuctionPrepareFragment.showDialog(
                requireActivity().supportFragmentManager
            )
            KanasReporter.reportOperationTask("APPLY_ENTER_AUCTION_BUTTON")
        }
    }

    private fun onJoinLeftClick(view: TextView) {

        val auctionInfo = auctionViewModel.auctionInfo.value
        val seller = auctionInfo?.seller
        // isSeller is true only for a seller of type 0. For such a seller, bidders go to the pay
        // screen until bid becomes true and to the gift shop afterwards; for any other type they
        // go straight to the gift shop. The join report is sent on every path except the gift shop
        // after bidding.
        val isSeller = auctionInfo != null && seller != null && seller.type == 0
        if (isSeller) {
            if (auctionViewModel.bid.value ?: false) {
                KtvAuctionGiftShopFragment.show(
                    requireFragmentManager(),
                    false,
                    auctionInfo?.paiId,
                    auctionInfo?.seller?.user
                )
            } else {
                KtvAuctionPayFragment.show(
                    requireFragmentManager(),
                    auctionInfo?.paiId,
                    auctionInfo?.seller?.user
                )
                KanasReporter.reportOperationTask("JOIN_AUCTION_BUTTON")
            }
        } else {
            KtvAuctionGiftShopFragment.show(
                requireFragmentManager(),
                false,
                auctionInfo?.paiId,
                auctionInfo?.seller?.user
            )
            KanasReporter.reportOperationTask("JOIN_AUCTION_BUTTON")
        }
    }

    private fun onAddTimeClick(view: TextView) {

        KtvAuctionAddTimeFragment.show(activity)
    }

    private fun onBlindBoxTextClick(view: TextView) {

        // Asks the user to confirm ending the current round early. Only the positive button calls
        // endAuction; the negative one just closes the dialog.
        AlertDialog.Builder(context)
            .setMessage("确定提前结束本轮拍卖？")
            .setPositiveButton("确定") { _, _ ->
                auctionViewModel.endAuction()
            }
            .setNegativeButton("取消") { _, _ -> }
            .create()
            .show()
    }

    private fun onBlindBoxResultClick(view: TextView) {

        // The same routing as onJoinLeftClick, used by the centred button that non-managers see.
        // The one difference is that nothing happens when no auction info has arrived yet.
        val auctionInfo = auctionViewModel.auctionInfo.value ?: return
        val seller = auctionInfo.seller
        val isSeller = seller != null && seller.type == 0
        if (isSeller) {
            if (auctionViewModel.bid.value ?: false) {
                KtvAuctionGiftShopFragment.show(requireFragmentManager(), false, auctionInfo.paiId, seller?.user)
            } else {
                KtvAuctionPayFragment.show(requireFragmentManager(), auctionInfo.paiId, seller?.user)
                KanasReporter.reportOperationTask("JOIN_AUCTION_BUTTON")
            }
        } else {
            KtvAuctionGiftShopFragment.show(
                requireFragmentManager(),
                false,
                auctionInfo.paiId,
                seller?.user
            )
            KanasReporter.reportOperationTask("JOIN_AUCTION_BUTTON")
        }
    }

    private fun onBuyerSlotClick(view: View, index: Int) {

        showBuyerCard(index)
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {

        roomViewModel.getRoomIdLive().observe(
            viewLifecycleOwner,
            Observer {
            }
        )
        // Each update re-renders the screen and the buttons before the status change is checked.
        // So when the status turns 2, updateAuctionInfo has already reset the screen to its empty
        // state by the time the dialog opens.
        auctionViewModel.auctionInfo.observe(
            viewLifecycleOwner,
            Observer { auctionInfo ->
                updateAuctionInfo(auctionInfo)
                updateButtons()
                if (auctionInfo != null && currentStatus != auctionInfo.status) {
                    // show the result dialog once per auction when it moves from running to finished
                    if (currentStatus == 1 && auctionInfo.status == 2) {
                        // Results are recorded by paiId, so a paiId that is already marked is
                        // skipped.
                        if (!AuctionResultRecorder.isResultShown(auctionInfo.paiId)) {
                            // The auction is marked as shown before the room screen is checked. If a
                            // dialog cannot be shown right now, this auction's result is skipped
                            // for good rather than shown later.
                            AuctionResultRecorder.markResultShown(auctionInfo.paiId)
                            if (RoomModeChecker.isLiveRoomActivityTop()) {
                                // A dialog still open from an earlier result is closed before the
                                // new one takes its place.
                                resultDialog?.dismiss()
                                resultDialog = AuctionSuccessResultDialog(requireContext()).bindAuctionInfo(auctionInfo)
                                resultDialog?.show()
                            }
                        }
                    }
                    // The status is recorded only for non-null info, so a null update in between
                    // does not break a 1-then-2 sequence.
                    currentStatus = auctionInfo.status
                }
            }
        )
        auctionViewModel.applied.observe(
            viewLifecycleOwner,
            Observer {
                // applied and bid only change button labels and tap targets, so they refresh just
                // the buttons.
                updateButtons()
            }
        )
        auctionViewModel.bid.observe(
            viewLifecycleOwner,
            Observer {
                updateButtons()
            }
        )
        // Remark changes re-render the affected name; null events are ignored.
        remarkViewModel.remarkChangeLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                if (event != null) {
                    onRemarkChanged(event)
                }
            }
        )
    }

    private fun onRemarkChanged(event: UserRemarkChangeEvent) {

        // Names are shown only while an auction has status 1, so other states need no refresh. A
        // seller match wins. Otherwise only a buyer among the first three has a slot, so a match
        // at index 3 or later, or no match (-1), changes nothing.
        val auctionInfo = auctionViewModel.auctionInfo.value ?: return
        if (auctionInfo.status != 1) {
            return
        }
        val seller = auctionInfo.seller
        if (seller != null && seller.user.userId == event.userId) {
            renderSeller(seller)
            return
        }
        val buyers = auctionInfo.buyers ?: return
        val index = buyers.indexOfFirst { it.user?.userId == event.userId }
        when (index) {
            0 -> renderBuyer(buyerSlot1, buyers[0], 1)
            1 -> renderBuyer(buyerSlot2, buyers[1], 2)
            2 -> renderBuyer(buyerSlot3, buyers[2], 3)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAuctionInfo(model: IxreNixAuctionInfoModel?) {

        val seller = model?.seller
        // Rendering needs status 1, a non-empty paiId and a seller. Any other combination,
        // including null info, resets the seller area and empties all three buyer slots.
        if (model != null && model.status == 1 && !model.paiId.isNullOrEmpty() && seller != null) {
            renderSeller(seller)
            renderBuyers(model.buyers)
            // The countdown is started only when no tick chain is running; once running, it
            // reposts itself.
            if (!countdownActive) {
                updateCountdown()
            }
        } else {
            resetState()
            renderBuyers(null)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderSeller(model: AuctionSellerInfoModel) {

        // Worth picks one of four tiers: below 5000 gives the default background with a
        // transparent tag, below 10000 tier 1, below 50000 tier 2, and anything else tier 3. For
        // example, 12000 fails the first two tests and gets the 10000 background with the tier 2
        // tag.
        val worth = model.worth
        when {
            worth < 5000 -> {
                setBackgroundRes(R.drawable.ktv_bg_auction_screen_default)
                worthLevelTagView.setBackgroundColor(0)
            }
            worth < 10000 -> {
                setBackgroundRes(R.drawable.ktv_bg_auction_screen_5000)
                worthLevelTagView.setBackgroundResource(R.drawable.ktv_icon_auction_worth_level_1)
            }
            worth < 50000 -> {
                setBackgroundRes(R.drawable.ktv_bg_auction_screen_10000)
                worthLevelTagView.setBackgroundResource(R.drawable.ktv_icon_auction_worth_level_2)
            }
            else -> {
                setBackgroundRes(R.drawable.ktv_bg_auction_screen_50000)
                worthLevelTagView.setBackgroundResource(R.drawable.ktv_icon_auction_worth_level_3)
            }
        }
        timerText.visibility = View.VISIBLE
        userHeadImage.visibility = View.VISIBLE
        emptyUserImage.visibility = View.GONE
        ImageLoader.load(userHeadImage, model.user.avatar)
        userNameText.text = model.user.getNickName()
        // Restores the name colour of a filled seat, replacing the dimmed white_50 that resetState
        // sets.
        userNameText.setTextColor(-0x1)
        totalWorthText.text = "总身价：${UiStringUtils.formatWanCount(model.worth.toLong())}"
        frameAnimView.startAnim(model.user.guardMedalUrl)
        val minKeepsake = model.minKeepsake
        offlineText.visibility = if (model.user?.offline == true) View.VISIBLE else View.GONE
        // Type 0 with a starting keepsake shows the relation row and the keepsake with its name,
        // and hides the separate item name. Every other case hides the relation row and shows the
        // seller's content text as the item instead.
        if (model.type == 0 && minKeepsake != null) {
            relationImage.visibility = View.VISIBLE
            relationText.visibility = View.VISIBLE
            relationResultText.visibility = View.VISIBLE
            relationArrowImage.visibility = View.VISIBLE
            relationImage.setBackgroundColor(0)
            relationImage.bindResId(model.companionTypeIcon(), DisplayUtils.dp2px(40f), DisplayUtils.dp2px(40f))
            // For example, 7 companion days gives the companion type name followed by (7天) in
            // full-width brackets.
            relationResultText.text = "${model.getCompanionTypeName()}（${model.companionDays}天）"
            keepsakeImage.visibility = View.VISIBLE
            keepsakeText.visibility = View.VISIBLE
            keepsakeResultText.visibility = View.VISIBLE
            keepsakeImage.setBackgroundColor(0)
            ImageLoader.load(keepsakeImage, minKeepsake.icon)
            keepsakeText.text = "起拍信物"
            keepsakeResultText.text = minKeepsake.name
            auctionNameText.visibility = View.GONE
            blindBoxImage.visibility = View.VISIBLE
            blindBoxText.visibility = View.VISIBLE
            blindBoxResultText.visibility = View.VISIBLE
            // hasRebate picks the yes or no icon and the label 有 (yes) or 无 (none).
            if (model.hasRebate) {
                blindBoxImage.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_yes)
            } else {
                blindBoxImage.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_no)
            }
            blindBoxImage.bindUrl(null)
            blindBoxResultText.text = if (!model.hasRebate) "无" else "有"
        } else {
            relationImage.visibility = View.GONE
            relationText.visibility = View.GONE
            relationResultText.visibility = View.GONE
            // The arrow goes INVISIBLE rather than GONE, so it keeps its space in the layout.
            relationArrowImage.visibility = View.INVISIBLE
            keepsakeImage.visibility = View.VISIBLE
            keepsakeText.visibility = View.VISIBLE
            keepsakeResultText.visibility = View.VISIBLE
            keepsakeImage.setBackgroundColor(0)
            ImageLoader.load(keepsakeImage, null)
            keepsakeText.text = "拍卖物"
            keepsakeResultText.text = model.content
            auctionNameText.visibility = View.VISIBLE
            // longer item names wrap after the first two characters
            if (model.content.length > 3) {
                val content = model.content
                // For example, a four-character name ABCD becomes AB, a line break, then CD. Names
                // of up to three characters stay on one line.
                auctionNameText.text = content.substring(0, 2) + "\n" + content.substring(2, content.length)
            } else {
                auctionNameText.text = model.content
            }
            blindBoxImage.visibility = View.VISIBLE
            blindBoxText.visibility = View.VISIBLE
            blindBoxResultText.visibility = View.VISIBLE
            if (model.hasRebate) {
                blindBoxImage.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_yes)
            } else {
                blindBoxImage.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_no)
            }
            blindBoxImage.bindUrl(null)
            blindBoxResultText.text = if (!model.hasRebate) "无" else "有"
        }
    }

    private fun renderBuyers(list: ArrayList<AuctionBuyerModel>?) {

        // Buyers fill the slots in list order. A null or empty list clears all three slots, one or
        // two entries leave the remaining slots empty, and entries past the third are not shown.
        if (list.isNullOrEmpty()) {
            renderBuyer(buyerSlot1, null, 1)
            renderBuyer(buyerSlot2, null, 2)
            renderBuyer(buyerSlot3, null, 3)
        } else if (list.size >= 3) {
            renderBuyer(buyerSlot1, list[0], 1)
            renderBuyer(buyerSlot2, list[1], 2)
            renderBuyer(buyerSlot3, list[2], 3)
        } else if (list.size == 2) {
            renderBuyer(buyerSlot1, list[0], 1)
            renderBuyer(buyerSlot2, list[1], 2)
            renderBuyer(buyerSlot3, null, 3)
        } else {
            renderBuyer(buyerSlot1, list[0], 1)
            renderBuyer(buyerSlot2, null, 2)
            renderBuyer(buyerSlot3, null, 3)
        }
    }

    private fun renderBuyer(view: View, model: AuctionBuyerModel?, index: Int) {

        // The views are looked up inside the given slot, so the shared ids resolve to that slot's
        // own copies.
        val bidText = view.findViewById<KwaiImageView>(R.id.image_auction_top_user_head)
        val keepsakeImg = view.findViewById<KwaiImageView>(R.id.image_auction_keepsake)
        val emptyImg = view.findViewById<View>(R.id.image_auction_top_user_empty)
        val frameAnim = view.findViewById<FrameAnimImageView>(R.id.image_user_medal_preview_effect)
        val nameText = view.findViewById<TextView>(R.id.text_auction_user_name)
        val diamondLayout = view.findViewById<View>(R.id.layout_diamond)
        val diamondText = view.findViewById<TextView>(R.id.text_diamond)
        val offlineText = view.findViewById<TextView>(R.id.text_buyer_offline)

        if (model != null) {
            bidText.visibility = View.VISIBLE
            ImageLoader.load(bidText, model.user.avatar)
            // The keepsake image is shown only when the buyer's keepsake has a non-empty icon.
            if (model.keepsake?.icon.isNullOrEmpty()) {
                keepsakeImg.visibility = View.GONE
            } else {
                keepsakeImg.visibility = View.VISIBLE
                ImageLoader.load(keepsakeImg, model.keepsake?.icon)
            }
            emptyImg.visibility = View.GONE
            frameAnim.startAnim(model.user.guardMedalUrl)
            nameText.text = model.user.getNickName()
            nameText.setTextColor(-0x1)
            diamondLayout.visibility = View.VISIBLE
            // The slot index picks the diamond background; any index other than 1 or 2 uses the
            // third one.
            diamondText.text = UiStringUtils.formatWanCount(model.getTotalDiamonds().toLong())
            when (index) {
                1 -> diamondLayout.setBackgroundResource(R.drawable.ktv_bg_auction_seller_diamond_1)
                2 -> diamondLayout.setBackgroundResource(R.drawable.ktv_bg_auction_seller_diamond_2)
                else -> diamondLayout.setBackgroundResource(R.drawable.ktv_bg_auction_seller_diamond_3)
            }
            offlineText.visibility = if (model.user?.offline == true) View.VISIBLE else View.GONE
        } else {
            // An empty slot hides the head with INVISIBLE so the layout keeps its size, and it
            // shows the placeholder 虚位以待 in white_50.
            bidText.visibility = View.INVISIBLE
            keepsakeImg.visibility = View.GONE
            emptyImg.visibility = View.VISIBLE
            frameAnim.reset()
            nameText.text = "虚位以待"
            nameText.setTextColor(ResourcesHelper.getColor(R.color.white_50))
            diamondLayout.visibility = View.GONE
            offlineText.visibility = View.GONE
        }
        // The rank icon is set in both branches, so empty slots still show their rank. The icon is
        // bounded to a 12dp square because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, uses the drawable's bounds as given.
        val rankDrawable = when (index) {
            1 -> ResourcesHelper.getDrawable(R.drawable.ktv_icon_auction_top1)
            2 -> ResourcesHelper.getDrawable(R.drawable.ktv_icon_auction_top2)
            3 -> ResourcesHelper.getDrawable(R.drawable.ktv_icon_auction_top3)
            else -> ResourcesHelper.getDrawable(R.drawable.ktv_icon_auction_top3)
        }
        rankDrawable.setBounds(0, 0, DisplayUtils.dp2px(12f), DisplayUtils.dp2px(12f))
        nameText.setCompoundDrawables(rankDrawable, null, null, null)
    }

    private fun resetState() {

        // Puts the seller area into its empty state: hidden timer, default background and
        // transparent worth tag, empty-seat image and placeholder name, and default icons for
        // relation, keepsake and blind box with their result texts hidden.
        timerText.visibility = View.GONE
        setBackgroundRes(R.drawable.ktv_bg_auction_screen_default)
        worthLevelTagView.setBackgroundColor(0)
        userHeadImage.visibility = View.INVISIBLE
        userNameText.text = "虚位以待"
        userNameText.setTextColor(ResourcesHelper.getColor(R.color.white_50))
        totalWorthText.text = ""
        emptyUserImage.visibility = View.VISIBLE
        frameAnimView.reset()
        offlineText.visibility = View.GONE
        relationImage.visibility = View.VISIBLE
        relationText.visibility = View.VISIBLE
        relationResultText.visibility = View.GONE
        relationArrowImage.visibility = View.VISIBLE
        relationImage.setBackgroundResource(R.drawable.ktv_icon_auction_relation_default)
        relationImage.bindUrl(null)
        keepsakeImage.visibility = View.VISIBLE
        keepsakeText.visibility = View.VISIBLE
        keepsakeResultText.visibility = View.GONE
        auctionNameText.visibility = View.GONE
        keepsakeImage.setBackgroundResource(R.drawable.ktv_icon_auction_keepsake_default)
        ImageLoader.load(keepsakeImage, null)
        blindBoxImage.visibility = View.VISIBLE
        blindBoxText.visibility = View.VISIBLE
        blindBoxResultText.visibility = View.GONE
        blindBoxImage.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_default)
        blindBoxImage.bindUrl(null)
    }

    private fun setBackgroundRes(resId: Int) {

        // Skipping equal ids keeps repeated auction updates from restarting the fade. The fade
        // from 0 to 1 runs only for the tier backgrounds, so a return to the default background
        // appears at once.
        if (currentBgRes != resId) {
            currentBgRes = resId
            backgroundView.setBackgroundResource(resId)
            if (resId != R.drawable.ktv_bg_auction_screen_default) {
                backgroundView.animateAlpha(0f, 1f)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateButtons() {

        // The buttons depend first on role, then on whether an auction has status 1, then on
        // whether the current user is its seller. applied and bid only change the labels.
        val auctionInfo = auctionViewModel.auctionInfo.value
        val hasJoined = auctionViewModel.bid.value ?: false
        val hasApplied = auctionViewModel.applied.value ?: false
        val seller = auctionInfo?.seller
        val roomManager = IxreNixManager.getInstance()
        // For viewers who are neither owner nor manager: during status 1 the centred apply label
        // reads 已申请 or 上拍, depending on applied. The seller sees that label alone, with no end
        // margin; others also get the centred join button, labelled by bid. Outside status 1, only
        // the apply button shows, labelled by applied.
        if (!roomManager.isRoomOwner() && !roomManager.isRoomManager(UserInfoProvider.getUserId())) {
            applyCountLeftText.visibility = View.GONE
            if (auctionInfo != null && auctionInfo.status == 1) {
                applyCountText.visibility = View.VISIBLE
                if (hasApplied) {
                    applyCountText.text = "已申请"
                } else {
                    applyCountText.text = "上拍"
                }
                if (seller?.user?.userId == UserInfoProvider.getUserId()) {
                    // The margin changes only if the label sits in a LinearLayout. Reassigning
                    // layoutParams makes the change take effect in the next layout.
                    val lp = applyCountText.layoutParams
                    (lp as? LinearLayout.LayoutParams)?.marginEnd = 0
                    applyCountText.layoutParams = lp
                    applyButton.visibility = View.GONE
                    joinLeftText.visibility = View.GONE
                    addTimeText.visibility = View.GONE
                    finishText.visibility = View.GONE
                    buttonCenterText.visibility = View.GONE
                } else {
                    val lp = applyCountText.layoutParams
                    (lp as? LinearLayout.LayoutParams)?.marginEnd = DisplayUtils.dp2px(8f)
                    applyCountText.layoutParams = lp
                    applyButton.visibility = View.GONE
                    joinLeftText.visibility = View.GONE
                    buttonCenterText.visibility = View.VISIBLE
                    addTimeText.visibility = View.GONE
                    finishText.visibility = View.GONE
                    if (hasJoined) {
                        buttonCenterText.text = "增加出价"
                    } else {
                        buttonCenterText.text = "参与拍拍"
                    }
                }
            } else {
                applyCountText.visibility = View.GONE
                applyButton.visibility = View.VISIBLE
                joinLeftText.visibility = View.GONE
                buttonCenterText.visibility = View.GONE
                addTimeText.visibility = View.GONE
                finishText.visibility = View.GONE
                if (hasApplied) {
                    applyButton.text = "我的申请"
                } else {
                    applyButton.text = "申请上拍"
                }
            }
        } else {
            // For owners and managers: during status 1 the apply count shows with the add-time and
            // end buttons, plus the left join button unless they are the seller. Outside status 1,
            // only the apply button shows, with the apply count, or 0 when there is no auction
            // info.
            applyCountText.visibility = View.GONE
            if (auctionInfo != null && auctionInfo.status == 1) {
                applyCountLeftText.visibility = View.VISIBLE
                applyCountLeftText.text = "申请 ${auctionInfo.applyCount}"
                if (seller?.user?.userId == UserInfoProvider.getUserId()) {
                    applyButton.visibility = View.GONE
                    joinLeftText.visibility = View.GONE
                    addTimeText.visibility = View.VISIBLE
                    finishText.visibility = View.VISIBLE
                    buttonCenterText.visibility = View.GONE
                } else {
                    applyButton.visibility = View.GONE
                    joinLeftText.visibility = View.VISIBLE
                    addTimeText.visibility = View.VISIBLE
                    finishText.visibility = View.VISIBLE
                    buttonCenterText.visibility = View.GONE
                    if (hasJoined) {
                        joinLeftText.text = "增加出价"
                    } else {
                        joinLeftText.text = "参与拍拍"
                    }
                }
            } else {
                applyCountLeftText.visibility = View.GONE
                applyButton.visibility = View.VISIBLE
                joinLeftText.visibility = View.GONE
                addTimeText.visibility = View.GONE
                finishText.visibility = View.GONE
                buttonCenterText.visibility = View.GONE
                applyButton.text = "上拍申请 ${auctionInfo?.applyCount ?: 0}"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {

        // Stops the tick chain once the hosting activity is destroyed, because this method also
        // runs from a delayed post.
        val activity = context as? Activity
        if (activity != null && activity.isDestroyed) {
            countdownActive = false
            return
        }
        val auctionInfo = auctionViewModel.auctionInfo.value ?: return
        if (auctionInfo.status == 1) {
            countdownActive = true
            // Remaining time is remainMillis minus the time elapsed since objectCreateTime. For
            // example, remainMillis 60000 with objectCreateTime 25000 ms ago leaves 35000, shown
            // as 00:35 in the normal colour. At 30000 or less, the text takes the warning colour
            // and pulses on every tick.
            val remain = auctionInfo.remainMillis - (System.currentTimeMillis() - auctionInfo.objectCreateTime)
            if (remain <= 30000L) {
                timerText.setTextColor(ResourcesHelper.getColor(R.color.color_FFE42C))
                animateCountdown("倒计时：${formatTime(remain)}")
            } else {
                timerText.setTextColor(-0x1)
                timerText.text = "倒计时：${formatTime(remain)}"
            }
            // Any pending tick is removed before reposting, so calls from both the observer and
            // the runnable never leave two ticks queued.
            mainHandler.removeCallbacks(countdownRunnable)
            mainHandler.postDelayed(countdownRunnable, 1000L)
        } else {
            countdownActive = false
            mainHandler.removeCallbacks(countdownRunnable)
        }
    }

    private fun formatTime(millis: Long): String {

        // Zero or negative time shows 00:00. Otherwise whole seconds are split into minutes and
        // seconds: 95500 ms gives 95 s, formatted as 01:35. Minutes are not capped, so 3600000 ms
        // gives 60:00.
        if (millis <= 0L) {
            return "00:00"
        }
        val totalSeconds = millis / 1000
        val m = totalSeconds / 60
        val s = totalSeconds % 60
        return String.format("%02d:%02d", m, s)
    }

    private fun animateCountdown(text: String) {

        // The animated value runs from 0 to 280 over 280 ms. The first 200 units set the text and
        // grow the timer from scale 1 to 1.2; the last 80 shrink it back. Value 100 gives ratio
        // 0.5 and scale 1.1, and value 240 gives ratio 0.5 and scale 1.1 on the way down. Because
        // of the interpolator, the value moves more slowly near both ends, so units are not
        // milliseconds.
        val animator = ValueAnimator.ofInt(0, 280)
        animator.duration = 280L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { anim ->
            val value = anim.animatedValue as Int
            val timer = timerText
            when {
                value < 200 -> {
                    val ratio = value / 200f
                    timer.text = text
                    timer.alpha = 1f
                    val scale = 1f + 0.2f * ratio
                    timer.scaleX = scale
                    timer.scaleY = scale
                }
                else -> {
                    val ratio = (value - 200) / 80f
                    val scale = 1.2f - 0.2f * ratio
                    timer.scaleX = scale
                    timer.scaleY = scale
                }
            }
        }
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The end state restores the text at full size and opacity, so no partly scaled
                // frame remains.
                override fun onAnimationEnd(animation: Animator) {
                    timerText.text = text
                    timerText.alpha = 1f
                    timerText.scaleX = 1f
                    timerText.scaleY = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        )
        animator.start()
    }

    private fun showBuyerCard(index: Int) {

        // Slots show buyers only during status 1. The slot index is 1-based, so with two buyers,
        // taps on slots 1 and 2 open cards and taps on slot 3 are ignored.
        val auctionInfo = auctionViewModel.auctionInfo.value ?: return
        if (auctionInfo.status != 1) {
            return
        }
        val buyers = auctionInfo.buyers
        if ((buyers?.size ?: 0) >= index) {
            RoomUserCardFragment.show(
                requireActivity(),
                auctionInfo.buyers[index - 1].user.userId
            )
        }
    }
}
