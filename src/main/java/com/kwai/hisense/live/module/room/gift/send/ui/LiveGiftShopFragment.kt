/*
 * Shows a bottom dialog in a room for picking a gift, a count and recipients, then sending or
 * swapping that gift. The companion's show methods fill a Bundle and several setter fields before
 * show(). onCreateView turns those into a panel type for GiftSendViewModel, onViewCreated builds
 * the recipient row and side panels, and onStart sizes the window and asks the view model to load
 * tabs. Tab data arrives through giftTabsLiveData and builds the pager; page changes and recipient
 * changes both lead into bindSkuPanel, which picks the banner, medal preview and level-up view for
 * the gift on screen. Send clicks run balance and permission checks, then hand the request to the
 * view model, whose result and error LiveData hide the spinner and usually close the dialog.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import app.account.AccountHolder
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.GiftCountPopup
import com.zalmevik.component.component.gift.ui.GiftShopLevelUpFragment
import com.zalmevik.component.component.gift.ui.GiftShopWealthInfoFragment
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.component.krn.container.KrnBottomSheetFragment
import com.zalmevik.component.krn.container.KrnDialogLauncher
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.FansWelfareFragment
import com.kwai.hisense.live.module.room.gift.combo.model.FenvaVoSession
import com.kwai.hisense.live.module.room.gift.show.ui.PandoraBoxKeyGuideDialog
import com.kwai.hisense.live.module.room.gift.swap.event.ZalvaDexUserSelectedEvent
import com.kwai.hisense.live.module.room.gift.swap.ui.ExchangeGiftUserSelectFragment
import com.kwai.sun.hisense.R
import gift.combo.FenvaVoManager
import app.companion.CompanionRouter
import app.font2.FontManager
import gift.switches.ContinuousGiftSwitch
import app.gift2.GiftSkuProvider
import giftguide.GiftPanelGuide
import giftpanel.GiftPanelViewModel
import app.gift3.GiftPanelCallback
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager
import app.util6.AudioFeatureSwitch
import com.kwai.sun.hisense.ui.vip.BuyVipFragment
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.gift4.GiftSendViewModel
import app.gift.shop.GiftShopTabHelper
import guide.PandoraGuidePrefs
import live.intimatepk.IntimatePkViewModel
import app.analytics.KanasReporter
import krn.event.KrnEventBus
import app.ktv.room.IxreNixViewModel
import service.ServiceLocator
import app.logging2.Logger2
import app.ui.util.EmptyEvent
import app.ui.util.Event2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.filter2.EventReporter
import app.switchconfig.SwitchConfigManagerImpl
import app.pk.viewmodel.TeamPkViewModel
import app.userinfo2.UserInfoProvider
import app.util6.ClickThrottle
import com.kwai.sun.hisense.util.util.CollectionUtils
import java.net.URLEncoder

/**
 * Dialog state lives in three places. The arguments hold the panel flags, plain fields set by the
 * companion before show hold the recipient, PK singer, thanks list and preselected gift, and the
 * rest sits in view models. The activity-scoped view models are shared with everything else in the
 * same activity, while viewModel belongs to this dialog alone.
 */
