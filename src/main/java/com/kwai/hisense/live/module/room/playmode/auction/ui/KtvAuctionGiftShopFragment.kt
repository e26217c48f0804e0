/*
 * Shows a full-screen bottom dialog for a room auction that works in two modes: setup mode, where
 * the user picks a gift and submits an auction apply, and bidding mode, where the user sends gifts
 * to one selected user. show() stores the mode, the auction id and the user through setArgs before
 * the fragment is shown. onCreateView hands these values to a fragment-scoped GiftSendViewModel,
 * onStart asks it for gift tabs, and onViewCreated wires the views and then the LiveData
 * observers. The loaded tabs become a pager through bindTabs, and the current page supplies the
 * selected sku. The send and submit buttons go through sendGift or submitAuction to the view
 * models, and the observers hide the shared loading bar and usually close the panel when results
 * or errors come back.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import app.account.AccountHolder
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.auction.keepsake.AuctionRelationViewModel
import app.auction.keepsake.AuctionViewModel
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.GiftCountPopup
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.GiftSendInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse.SkuInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.send.ui.GiftDialogHelper
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopChargeFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopChargePackageFragment
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel
import com.kwai.sun.hisense.R
import app.ui.util.EmptyEvent
import app.ui.util.Event2
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import app.gift4.GiftSendViewModel
import app.gift.shop.GiftShopTabHelper
import app.gift2.GiftSkuProvider
import kotlin.jvm.JvmStatic
import app.gift.nextbox.NextBoxViewModel
import app.filter2.EventReporter
import service.ServiceLocator
import app.network3.ErrorManager
import app.live.VerticalImageSpan
import app.util6.ClickThrottle
import app.userinfo2.UserInfoProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.liveroom.ext.LiveRoomOwnerHelper

// 优先取房间级缓存的 ViewModel，否则在绑定的宿主（默认 Activity）范围内创建
private inline fun <reified T : ViewModel> Fragment.roomSharedViewModels(
    factory: ViewModelProvider.Factory? = null
): Lazy<T> = lazy {
    // The room player's cached instance is looked up by class and cast unchecked to T. Because the
    // delegate is lazy, this runs on first property access, which must happen after the fragment
    // is attached, since requireActivity() throws otherwise.
    val cached = IxreNixManager.getInstance().player?.findViewModel(T::class.java)
    if (cached != null) {
        return@lazy cached as T
    }
    // The live room fragment is the owner, or else the activity is.
    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
    // Without a factory, the owner's default factory creates the model. Either way,
    // ViewModelProvider returns the existing instance for that owner if one exists.
    if (factory == null) {
        ViewModelProvider(owner).get(T::class.java)
    } else {
        ViewModelProvider(owner, factory).get(T::class.java)
    }
}

/**
 * 拍拍礼物购买面板
 */
@SuppressLint("CheckResult")
class KtvAuctionGiftShopFragment : BaseDialogFragment() {

    /**
     * Stays null until GiftShopTabHelper returns an adapter in bindTabs, and getCurrentSku()
     * returns null until then. The current value is passed back to the helper on every tab load.
     */
    private var tabAdapter: TabPagerAdapter? = null

    /**
     * Every view field below is looked up lazily through requireView(), so its first access must
     * come after onCreateView has returned a view.
     */
    private val medalAvatarView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_user_medal_preview_avatar)
    }

    private val medalEffectView by lazy { requireView().findViewById<FrameAnimImageView>(R.id.image_user_medal_preview_effect) }

    /**
     * Public, and only hidden by onAuctionCleared. Nothing in this class makes it visible.
     */
    val rechargeBannerView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_recharge_package_banner)
    }

    private val titleView by lazy { requireView().findViewById<TextView>(R.id.text_title) }
    private val titleTipsView by lazy { requireView().findViewById<TextView>(R.id.text_title_tips) }
    private val setupTipsView by lazy { requireView().findViewById<TextView>(R.id.text_title_setup_tips) }
    private val setupSubTipsView by lazy { requireView().findViewById<TextView>(R.id.text_title_setup_sub_tips) }
    private val giftTabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tab_gift_shop) }
    private val giftPager by lazy { requireView().findViewById<ViewPager>(R.id.view_pager_gift_shop_container) }
    private val bottomSendLayout by lazy { requireView().findViewById<View>(R.id.layout_bottom_send_gift) }
    private val sendBackgroundView by lazy { requireView().findViewById<View>(R.id.view_gift_shop_send_bg) }
    private val goldCountView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_gold_count) }
    private val diamondTipsView by lazy { requireView().findViewById<ImageView>(R.id.iv_gift_shop_diamond_tips) }
    private val diamondCountView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_diamond_count) }
    private val moreView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_more) }
    private val moreRichImageView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_gift_shop_more_rich) }
    private val teenagerTipsView by lazy { requireView().findViewById<TextView>(R.id.text_gift_shop_teenager_tips) }
    private val sendCountView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_send_count) }
    private val sendView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_send) }
    private val sendLoadingBar by lazy {
        requireView().findViewById<ProgressBar>(R.id.progress_gift_shop_send_loading)
    }

    /**
     * Shown instead of bottomSendLayout in setup mode. initViews sets exactly one of the two
     * layouts visible.
     */
    private val setupFinishLayout by lazy { requireView().findViewById<View>(R.id.constraint_bottom_setup_finish) }
    private val createAuctionView by lazy { requireView().findViewById<TextView>(R.id.text_create_auction) }
    private val createAuctionNoGiftView by lazy { requireView().findViewById<TextView>(R.id.text_create_auction_without_gift) }

    /**
     * These three fields are filled by setArgs from show() before the fragment is attached, and
     * are then read by initArguments, initViews and applyGuardGift. auctionId can later be
     * overwritten by the auction-info observer.
     */
    private var isSetupMode = false
    private var auctionId: String? = null
    private var selectedUser: IxreNixUser? = null

    /**
     * Both lists are filled by GiftShopTabHelper. getCurrentTabKey() indexes tabKeys by pager
     * position, so the list must have an entry for every page.
     */
    private val tabKeys = mutableListOf<String>()
    private val tabIndicators = mutableListOf<ImChatCategoryView>()

    /**
     * Scoped to this fragment, so send state starts fresh with each panel. The other models are
     * the room's own when it holds them, else shared through the live room fragment or the activity.
     */
    private val giftViewModel by lazy {
        ViewModelProvider(this)[GiftSendViewModel::class.java]
    }

    /**
     * Like the two models below, this one is resolved on first use. auctionInfoModel is first read
     * in initArguments during onCreateView, so it is already attached by then.
     */
    private val nextBoxViewModel: NextBoxViewModel by roomSharedViewModels()

    private val auctionInfoModel: AuctionRelationViewModel by roomSharedViewModels()

    private val auctionModel: AuctionViewModel by roomSharedViewModels()

    // 钻石图标占位符
    private val diamondPlaceHolder = "[:IMV_DM]"

    /**
     * The bitmap is decoded once, on first use. The span then stands in for diamondPlaceHolder in
     * the setup button text built by applyGuardGift.
     */
    private val medalSpan by lazy {
        VerticalImageSpan(
            requireContext(),
            BitmapFactory.decodeResource(
                requireContext().resources,
                R.drawable.ktv_icon_gift_shop_diamond_tips_middle_span14
            ),
            0
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.ktv_fragment_auction_gift_shop, container, false)
        // This runs before onViewCreated and onStart, so the view model has its scene type and
        // paiId before loadGiftTabs() is called. show() always sets an empty Bundle, so the let
        // block runs; with null arguments, nothing is initialized.
        initArguments(arguments)
        // Tapping the blank area or the preview area closes the panel, unless a send or submit is
        // in progress.
        val onClickListener = View.OnClickListener {
            if (sendLoadingBar.isShown) return@OnClickListener // 发送礼物时禁止点击关闭
            dismiss()
        }

        view.findViewById<View>(R.id.view_blank).setOnClickListener(onClickListener)
        view.findViewById<View>(R.id.frame_gift_preview_part).setOnClickListener(onClickListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the flag set in onViewCreated and resets the medal effect view. Both happen
        // on every view teardown.
        setMedalVisible(false)
        IxreNixManager.getInstance().setGiftPanelShowing(false)
    }

    override fun onStart() {
        super.onStart()
        val layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT
        val layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT
        val window = dialog?.window
        // The window is sized to fill the screen with a transparent background, and the content is
        // aligned to the bottom.
        if (dialog != null && window != null) {
            window.setLayout(layoutWidth, layoutHeight)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
        // This runs on every onStart, so coming back to the foreground requests the tabs again,
        // and bindTabs runs again when they arrive.
        giftViewModel.loadGiftTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        IxreNixManager.getInstance().setGiftPanelShowing(true)
        // Listeners and initial visibility are set up before the observers are attached, so values
        // that arrive later find the views ready.
        initViews()
        observeViewModels()
    }

    private fun initArguments(arguments: Bundle?) {
        arguments?.let {
            // Setup mode passes scene type 3 and bidding mode passes 4, together with false and
            // the preselected user, which may be null.
            giftViewModel.initArguments(
                it,
                if (isSetupMode) 3 else 4,
                false,
                selectedUser
            )
            // The keepsake id comes from the shared relation model; the gift list request of
            // scene 3 carries it.
            giftViewModel.paiId = auctionInfoModel.currentType.value
        }
    }

    private fun reportError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    /**
     * Only a false argument does anything, and it resets the effect animation; true leaves the
     * view alone. Every caller here passes false.
     */
    private fun setMedalVisible(noShow: Boolean) {
        if (!noShow) {
            medalEffectView.reset()
        }
    }

    private fun setArgs(setupMode: Boolean, auctionId: String?, user: IxreNixUser?) {
        // Called inside apply {} before fragment.show(), so these fields are set before any
        // lifecycle callback reads them.
        isSetupMode = setupMode
        this.auctionId = auctionId
        selectedUser = user
    }

    private fun sendFreeGift(skuInfo: SkuInfo) {
        // The recipient comes from giftViewModel.currentUser, not from selectedUser. A free gift
        // is always sent with a count of 1 and pay type 0.
        val targetUser = giftViewModel.currentUser
        if (targetUser == null) {
            ToastUtil.showToast("请选择送礼用户")
            return
        }
        EventReporter.reportSendFreeGiftButton(targetUser.userId)
        sendToUsers(skuInfo.skuId, 1, listOf(targetUser), skuInfo, 0)
    }

    // 送礼
    fun sendGift() {
        // The count shown on screen starts at "1" and is changed by GiftCountPopup. Text that is
        // not a number throws here, and the send click listener's try/catch absorbs it.
        val sendCount = Integer.parseInt(sendCountView.text.toString())

        // The list holds at most selectedUser, so its size is 0 or 1, and every total below is
        // multiplied by that size.
        val selectedUsers = ArrayList<IxreNixUser>()
        selectedUser?.let { selectedUsers.add(it) }

        if (selectedUsers.isEmpty()) {
            ToastUtil.showToast("请选择送礼用户")
            return
        }

        val selectedSkuInfo = getCurrentSku()

        if (selectedSkuInfo == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }

        // Free gifts return here whether or not they were sent; when canFreeSend is false, nothing
        // happens.
        if (selectedSkuInfo.isFreeGift) { // 免费礼物
            if (selectedSkuInfo.canFreeSend) {
                sendFreeGift(selectedSkuInfo)
            }
            return
        }

        // 背包礼物数量不足
        if (selectedSkuInfo.isAssetGift) {
            // For example, 1 user times a count of 10 is more than a backpack amount of 5, so the
            // toast is shown and the send stops.
            if (selectedUsers.size * sendCount > selectedSkuInfo.grantInfo.amount) {
                ToastUtil.showToast("背包礼物不够，请重新选择数量")
                return
            }
        }

        // 贵族礼物，打开弹窗
        if (selectedSkuInfo.isVipGift && !UserInfoProvider.isOwner()) {
            ServiceLocator.get(AppFeatureApi::class.java).showCommentDialog(childFragmentManager, ROOM_GIFT_PANEL, 2, true)
            return
        }

        // 余额不足时打开充值弹窗
        if (!selectedSkuInfo.isAssetGift && selectedSkuInfo.isGoldGift &&
            selectedSkuInfo.price * sendCount * selectedUsers.size > giftViewModel.totalCoins
        ) {
            GiftDialogHelper.showCoinNotEnoughDialog(requireContext())
            return
        }
        if (!selectedSkuInfo.isAssetGift && selectedSkuInfo.isDiamondGift &&
            selectedSkuInfo.price * sendCount * selectedUsers.size > giftViewModel.diamondBalance
        ) {
            GiftDialogHelper.showDiamondNotEnoughDialog(
                requireContext(), childFragmentManager, ROOM_GIFT_PANEL
            )
            return
        }

        // 礼物日志打点
        val selectedTabFragment =
            tabAdapter?.getFragment(giftPager.currentItem) as? GiftSkuProvider

        val avatarIds = selectedUsers.joinToString(",") { it.userId }
        // The diamond check comes first, so a sku flagged as both diamond and chip is logged as
        // "diamond".
        val giftPaymentType = when {
            selectedSkuInfo.isDiamondGift -> "diamond"
            selectedSkuInfo.isExposureShardGift -> "chip"
            else -> "coin"
        }
        // The logged amount is price times count and is not multiplied by the number of users.
        EventReporter.reportGiveGiftSend(
            avatarIds,
            giftPaymentType,
            selectedSkuInfo.price * sendCount,
            sendCount,
            getCurrentTabKey(),
            selectedSkuInfo.skuId,
            selectedSkuInfo.name,
            selectedUsers.size,
            false,
            selectedTabFragment?.getSkuName(),
            selectedTabFragment?.getSkuCount() ?: -1
        )

        sendToUsers(
            selectedSkuInfo.skuId,
            sendCount,
            selectedUsers,
            selectedSkuInfo,
            if (selectedSkuInfo.isDiamondGift) {
                1
            } else {
                0
            }
        )
    }

    /**
     * Setup-mode submit: it builds the extra map from the relation model's tabs and applies with
     * or without a gift.
     */
    private fun submitAuction(enableGift: Boolean) {
        val skuInfo = getCurrentSku()
        if (enableGift && skuInfo == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }

        val extra = mutableMapOf<String, Any>()
        // For example, mainTab 2 and subTab 7 give type 0, companionType 2 and companionDays 7,
        // plus the keepsake id or an empty string. A mainTab of 5 gives type 1 with the search
        // keyword as content.
        val companionType = auctionInfoModel.mainTab.value ?: 0
        if (companionType < 4) {
            extra["type"] = 0
            extra["minKeepsakeId"] = auctionInfoModel.currentType.value ?: ""
            extra["companionType"] = companionType
            extra["companionDays"] = auctionInfoModel.subTab.value ?: 0
        } else {
            extra["type"] = 1
            extra["content"] = auctionInfoModel.searchKeyword
        }

        // The no-gift apply does not show the loading bar. A gift apply with no selected sku has
        // already returned above.
        if (!enableGift || skuInfo == null) {
            auctionModel.submitApply(
                selectedUser?.userId.orEmpty(), 1, null, extra
            )
            return
        }

        if (skuInfo.isVipGift && !UserInfoProvider.isOwner()) {
            ServiceLocator.get(AppFeatureApi::class.java).showCommentDialog(childFragmentManager, ROOM_GIFT_PANEL, 2, true)
            return
        }
        // 余额不足时打开充值弹窗
        if (!skuInfo.isAssetGift && skuInfo.isDiamondGift) {
            if (skuInfo.price * 1 > giftViewModel.diamondBalance) {
                GiftDialogHelper.showDiamondNotEnoughDialog(
                    requireContext(), childFragmentManager, ROOM_GIFT_PANEL
                )
                return
            }
        }

        // The applied observer hides this bar in setup mode, and the error observer hides it on
        // any error.
        sendLoadingBar.visibility = View.VISIBLE
        auctionModel.submitApply(selectedUser?.userId.orEmpty(), 1, skuInfo, extra)
    }

    private fun sendToUsers(
        skuId: String,
        sendCount: Int,
        selectedUsers: List<IxreNixUser>,
        skuInfo: SkuInfo,
        payType: Int //  支付方式，0 coin； 1 diamond
    ) {
        // A visible loading bar is the only busy flag. It blocks closing, the title tips, and both
        // create buttons, and it makes isSendLoading() true. Every success or error path must hide it
        // again.
        sendLoadingBar.visibility = View.VISIBLE
        giftViewModel.sendGift(
            selectedUsers.map { it.userId },
            skuId,
            sendCount,
            skuInfo,
            payType,
            auctionId
        )
    }

    @SuppressLint("SetTextI18n")
    fun applyGuardGift(item: SkuInfo) {
        // Shows the guard-medal preview for guard gifts and, in setup mode, refreshes the finish
        // button text for the applied sku.
        val targetUser = selectedUser
        if (!item.isGuardGift()) {
            medalAvatarView.visibility = View.GONE
            medalEffectView.visibility = View.GONE
            setMedalVisible(false)
        } else {
            if (targetUser == null) {
                // With no target user, setup mode binds AccountHolder.getToken() as the avatar
                // url, while bidding mode hides the avatar.
                if (isSetupMode) {
                    medalAvatarView.visibility = View.VISIBLE
                    medalAvatarView.bindUrl(AccountHolder.getToken())
                } else {
                    medalAvatarView.visibility = View.GONE
                }

            } else {
                medalAvatarView.visibility = View.VISIBLE
                medalAvatarView.bindUrl(targetUser.avatar)
            }

            medalEffectView.visibility = View.VISIBLE
            // A sku without a medal url starts the animation with an empty string.
            medalEffectView.startAnim(item.giftExtInfo?.medalUrl ?: "")
        }

        if (isSetupMode) {
            // This turns the button back on after onPageSelected disabled it for a page with no
            // sku.
            createAuctionView.isEnabled = true
            if (item.isAssetGift) {
                createAuctionView.text = "完成设置"
            } else {
                // For example, price 100 gives the text with the placeholder after "支付100 ". The
                // prefix is never empty, so the index is positive, and the span replaces the
                // placeholder characters with the diamond image.
                val content = "支付${item.price} $diamondPlaceHolder 完成设置"
                val placeholderIndex = content.indexOf(diamondPlaceHolder)
                if (placeholderIndex > 0) {
                    val spStr = SpannableStringBuilder(content)
                    spStr.setSpan(
                        medalSpan,
                        placeholderIndex,
                        placeholderIndex + diamondPlaceHolder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    createAuctionView.text = spStr
                }
            }
        }
    }

    /**
     * The room's gift bridge selects a sku on this panel: it shows as the applied one.
     */
    fun selectSku(item: SkuInfo) {
        applyGuardGift(item)
    }

    private fun observeViewModels() {
        val viewModel = giftViewModel
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are attached again on each new view.
        viewModel.giftTabsLiveData.observe(viewLifecycleOwner) { onTabsLoaded(it) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { onTabsError(it) }
        viewModel.tipLiveData.observe(viewLifecycleOwner) { onTipsText(it) }
        viewModel.payEntryLiveData.observe(viewLifecycleOwner) { onSmallBannerChanged(it) }
        viewModel.sendResultLiveData.observe(viewLifecycleOwner) { onSendSuccess(it) }
        viewModel.sendErrorLiveData.observe(viewLifecycleOwner) { onSendError(it) }
        viewModel.resultCodeLiveData.observe(viewLifecycleOwner) { onAuctionCleared(it) }
        viewModel.totalCoinsLiveData.observe(viewLifecycleOwner) { onGoldChanged(it) }
        viewModel.diamondBalanceLiveData.observe(viewLifecycleOwner) { onDiamondChanged(it) }

        viewModel.bubbleLiveData.observe(viewLifecycleOwner) { }

        // When the popup becomes visible, the panel closes right away. The lambda's Event2 or
        // EmptyEvent value is not used by observe.
        nextBoxViewModel.popupVisibleLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                dismissAllowingStateLoss()
                Event2(Unit)
            } else EmptyEvent
        }
        nextBoxViewModel.resultDialogLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                val mainHandler = getMainHandler()
                // Runs dismissAllowingStateLoss() 1000 ms later on the main handler.
                val posted = mainHandler.postDelayed({
                    dismissAllowingStateLoss()
                },
                    1000L
                )
                Event2(posted)
            } else EmptyEvent
        }

        // Only true changes anything, making the tips visible. False leaves the tips as they are,
        // even after initViews hid them in setup mode.
        auctionInfoModel.markupVisible
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    titleTipsView.visibility = View.VISIBLE
                }
            }

        auctionModel.auctionInfo
            .observe(viewLifecycleOwner) {
                val dataModel = it as? IxreNixAuctionInfoModel
                // This applies only when an auction id was given (bidding mode) and the incoming
                // paiId differs. The field is updated before dismissAllowingStateLoss() runs.
                if (!auctionId.isNullOrEmpty() && auctionId != dataModel?.paiId) {
                    auctionId = dataModel?.paiId
                    dismissAllowingStateLoss()
                }
            }

        // A null value is ignored. Success closes the panel only in setup mode.
        auctionModel.applied
            .observe(viewLifecycleOwner) {
                it ?: return@observe
                if (it && isSetupMode) {
                    sendLoadingBar.visibility = View.GONE
                    dismissAllowingStateLoss()
                }
            }

        // Any non-null error hides the loading bar, so the buttons work again.
        auctionModel.error
            .observe(viewLifecycleOwner) {
                it ?: return@observe
                sendLoadingBar.visibility = View.GONE
                if (it is ApiError) {
                    // Codes 803 and 835 lead to dismissAllowingStateLoss(). Every other error only hides the loading
                    // bar.
                    if (it.getErrorCode() == 803 || it.getErrorCode() == 835) {
                        dismissAllowingStateLoss()
                    }
                }
            }
    }

    private fun initViews() {
        // The counts use Oswald fonts, and the send count starts at "1" to match the default of
        // sendGift.
        goldCountView.typeface = FontManager.getOswaldRegular()
        diamondCountView.typeface = FontManager.getOswaldRegular()
        sendCountView.typeface = FontManager.getOswaldSemiBold()
        sendCountView.text = "1"
        // The throttle drops taps that come too close together. The earn-coin schema is opened
        // from the activity, so it still works after this dialog closes.
        goldCountView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            val activity = requireActivity()
            // As the feed gift panel's earn-coin entry: the panel closes first when the app says so, and the
            // earn-coin page is opened either way.
            if (ServiceLocator.get(AppFeatureApi::class.java).hasPermission()) {
                dismissAllowingStateLoss()
            }
            EventReporter.reportEarnCoinButton(ROOM_GIFT_PANEL)
            ServiceLocator.get(AppFeatureApi::class.java).openSchema(activity, "GIVE_GIFT_POPUP")
        }

        val teenagerMode = ServiceLocator.get(AppFeatureApi::class.java).isTeenagerMode()
        // The diamond balance and "more" entry are shown only when isTeenagerMode() is false. Both
        // open the same charge panel.
        if (!teenagerMode) {
            diamondTipsView.visibility = View.VISIBLE
            diamondCountView.visibility = View.VISIBLE

            moreView.visibility = View.VISIBLE
            diamondCountView.setOnClickListener {
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                EventReporter.reportRechargeEntranceButton(ROOM_GIFT_PANEL)
                LiveGiftShopChargeFragment.show(childFragmentManager, ROOM_GIFT_PANEL, true)
            }

            moreView.setOnClickListener {
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                EventReporter.reportRechargeEntranceButton(ROOM_GIFT_PANEL)
                LiveGiftShopChargeFragment.show(childFragmentManager, ROOM_GIFT_PANEL, true)
            }
        }

        // The popup receives the current sku, which may be null, and writes the chosen count into
        // sendCountView.
        sendCountView.setOnClickListener {
            GiftCountPopup.show(
                getCurrentSku(),
                sendCountView,
                sendBackgroundView,
                childFragmentManager,
                true
            )
        }

        sendView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            // Any exception from sendGift, including a count that cannot be parsed, is printed and
            // swallowed, so the click does nothing more.
            try {
                sendGift()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While the bar is visible, taps on it show only a "gift in progress" toast.
        sendLoadingBar.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            ToastUtil.showToast("正在赠送中～")
        }

        // 拍拍设置面板
        if (isSetupMode) {
            titleView.text = "拍拍设置"
            titleTipsView.visibility = View.GONE
            setupTipsView.visibility = View.VISIBLE

            bottomSendLayout.visibility = View.GONE
            setupFinishLayout.visibility = View.VISIBLE
        } else {
            titleView.text = "赠送礼物增加出价"
            setupTipsView.visibility = View.GONE

            bottomSendLayout.visibility = View.VISIBLE
            setupFinishLayout.visibility = View.GONE

            auctionInfoModel.loadAuctionInfo(auctionId)
        }

        // This opens the markup panel on the parent fragment manager with the same auction and
        // user, then closes this panel.
        titleTipsView.setOnClickListener {
            if (ClickThrottle.isShortInterval() || sendLoadingBar.visibility == View.VISIBLE) {
                return@setOnClickListener
            }

            KtvAuctionMarkupFragment.show(
                requireFragmentManager(),
                auctionId,
                selectedUser
            )
            dismissAllowingStateLoss()
        }

        createAuctionView.setOnClickListener {
            if (ClickThrottle.isShortInterval() || sendLoadingBar.visibility == View.VISIBLE) {
                return@setOnClickListener
            }

            submitAuction(true)
        }
        createAuctionNoGiftView.setOnClickListener {
            if (ClickThrottle.isShortInterval() || sendLoadingBar.visibility == View.VISIBLE) {
                return@setOnClickListener
            }

            submitAuction(false)
        }

        // The sub tips show only in setup mode when the relation model has a non-empty keepsake
        // id.
        setupSubTipsView.visibility =
            if (isSetupMode && !auctionInfoModel.currentType.value.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun bindTabs(tabs: List<NewGiftMarketInfoResponse.GiftTab>) {
        // When there are at least two tabs, the first sku of the second tab is applied as the
        // default before the pager is built, for example the first guard gift.
        if (tabs.size >= 2 && tabs[1].skus?.firstOrNull() != null) {
            applyGuardGift(tabs[1].skus!!.first())
        }
        val adapter: TabPagerAdapter? = GiftShopTabHelper.setupGiftTabs(
            requireContext(),
            childFragmentManager,
            giftPager,
            giftTabLayout,
            tabAdapter,
            tabKeys,
            tabIndicators,
            tabs,
            giftViewModel.sceneType
        )
        // A null adapter from the helper leaves the old adapter in place and adds no page
        // listener.
        if (adapter != null) {
            tabAdapter = adapter

            giftPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // A page with a sku applies it. A page without one disables the create button and
                // shows the text asking the user to pick a gift.
                override fun onPageSelected(position: Int) {
                    getCurrentSku()?.let {
                        applyGuardGift(it)
                    } ?: run {
                        createAuctionView.isEnabled = false
                        createAuctionView.text = "待选择礼物"
                    }
                }
            })
            ServiceLocator.get(AppFeatureApi::class.java)
                .hideKeyboard()
        }
    }

    /**
     * Returns the default sku of the current page's fragment. The result is null when there is no
     * adapter, when the page is not a GiftSkuProvider, or when that page reports no sku.
     */
    fun getCurrentSku(): SkuInfo? {
        val selectedTabFragment =
            tabAdapter?.getFragment(giftPager.currentItem) as? GiftSkuProvider
        return selectedTabFragment?.getDefaultSkuInfo()
    }

    /**
     * View.isShown also requires every ancestor to be visible and attached, unlike the visibility
     * checks used in the click listeners.
     */
    fun isSendLoading(): Boolean = sendLoadingBar.isShown

    /**
     * tabKeys must have an entry at the pager's current position, or the list access throws.
     */
    fun getCurrentTabKey(): String = tabKeys[giftPager.currentItem]

    private fun onTabsLoaded(tabs: List<NewGiftMarketInfoResponse.GiftTab>?) {
        tabs?.let { bindTabs(it) }
    }

    private fun onTabsError(err: Throwable) {
        reportError(err)
    }

    private fun onTipsText(tips: String?) {
        // Null and empty tips both hide the text view.
        if (tips.isNullOrEmpty()) {
            teenagerTipsView.visibility = View.GONE
        } else {
            teenagerTipsView.visibility = View.VISIBLE
            teenagerTipsView.text = tips
        }
    }

    /**
     * The first item is the banner image url, and an empty value hides the banner. The second item
     * is the package type passed to the charge package panel.
     */
    private fun onSmallBannerChanged(pair: Pair<String?, Int>) {
        if (pair.first.isNullOrEmpty()) {
            moreRichImageView.visibility = View.GONE
        } else {
            EventReporter.reportFirstRechargeBannerLite("gift_panel_small")

            moreRichImageView.visibility = View.VISIBLE
            moreRichImageView.bindUrl(pair.first)
            moreRichImageView.clickWithTrigger {
                EventReporter.reportFirstRechargeBanner("gift_panel_small")
                // When the context is not a FragmentActivity, the tap is reported but nothing
                // opens.
                val activity = context as? FragmentActivity
                if (activity != null) {
                    LiveGiftShopChargePackageFragment.showWithType(
                        activity.supportFragmentManager, pair.second, ROOM_GIFT_PANEL
                    )
                }
            }
        }
    }

    /**
     * The response pair is ignored. Any success hides the loading bar and closes the panel.
     */
    private fun onSendSuccess(pair: Pair<GiftSendInfoResponse?, SkuInfo?>?) {
        sendLoadingBar.visibility = View.GONE
        dismissAllowingStateLoss()
    }

    /**
     * Gift-send errors follow the same rule as auction errors: the bar is always hidden, and only
     * codes 803 and 835 close the panel.
     */
    private fun onSendError(th: Throwable) {
        sendLoadingBar.visibility = View.GONE
        if (th is ApiError) {
            if (th.getErrorCode() == 803 || th.getErrorCode() == 835) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The result code is ignored. Any emission hides both recharge banners.
     */
    private fun onAuctionCleared(resultCode: Int?) {
        rechargeBannerView.visibility = View.GONE
        moreRichImageView.visibility = View.GONE
    }

    private fun onGoldChanged(coin: Long?) {
        // The observer expects a non-null balance because of the !! operator. The value is
        // formatted by formatWanCount, and diamonds are handled the same way below.
        goldCountView.text = UiStringUtils.formatWanCount(coin!!)
    }

    private fun onDiamondChanged(coin: Long?) {
        diamondCountView.text = UiStringUtils.formatWanCount(coin!!)
    }

    companion object {
        /**
         * TAG is the fragment tag used by show(), and ROOM_GIFT_PANEL is the source string passed
         * to reports and to the charge dialogs.
         */
        const val TAG = "GiftShopFragment"
        const val ROOM_GIFT_PANEL = "room_gift_panel"

        @JvmStatic
        fun show(
            fm: FragmentManager,
            setupMode: Boolean = false,
            auctionId: String? = null, // 竞拍id
            selectedUser: IxreNixUser? = null // 默认选中用户
        ) {
            // Nothing is shown or reported once the manager's state is saved.
            if (fm.isStateSaved) return

            // The recharge entrance is reported only when isTeenagerMode() is false, matching where
            // the diamond entry is shown.
            if (!ServiceLocator.get(AppFeatureApi::class.java).isTeenagerMode()) {
                EventReporter.reportRechargeEntranceButtonLite(ROOM_GIFT_PANEL)
            }
            // The bundle stays empty, and the real values travel in fields through setArgs. The
            // bundle only makes sure arguments is non-null, so initArguments runs.
            val fragment = KtvAuctionGiftShopFragment().apply {
                val bundle = Bundle()
                arguments = bundle

                setArgs(setupMode, auctionId, selectedUser)
            }
            fragment.show(fm, TAG)
        }
    }
}