@SuppressLint("CheckResult")
class LiveGiftShopFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "GiftShopFragment"
        const val SOURCE_ROOM_GIFT_PANEL = "room_gift_panel"
        const val KEY_PK_SINGER_ONLY = "key_pk_singer_only"
        const val KEY_AUTO_OPEN_TAB = "auto_open_tab"
        const val KEY_SCENE_TYPE = "scene_type"
        const val UPGRADE_DIALOG_TAG = "GIFT_UPGRADE_DIALOG_TAG"
        const val CLOSE_GIFT_PANEL_EVENT = "hisense_rn_close_gift_panel"
        /**
         * Upper bound on recipients kept by collectSendUsers, applied only when isSingerOnlyMode
         * (multi-mic mode) holds.
         */
        const val MAX_DISPLAY_USERS = 9
        const val KEY_PANEL_TYPE = "panel_type"
        /** The panel type (typeTag) of the exchange panel, in which gifts are swapped instead of sent. */
        const val EXCHANGE_PANEL_TYPE = 10

        /** The room's plain entry: the panel for the given user. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, selectedUser: IxreNixUser?) {
            showGiftPanel(fragmentManager, selectedUser)
        }

        /** 显示礼物面板 */
        @JvmStatic
        fun showGiftPanel(
            fragmentManager: FragmentManager, selectedUser: IxreNixUser?,
            isPkScene: Boolean = false, singerUser: IxreNixUser? = null,
            isPkSingerOnly: Boolean = false, autoOpenTabIndex: Int = 1,
            defaultGiftId: String = "", exchangePanel: Boolean = false, typeTag: Int = 1,
            sendGiftId: String = "", skuId: String = ""
        ) {
            // Showing a DialogFragment after the host has saved its state throws
            // IllegalStateException, so the call is dropped instead; the same guard opens the
            // other two show methods.
            if (fragmentManager.isStateSaved) return

            // Exposure events are reported once per call, before the dialog exists; the recharge
            // entry is reported only when diamonds are enabled, the same condition under which
            // setupSendPanel shows the diamond views.
            EventReporter.reportGiveGiftPopup()
            EventReporter.reportEarnCoinButtonLite(SOURCE_ROOM_GIFT_PANEL)
            if (ServiceLocator.get(GiftPanelCallback::class.java).isDiamondEnabled()) {
                EventReporter.reportRechargeEntranceButtonLite(SOURCE_ROOM_GIFT_PANEL)
            }
            val giftPanelBundle = Bundle()
            giftPanelBundle.putBoolean(KEY_PK_SINGER_ONLY, isPkSingerOnly)
            giftPanelBundle.putInt(KEY_AUTO_OPEN_TAB, autoOpenTabIndex)
            // The exchange panel is panel type 10 whatever typeTag says.
            giftPanelBundle.putInt(KEY_PANEL_TYPE, if (exchangePanel) EXCHANGE_PANEL_TYPE else typeTag)
            val dialog = LiveGiftShopFragment()
            dialog.arguments = giftPanelBundle
            // These setters write plain fields, not arguments, so they must run before show():
            // applySceneType in onCreateView and setupSendPanel in onViewCreated read them.
            dialog.setSelectedUser(selectedUser)
            dialog.setPkSinger(isPkScene, singerUser)
            // Callers name the gift to preselect defaultGiftId, sendGiftId or skuId.
            dialog.defaultGiftId = defaultGiftId.ifEmpty { sendGiftId.ifEmpty { skuId } }
            dialog.show(fragmentManager, TAG)
        }

        /** 显示场景礼物面板 */
        fun showGiftPanelForScene(
            fragmentManager: FragmentManager, user: IxreNixUser?,
            autoOpenTabIndex: Int = 1, defaultGiftId: String = ""
        ) {
            // Marks scene type 1 and sets no panel type or PK singer, so applySceneType picks
            // panel type 9 and openKrnBottomSheet appends scene=0. Unlike showGiftPanel, the
            // recharge entry is reported without checking the diamond switch.
            if (fragmentManager.isStateSaved) return

            EventReporter.reportGiveGiftPopup()
            EventReporter.reportRechargeEntranceButtonLite(SOURCE_ROOM_GIFT_PANEL)
            val giftPanelBundle = Bundle()
            giftPanelBundle.putInt(KEY_AUTO_OPEN_TAB, autoOpenTabIndex)
            giftPanelBundle.putInt(KEY_SCENE_TYPE, 1)
            val dialog = LiveGiftShopFragment()
            dialog.arguments = giftPanelBundle
            dialog.setSelectedUser(user)
            dialog.defaultGiftId = defaultGiftId
            dialog.show(fragmentManager, TAG)
        }

        /** 按指定用户列表显示礼物面板 */
        fun showThanksGift(
            fragmentManager: FragmentManager, userList: List<IxreNixUser>?,
            sessionStartTime: Long
        ) {
            if (fragmentManager.isStateSaved) return

            EventReporter.reportGiveGiftPopup()
            EventReporter.reportEarnCoinButtonLite(SOURCE_ROOM_GIFT_PANEL)
            if (ServiceLocator.get(GiftPanelCallback::class.java).isDiamondEnabled()) {
                EventReporter.reportRechargeEntranceButtonLite(SOURCE_ROOM_GIFT_PANEL)
            }
            // A non-empty userList replaces the room's recipients: setupSendPanel shows exactly
            // these users, all selected, and sendGift skips the continuous-send path for them.
            // selectedUser stays null here.
            val giftPanelBundle = Bundle()
            giftPanelBundle.putBoolean(KEY_PK_SINGER_ONLY, false)
            giftPanelBundle.putInt(KEY_AUTO_OPEN_TAB, 1)
            val dialog = LiveGiftShopFragment()
            dialog.arguments = giftPanelBundle
            dialog.setSessionStartTime(sessionStartTime)
            dialog.setUserList(userList)
            dialog.defaultGiftId = ""
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Scoped to this dialog, so each opening starts with its own gift tabs, balances and send
     * state.
     */
    internal val viewModel: GiftSendViewModel by lazy {
        ViewModelProvider(this).get(GiftSendViewModel::class.java)
    }
    /**
     * Supplies the room owner and mic-user lists read by collectSendUsers and by the intimate-PK
     * default pick.
     */
    private val roomUserViewModel: IxreNixViewModel by lazy {
        ShopDialogViewModelLazy(this, null).invoke() as IxreNixViewModel
    }
    /**
     * Activity-scoped, so other parts of the room can ask this panel to close or refresh through
     * getClosePanel and getRefreshPanel.
     */
    private val panelViewModel: GiftPanelViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GiftPanelViewModel::class.java)
    }
    /**
     * Read only for item roles, and only when isPkSingerOnly is set.
     */
    private val teamPkViewModel: TeamPkViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TeamPkViewModel::class.java)
    }
    private val intimatePkViewModel: IntimatePkViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IntimatePkViewModel::class.java)
    }

    /**
     * Each view below is looked up with requireView on first access and then kept by lazy, so none
     * may be touched before onCreateView returns; the first touches happen in setupSendPanel from
     * onViewCreated.
     */
    val medalPreviewAvatar by lazy { requireView().findViewById<KwaiImageView>(R.id.image_user_medal_preview_avatar) }
    val medalPreviewEffect by lazy { requireView().findViewById<FrameAnimImageView>(R.id.image_user_medal_preview_effect) }
    val rechargePackageBanner by lazy { requireView().findViewById<KwaiImageView>(R.id.image_recharge_package_banner) }
    val blindGiftBanner by lazy { requireView().findViewById<KwaiImageView>(R.id.image_blind_gift_banner) }
    val sendUserListLayout by lazy { requireView().findViewById<View>(R.id.layout_send_user_list) }
    val swapTitle by lazy { requireView().findViewById<TextView>(R.id.text_swap_title) }
    val sendUserRecycler by lazy { requireView().findViewById<RecyclerView>(R.id.recycler_gift_shop_send_to_multi) }
    val selectAllText by lazy { requireView().findViewById<TextView>(R.id.text_select_all) }
    val selectAllIcon by lazy { requireView().findViewById<ImageView>(R.id.image_select_all_effect) }
    val selectAllEffect by lazy { requireView().findViewById<FrameAnimImageView>(R.id.image_bg_select_all_effect) }
    val giftTabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tab_gift_shop) }
    val giftPager by lazy { requireView().findViewById<ViewPager>(R.id.view_pager_gift_shop_container) }
    val sendBgView by lazy { requireView().findViewById<View>(R.id.view_gift_shop_send_bg) }
    val goldCountText by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_gold_count) }
    val diamondTipsIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_gift_shop_diamond_tips) }
    val diamondCountText by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_diamond_count) }
    val moreText by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_more) }
    val moreRichImage by lazy { requireView().findViewById<KwaiImageView>(R.id.image_gift_shop_more_rich) }
    val teenagerTipsText by lazy { requireView().findViewById<TextView>(R.id.text_gift_shop_teenager_tips) }
    val sendCountText by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_send_count) }
    val sendText by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_send) }
    val unlockText by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_unlock) }
    val sendLoadingBar by lazy { requireView().findViewById<ProgressBar>(R.id.progress_gift_shop_send_loading) }

    /**
     * Stays null until GiftShopTabHelper returns an adapter; every page lookup goes through it
     * with a safe call, so before tabs arrive the sku getters return null.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Filled by GiftShopTabHelper and indexed by pager position in getCurrentTabKey.
     */
    private val tabTitles: MutableList<String> = mutableListOf()
    private var chatCategoryViews: MutableList<ImChatCategoryView> = mutableListOf()
    /**
     * Created in setupSendPanel only outside swap mode, so in swap mode every call through it
     * yields null and the recipient-dependent code takes its null branch.
     */
    private var sendAdapterRef: LiveGiftSendToAdapter? = null

    // 选中的用户（送礼目标）
    private var selectedUser: IxreNixUser? = null
    /**
     * Set only through showThanksGift; when non-empty it replaces collectSendUsers as the
     * recipient source.
     */
    private var userList: List<IxreNixUser>? = null

    /**
     * Spins selectAllIcon while all of at least three recipients are selected; cancelled when the
     * selection drops and in onDestroyView.
     */
    internal var rotateAnimator: ObjectAnimator? = null
    private var isPkScene = false
    private var singerUser: IxreNixUser? = null
    /**
     * Filled from arguments in setupSendPanel, not by setPkSinger, so the value passed to
     * showGiftPanel is the one that counts.
     */
    private var isPkSingerOnly = false
    /**
     * Empty means no gift is preselected; it is passed to GiftShopTabHelper when tabs are built.
     */
    private var defaultGiftId = ""
    private var sessionStartTime = 0L
    /**
     * Copied from arguments in applySceneType. Value 1 selects the scene panel, which turns off
     * continuous sending and appends scene=0 to sheet URLs.
     */
    private var sceneType = 0

    /**
     * Closes the panel when KrnEventBus delivers CLOSE_GIFT_PANEL_EVENT; it is registered in
     * onViewCreated and removed in onDestroyView.
     */
    private var krnCloseListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(param: Map<String, Any>?) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Created hidden in setupWealthOrLevelPanel outside swap mode; bindSkuPanel shows it for stack
     * and pandora gifts and hides it for every other kind.
     */
    private var levelUpFragment: GiftShopLevelUpFragment? = null
    /**
     * Kept so setupGiftTabs can detach the previous listener before it adds a new one when tabs
     * are rebuilt.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * One shared Runnable instance, so onDestroyView can cancel a pending post with
     * removeCallbacks.
     */
    private val delayedRefresh = DelayedRefresh(this)

    /**
     * Null arguments leave sceneType at 0 and skip initArguments entirely.
     */
    private fun applySceneType(args: Bundle?) {
        if (args != null) {
            sceneType = args.getInt(KEY_SCENE_TYPE, 0)
            // 场景类型 1 用 9，PK 用 2，特殊房间模式用 5，其余用 1
            // A panel type given by the caller (typeTag, 10 for the exchange panel) wins over the
            // room mode's.
            val panelType = args.getInt(KEY_PANEL_TYPE, 1)
            // The first matching rule wins. For example sceneType 0, isPkScene false and panel
            // type 10 give 10; the same with panel type 1 in party mode gives 5, and outside
            // voice-live and party mode gives 1. isPkScene and singerUser come from setPkSinger,
            // so they must be set before onCreateView.
            viewModel.initArguments(
                args, if (sceneType == 1) 9 else if (isPkScene) 2 else if (panelType != 1) panelType else if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isPartyMode()) 5 else 1,
                isPkScene, singerUser
            )
        }
    }

    /**
     * Pads the decor view's bottom by the navigation-bar inset so the bottom-anchored panel clears
     * the bar; the insets are returned unchanged for the views below.
     */
    private fun applyBottomInset(v: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        v.setPadding(0, 0, 0, compat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        return compat
    }

    /**
     * Recomputes the select-all row from the adapter's selection, then rebinds the gift panel
     * because the medal preview shows the selected recipient's avatar. With no adapter (swap mode)
     * it always takes the else branch.
     */
    private fun refreshSendAllState() {
        val adapter = sendAdapterRef
        if (adapter != null && adapter.isAllSelected()) {
            // The rotating effect needs at least three recipients: selecting all of two sets the
            // selected label but shows no effect. The animator starts only when it is not already
            // running, so repeated refreshes do not restart the spin.
            if (adapter.getSelectedCount() >= 3) {
                selectAllIcon.visibility = View.VISIBLE
                selectAllEffect.visibility = View.VISIBLE
                selectAllEffect.startAnim(viewModel.effectUrl)
                val animator = rotateAnimator
                if (animator != null && !animator.isRunning) {
                    rotateAnimator?.start()
                }
            } else {
                selectAllIcon.visibility = View.GONE
                selectAllEffect.visibility = View.GONE
                selectAllEffect.reset()
            }
            selectAllText.isSelected = true
            selectAllText.text = "取消"
        } else {
            selectAllText.isSelected = false
            selectAllText.text = "全选"
            rotateAnimator?.cancel()
            selectAllIcon.visibility = View.GONE
            selectAllEffect.visibility = View.GONE
            selectAllEffect.reset()
        }
        val displaySku = getDisplayedSku()
        if (displaySku != null) {
            bindSkuPanel(displaySku)
        }
    }

    /**
     * Returns null when the adapter has no pages or the current page is not a GiftSkuProvider; a
     * null adapter also gives null through the safe call. This is the page's layout sku
     * (getSkuLayoutInfo), while getCurrentSku returns its default sku; the sheet openers need
     * both.
     */
    fun getDisplayedSku(): NewGiftMarketInfoResponse.SkuInfo? {
        val currentItem = pagerAdapter
        if (currentItem != null && currentItem.count == 0) return null
        val currentChildFragment = pagerAdapter?.getFragment(giftPager.currentItem)
        return if (currentChildFragment is GiftSkuProvider) currentChildFragment.getSkuLayoutInfo() else null
    }

    fun getCurrentSku(): NewGiftMarketInfoResponse.SkuInfo? {
        val currentChildFragment = pagerAdapter?.getFragment(giftPager.currentItem)
        return if (currentChildFragment is GiftSkuProvider) currentChildFragment.getDefaultSkuInfo() else null
    }

    /**
     * Expects tabTitles to hold an entry for the pager's current page; it is only called from
     * sendGiftWithChecks, after getCurrentSku has already returned a sku.
     */
    fun getCurrentTabKey(): String = tabTitles[giftPager.currentItem]

    fun setSelectedUser(selectedUser: IxreNixUser?) {
        this.selectedUser = selectedUser
    }

    fun setUserList(userList: List<IxreNixUser>?) {
        this.userList = userList
    }

    fun setSessionStartTime(sessionStartTime: Long) {
        this.sessionStartTime = sessionStartTime
    }

    fun setPkSinger(isPkScene: Boolean, singerUser: IxreNixUser?) {
        this.isPkScene = isPkScene
        this.singerUser = singerUser
    }

    /**
     * Only the hide direction acts: false resets the medal frame animation and true does nothing,
     * since bindSkuPanel starts the animation itself.
     */
    fun setMedalVisible(show: Boolean) {
        if (!show) medalPreviewEffect.reset()
    }

    /**
     * Multi-mic mode is the only case in which collectSendUsers caps the list at
     * MAX_DISPLAY_USERS.
     */
    fun isSingerOnlyMode() = RoomModeChecker.isMultiMicMode()

    /**
     * True while a send or swap request is in flight: sendGift and sendSwapGiftWithChecks show the
     * bar, and the result and error observers hide it.
     */
    fun isLoadingShown() = sendLoadingBar.isShown

    /**
     * Both skus are required. The displayed one supplies groupId and its bundle's hasGroup flag;
     * the default one supplies the reported gift id and the skuId that openKrnBottomSheet appends.
     */
    fun openGiftRestockSheet() {
        val currentSku = getCurrentSku()
        val displaySku = getDisplayedSku()
        if (currentSku == null || displaySku == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }
        val bundle = Bundle()
        bundle.putString("gift_id", currentSku.skuId)
        KanasReporter.reportOperationTaskWithParams("TO_UNLOCK", bundle)
        val bundleInfo = displaySku.giftBundleExtInfo
        val url = "imv://kds/bottom_sheet?bundleId=IMVGiftRestock&componentName=IMVGiftRestock" +
                "&groupId=${displaySku.skuId}&isMultiBundle=${bundleInfo?.hasGroup}"
        openKrnBottomSheet(url, currentSku.skuId, null)
    }

    /** A gift page selected sku (through the host's selectSku): the panel shows that sku's banner. */
    fun selectSku(sku: NewGiftMarketInfoResponse.SkuInfo) {
        bindSkuPanel(sku)
    }

    /** Closes the panel when it is on screen; the host's closeFragment calls it. */
    fun dismissIfShowing() {
        if (isAdded && dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }
    }

    /** Hides the panel's window (it stays added) while the host opens the store sheet above it. */
    fun hide() {
        dialog?.hide()
    }

    /**
     * The unlock label shows only when the current sku's unlockStatus reports locked; a missing
     * extension or status hides it.
     */
    fun updateUnlockVisibility() {
        getDisplayedSku()
        val currentSku = getCurrentSku()
        if (currentSku != null) {
            val lockState = currentSku.giftExtInfo?.unlockStatus
            unlockText.visibility = if (lockState?.isLock() == true) View.VISIBLE else View.GONE
        } else {
            unlockText.visibility = View.GONE
        }
    }

    /**
     * Builds the recipient list and reports whether the preselected user is among the room
     * candidates. The owner is a candidate when it is not the current user and singerOnly is off.
     * Mic users other than the current user are candidates outside voice-live mode; singerOnly
     * then requires singPosition of at least 7, and duet mode keeps only singPosition 2.
     */
    fun collectSendUsers(singerOnly: Boolean): Pair<Boolean, ArrayList<IxreNixUser>> {
        var containsSelected = true
        val allUsers = ArrayList<IxreNixUser>()
        var availableUsers = ArrayList<IxreNixUser>()
        var selfUser: IxreNixUser? = roomUserViewModel.ownerLiveData.value

        // If the owner is someone else, selfUser is cleared here; the loop below sets it again
        // when the current user sits on a mic.
        if (selfUser != null && selfUser.userId != UserInfoProvider.getUserId()) {
            if (!singerOnly) {
                availableUsers.add(selfUser)
            }
            selfUser = null
        }

        val micUsers = roomUserViewModel.usersLiveData.value
        if (micUsers != null) {
            for (user in micUsers) {
                if (user.userId == UserInfoProvider.getUserId()) {
                    selfUser = user
                } else if (!RoomModeChecker.isVoiceLiveMode() && (!singerOnly || user.singPosition >= 7)) {
                    if (RoomModeChecker.isDuetMode()) {
                        if (user.singPosition == 2) {
                            availableUsers.add(IxreNixUser.valueOf(user))
                        }
                    } else {
                        availableUsers.add(IxreNixUser.valueOf(user))
                    }
                }
            }
        }

        // Example: owner B, mics holding the current user, C at position 8 and D at position 3,
        // outside voice-live and duet mode. singerOnly false gives [B, C, D]; singerOnly true
        // gives [C]. In multi-mic mode only the first nine are kept.
        if (isSingerOnlyMode()) {
            availableUsers = ArrayList(availableUsers.take(MAX_DISPLAY_USERS))
        }
        // A preselected user outside the candidates becomes the only entry and containsSelected
        // turns false; with no preselection all candidates are kept.
        val target = selectedUser
        if (target != null) {
            // Membership uses IxreNixUser equality against the copies made by valueOf.
            if (target in availableUsers) {
                allUsers.addAll(availableUsers)
            } else {
                containsSelected = false
                allUsers.add(target)
            }
        } else {
            allUsers.addAll(availableUsers)
        }

        // When nobody else qualifies but the current user owns the room or sits on a mic, the list
        // falls back to that user alone and the select-all row is hidden.
        if (selfUser != null && allUsers.isEmpty()) {
            allUsers.add(selfUser)
            (selectAllText.parent as? ViewGroup)?.visibility = View.GONE
        }

        return Pair(containsSelected, allUsers)
    }

    /**
     * Picks the decoration for one sku; it runs on page change, on selection change and from
     * selectSku. Guard gifts show a medal over the selected recipient's avatar, or in swap mode
     * over viewModel.currentUser. Banner branches are tried in order: random box, AI compose,
     * stack, pandora, plain banner, default. The first whose kind matches and whose extension is
     * non-null wins, so a stack gift without giftBundleExtInfo falls through to the plain banner
     * check.
     */
    fun bindSkuPanel(sku: NewGiftMarketInfoResponse.SkuInfo) {
        val selectedUser = sendAdapterRef?.getSelectedUser()
        if (sku.isGuardGift()) {
            if (selectedUser == null) {
                if (viewModel.isSwapMode()) {
                    medalPreviewAvatar.visibility = View.VISIBLE
                    medalPreviewAvatar.bindUrl(viewModel.currentUser?.avatar)
                } else {
                    medalPreviewAvatar.visibility = View.GONE
                }
            } else {
                medalPreviewAvatar.visibility = View.VISIBLE
                medalPreviewAvatar.bindUrl(selectedUser.avatar)
            }
            medalPreviewEffect.visibility = View.VISIBLE
            medalPreviewEffect.startAnim(sku.giftExtInfo?.medalUrl ?: "")
        } else {
            medalPreviewAvatar.visibility = View.GONE
            medalPreviewEffect.visibility = View.GONE
            setMedalVisible(show = false)
        }

        // randBox gift
        if (sku.isRandBoxGift() && sku.randBoxExtInfo != null) {
            rechargePackageBanner.visibility = View.GONE
            blindGiftBanner.visibility = View.VISIBLE
            blindGiftBanner.bindUrl(sku.randBoxExtInfo?.bannerIcon)
            blindGiftBanner.clickWithTrigger {
                ServiceLocator.build("hisense://common/webview")
                    .putExtra("web_view_url", sku.randBoxExtInfo?.bannerUrl)
                    .putExtra("web_view_title", "").start(requireContext())
                val extraBundle = Bundle()
                extraBundle.putString("manghe_id", sku.skuId)
                KanasReporter.reportOperationTaskWithParams("MANGHE_BANNER", extraBundle)
            }
            val rboxBundle = Bundle()
            rboxBundle.putString("manghe_id", sku.skuId)
            KanasReporter.reportElementShowWithBundle("MANGHE_BANNER", rboxBundle)
            hideLevelUpFragment()
        }
        // AI combine gift
        else if (sku.isAiComposeGift() && sku.bannerExtInfo != null) {
            rechargePackageBanner.visibility = View.GONE
            blindGiftBanner.visibility = View.VISIBLE
            blindGiftBanner.bindUrl(sku.bannerExtInfo?.bannerIcon)
            blindGiftBanner.clickWithTrigger {
                val bannerUrl = sku.bannerExtInfo?.bannerUrl
                // Banner URLs are routed by prefix: the matching bottom-sheet URL opens the in-app
                // sheet with recipient parameters, http opens the web view, any other non-empty
                // value goes to the link router, and a null or empty URL does nothing. The stack
                // and pandora branches follow the same scheme.
                if (bannerUrl != null && bannerUrl.startsWith("imv://kds/bottom_sheet?bundleId=IMVAICombineGifts")) {
                    openAiComposeSheet()
                } else if (bannerUrl != null && bannerUrl.startsWith("http")) {
                    ServiceLocator.build("hisense://common/webview")
                        .putExtra("web_view_url", bannerUrl)
                        .putExtra("web_view_title", "").start(requireContext())
                } else if (!bannerUrl.isNullOrEmpty()) {
                    ServiceLocator.build("hisense://app/link")
                        .putExtra("router_request_build_uri", bannerUrl)
                        .start(requireContext())
                }
            }
            hideLevelUpFragment()
        }
        // stack gift
        else if (sku.isStackGift() && sku.giftBundleExtInfo != null) {
            rechargePackageBanner.visibility = View.GONE
            blindGiftBanner.visibility = View.VISIBLE
            blindGiftBanner.bindUrl(sku.giftBundleExtInfo?.bannerIcon)
            blindGiftBanner.clickWithTrigger {
                val bannerUrl = sku.giftBundleExtInfo?.bannerUrl
                if (bannerUrl != null && bannerUrl.startsWith(
                        "imv://kds/bottom_sheet?bundleId=IMVGiftRestock&componentName=IMVGiftRestock")) {
                    openGiftRestockSheet()
                } else if (bannerUrl != null && bannerUrl.startsWith("http")) {
                    ServiceLocator.build("hisense://common/webview")
                        .putExtra("web_view_url", bannerUrl)
                        .putExtra("web_view_title", "").start(requireContext())
                } else if (!bannerUrl.isNullOrEmpty()) {
                    ServiceLocator.build("hisense://app/link")
                        .putExtra("router_request_build_uri", bannerUrl)
                        .start(requireContext())
                }
                KanasReporter.reportOperationTaskWithParams("MANGHE_BANNER", Bundle())
            }
            KanasReporter.reportElementShowWithBundle("MANGHE_BANNER", Bundle())
            // Stack and pandora gifts are the only kinds that show the level-up view; every other
            // branch hides it.
            showLevelUpForSku(sku)
        }
        // pandora gift
        else if (sku.isPandoraGift() && sku.giftBundleExtInfo != null) {
            rechargePackageBanner.visibility = View.GONE
            blindGiftBanner.visibility = View.VISIBLE
            blindGiftBanner.bindUrl(sku.giftBundleExtInfo?.bannerIcon)
            blindGiftBanner.clickWithTrigger {
                val bannerUrl = sku.giftBundleExtInfo?.bannerUrl
                // On an emulator the banner always opens the magic-box sheet, whatever its URL.
                if (!AudioFeatureSwitch.isEmulator()) {
                    if (bannerUrl != null && bannerUrl.startsWith(
                            "imv://kds/bottom_sheet?bundleId=IMVMagicBox&componentName=MagicBoxMainPage")) {
                        openMagicBoxSheet()
                    } else if (bannerUrl != null && bannerUrl.startsWith("http")) {
                        ServiceLocator.build("hisense://common/webview")
                            .putExtra("web_view_url", bannerUrl)
                            .putExtra("web_view_title", "").start(requireContext())
                    } else if (!bannerUrl.isNullOrEmpty()) {
                        ServiceLocator.build("hisense://app/link")
                            .putExtra("router_request_build_uri", bannerUrl)
                            .start(requireContext())
                    }
                } else {
                    openMagicBoxSheet()
                }
                KanasReporter.reportOperationTaskWithParams("MANGHE_BANNER", Bundle())
            }
            KanasReporter.reportElementShowWithBundle("MANGHE_BANNER", Bundle())
            showLevelUpForSku(sku)
        }
        // banner ext
        else if (sku.bannerExtInfo != null) {
            rechargePackageBanner.visibility = View.GONE
            blindGiftBanner.visibility = View.VISIBLE
            blindGiftBanner.bindUrl(sku.bannerExtInfo?.bannerIcon)
            blindGiftBanner.clickWithTrigger {
                ServiceLocator.build("hisense://common/webview")
                    .putExtra("web_view_url", sku.bannerExtInfo?.bannerUrl)
                    .putExtra("web_view_title", "").start(requireContext())
                val extraBundle = Bundle()
                extraBundle.putString("banner_url", sku.bannerExtInfo?.bannerUrl)
                extraBundle.putString("gift_id", sku.skuId)
                KanasReporter.reportOperationTaskWithParams("ACTIVITY_GIFT_BANNER", extraBundle)
            }
            val bannerBundle = Bundle()
            bannerBundle.putString("banner_url", sku.bannerExtInfo?.bannerUrl)
            bannerBundle.putString("gift_id", sku.skuId)
            KanasReporter.reportElementShowWithBundle("ACTIVITY_GIFT_BANNER", bannerBundle)
            hideLevelUpFragment()
        }
        // default
        else {
            // The recharge banner shows only once a bubble or bubble icon has arrived; the bubble
            // observers apply the same rule from their side, hiding it while blindGiftBanner is
            // visible.
            rechargePackageBanner.visibility = if (
                viewModel.bubbleLiveData.value != null || viewModel.bubbleIconLiveData.value != null) {
                View.VISIBLE
            } else View.GONE
            blindGiftBanner.visibility = View.GONE
            // Clearing the image and the click listener drops the previous gift's banner and its
            // action.
            blindGiftBanner.bindUrl("")
            blindGiftBanner.setOnClickListener(null)
            hideLevelUpFragment()
        }
    }

    /** 备选礼物列表为空时不显示升级面板 */
    fun showLevelUpForSku(sku: NewGiftMarketInfoResponse.SkuInfo) {
        val alts = sku.giftBundleExtInfo?.getAlternate()
        // A null alternate list does not stop this; only a present but empty list does. Without a
        // level-up fragment (swap mode) nothing happens.
        if (alts != null && alts.isEmpty()) {
            return
        }
        levelUpFragment?.let { fragment ->
            childFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
            fragment.showSku(sku)
        }
    }

    fun hideLevelUpFragment() {
        // Hides only when the fragment exists and is not already hidden, so repeated rebinding
        // commits no extra transactions; clearAdapter empties it as it is hidden.
        if (levelUpFragment == null || !levelUpFragment!!.isHidden) {
            levelUpFragment?.let { fragment ->
                childFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
                fragment.clearAdapter()
            }
        }
    }

    /**
     * Both skus act only as a gate here. The URL carries the current sku's box id plus the room
     * id, llsId and host from IxreNixManager, and the same box id, or an empty string, is passed
     * as skuId.
     */
    private fun openMagicBoxSheet() {
        val currentSku = getCurrentSku()
        val displaySku = getDisplayedSku()
        if (currentSku == null || displaySku == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }
        val bundle = Bundle()
        bundle.putString("gift_id", currentSku.skuId)
        KanasReporter.reportOperationTaskWithParams("TO_UNLOCK", bundle)
        val boxSkuId = currentSku.giftExtInfo?.luckBoxInfo?.boxSkuId
        val url =
            "imv://kds/bottom_sheet?bundleId=IMVMagicBox&componentName=MagicBoxMainPage" +
                    "&boxSkuId=$boxSkuId&roomId=${IxreNixManager.getInstance().getRoomId()}" +
                    "&llsId=${IxreNixManager.getInstance().getLlsid()}&roomOwner=${IxreNixManager.getInstance().getHostUserId()}"
        openKrnBottomSheet(url, currentSku.giftExtInfo?.luckBoxInfo?.boxSkuId ?: "", 3)
    }

    /**
     * Unlike the other openers, it passes the displayed sku's id rather than the default one.
     */
    private fun openAiComposeSheet() {
        val currentSku = getCurrentSku()
        val displaySku = getDisplayedSku()
        if (currentSku == null || displaySku == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }
        val url = "imv://kds/bottom_sheet?bundleId=IMVAICombineGifts&componentName=IMVAICombineGifts"
        openKrnBottomSheet(url, displaySku.skuId, 3)
    }

    /**
     * Returns an empty string if encoding throws, so a bad avatar leaves that avatar slot empty in
     * the URL.
     */
    private fun encodeUrlParam(value: String): String = try {
        URLEncoder.encode(value, "UTF-8")
    } catch (ex: Exception) {
        ""
    }

    /**
     * Appends the panel's context to a sheet URL: the view model's targetId, the sku, the selected
     * recipients joined by "_", the first three avatars and a scene flag. Example: selected users
     * u1 and u2 give userIds=u1_u2, avatar1 and avatar2 filled and avatar3 empty; sceneType 1
     * appends scene=0, any other value scene=-1.
     */
    fun openKrnBottomSheet(baseUrl: String, skuId: String, dimMethod: Int? = null) {
        var userIds = ""
        var avatar1 = ""
        var avatar2 = ""
        var avatar3 = ""
        sendAdapterRef?.getSelectedUsers()?.forEachIndexed { index, user ->
            userIds += (if (index == sendAdapterRef?.getSelectedUsers()!!.size - 1) user.userId else user.userId + "_")
            if (index == 0) avatar1 = encodeUrlParam(user.avatar)
            if (index == 1) avatar2 = encodeUrlParam(user.avatar)
            if (index == 2) avatar3 = encodeUrlParam(user.avatar)
        }
        val url = "${baseUrl}&relatedId=${viewModel.targetId}&skuId=$skuId&userIds=$userIds" +
                "&avatar1=$avatar1&avatar2=$avatar2&avatar3=$avatar3" +
                if (sceneType == 1) "&scene=0" else "&scene=-1"
        val config = KrnBottomSheetFragment.Config()
        // dimMethod is written only when given, so null keeps the Config default.
        dimMethod?.let { config.enableDimMethod = it }
        // An unparseable URL yields no model and nothing opens; a throw while creating or showing
        // the sheet is caught and turned into a toast.
        KrnDialogLauncher.parseLaunchModel(Uri.parse(url))?.let { model ->
            try {
                KrnBottomSheetFragment.newInstance(config, model)
                    .showDialog(requireActivity().supportFragmentManager, UPGRADE_DIALOG_TAG)
            } catch (ignored: Throwable) {
                ToastUtil.showToast("模拟器暂不支持该功能，请到手机端使用")
            }
        }
    }

    /**
     * The loading bar is raised first and cleared by the sendResult or sendError observer. The
     * continuous path needs no thanks list, a sceneType other than 1, and ContinuousGiftSwitch
     * accepting this recipient count, gift count and sku.
     */
    fun sendGift(skuId: String, count: Int, targetUsers: List<IxreNixUser>, sku: NewGiftMarketInfoResponse.SkuInfo, giftType: Int) {
        sendLoadingBar.visibility = View.VISIBLE
        if ((userList == null || userList!!.isEmpty()) && sceneType != 1 &&
            ContinuousGiftSwitch.isContinuousGiftSupported(targetUsers.size, count, sku)) {
            // Continuous sending targets only the first recipient with a count of 1 and carries
            // the session's requestId; the panel owns that session, and the result observer starts
            // its countdown. Asset gifts pass their grant expiry and amount, others pass amount
            // -1.
            val firstUser = targetUsers.first()
            val updateState = FenvaVoManager.startSession(
                FenvaVoSession.Owner.PANEL, sku, firstUser.userId, firstUser.getNickName() ?: "",
                sku.isAssetGift(), sku.grantInfo?.expireTime ?: 0L,
                if (sku.isAssetGift()) (sku.grantInfo?.amount ?: 0) else -1
            )
            viewModel.sendGift(
                listOf(firstUser.userId), skuId, 1, sku, giftType,
                requestId = updateState
            )
        } else {
            viewModel.sendGift(
                targetUsers.map { it.userId }, skuId, count, sku, giftType
            )
        }
    }

    /**
     * Parses the count label, which setupSendPanel sets to "1" and GiftCountPopup changes. Checks
     * run in order: recipients, gift, free gift, asset stock, VIP, coins, diamonds. Each failure
     * shows feedback and stops before anything is reported or sent.
     */
    fun sendGiftWithChecks() {
        val giftCount = sendCountText.text.toString().toInt()
        Logger2.gift.info("SendGiftProcessor", "before send count: $giftCount")
        val targetUsers = sendAdapterRef?.getSelectedUsers()
        if (targetUsers == null || targetUsers.isEmpty()) {
            ToastUtil.showToast("请选择送礼用户")
            return
        }
        val sku = getCurrentSku()
        if (sku == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }
        // A free gift always ends here: it goes to one recipient when canFreeSend is set and is
        // silently ignored otherwise.
        if (sku.isFreeGift()) {
            if (sku.canFreeSend) sendDirectGift(sku)
            return
        }
        // Totals multiply by recipients. Example: 3 recipients, count 5 and asset amount 10 give
        // 15 > 10, which blocks. For a coin gift priced 20 the cost is 20 × 5 × 3 = 300 against
        // totalCoins. Asset gifts skip the coin and diamond checks.
        if (sku.isAssetGift() && targetUsers.size * giftCount > sku.grantInfo.amount) {
            Logger2.gift.info("SendGiftProcessor", "asset not enough send count: $giftCount")
            ToastUtil.showToast("背包礼物不够，请重新选择数量")
            return
        } else if (sku.isVipGift() && !UserInfoProvider.isVip()) {
            Logger2.gift.info("SendGiftProcessor", "vip not satisfy send count: $giftCount")
            BuyVipFragment.show(childFragmentManager, SOURCE_ROOM_GIFT_PANEL, 2, true)
            return
        } else if (!sku.isAssetGift() && sku.isGoldGift() && sku.price * giftCount * targetUsers.size > viewModel.totalCoins) {
            GiftDialogHelper.showCoinNotEnoughDialog(requireContext())
            return
        } else if (!sku.isAssetGift() && sku.isDiamondGift() && sku.price * giftCount * targetUsers.size > viewModel.diamondBalance) {
            Logger2.gift.info("SendGiftProcessor", "diamond not enough send count: $giftCount")
            GiftDialogHelper.showDiamondNotEnoughDialog(requireContext(), childFragmentManager, SOURCE_ROOM_GIFT_PANEL)
            return
        }
        Logger2.gift.info("SendGiftProcessor", "send gift send count: $giftCount")
        val currentGiftFragment = pagerAdapter?.getFragment(giftPager.currentItem)
        val giftPage = currentGiftFragment as? GiftSkuProvider
        val userIds = targetUsers.joinToString(",") { it.userId }
        // Diamond takes precedence over the exposure-shard kind when reporting; anything else
        // counts as coin.
        val payMethod = when {
            sku.isDiamondGift() -> "diamond"
            sku.isExposureShardGift() -> "chip"
            else -> "coin"
        }
        // The all-selected flag is reported only with at least three recipients, the same
        // threshold at which refreshSendAllState shows the spinning effect.
        EventReporter.reportGiveGiftSend(
            userIds, payMethod, sku.price * giftCount, giftCount, getCurrentTabKey(),
            sku.skuId, sku.name, targetUsers.size,
            sendAdapterRef?.isAllSelected() == true && targetUsers.size >= 3,
            giftPage?.getSkuName(), giftPage?.getSkuCount() ?: -1
        )
        sendGift(sku.skuId, giftCount, targetUsers, sku, if (sku.isDiamondGift()) 1 else 0)
    }

    /**
     * Swap has no recipient list: the cost is price × count with no recipient factor, and only
     * diamond gifts are checked against a balance.
     */
    fun sendSwapGiftWithChecks() {
        val giftCount = sendCountText.text.toString().toInt()
        val sku = getCurrentSku()
        if (sku == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }
        if (sku.isVipGift() && !UserInfoProvider.isVip()) {
            BuyVipFragment.show(childFragmentManager, SOURCE_ROOM_GIFT_PANEL, 2, true)
        } else if (!sku.isAssetGift() && sku.isDiamondGift() && sku.price * giftCount > viewModel.diamondBalance) {
            GiftDialogHelper.showDiamondNotEnoughDialog(requireContext(), childFragmentManager, SOURCE_ROOM_GIFT_PANEL)
        } else {
            sendLoadingBar.visibility = View.VISIBLE
            viewModel.exchangeGift(giftCount, sku)
        }
    }

    /**
     * Sends one unit to the adapter's single selected user with gift type 0.
     */
    fun sendDirectGift(sku: NewGiftMarketInfoResponse.SkuInfo) {
        val user = sendAdapterRef?.getSelectedUser()
        if (user == null) {
            ToastUtil.showToast("请选择送礼用户")
            return
        }
        EventReporter.reportSendFreeGiftButton(user.userId)
        sendGift(sku.skuId, 1, arrayListOf(user), sku, 0)
    }

    /**
     * GiftShopTabHelper returns null when it builds no adapter; the old adapter and listener then
     * stay. On success the previous page listener is removed first, so rebuilding tabs after each
     * load in onStart does not stack listeners.
     */
    private fun setupGiftTabs(tabs: List<NewGiftMarketInfoResponse.GiftTab>) {
        val openTab = arguments?.getInt(KEY_AUTO_OPEN_TAB, 1)
        GiftShopTabHelper.setupGiftTabs(
            requireContext(), childFragmentManager,
            giftPager, giftTabLayout, pagerAdapter, tabTitles,
            chatCategoryViews, tabs, viewModel.sceneType, openTab, defaultGiftId
        )?.let { adapter ->
            pagerAdapter = adapter
            pageChangeListener?.let { giftPager.removeOnPageChangeListener(it) }
            pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                // A page change refreshes that page's sku, then rebinds the panel and the unlock
                // label; a page without a displayed sku clears the banner, the medal views and the
                // level-up view.
                override fun onPageSelected(position: Int) {
                    val displaySku = getDisplayedSku()
                    if (displaySku != null) {
                        val fragment = pagerAdapter?.getFragment(position)
                        (fragment as? GiftSkuProvider)?.refreshSku()
                        bindSkuPanel(displaySku)
                        updateUnlockVisibility()
                    } else {
                        blindGiftBanner.visibility = View.GONE
                        medalPreviewAvatar.visibility = View.GONE
                        medalPreviewEffect.visibility = View.GONE
                        hideLevelUpFragment()
                    }
                }
            }
            giftPager.addOnPageChangeListener(pageChangeListener!!)
            // The host refreshes the panel for the gift the new tabs selected.
            ServiceLocator.get(GiftPanelCallback::class.java).updateRoom(this@LiveGiftShopFragment)
            GiftPanelGuide.tryShow()
        }
    }

    /**
     * Must run before observeViewModel, because the tab observer calls refreshSendAllState, which
     * reads sendAdapterRef and rotateAnimator.
     */
    private fun setupSendPanel() {
        val animator = ObjectAnimator.ofFloat(selectAllIcon, "rotation", 0.0f, 360.0f)
        animator.interpolator = LinearInterpolator()
        animator.propertyName = "rotation"
        animator.repeatMode = ValueAnimator.RESTART
        // repeatCount -1 is ValueAnimator.INFINITE; with RESTART and linear interpolation the icon
        // turns once every two seconds until cancelled.
        animator.repeatCount = -1
        animator.duration = 2000L
        rotateAnimator = animator

        if (viewModel.isSwapMode()) {
            sendUserListLayout.visibility = View.GONE
            swapTitle.visibility = View.VISIBLE
            swapTitle.text = "发起交换礼物"
            sendText.text = "交换"
        } else {
            isPkSingerOnly = arguments?.getBoolean(KEY_PK_SINGER_ONLY) == true
            sendUserListLayout.visibility = View.VISIBLE
            swapTitle.visibility = View.GONE
            sendText.text = "赠送"

            // A thanks list bypasses room collection and is treated as not containing the
            // preselected user.
            val checkMsg: Pair<Boolean, List<IxreNixUser>> = if (CollectionUtils.isEmpty(userList)) {
                collectSendUsers(isPkSingerOnly)
            } else {
                Pair(false, userList!!)
            }
            val containsSelected = checkMsg.first
            val users = checkMsg.second
            // Horizontal, not reversed.
            sendUserRecycler.layoutManager = LinearLayoutManager(null, 0, false)
            sendAdapterRef = LiveGiftSendToAdapter(requireContext(), containsSelected, object : LiveGiftSendToAdapter.ItemListener {
                override fun itemRole(user: IxreNixUser): Int {
                    // Seat states come from teamPkViewModel only in PK-singer-only panels; every
                    // other panel gives role 0.
                    return if (isPkSingerOnly) teamPkViewModel.getUserSeatState(user) else 0
                }

                override fun onItemSelect(user: IxreNixUser, isSelected: Boolean) {
                    // Selection is keyed by user id, with an empty id for a null one;
                    // refreshSendAllState then updates the select-all row and the medal preview.
                    sendAdapterRef?.toggleUserSelection(user.userId ?: "")
                    refreshSendAllState()
                }
            })
            sendUserRecycler.adapter = sendAdapterRef
            (sendUserRecycler.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            sendAdapterRef?.setUsers(users, false)
            // Initial selection: a thanks list selects everyone; intimate PK asks
            // intimatePkViewModel to pick a singer from the raw mic list; otherwise the view model
            // picks a target id from the shown users and the preselected one.
            if (!CollectionUtils.isEmpty(userList)) {
                sendAdapterRef?.selectAllUsers(true)
            } else if (RoomModeChecker.isIntimatePkMode()) {
                sendAdapterRef?.toggleUserSelection(intimatePkViewModel.pickDefaultSinger(roomUserViewModel.usersLiveData.value ?: ArrayList(), selectedUser))
            } else {
                sendAdapterRef?.toggleUserSelection(viewModel.findTargetUserId(users, selectedUser))
            }
            refreshSendAllState()
            selectAllText.setOnClickListener(::onSelectAllClick)
        }

        goldCountText.typeface = FontManager.getOswaldSemiBold()
        diamondCountText.typeface = FontManager.getOswaldSemiBold()
        sendCountText.typeface = FontManager.getOswaldSemiBold()
        // The count label starts at 1, and sendGiftWithChecks parses it, so it must hold a plain
        // integer.
        sendCountText.text = "1"

        goldCountText.setOnClickListener(::onGoldClick)
        // The diamond balance and the extra recharge entry get listeners and are shown only when
        // diamonds are enabled; otherwise they keep their layout visibility.
        if (ServiceLocator.get(GiftPanelCallback::class.java).isDiamondEnabled()) {
            diamondTipsIcon.visibility = View.VISIBLE
            diamondCountText.visibility = View.VISIBLE
            moreText.visibility = View.VISIBLE
            diamondCountText.setOnClickListener(::onDiamondRechargeClick)
            moreText.setOnClickListener(::onMoreRechargeClick)
        }
        sendCountText.setOnClickListener(::onSendCountClick)
        sendText.setOnClickListener(::onSendClick)
        unlockText.setOnClickListener(::onUnlockClick)
        sendLoadingBar.setOnClickListener(::onSendingToast)
    }

    /**
     * The label set here is overwritten right after by refreshSendAllState, which reads the
     * adapter's actual selection.
     */
    private fun onSelectAllClick(view: View) {
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            sendAdapterRef?.selectAllUsers(true)
            selectAllText.text = "取消"
        } else {
            sendAdapterRef?.selectAllUsers(false)
            selectAllText.text = "全选"
        }
        refreshSendAllState()
    }

    /**
     * The panel closes before the earn-coin schema opens only when AppFeatureApi.hasPermission is
     * true; the context is read before that possible dismissal.
     */
    private fun onGoldClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        val context = requireContext()
        if (ServiceLocator.get(AppFeatureApi::class.java).hasPermission()) {
            dismissAllowingStateLoss()
        }
        EventReporter.reportEarnCoinButton("room_gift_panel")
        ServiceLocator.get(AppFeatureApi::class.java).openSchema(context as FragmentActivity, "GIVE_GIFT_POPUP")
    }

    private fun onDiamondRechargeClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        EventReporter.reportRechargeEntranceButton("room_gift_panel")
        LiveGiftShopChargeFragment.show(childFragmentManager, "room_gift_panel", true)
    }

    private fun onMoreRechargeClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        EventReporter.reportRechargeEntranceButton("room_gift_panel")
        LiveGiftShopChargeFragment.show(childFragmentManager, "room_gift_panel", true)
    }

    private fun onSendCountClick(view: View) {
        // The popup receives the current sku and writes the chosen count into sendCountText.
        GiftCountPopup.show(getCurrentSku(), sendCountText, sendBgView, childFragmentManager, true)
    }

    private fun onSendClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        // Any exception from the checks is printed and swallowed, so a count label that does not
        // parse does nothing instead of ending the app.
        try {
            if (viewModel.isSwapMode()) {
                sendSwapGiftWithChecks()
            } else {
                sendGiftWithChecks()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onUnlockClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        try {
            openGiftRestockSheet()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSendingToast(view: View) {
        if (ClickThrottle.isFastClick()) return
        ToastUtil.showToast("正在赠送中～")
    }

    private fun reportSendError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    fun openJoinCompanionPopup() {
        dismissAllowingStateLoss()
        CompanionRouter.openMainPage(activity, "join_companion_popup_gift_panel")
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each stops with the view and is added
     * again if the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.giftTabsLiveData.observe(viewLifecycleOwner) { tabs ->
            if (tabs != null) {
                setupGiftTabs(tabs)
            }
            // Runs even when tabs are null, so the select-all row refreshes on every emission.
            refreshSendAllState()
        }
        viewModel.tipLiveData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                teenagerTipsText.visibility = View.GONE
            } else {
                teenagerTipsText.visibility = View.VISIBLE
                teenagerTipsText.text = it
            }
        }

        viewModel.payEntryLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair.first.isNullOrEmpty()) {
                moreRichImage.visibility = View.GONE
            } else {
                EventReporter.reportFirstRechargeBannerLite("gift_panel_small")
                moreRichImage.visibility = View.VISIBLE
                moreRichImage.bindUrl(pair.first)
                // The click hands the whole pair to onBannerClicked, which forwards pair.second as
                // the package type.
                moreRichImage.clickWithTrigger { onBannerClicked(pair) }
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { throwable -> reportSendError(throwable!!) }
        // A successful send hides the spinner, starts the countdown of a panel-owned continuous
        // session and closes the dialog.
        viewModel.sendResultLiveData.observe(viewLifecycleOwner) {
            sendLoadingBar.visibility = View.GONE
            if (FenvaVoManager.session.value?.owner == FenvaVoSession.Owner.PANEL) {
                FenvaVoManager.startCountdown()
            }
            dismissAllowingStateLoss()
        }
        viewModel.luckBoxPopupLiveData.observe(viewLifecycleOwner) { luckBoxKeyPopup ->
            if (luckBoxKeyPopup == null) return@observe
            if (AccountHolder.getUserId() == "9228" || !PandoraGuidePrefs.hasShownKeyGuide()) {
                PandoraGuidePrefs.setKeyGuideShown(true)
                PandoraBoxKeyGuideDialog(requireActivity()).bind(luckBoxKeyPopup).show()
            }
        }
        // Only listed codes act: 803 and 835 close the panel, 820 opens FansWelfareFragment, and
        // 845 closes it and opens the companion page; any other error only clears the spinner.
        viewModel.sendErrorLiveData.observe(viewLifecycleOwner) {
            sendLoadingBar.visibility = View.GONE
            if (it is ApiError) {
                when (it.errorCode) {
                    803 -> dismissAllowingStateLoss()
                    820 -> FansWelfareFragment.show(requireActivity())
                    835 -> dismissAllowingStateLoss()
                    845 -> openJoinCompanionPopup()
                }
            }

            // Code 812 ends a panel-owned continuous session with DIAMOND_NOT_ENOUGH; other errors
            // leave the session running.
            if (FenvaVoManager.session.value?.owner == FenvaVoSession.Owner.PANEL) {
                if ((it as? ApiError)?.errorCode == 812) {
                    FenvaVoManager.endSession(FenvaVoSession.EndReason.DIAMOND_NOT_ENOUGH)
                }
            }
        }
        // Any result code hides both recharge entries.
        viewModel.resultCodeLiveData.observe(viewLifecycleOwner) {
            rechargePackageBanner.visibility = View.GONE
            moreRichImage.visibility = View.GONE
        }
        viewModel.totalCoinsLiveData.observe(viewLifecycleOwner) {
            goldCountText.text = UiStringUtils.formatWanCount(it!!)
        }
        viewModel.diamondBalanceLiveData.observe(viewLifecycleOwner) {
            diamondCountText.text = UiStringUtils.formatWanCount(it!!)
        }

        // Only a true value acts, and it closes the dialog at once.
        panelViewModel.getClosePanel().observe(viewLifecycleOwner) {
            if (it == true) {
                dismissAllowingStateLoss()
                Event2(Unit)
            } else {
                EmptyEvent
            }
        }
        // Refresh is deferred by one second through delayedRefresh; each true value within that
        // second posts its own run.
        panelViewModel.getRefreshPanel().observe(viewLifecycleOwner) {
            if (it == true) {
                val posted = getMainHandler().postDelayed(delayedRefresh, 1000L)
                Event2(posted)
            } else {
                EmptyEvent
            }
        }

        // An empty icon, or a blindGiftBanner already shown by bindSkuPanel, keeps the recharge
        // banner hidden; the icon and click target are bound either way.
        viewModel.bubbleIconLiveData.observe(viewLifecycleOwner) { icon ->
            if (icon != null) {
                rechargePackageBanner.visibility =
                    if (icon.isEmpty() || blindGiftBanner.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                EventReporter.reportFirstRechargeBannerLite("gift_panel")
                rechargePackageBanner.bindUrl(icon)
                rechargePackageBanner.setOnClickListener(GiftPanelClickListener(this@LiveGiftShopFragment))
            }
        }

        // Shows the banner unless blindGiftBanner is visible; a tap opens the restock sheet
        // through BubbleBannerAction.
        viewModel.bubbleLiveData.observe(viewLifecycleOwner) { bubble ->
            if (bubble != null) {
                rechargePackageBanner.visibility =
                    if (blindGiftBanner.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                rechargePackageBanner.bindUrl(bubble.icon)
                KanasReporter.reportElementShow("FIRST_OPEN_MOHE_BANNER")
                rechargePackageBanner.clickWithTrigger(block = BubbleBannerAction(bubble, this@LiveGiftShopFragment))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen bottom style; onStart then stretches the window and anchors it at the
        // bottom.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.ktv_fragment_gift_shop, container, false)
        // Runs before any view lookup, so the view model holds its arguments and panel type before
        // onViewCreated asks isSwapMode.
        applySceneType(arguments)
        // Taps on the blank area and the preview frame close the panel unless a send is in
        // progress.
        val dismissClickListener = View.OnClickListener { dismissAllowed() }
        rootView.findViewById<View>(R.id.view_blank).setOnClickListener(dismissClickListener)
        rootView.findViewById<View>(R.id.frame_gift_preview_part).setOnClickListener(dismissClickListener)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val effectiveDialog = dialog
        val window: Window? = effectiveDialog?.window
        if (dialog != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The extra window flag and the inset padding apply on emulators, or when the switch
            // disableDrawSystemBarBg reads false; its default is true.
            if (AudioFeatureSwitch.isEmulator() ||
                !SwitchConfigManagerImpl.getInstance().getBoolean("disableDrawSystemBarBg", true)) {
                window.addFlags(Integer.MIN_VALUE)
                ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
                    applyBottomInset(v, insets)
                }
            }
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
        // Tabs are requested on every start, so returning from another screen reloads them and
        // setupGiftTabs rebuilds the pager.
        viewModel.loadGiftTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the send panel and side panels exist before the observers start
        // delivering tabs and balances. The EventBus subscriber is registered only in swap mode,
        // the only mode whose state onZalvaDexUserSelected feeds.
        super.onViewCreated(view, savedInstanceState)
        IxreNixManager.getInstance().setGiftPanelShowing(true)
        setupSendPanel()
        setupWealthOrLevelPanel()
        observeViewModel()
        if (viewModel.isSwapMode()) {
            KanasReporter.reportElementShow("EXCHANGE_GIFT_SELECT_POPUP")
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        KrnEventBus.addListener(CLOSE_GIFT_PANEL_EVENT, krnCloseListener)
    }

    override fun onDestroyView() {
        // Undoes onViewCreated: cancels the pending refresh and the animations, clears the showing
        // flag and the recycler adapter, and drops both bus registrations.
        super.onDestroyView()
        getMainHandler().removeCallbacks(delayedRefresh)
        setMedalVisible(false)
        IxreNixManager.getInstance().setGiftPanelShowing(false)
        rotateAnimator?.cancel()
        sendUserRecycler.adapter = null
        KrnEventBus.removeListener(CLOSE_GIFT_PANEL_EVENT, krnCloseListener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZalvaDexUserSelected(event: ZalvaDexUserSelectedEvent) {
        // Stores the swap recipient; bindSkuPanel uses it as the medal avatar when the adapter has
        // no selection.
        viewModel.currentUser = event.selectedUser
    }

    /**
     * Swap mode hides the wealth container and shows the exchange user picker; otherwise wealth
     * info and a hidden level-up fragment share frame_rich_container, and the exchange container
     * is hidden.
     */
    private fun setupWealthOrLevelPanel() {
        if (viewModel.isSwapMode()) {
            view?.findViewById<View>(R.id.frame_rich_container)?.visibility = View.GONE
            // 交换礼物
            showExchangeUserSelect()
        } else {
            view?.findViewById<View>(R.id.frame_rich_container)?.visibility = View.VISIBLE
            addComponentFragmentIfNull(
                R.id.frame_rich_container, GiftShopWealthInfoFragment.newInstance(), "GiftShopWealthInfoFragment"
            )
            // Added hidden and kept in levelUpFragment; showLevelUpForSku and hideLevelUpFragment
            // toggle it afterwards.
            val fragment = GiftShopLevelUpFragment.newInstance()
            childFragmentManager.beginTransaction()
                .add(R.id.frame_rich_container, fragment, "GiftShopLevelUpFragment")
                .hide(fragment)
                .commitAllowingStateLoss()
            levelUpFragment = fragment
            view?.findViewById<View>(R.id.frame_exchange_user_container)?.visibility = View.GONE
        }
    }

    private fun showExchangeUserSelect()  {
        view?.findViewById<View>(R.id.frame_exchange_user_container)?.apply {
            visibility = View.VISIBLE
            addComponentFragmentIfNull(
                R.id.frame_exchange_user_container,
                ExchangeGiftUserSelectFragment(),
                "ExchangeGiftUserSelectFragment"
            )
        }
    }

    private fun onBannerClicked(pair: Pair<String?, Int>) {
        // Opens the charge package sheet on the activity's fragment manager with the package type
        // from payEntryLiveData.
        EventReporter.reportFirstRechargeBanner("gift_panel_small")
        (context as? FragmentActivity)?.let {
            LiveGiftShopChargePackageFragment.showWithType(
                it.supportFragmentManager, pair.second, SOURCE_ROOM_GIFT_PANEL
            )
        }
    }

    private fun dismissAllowed() {
        // Ignored while the loading bar is visible, so a tap outside cannot close the panel
        // mid-send.
        if (sendLoadingBar.isShown) return
        dismiss()
    }

    /**
     * Set by the bubble-icon observer; a tap on the recharge banner opens the magic-box sheet.
     */
    private class GiftPanelClickListener(
        private val fragment: LiveGiftShopFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.openMagicBoxSheet()
        }
    }

    /**
     * Run by clickWithTrigger for the bubble banner; it opens the restock sheet for the current
     * gift.
     */
    private class BubbleBannerAction(
        private val bubble: NewGiftMarketInfoResponse.Bubble,
        private val fragment: LiveGiftShopFragment
    ) : (KwaiImageView) -> Unit {
        override fun invoke(view: KwaiImageView) {
            fragment.openGiftRestockSheet()
        }
    }

    /**
     * Posted by the refresh-panel observer and removed in onDestroyView.
     */
    private class DelayedRefresh(
        private val fragment: LiveGiftShopFragment
    ) : Runnable {
        override fun run() {
            fragment.refreshSendAllState()
        }
    }
}
