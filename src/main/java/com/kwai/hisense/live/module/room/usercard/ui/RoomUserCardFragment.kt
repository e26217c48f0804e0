/*
 * Shows a full-height bottom dialog card for one room user. Arguments are parsed into
 * RoomUserCardViewModel, the views are set up once from the room state, and observers of the
 * detail, remind-status and skin LiveData fill the card each time those values change. Clicks go
 * to the view models (follow, mic, manager, blacklist, report), to other screens (chat, user
 * center, gift panel, comment input, another room) or to confirmation dialogs. Room, PK and
 * play-mode facts are read from IxreNixManager and IxreNixBattleViewModel at the moment they are
 * needed. The detail value held by userCardViewModel is the state most handlers read, and
 * updateFollowButton writes the follow status back into it.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.user.UserCardLogger
import room.usercard.RoomUserCardLogger
import app.bridge6.AppFeatureApi
import com.zalmevik.components.feed.common.share.ShareInfo
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import ui.pager2.FragmentTabAdapter
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import app.filter2.RoomEventReporter
import com.kwai.hisense.live.component.viewmodel.lazyKtvFragmentViewModelsNotNull
import com.kwai.hisense.live.component.viewmodel.lazyKtvViewModelsNotNull
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.comment.send.ui.DirectEnterCommentFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.main.viewmodel.LiveRoomViewModel
import com.kwai.hisense.live.module.room.managerlist.viewmodel.RoomManagerListViewModel
import com.kwai.hisense.live.module.room.playmode.ralravex.viewmodel.IxreNixBattleViewModel
import com.kwai.hisense.live.module.room.usercard.model.GiftCollectionModel
import com.kwai.hisense.live.module.room.usercard.ui.view.AppBarBehavior
import com.kwai.hisense.live.module.room.usercard.ui.view.PopListView
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.util8.DimenUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import utils.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.editor.viewmodel.PresenterViewModel
import com.kwai.module.component.common.utils.ResourceUtils
import app.ktv.IxreNixView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import service.ServiceLocator
import app.font2.FontManager
import app.ui.constants.WebUrls
import chatui.ChatFacade
import intimate.CategoryItem
import intimate.IntimateSpacePanel

/**
 * Created only through Launcher.show, which stores the user id, the PK-target flag and the preview
 * data in arguments. onViewCreated passes those arguments to the view model before any view is set
 * up.
 */
class RoomUserCardFragment : BaseDialogFragment() {
    /**
     * Set in initView. The detail observer sets it to INVISIBLE while the detail is null and to
     * VISIBLE once data arrives, so the card never shows empty fields.
     */
    private var rootView: View? = null
    private var contentContainer: View? = null
    private var userHeadImage: KwaiImageView? = null
    private var userNameText: TextView? = null
    private var signatureText: TextView? = null
    private var fansCountText: TextView? = null
    private var workCountText: TextView? = null
    private var outMicText: TextView? = null
    private var giftGivingText: TextView? = null
    private var receivedGiftCountText: TextView? = null
    private var liveIcon: ImageView? = null
    private var moreImage: ImageView? = null
    private var moreText: TextView? = null
    private var genderImage: ImageView? = null
    private var relationLayout: View? = null
    private var followText: TextView? = null
    private var followImage: ImageView? = null
    private var followLayout: LinearLayout? = null
    private var messageLayout: LinearLayout? = null
    private var commentLayout: LinearLayout? = null
    /**
     * Built on the first tap and reused after that, so its title and message are fixed once
     * created.
     */
    private var giftWallDialog: AlertDialog? = null
    /**
     * Rebuilt by showOffMicDialog whenever it is not showing, so its message always matches the
     * singing mode at the time of the tap.
     */
    private var offMicDialog: AlertDialog? = null
    private var clickLayer: View? = null
    /**
     * Built on the first request and reused. Both the out-mic button and the more menu show this
     * same instance.
     */
    private var removeMicDialog: AlertDialog? = null
    private var giftRuleView: View? = null
    private var medalPreviewEffect: FrameAnimImageView? = null
    private var arrowIcon: ImageView? = null
    private var remindIcon: ImageView? = null
    private var shareImage: KwaiImageView? = null

    /**
     * The detail, skin and remind-status LiveData and every follow, mic, blacklist and report
     * action go through this view model. Its userId, pkInfo and previewInfo are only valid after
     * parseArguments has run in onViewCreated.
     */
    private val userCardViewModel: RoomUserCardViewModel by lazyKtvFragmentViewModelsNotNull()
    private val managerListViewModel: RoomManagerListViewModel by lazyKtvFragmentViewModelsNotNull()
    private val liveRoomViewModel: LiveRoomViewModel by lazyKtvViewModelsNotNull()
    private val presenterHolder: PresenterViewModel by lazyKtvViewModelsNotNull()

    /**
     * These lazy lookups call requireView, so reading one before onCreateView has returned a view
     * throws. The view found on the first read is kept for the life of this instance.
     */
    private val linearGiftGiving: LinearLayout by lazy {
        requireView().findViewById<LinearLayout>(R.id.linear_gift_giving)
    }
    private val livePromptView: View by lazy { requireView().findViewById<View>(R.id.ll_live_prompt_content) }
    private val livePromptImageView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_live_prompt) }
    private val livePromptTextView: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_live_prompt) }
    private val medalListView: UserMedalListView by lazy {
        requireView().findViewById<UserMedalListView>(R.id.medal_list_view)
    }
    private val appbarTopPart: AppBarLayout by lazy { requireView().findViewById<AppBarLayout>(R.id.appbar_top_part) }
    private val viewTopInfoPlaceholder: View by lazy {
        requireView().findViewById<View>(R.id.view_top_info_placeholder)
    }
    private val constraintTopInfo: View by lazy { requireView().findViewById<View>(R.id.constraint_top_info) }
    private val constraintSkinInfo: View by lazy { requireView().findViewById<View>(R.id.constraint_skin_info) }
    private val tabRelationList: TabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tab_relation_list) }
    private val viewpagerRelationList: ViewPager by lazy {
        requireView().findViewById<ViewPager>(R.id.viewpager_relation_list)
    }
    private val tabGiftList: TabLayout by lazy { requireView().findViewById<TabLayout>(R.id.gift_list_tab) }
    private val viewpagerGiftList: ViewPager by lazy { requireView().findViewById<ViewPager>(R.id.gift_list_pager) }
    private val questionIv: ImageView by lazy { requireView().findViewById<ImageView>(R.id.gift_question) }

    private val frameAnimSkinLeft: FrameAnimImageView by lazy {
        requireView().findViewById<FrameAnimImageView>(R.id.frame_anim_skin_left)
    }
    private val frameAnimSkinRight: FrameAnimImageView by lazy {
        requireView().findViewById<FrameAnimImageView>(R.id.frame_anim_skin_right)
    }
    private val frameAnimSkinCenter: FrameAnimImageView by lazy {
        requireView().findViewById<FrameAnimImageView>(R.id.frame_anim_skin_center)
    }
    private val imageSkinBackground: KwaiImageView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_skin_background)
    }

    private val layoutViewLabel: View by lazy { requireView().findViewById<View>(R.id.layout_view_label) }
    private val layoutPreviewContent: View by lazy { requireView().findViewById<View>(R.id.preview_content) }
    private val viewPreviewClickMask: View by lazy { requireView().findViewById<View>(R.id.view_preview_click_mask) }
    private val imagePreviewWatermark: KwaiImageView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_preview_watermark)
    }
    private val imagePay: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_pay) }
    private val textPayCount: TextView by lazy { requireView().findViewById<TextView>(R.id.text_pay_count) }
    private val textOperatorInfo: TextView by lazy { requireView().findViewById<TextView>(R.id.text_operator_info) }
    private val textExitPreview: TextView by lazy { requireView().findViewById<TextView>(R.id.text_exit_preview) }
    private val layoutOperator: View by lazy { requireView().findViewById<View>(R.id.layout_operator) }
    /**
     * Its teamBSeats and battleInfo values decide whether this user counts as a battle guest,
     * which changes the gift button label and the handling of its click.
     */
    private val liveBattleViewModel: IxreNixBattleViewModel by lazyKtvViewModelsNotNull()
    private val layoutLabel: View by lazy { requireView().findViewById<View>(R.id.lv_label) }
    private val imageLordeRio: KwaiImageView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_fan_club) }

    /**
     * These four lists are cleared and refilled on every bind. The view at index i is the custom
     * view of tab i, so the titles and views must stay in the same order.
     */
    private val relationTabTitles = mutableListOf<String>()
    private val giftTabTitles = arrayListOf<String>()
    private val relationTabViews = mutableListOf<ImChatCategoryView>()
    private val giftTabViews = mutableListOf<ImChatCategoryView>()

    /**
     * The style has to be set before the dialog is created, so it goes in onCreate and not in a
     * later callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ktv_fragment_room_user_info_card, container, false)

    /**
     * Undoes the EventBus registration made in onViewCreated. Without it the bus would keep a
     * reference to a fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        presenterHolder.clearViewModel()
    }

    /**
     * Runs on the main thread for each FollowEvent posted while the view exists. It repaints the
     * follow button and stores the new status in the current detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(event: FollowEvent) {
        updateFollowButton(event.followStatus)
    }

    /**
     * Writes the nickname from the current detail value back into the name view each time the card
     * resumes. Nothing happens while the detail is still null.
     */
    override fun onResume() {
        super.onResume()
        userCardViewModel.userDetailLiveData.value?.apply {
            userNameText?.text = nickName
        }
    }

    /**
     * The window is sized here, in onStart, because the dialog window exists by then. It spans the
     * full width and the screen's long side minus the status bar, sits at the bottom, has a
     * transparent background and may draw outside the screen limits.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, calcDialogHeight())
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The order matters: parseArguments must run before initView, because initView reads isSelf,
     * userId, isPreviewModel and previewInfo from the view model. The observers are attached last,
     * so views and listeners already exist when the first value arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        arguments?.let {
            userCardViewModel.parseArguments(it)
        }
        initView(view)
        initListener()
        initObserver()
    }

    /**
     * The room's PK info is passed to the view model before the observers are attached.
     * handlePrileTecTarget later reads it back as userCardViewModel.pkInfo.
     */
    private fun initObserver() {
        userCardViewModel.setRoomPkInfo(IxreNixManager.getInstance().getRoomInfo()?.pkInfo)
        userCardViewModel.userDetailLiveData.observe(
            viewLifecycleOwner,
            Observer { ixreNixUserDetail ->
                ixreNixUserDetail ?: run {
                    // A null detail hides the card but keeps its layout space, and skips the rest
                    // of the bind.
                    rootView?.visibility = View.INVISIBLE
                    return@Observer
                }
                rootView?.visibility = View.VISIBLE
                // Counts every label source: each honor medal, plus one for drabeFenInfo, plus one
                // for lordeRioLabel. For example, two medals and a lordeRio label give 3, which
                // shows layoutLabel. Only a total of 0 hides it.
                var medalListViewCount =
                    ixreNixUserDetail.userLabelInfo?.userHonorMedal?.size ?: 0
                if (ixreNixUserDetail.userLabelInfo?.drabeFenInfo != null) {
                    medalListViewCount += 1
                }

                if (ixreNixUserDetail.userLabelInfo?.lordeRioLabel != null) {
                    medalListViewCount += 1
                }
                medalListView.bindAuthorInfo(
                    AuthorInfo().apply {
                        setId(ixreNixUserDetail.userId)
                        userLabelInfo = ixreNixUserDetail.userLabelInfo
                    },
                    1
                )
                // The avatar URL is sized to the head view's current width and height. Before the
                // first layout both values are 0, and 0 is also used when the view is missing.
                val avatarUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                    ixreNixUserDetail.avatar,
                    userHeadImage?.width ?: 0, userHeadImage?.height ?: 0
                )
                userHeadImage?.bindUrl(avatarUrl)
                userNameText?.text = ixreNixUserDetail.nickName
                if (TextUtils.isEmpty(ixreNixUserDetail.introduction)) {
                    signatureText?.visibility = View.GONE
                } else {
                    signatureText?.visibility = View.VISIBLE
                    signatureText?.text = ixreNixUserDetail.introduction
                }

                if (ixreNixUserDetail.guardMedalUrl.isNullOrEmpty()) {
                    medalPreviewEffect?.reset()
                    medalPreviewEffect?.visibility = View.GONE
                } else {
                    medalPreviewEffect?.visibility = View.VISIBLE
                    medalPreviewEffect?.startAnim(ixreNixUserDetail.guardMedalUrl)
                }
                // The counts are shown as raw numbers, with no shortening such as thousands.
                fansCountText?.text = "${ixreNixUserDetail.fansCnt}"
                workCountText?.text = "${ixreNixUserDetail.workCnt}"
                val lordeRioInfo: IconInfo? = ixreNixUserDetail.userLabelInfo?.lordeRioLabel
                if (lordeRioInfo == null || lordeRioInfo.url.isNullOrEmpty()) {
                    imageLordeRio.visibility = View.GONE
                } else {
                    imageLordeRio.visibility = View.VISIBLE
                    imageLordeRio.bindUrl(lordeRioInfo.url)
                    imageLordeRio.apply {
                        val params = layoutParams
                        if (params is LinearLayout.LayoutParams) {
                            // The label icon is drawn 14dp high, and its width keeps the server
                            // aspect ratio. For example, width 42 and height 14 give scale 3, so
                            // the width becomes 3 × dpToPx(14).
                            val scale = lordeRioInfo.width.toFloat() / lordeRioInfo.height
                            params.width = (DimenUtils.dpToPx(14f) * scale).toInt()
                            params.height = DimenUtils.dpToPx(14f)
                        }
                        layoutParams = params
                    }
                }
                layoutLabel.visibility = if (medalListViewCount > 0) View.VISIBLE else View.GONE

                // The detail also drives the out-mic button, the follow button, and the gift and
                // relation tabs. All four run on every detail update, so their tabs and adapters
                // are rebuilt each time.
                updateOutMicState(ixreNixUserDetail)
                refreshFollowButton()
                bindGiftSection(ixreNixUserDetail)
                bindRelationSection(ixreNixUserDetail)
                RoomUserCardLogger.logUserCardShow(
                    RoomEventReporter.getUserRoleCode(),
                    if (ixreNixUserDetail.singer) 1 else 0
                )

                // Gender 0 hides the icon, 1 shows the male icon, and any other value shows the
                // female icon.
                if (ixreNixUserDetail.gender == 0) {
                    genderImage?.visibility = View.GONE
                } else {
                    genderImage?.visibility = View.VISIBLE
                    if (ixreNixUserDetail.gender == 1) {
                        genderImage?.setImageResource(R.drawable.icon_male)
                    } else {
                        genderImage?.setImageResource(R.drawable.icon_female)
                    }
                }

                // The show event is logged only when a remind state exists (1 or 2). The position
                // is "live" in voice-live mode and "room" otherwise.
                if (ixreNixUserDetail.liveRemindStatus == 1 || ixreNixUserDetail.liveRemindStatus == 2) {
                    logBroadcastAlert(if (RoomModeChecker.isVoiceLiveMode()) "live" else "room")
                }
                updateLivePromptView()
            }
        )

        // A remind status of 1 closes the card. The isDetached check skips dismiss when the
        // fragment is no longer attached to its activity.
        userCardViewModel.remindStatusLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null && it == 1) {
                if (!isDetached) {
                    dismiss()
                }
            }
        })

        // A null skin removes the label padding and resets and hides all three frame animations
        // and the background, so no skin from a previous value stays visible.
        userCardViewModel.skinLiveData.observe(
            viewLifecycleOwner,
            Observer { roomSkinModel ->
                roomSkinModel ?: run {
                    layoutViewLabel.setPadding(0, 0, 0, 0)
                    medalListView.requestLayout()
                    frameAnimSkinLeft.reset()
                    frameAnimSkinLeft.visibility = View.GONE
                    frameAnimSkinRight.reset()
                    frameAnimSkinRight.visibility = View.GONE
                    frameAnimSkinCenter.reset()
                    frameAnimSkinCenter.visibility = View.GONE
                    imageSkinBackground.visibility = View.GONE
                    return@Observer
                }
                // With a skin, the label row gets 6dp of padding on each side. Each of the left,
                // right and center animations is then started or reset on its own, depending on
                // whether its resource path is empty.
                layoutViewLabel.setPadding(DimenUtils.dpToPx(6f), 0, DimenUtils.dpToPx(6f), 0)

                if (TextUtils.isEmpty(roomSkinModel.leftSkinResourcePath)) {
                    frameAnimSkinLeft.reset()
                    frameAnimSkinLeft.visibility = View.GONE
                } else {
                    frameAnimSkinLeft.visibility = View.VISIBLE
                    frameAnimSkinLeft.startAnim(roomSkinModel.leftSkinResourcePath)
                }
                if (TextUtils.isEmpty(roomSkinModel.rightSkinResourcePath)) {
                    frameAnimSkinRight.reset()
                    frameAnimSkinRight.visibility = View.GONE
                } else {
                    frameAnimSkinRight.visibility = View.VISIBLE
                    frameAnimSkinRight.startAnim(roomSkinModel.rightSkinResourcePath)
                }
                if (TextUtils.isEmpty(roomSkinModel.centerSkinResourcePath)) {
                    frameAnimSkinCenter.reset()
                    frameAnimSkinCenter.visibility = View.GONE
                } else {
                    frameAnimSkinCenter.visibility = View.VISIBLE
                    frameAnimSkinCenter.startAnim(roomSkinModel.centerSkinResourcePath)
                }
                // 背景
                if (TextUtils.isEmpty(roomSkinModel.backgroundResourcePath)) {
                    imageSkinBackground.visibility = View.GONE
                } else {
                    imageSkinBackground.visibility = View.VISIBLE
                    // The background is decoded from a local file at 375×340dp, so
                    // backgroundResourcePath must be a file path, not a URL.
                    imageSkinBackground.bindFile(
                        File(roomSkinModel.backgroundResourcePath),
                        DimenUtils.dpToPx(375f),
                        DimenUtils.dpToPx(340f)
                    )
                }
            }
        )
    }

    /**
     * Returns false when there is no room info, no PK info or no target user. Otherwise it reports
     * whether the PK target is the user shown on this card.
     */
    private fun isPkTargetUser(): Boolean {
        val pkInfo = IxreNixManager.getInstance().getRoomInfo()?.pkInfo ?: return false
        val targetUserId = pkInfo.targetUser?.userId ?: return false
        return targetUserId == userCardViewModel.userId
    }

    /**
     * Both onStart and calcTopMargin use this height. For example, a long side of 2340px with an
     * 80px status bar gives 2260px.
     */
    private fun calcDialogHeight(): Int {
        return ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight()
    }

    /**
     * Rebuilds both relation tabs from scratch, sets the app bar's scroll range from the number of
     * intimate cards, and hands binding to IntimateSpacePanel.
     */
    private fun bindRelationSection(item: IxreNixUserDetail) {
        // The titles are rebuilt on each call. The index passed to createCategoryView becomes each
        // view's tabIndex.
        relationTabTitles.clear()
        relationTabTitles.add("\u5173\u7cfb\u5361")
        relationTabTitles.add("\u5173\u7cfb\u4f4d")
        relationTabViews.clear()
        for (i in relationTabTitles.indices) {
            relationTabViews.add(createCategoryView(requireContext(), i, relationTabTitles[i]))
        }
        ((appbarTopPart.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarBehavior)
            ?.maxScrollDistance = calcMaxScrollDistance(item.intimateCards.size)

        IntimateSpacePanel.bindTabs(
            item,
            childFragmentManager,
            tabRelationList,
            relationTabViews,
            viewpagerRelationList
        )
    }

    /**
     * The height is one 125dp row per intimate card, with at least one row, plus 44dp. So 0 or 1
     * cards give 169dp worth of pixels, and 3 cards give 375dp + 44dp.
     */
    private fun calcMaxScrollDistance(intimateCount: Int): Int {
        return (ScreenUtils.dpToPx(125f) * intimateCount).coerceAtLeast(
            ScreenUtils.dpToPx(125f)
        ) + ScreenUtils.dpToPx(44f)
    }

    /**
     * The selector colors are applied only when the context's class simple name is
     * LiveRoomActivity or UserGiftRoomActivity. Any other host keeps the view's default colors.
     */
    fun createCategoryView(context: Context, index: Int, name: String): ImChatCategoryView {
        return ImChatCategoryView(context).apply {
            setText(name)
            if (context::class.java.simpleName == "LiveRoomActivity" || context::class.java.simpleName == "UserGiftRoomActivity") {
                setColorStateList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.ktv_selector_color_gift_category
                    )
                )
            }
            tabIndex = index
        }
    }

    /**
     * Repaints the follow button from the stored detail. Nothing happens while the detail is null.
     */
    private fun refreshFollowButton() {
        userCardViewModel.userDetailLiveData.value?.let {
            updateFollowButton(it.followStatus)
        }
    }

    private fun updateFollowButton(followStatus: Int) {
        // The status is written into the current detail object in place, without posting a new
        // value. The follow click handler reads this field, so the next tap acts on the status
        // just shown.
        userCardViewModel.userDetailLiveData.value?.followStatus = followStatus
        // Status 0 and 4 show a purple button with the plus icon; tapping either one follows.
        // Status 1 and 3 show the dimmed operate button with no icon; tapping either one
        // unfollows. Any other value leaves the button as it was.
        when (followStatus) {
            0 -> {
                followLayout?.setBackgroundResource(R.drawable.bg_semi_purple)
                followText?.text = "\u5173\u6ce8"
                followText?.setTextColor(ResourceUtils.getColor(R.color.white))
                followImage?.visibility = View.VISIBLE
            }

            3 -> {
                followLayout?.setBackgroundResource(R.drawable.ktv_bg_user_card_operate_button)
                followText?.text = "\u4e92\u76f8\u5173\u6ce8"
                followText?.setTextColor(ResourceUtils.getColor(R.color.white_40))
                followImage?.visibility = View.GONE
            }

            1 -> {
                followLayout?.setBackgroundResource(R.drawable.ktv_bg_user_card_operate_button)
                followText?.text = "\u5df2\u5173\u6ce8"
                followText?.setTextColor(ResourceUtils.getColor(R.color.white_40))
                followImage?.visibility = View.GONE
            }

            4 -> {
                followLayout?.setBackgroundResource(R.drawable.bg_semi_purple)
                followText?.text = "\u56de\u5173"
                followText?.setTextColor(ResourceUtils.getColor(R.color.white))
                followImage?.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    private fun bindGiftSection(item: IxreNixUserDetail) {
        // The gift rule view reflects the received-count text alone and is set even when there are
        // no gift cards.
        if (item.receivedGiftCountInfo.isNullOrEmpty()) {
            giftRuleView?.visibility = View.GONE
        } else {
            giftRuleView?.visibility = View.VISIBLE
            receivedGiftCountText?.text = item.receivedGiftCountInfo.toString()
        }
        val cardList = item.giftCards
        // With no gift cards the method returns before any tab or adapter setup, so the gift tabs
        // stay as they were last set up.
        if (cardList.isNullOrEmpty()) {
            return
        }

        giftTabTitles.clear()
        giftTabTitles.add("\u793c\u7269\u5361")
        giftTabTitles.add("\u793c\u7269\u56fe\u9274")
        giftTabTitles.add("\u73cd\u85cf\u9986")
        giftTabViews.clear()
        for (i in giftTabTitles.indices) {
            giftTabViews.add(createCategoryView(requireContext(), i, giftTabTitles[i]))
        }
        ((appbarTopPart.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarBehavior)
            ?.maxScrollDistance = calcMaxScrollDistance(item.intimateCards.size)
        // The three pages are GiftCardFragment instances of type "card", "collection" and "room",
        // at positions 0, 1 and 2. These positions match the tab indexes checked in the listener
        // below.
        viewpagerGiftList.adapter = FragmentTabAdapter(
            childFragmentManager,
            SparseArray<BaseFragment>().apply {
                put(0, GiftCardFragment.newInstance("card"))
                put(1, GiftCardFragment.newInstance("collection"))
                put(2, GiftCardFragment.newInstance("room"))
            }
        )
        // Selecting tab 1 logs the catalogue entrance. Selecting tab 2 asks the third page to
        // fetch its data, so that page loads only when it is opened. The customView cast skips
        // tabs that have no category view yet.
        tabGiftList.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? ImChatCategoryView)?.setTabSelected(false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as? ImChatCategoryView)?.apply {
                    setTabSelected(true)
                    when (this.tabIndex) {
                        1 -> {
                            logGiftCatalogueEntrance()
                        }
                        2 -> {
                            // The cast assumes the adapter set above is still in place and that
                            // page 2 is a GiftCardFragment.
                            val adapter = viewpagerGiftList.adapter as FragmentTabAdapter
                            (adapter.getItem(2) as GiftCardFragment).fetchData()
                        }
                        else -> {}
                    }
                }
            }
        })
        // setupWithViewPager recreates the tabs from the adapter, so the custom views are attached
        // after it. Tab i gets giftTabViews[i], and tabCount must not exceed the three views.
        tabGiftList.setupWithViewPager(viewpagerGiftList, false)
        for (i in 0 until tabGiftList.tabCount) {
            tabGiftList.getTabAt(i)?.customView = giftTabViews[i]
        }
        questionIv.click {
            AlertDialog.Builder(
                context
            ).setTitle("\u5c55\u793a\u89c4\u5219\u8bf4\u660e")
                .setMessage(
                    "\u793c\u7269\u5361\n1\u3001\u6b4c\u623f\u5185\u53ea\u5c55\u793a\u6700\u8fd190\u5929\u6536\u5230\u7684\u793c\u7269\uff0c\u6700\u591a\u5c55\u793a20\u5f20\u793c\u7269\u5361\uff1b\n2\u3001\u6536\u5230\u5355\u4e2a\u793c\u7269\u5c55\u793a\u4e3a\u666e\u901a\u793c\u7269\u5361\uff0c\u540c\u793c\u7269\u7d2f\u8ba1\u4e0d\u540c\u6570\u91cf\u5c06\u4f1a\u5347\u7ea7\u793c\u7269\u94f6\u5361\u3001\u793c\u7269\u91d1\u5361\uff1b\n3\u3001\u793c\u7269\u5361\u6309\u7167\u793c\u7269*\u5408\u6210\u6570\u91cf\u8ba1\u7b97\u5f97\u51fa\u7684\u603b\u4ef7\u503c\u6392\u5e8f\uff1b\n\u793c\u7269\u56fe\u9274\n1\u3001\u6b4c\u623f\u5185\u5c06\u5c55\u793a\u6700\u8fd1\u70b9\u4eae\u6216\u70b9\u4eae\u4e2d\u768420\u4e2a\u56fe\u9274\uff1b\n2\u3001\u56fe\u9274\u6309\u7167\u9ec4\u91d1\u56fe\u9274\u3001\u767d\u94f6\u56fe\u9274\u3001\u9752\u94dc\u56fe\u9274\u3001\u90e8\u5206\u70b9\u4eae\u56fe\u9274\u987a\u5e8f\u6392\u5e8f\uff0c\u540c\u4ef7\u503c\u4e2d\u6700\u65b0\u63a8\u51fa\u7684\u56fe\u9274\u5c06\u6392\u5728\u66f4\u524d\u9762\u3002\n\u73cd\u85cf\u9986\n1\u3001\u6b4c\u623f\u5185\u5c06\u5c55\u793a\u6700\u8fd190\u5929\u6536\u5230\u7684\u88c5\u626e\u793c\u7269\uff0c\u6700\u591a\u5c55\u793a20\u4e2a\u88c5\u626e\u9648\u5217\uff1b\n2\u3001\u73cd\u85cf\u9986\u5185\u4ec5\u5c55\u793a\u901a\u8fc7\u5546\u57ce\u300c\u8d60\u9001\u300d\u4ee5\u53ca\u56de\u68ee\u5c0f\u6696\u300c\u8d60\u9001\u300d\u83b7\u5f97\u7684\u88c5\u626e\uff1b\n3\u3001\u5c55\u9986\u5185\u6309\u7167\u88c5\u626e\u7684\u5355\u4ef7\u6392\u5e8f\uff0c\u540c\u6837\u5355\u4ef7\u7684\u88c5\u626e\u5c06\u4f18\u5148\u5c55\u793a\u6700\u8fd1\u6536\u5230\u7684\u3002"
                )
                .setGravity(Gravity.START)
                .setPositiveButton(
                    "\u77e5\u9053\u4e86"
                ) { _, _ -> }.show()
        }
        // The first tab is shown and marked selected by hand, because its custom view was attached
        // only after setup had already selected it.
        viewpagerGiftList.currentItem = 0
        giftTabViews[0].setTabSelected(true)
    }

    /**
     * Runs once per view. It binds the nullable views, sizes the header from the screen height,
     * and sets the visibility of buttons from the self, PK, play-mode and preview state that
     * exists at this moment.
     */
    private fun initView(views: View) {
        rootView = views
        contentContainer = views.findViewById(R.id.content_container)
        clickLayer = views.findViewById(R.id.v_click_layer)
        userHeadImage = views.findViewById(R.id.image_user_head)
        medalPreviewEffect = views.findViewById(R.id.image_user_medal_preview_effect)

        signatureText = views.findViewById(R.id.tv_signature)
        userNameText = views.findViewById(R.id.tv_user_name)
        fansCountText = views.findViewById(R.id.tv_fans_count)
        workCountText = views.findViewById(R.id.tv_user_work_count)
        outMicText = views.findViewById(R.id.tv_out_mic)
        giftGivingText = views.findViewById(R.id.tv_gift_giving)
        moreText = views.findViewById(R.id.tv_more)
        moreImage = views.findViewById(R.id.image_more)
        genderImage = views.findViewById(R.id.image_gender)
        relationLayout = views.findViewById(R.id.lv_relation)
        followText = views.findViewById(R.id.tv_follow)
        followImage = views.findViewById(R.id.image_follow)
        followLayout = views.findViewById(R.id.lv_follow)
        messageLayout = views.findViewById(R.id.lv_send_message)
        commentLayout = views.findViewById(R.id.lv_with_a)

        // Both header blocks are pushed down by the extra screen height left over beyond 567dp,
        // and the placeholder above them gets the same height. On short screens this height is 0.
        constraintTopInfo.layoutParams = constraintTopInfo.layoutParams.let { params ->
            (params as ViewGroup.MarginLayoutParams).topMargin = calcTopMargin()
            return@let params
        }
        constraintSkinInfo.layoutParams = constraintSkinInfo.layoutParams.let { params ->
            (params as ViewGroup.MarginLayoutParams).topMargin = calcTopMargin()
            return@let params
        }
        viewTopInfoPlaceholder.layoutParams =
            viewTopInfoPlaceholder.layoutParams.let { params ->
                params.height = calcTopMargin()
                return@let params
            }
        // While the app bar collapses, both headers move up with it, but never more than the top
        // margin. For example, with a 559px margin an offset of -200 moves them by -200, and an
        // offset of -700 stops them at -559.
        appbarTopPart.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (abs(verticalOffset) < calcTopMargin()) {
                constraintTopInfo.translationY = verticalOffset.toFloat()
                constraintSkinInfo.translationY = verticalOffset.toFloat()
            } else {
                constraintTopInfo.translationY = -calcTopMargin().toFloat()
                constraintSkinInfo.translationY = -calcTopMargin().toFloat()
            }
        })
        // The card of the current user hides follow, comment, message, out-mic and gift, because
        // none of these applies to oneself.
        val isSelf = userCardViewModel.isSelf()
        if (isSelf) {
            followLayout?.visibility = View.GONE
            commentLayout?.visibility = View.GONE
            messageLayout?.visibility = View.GONE
            outMicText?.visibility = View.GONE
            linearGiftGiving.visibility = View.GONE
        } else {
            followLayout?.visibility = View.VISIBLE
            commentLayout?.visibility = View.VISIBLE
            messageLayout?.visibility = View.VISIBLE

            // The user is a PK target when they are any other player of a multi-PK or the target
            // user of a single PK. Their gift button then leads to their live room and loses its
            // icon.
            val isOtherPlayer = IxreNixManager.getInstance().getRoomInfo()?.multiPkInfo?.otherPlayer
                ?.any { it?.playerInfo?.userId == userCardViewModel.userId } ?: false
            val pkTargetUserId = IxreNixManager.getInstance().getRoomInfo()?.pkInfo?.targetUser?.userId
            val isTargetUser = pkTargetUserId == userCardViewModel.userId || isOtherPlayer

            if (isTargetUser) {
                linearGiftGiving.visibility = View.VISIBLE
                giftGivingText?.setCompoundDrawables(null, null, null, null)
                giftGivingText?.text = "\u53bbTA\u76f4\u64ad\u95f4"
            } else {
                val playMode = IxreNixManager.getInstance().getPlayMode()
                // In voice-live mode, only the host's card shows the gift button.
                if (playMode == IxreNixPlayMode.VOICE_LIVE_MODE && userCardViewModel.userId != IxreNixManager.getInstance().getHostUserId()) {
                    linearGiftGiving.visibility = View.GONE
                } else {
                    // A user counts as a battle guest only when they sit in team B's seats and the
                    // card was opened with the PK-target flag. Their gift button then leads to
                    // their room and loses its icon.
                    val isBattleGuest = liveBattleViewModel.teamBSeats
                        .value?.map { it.userId }?.contains(userCardViewModel.userId) == true &&
                        arguments?.getBoolean(KEY_LIVE_PK_TARGET) == true

                    if (isBattleGuest) {
                        giftGivingText?.text = "\u53bbTA\u623f\u95f4"
                        giftGivingText?.setCompoundDrawables(null, null, null, null)
                    }
                    linearGiftGiving.visibility = View.VISIBLE
                }
            }
            outMicText?.visibility = View.GONE
        }
        // The more button is hidden on the logged-in account's own card. Otherwise default-like
        // mode shows the text button and every other mode shows the icon.
        if (TextUtils.equals(AccountHolder.getUserId(), userCardViewModel.userId)) {
            moreText?.visibility = View.GONE
            moreImage?.visibility = View.GONE
        } else {
            if (RoomModeChecker.isDefaultLikeMode()) {
                moreText?.visibility = View.VISIBLE
                moreImage?.visibility = View.GONE
            } else {
                moreText?.visibility = View.GONE
                moreImage?.visibility = View.VISIBLE
            }
        }

        fansCountText?.typeface = FontManager.getOswaldMedium()
        workCountText?.typeface = FontManager.getOswaldMedium()

        // Preview mode shows the overlay with a watermark and an operator row built from the
        // previewInfo keys grantWay, grantWayTitle and skuPrice. A missing key becomes an empty
        // string.
        if (userCardViewModel.isPreviewModel()) {
            layoutPreviewContent.visibility = View.VISIBLE
            imagePreviewWatermark.bindResId(
                R.drawable.ktv_room_preview_mask_mini,
                DimenUtils.dpToPx(375f),
                DimenUtils.dpToPx(468f)
            )
            val presentType = userCardViewModel.previewInfo?.getString("grantWay") ?: ""
            val presentMessage = userCardViewModel.previewInfo?.getString("grantWayTitle") ?: ""
            val cost = userCardViewModel.previewInfo?.getString("skuPrice") ?: ""
            // grantWay is parsed as a float and then cut to an int, so "10.0" matches 10. Values
            // 6, 1 and 10 hide the price and show only the title.
            when (StringUtils2.parseFloat(presentType).toInt()) {
                6, 1, 10 -> {
                    imagePay.visibility = View.GONE
                    textPayCount.visibility = View.GONE
                    textOperatorInfo.text = presentMessage
                }

                else -> {
                    // In the other cases a price such as "12.5" is shown as 12. An empty price
                    // hides the whole operator row.
                    if (cost.isNotEmpty()) {
                        imagePay.visibility = View.VISIBLE
                        textPayCount.visibility = View.VISIBLE
                        textPayCount.text = StringUtils2.parseFloat(cost).toInt().toString()
                        textOperatorInfo.text = presentMessage
                    } else {
                        layoutOperator.visibility = View.GONE
                    }
                }
            }
            // The operator row opens the receive or buy preview page; the empty handler below consumes
            // taps so they do not fall through to the mask, which dismisses the card.
            layoutOperator.click(ProfileCardClickHandler(presentType, cost, this))

            // The exit text and the mask outside the preview content both close the card.
            textExitPreview.click { dismiss() }
            layoutPreviewContent.setOnClickListener { }
            viewPreviewClickMask.setOnClickListener { dismiss() }
        } else {
            layoutPreviewContent.visibility = View.GONE
        }
    }

    /**
     * The prompt is hidden on one's own card. Status 1 shows the open icon and status 2 the normal
     * icon, with text chosen by voice-live mode. Any other status or a null detail hides it.
     */
    private fun updateLivePromptView() {
        if (userCardViewModel.isSelf()) {
            livePromptView.visibility = View.GONE
        } else {
            when (userCardViewModel.userDetailLiveData.value?.liveRemindStatus) {
                1 -> {
                    livePromptTextView.text = if (RoomModeChecker.isVoiceLiveMode()) {
                        "\u5f00\u64ad\u63d0\u9192"
                    } else {
                        "\u5f00\u623f\u63d0\u9192"
                    }
                    livePromptView.visibility = View.VISIBLE
                    livePromptImageView.setImageResource(R.drawable.uc_ic_live_prompt_open)
                }
                2 -> {
                    livePromptView.visibility = View.VISIBLE
                    livePromptTextView.text =
                        if (RoomModeChecker.isVoiceLiveMode()) "\u5f00\u64ad\u63d0\u9192" else "\u5f00\u623f\u63d0\u9192"
                    livePromptImageView.setImageResource(R.drawable.uc_ic_live_prompt_normal)
                }
                else -> {
                    livePromptView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The result is never below 0. For example, a dialog height of 2260px on a density-3 screen
     * gives 2260 − 1701 = 559px.
     */
    private fun calcTopMargin(): Int {
        return (calcDialogHeight() - ScreenUtils.dpToPx(567f)).coerceAtLeast(0)
    }

    /**
     * Sets up every click handler of the card. Most handlers read
     * userCardViewModel.userDetailLiveData.value at the time of the tap, so they act on the latest
     * detail.
     */
    private fun initListener() {
        giftRuleView?.let {
            it.click {
                if (giftWallDialog == null) {
                    giftWallDialog = AlertDialog.Builder(
                        requireContext()
                    )
                        .setTitle("\u793c\u7269\u5899\u5c55\u793a\u8bf4\u660e")
                        .setGravity(Gravity.LEFT)
                        .setMessageRes(R.string.ktv_room_gift_card_desc)
                        .setPositiveButton(
                            "\u77e5\u9053\u5566"
                        ) { dialog, _ -> dialog?.dismiss() }
                        .create()
                }
                giftWallDialog?.show()
            }
        }

        // Throttling and the remind toggle live in onLiveRemindClick.
        livePromptView.setOnClickListener { onLiveRemindClick(it) }

        messageLayout?.let {
            it.click {
                RoomEventReporter.reportUserCardImButton(RoomEventReporter.getUserRoleCode())
                // A user who has blocked you, or whom you have blocked, cannot be messaged; the
                // tap only shows a toast. The "blocked by" check runs first, so it wins when both
                // are true.
                if (userCardViewModel.userDetailLiveData.value?.blackedBy == true) {
                    ToastUtil.showToast("\u60a8\u5df2\u88ab\u5bf9\u65b9\u62c9\u9ed1")
                    return@click
                }
                if (userCardViewModel.userDetailLiveData.value?.blacked == true) {
                    ToastUtil.showToast("\u60a8\u5df2\u5c06\u5bf9\u65b9\u62c9\u9ed1")
                    return@click
                }
                // The chat service receives the user converted by toIMUser before the chat opens
                // with source "5". A null detail opens the chat with an empty user id.
                ServiceLocator.get(ChatFacade::class.java)
                    .updateUser(userCardViewModel.userDetailLiveData.value?.toIMUser())
                ServiceLocator.get(AppFeatureApi::class.java).openChat(
                    requireActivity(),
                    userCardViewModel.userDetailLiveData.value?.userId ?: "", "5"
                )
            }
        }
        // The transparent layer and the top placeholder both lie outside the card content, so
        // tapping either one closes the card.
        clickLayer?.let {
            it.click {
                dismiss()
            }
        }
        viewTopInfoPlaceholder.click {
            dismiss()
        }

        shareImage?.click {
            val bizType = if (userCardViewModel.isSelf()) "room_user_card" else "room_user_card_guest"
            // The card's user is shared as the user page shares a profile; bizType goes with the share log.
            val shareInfo = ShareInfo().apply {
                itemId = ""
                userId = userCardViewModel.userId ?: ""
                shareType = ShareInfo.TYPE_USER
            }
            ServiceLocator.get(AppFeatureApi::class.java).shareLink(
                requireActivity(), shareInfo, null, Bundle().apply { putString("biz_type", bizType) }, ArrayList(), null
            )
        }
        // Status 1 and 3 unfollow. Any other status, including 0 and 4, reports a follow click
        // from "user_card" and follows. A null detail does nothing.
        followLayout?.click {
            userCardViewModel.userDetailLiveData.value?.let { detail ->
                when (detail.followStatus) {
                    1, 3 -> {
                        userCardViewModel.unfollow()
                    }

                    else -> {
                        RoomEventReporter.reportFollowClick(userCardViewModel.userId ?: "", "user_card")
                        userCardViewModel.follow()
                    }
                }
            }
        }
        // The tap report is sent even when the detail is null. The comment input opens and the
        // card closes only when a detail exists.
        commentLayout?.click {
            RoomEventReporter.reportUserCardAtButton(
                RoomEventReporter.getUserRoleCode(),
                userCardViewModel.userDetailLiveData.value?.userId ?: ""
            )
            // The comment fragment gets the detail, a new empty RoomInfo and an empty string.
            userCardViewModel.userDetailLiveData.value?.let {
                DirectEnterCommentFragment.show(
                    requireActivity().supportFragmentManager,
                    it,
                    RoomInfo(),
                    ""
                )
                dismiss()
            }
        }
        // The choice between going to a room and giving a gift is made from the label that
        // initView set on the button.
        linearGiftGiving.click {
            val giftGivingLabel = giftGivingText?.text
            // Any label other than the default gift label means the button leads to the target's room
            if (giftGivingLabel != null && giftGivingLabel != "\u9001\u793c\u7269") {
                val metaInfo = Bundle().apply {
                    putString(
                        "livehouse_user_id",
                        userCardViewModel.userDetailLiveData.value?.userId ?: ""
                    )
                }
                KanasReporter.reportOperationTaskWithParams("ROOM_USER_CARD_GO_LIVEHOUSE_BUTTON", metaInfo)
                // During battle status 1 or 3, a battle user opened as the PK target asks for
                // confirmation and enters the battle target's room. All other cases fall through
                // to handlePrileTecTarget.
                if (liveBattleViewModel.battleInfo.value?.status == 1 ||
                    liveBattleViewModel.battleInfo.value?.status == 3
                ) {
                    val isBattleUser = liveBattleViewModel.teamBSeats.value
                        ?.map { m -> m.userId }?.contains(userCardViewModel.userId) == true
                    // On the confirm button, the target room id and creator id come from
                    // battleInfo.target. Empty strings are passed when they are missing.
                    if (isBattleUser && arguments?.getBoolean(KEY_LIVE_PK_TARGET) == true) {
                        AlertDialog.Builder(requireActivity())
                            .setMessage("\u786e\u8ba4\u79bb\u5f00\u5f53\u524d\u623f\u95f4\u524d\u5f80TA\u6240\u5728\u7684\u623f\u95f4\u5417\uff1f")
                            .setCancelable(false)
                            .setNegativeButton("\u53d6\u6d88") { _, _ -> }
                            .setPositiveButton("\u786e\u5b9a") { _, _ ->
                                val roomId = liveBattleViewModel.battleInfo.value?.target?.roomId ?: ""
                                val creatorId =
                                    liveBattleViewModel.battleInfo.value?.target?.roomCreatorId ?: ""
                                ServiceLocator.get(IxreNixView::class.java).updateModel(
                                    IxreNixLaunchParams(
                                        requireContext(), roomId, "",
                                        rtcToken = "", roomUserId = creatorId, sceneType = null
                                    )
                                )
                            }
                            .create().show()
                        return@click
                    }
                }
                // Reached when no battle is in status 1 or 3, or when the user is not a team B
                // guest opened as the PK target.
                handlePrileTecTarget()
            } else {
                // The gift panel opens for the current detail, and the card then closes.
                RoomUserCardLogger.logGiveGiftButtonClick(RoomEventReporter.getUserRoleCode())
                LiveGiftShopFragment.showGiftPanel(
                    requireActivity().supportFragmentManager,
                    userCardViewModel.userDetailLiveData.value
                )
                dismiss()
            }
        }

        // Both more buttons log the same event, with 1 for a singer and 0 otherwise, and open the
        // same menu. Only one of them is visible.
        moreText?.let {
            it.click {
                RoomEventReporter.reportUserCardMoreButton(
                    RoomEventReporter.getUserRoleCode(),
                    if (userCardViewModel.userDetailLiveData.value?.singer == true) 1 else 0
                )
                showMoreMenu()
            }
        }
        moreImage?.let {
            it.click {
                RoomEventReporter.reportUserCardMoreButton(
                    RoomEventReporter.getUserRoleCode(),
                    if (userCardViewModel.userDetailLiveData.value?.singer == true) 1 else 0
                )
                showMoreMenu()
            }
        }
        outMicText?.click {
            userCardViewModel.userDetailLiveData.value?.let {
                // A room owner or manager who opens another user's card and finds that user off
                // the mic gets the invite flow.
                if ((IxreNixManager.getInstance().isRoomOwner() || IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) &&
                    !TextUtils.equals(userCardViewModel.userId, AccountHolder.getUserId()) &&
                    !it.singer
                ) {
                    showInviteMicDialog()
                } else {
                    // In every other case, tapping one's own card asks to leave the mic. Tapping
                    // another user's card asks to remove them from the mic.
                    val self = TextUtils.equals(userCardViewModel.userId, AccountHolder.getUserId())
                    RoomEventReporter.reportUserCardDownWheat(RoomEventReporter.getUserRoleCode(), if (self) "self" else "other")
                    if (self) {
                        showOffMicDialog()
                    } else {
                        showRemoveMicDialog()
                    }
                }
            }
        }
        // All three profile entries throttle fast repeat taps and open the user center route with
        // this card's user id. Only the avatar also logs the click with the current page name.
        userHeadImage?.click {
            if (!ClickThrottle.isFastClick()) {
                userCardViewModel.userId?.let {
                    UserCardLogger.logUserHeadClick(it, Kanas.get().currentPageName)
                }
                ServiceLocator.build("hisense://user/user_center")
                    .withString("userId", userCardViewModel.userId)
                    .navigate(activity)
            }
        }
        relationLayout?.click {
            if (!ClickThrottle.isFastClick()) {
                ServiceLocator.build("hisense://user/user_center")
                    .withString("userId", userCardViewModel.userId)
                    .navigate(activity)
            }
        }
        userNameText?.click {
            if (!ClickThrottle.isFastClick()) {
                ServiceLocator.build("hisense://user/user_center")
                    .withString("userId", userCardViewModel.userId)
                    .navigate(activity)
            }
        }
    }

    private fun handlePrileTecTarget() {
        // In a multi-PK the target room comes from otherPlayer, otherwise from the single pk info
        val targetInfo = IxreNixManager.getInstance()
            .getRoomInfo()?.multiPkInfo?.otherPlayer
            ?.find { it?.playerInfo?.userId == userCardViewModel.userId }

        // A matching multi-PK player gives both the room id and the user id. Otherwise both come
        // from pkInfo, and the method returns quietly when either one is missing.
        val targetRoomId = if (targetInfo != null) {
            targetInfo.roomId
        } else {
            userCardViewModel.pkInfo?.targetRoomId ?: return
        }
        val targetUserId = if (targetInfo != null) {
            targetInfo.playerInfo?.userId ?: ""
        } else {
            userCardViewModel.pkInfo?.targetUser?.userId ?: return
        }

        // The jump is immediate, with no prompt, when there is no matching multi-PK player or the
        // host is that player, and the PK's own user is not the logged-in account. Every other
        // case goes through the confirmation dialog below.
        if ((targetInfo == null || IxreNixManager.getInstance().getHostUserId() == targetInfo.playerInfo?.userId) &&
            userCardViewModel.pkInfo?.selfUser?.userId != AccountHolder.getUserId()
        ) {
            ServiceLocator.get(IxreNixView::class.java).updateModel(
                IxreNixLaunchParams(
                    requireContext(), targetRoomId, "",
                    rtcToken = "", roomUserId = targetUserId, sceneType = null
                )
            )
            return
        }
        // Only the confirm button switches rooms. The dialog cannot be cancelled by a back press
        // or an outside tap.
        AlertDialog.Builder(requireActivity())
            .setMessage("\u786e\u8ba4\u79bb\u5f00\u5f53\u524d\u623f\u95f4\u524d\u5f80TA\u6240\u5728\u7684\u623f\u95f4\u5417\uff1f")
            .setCancelable(false)
            .setNegativeButton("\u53d6\u6d88") { _, _ -> }
            .setPositiveButton("\u786e\u5b9a") { _, _ ->
                ServiceLocator.get(IxreNixView::class.java).updateModel(
                    IxreNixLaunchParams(
                        requireContext(), targetRoomId, "",
                        rtcToken = "", roomUserId = targetUserId, sceneType = null
                    )
                )
            }
            .create().show()
    }

    /**
     * Builds the action list from the current user's role and the target's state, then shows it
     * under the visible more button. With a null detail no popup appears.
     */
    fun showMoreMenu() {
        val roomId = userCardViewModel.roomId ?: ""
        val popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val popListView = PopListView(requireContext())
        val actionList = ArrayList<CategoryItem>()

        // Room owners get the manager toggle, remove-from-mic when the target is a singer, and
        // kick. This applies only when the target is not the PK target and the card was not opened
        // with the PK-target flag.
        userCardViewModel.userDetailLiveData.value?.let { detail ->
            if (IxreNixManager.getInstance().isRoomOwner() && !isPkTargetUser() &&
                arguments?.getBoolean(KEY_LIVE_PK_TARGET) != true
            ) {
                if (detail.isRoomManager) {
                    actionList.add(object : CategoryItem(R.drawable.ktv_ic_operator_room_manager, "取消管理员") {
                        override fun refresh() {
                            managerListViewModel.removeRoomManager(detail.userId) {}
                            popupWindow.dismiss()
                        }
                    })
                } else {
                    actionList.add(object : CategoryItem(R.drawable.ktv_ic_operator_room_manager, "设为管理员") {
                        override fun refresh() {
                            managerListViewModel.addRoomManager(detail.userId) {}
                            popupWindow.dismiss()
                        }
                    })
                }
                if (detail.singer) {
                    actionList.add(object : CategoryItem(R.drawable.ktv_icon_out_mic, "抱下麦") {
                        override fun refresh() {
                            showRemoveMicDialog()
                            popupWindow.dismiss()
                        }
                    })
                }
                // The kick entry leaves the popup open. The buttons of the blacklist confirm
                // dialog close it, and its confirm calls blackUser.
                actionList.add(object : CategoryItem(R.drawable.ktv_icon_out_room, "踢出房间") {
                    override fun refresh() {
                        showKickBlackConfirmDialog(popupWindow)
                    }
                })
            }
            // Room managers get remove-from-mic for singers. They get kick only when the target is
            // neither the room owner nor a manager.
            if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()) && !isPkTargetUser() &&
                arguments?.getBoolean(KEY_LIVE_PK_TARGET) != true
            ) {
                if (detail.singer) {
                    actionList.add(object : CategoryItem(R.drawable.ktv_icon_out_mic, "抱下麦") {
                        override fun refresh() {
                            showRemoveMicDialog()
                            popupWindow.dismiss()
                        }
                    })
                }
                if (!detail.isRoomOwner && !detail.isRoomManager) {
                    actionList.add(object : CategoryItem(R.drawable.ktv_icon_out_room, "踢出房间") {
                        override fun refresh() {
                            showKickBlackConfirmDialog(popupWindow)
                        }
                    })
                }
            }
            // Report and the blacklist toggle are added for every detail, whatever the role.
            // Unblocking acts at once, while blocking asks for confirmation first.
            actionList.add(object : CategoryItem(R.drawable.ktv_icon_report, "举报") {
                override fun refresh() {
                    userCardViewModel.reportUser(roomId)
                    popupWindow.dismiss()
                }
            })
            if (userCardViewModel.userDetailLiveData.value?.blacked == true) {
                actionList.add(object : CategoryItem(R.drawable.ktv_icon_black, "取消拉黑") {
                    override fun refresh() {
                        userCardViewModel.cancelBlackUser()
                        popupWindow.dismiss()
                    }
                })
            } else {
                actionList.add(object : CategoryItem(R.drawable.ktv_icon_black, "拉黑") {
                    override fun refresh() {
                        showBlackConfirmDialog(popupWindow)
                    }
                })
            }
            // The volume entry appears only in default-like mode, on another user's card, when
            // that user is a singer. It does not close the popup.
            if (RoomModeChecker.isDefaultLikeMode() &&
                !userCardViewModel.isSelf()
            ) {
                if (userCardViewModel.userDetailLiveData.value?.singer == true) {
                    actionList.add(object : CategoryItem(R.drawable.ktv_icon_valume_adjust, "\u97f3\u91cf") {
                        override fun refresh() {
                            AdjustUserVolumeFragment.show(
                                requireActivity(),
                                userCardViewModel.userDetailLiveData.value
                            )
                        }
                    })
                }
            }
            // The popup is focusable and closes on an outside touch. It anchors to moreText when
            // that is visible and to moreImage otherwise.
            popListView.setItems(actionList)
            popupWindow.contentView = popListView
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(if (moreText?.visibility == View.VISIBLE) moreText else moreImage)
        }
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and calls kickOffMic.
     */
    fun showRemoveMicDialog() {
        if (removeMicDialog == null) {
            removeMicDialog = AlertDialog.Builder(requireContext())
                .setMessage("确认将TA移除麦位?")
                .setNegativeButton("取消") { dialog, which -> cancelRemoveMic(dialog, which) }
                .setPositiveButton("确认") { dialog, which -> confirmRemoveMic(dialog, which) }
                .create()
        }
        removeMicDialog?.show()
    }

    /**
     * Order-song or companion mode without battle info offers two choices: inviteToMic, or
     * inviteToSeat(10). Team PK mode offers inviteToSeat(3) or inviteToSeat(7). Every other case
     * invites to the mic at once and reports the tap.
     */
    private fun showInviteMicDialog() {
        if (RoomModeChecker.isOrderSongOrCompanionMode()) {
            if (IxreNixManager.getInstance().getRoomInfo()?.roomBattleInfo == null) {
                // The card closes before the bottom sheet appears. Each choice in the sheet
                // ignores fast repeat taps.
                dismiss()
                BottomSheetBuilder(context).apply {
                    setTitle("\u9080\u8bf7\u4e0a\u9ea6")
                    addItem(BottomSheetBuilder.ItemBuilder("\u6b4c\u624b\u4f4d").setListener {
                        if (!ClickThrottle.isFastClick()) {
                            userCardViewModel.inviteToMic()
                        }
                    }.build())
                    addItem(BottomSheetBuilder.ItemBuilder("\u8001\u677f\u4f4d").setListener {
                        if (!ClickThrottle.isFastClick()) {
                            userCardViewModel.inviteToSeat(10)
                        }
                    }.build())
                }.setCloseListener { }.create(context).show()
                return
            }
        }
        if (IxreNixManager.getInstance().getPlayMode() == IxreNixPlayMode.TEAM_PK_MODE) {
            dismiss()
            BottomSheetBuilder(context).apply {
                setTitle("\u9080\u8bf7\u4e0a\u9ea6")
                addItem(BottomSheetBuilder.ItemBuilder("\u5609\u5bbe\u4f4d").setListener {
                    if (!ClickThrottle.isFastClick()) {
                        userCardViewModel.inviteToSeat(3)
                    }
                }.build())
                addItem(BottomSheetBuilder.ItemBuilder("\u9009\u624b\u4f4d").setListener {
                    if (!ClickThrottle.isFastClick()) {
                        userCardViewModel.inviteToSeat(7)
                    }
                }.build())
            }.setCloseListener { }.create(context).show()
        } else {
            // Also reached in order-song or companion mode when battle info exists, unless the
            // play mode is team PK.
            userCardViewModel.inviteToMic()
            KanasReporter.reportOperationTask("ROOM_USER_CARD_INVITE_WHEAT_BUTTON")
        }
    }

    /**
     * Reports how many catalogues the current collection value holds, or 0 when it is null.
     */
    private fun logGiftCatalogueEntrance() {
        val params = Bundle()
        val giftModel = userCardViewModel.collectionLiveData.value as GiftCollectionModel?
        params.putInt("number_of_catalogue", giftModel?.catalogues?.size ?: 0)
        KanasReporter.reportElementShowWithBundle("GIFT_CATALOGUE_ROOM_ENTRANCE", params)
    }

    /**
     * In voice-live mode without a mic queue, the button is hidden. Otherwise it stays hidden for
     * PK targets, other multi-PK players and team B guests opened as the PK target.
     */
    private fun updateOutMicState(item: IxreNixUser) {
        val isOtherPlayer = IxreNixManager.getInstance().getRoomInfo()?.multiPkInfo?.otherPlayer
            ?.any { it?.playerInfo?.userId == userCardViewModel.userId } ?: false
        if (IxreNixManager.getInstance().getPlayMode() != IxreNixPlayMode.VOICE_LIVE_MODE ||
            liveRoomViewModel.micQueueLiveData.value == true
        ) {
            val targetUser = IxreNixManager.getInstance().getRoomInfo()?.pkInfo?.targetUser?.userId
            val isSelf = targetUser == userCardViewModel.userId || isOtherPlayer
            if (!isSelf) {
                val isPkGo = liveBattleViewModel.teamBSeats.value?.map { m -> m.userId }
                    ?.contains(userCardViewModel.userId) == true
                if (isPkGo && this.arguments?.getBoolean(KEY_LIVE_PK_TARGET) == true) {
                    outMicText?.visibility = View.GONE
                } else {
                    // The button is shown in three cases: one's own card while singing, as a
                    // non-owner; an owner viewing someone else; a manager viewing someone who is
                    // not the owner. In all other cases it is hidden.
                    val isSinger = item.singer &&
                        TextUtils.equals(userCardViewModel.userId, AccountHolder.getUserId()) &&
                        !IxreNixManager.getInstance().isRoomOwner()
                    val isOwnerOperator = IxreNixManager.getInstance().isRoomOwner() &&
                        !TextUtils.equals(userCardViewModel.userId, AccountHolder.getUserId())
                    val isManagerOperator = IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()) &&
                        !TextUtils.equals(userCardViewModel.userId, AccountHolder.getUserId()) &&
                        userCardViewModel.userDetailLiveData.value?.isRoomOwner != true
                    outMicText?.visibility =
                        if (!isSinger && !isOwnerOperator && !isManagerOperator) View.GONE else View.VISIBLE
                    // Operators see the invite label only when the target is not singing.
                    // Otherwise the label from the layout stays.
                    if (isOwnerOperator || isManagerOperator) {
                        if (!item.singer) {
                            outMicText?.text = "\u9080\u8bf7\u4e0a\u9ea6"
                        }
                    }
                }
            } else {
                outMicText?.visibility = View.GONE
            }
        } else {
            outMicText?.visibility = View.GONE
        }
    }

    private fun cancelRemoveMic(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    /**
     * The dialog is dismissed first. The off-mic request then goes through the view model.
     */
    private fun confirmRemoveMic(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        userCardViewModel.kickOffMic()
    }

    /**
     * A dialog already on screen is shown again as is. Otherwise a new one is built, with a
     * stronger warning while singing in intimate PK, EvvaNix or CybeVio.
     */
    fun showOffMicDialog() {
        if (offMicDialog == null || offMicDialog?.isShowing != true) {
            if ((RoomModeChecker.isSingingInIntimatePk() || RoomModeChecker.isSingingInEvvaNix() ||
                    RoomModeChecker.isSingingInCybeVio())) {
                offMicDialog = AlertDialog.Builder(requireContext())
                    .setMessage("\u73b0\u5728\u4e0b\u9ea6\u5c06\u5f71\u54cd\u4ed6\u4eba\u7684\u4e92\u52a8\u4f53\u9a8c\uff0c\u786e\u5b9a\u4e0b\u9ea6\u5417?")
                    .setNegativeButton("\u53d6\u6d88") { dialog, _ -> dialog?.dismiss() }
                    .setPositiveButton("\u786e\u8ba4") { dialog, _ ->
                        dialog.dismiss()
                        userCardViewModel.leaveMic()
                    }
                    .create()
            } else {
                offMicDialog = AlertDialog.Builder(requireContext())
                    .setMessage("\u5f53\u524d\u6b63\u5728\u9ea6\u4e0a\uff0c\u786e\u8ba4\u4e0b\u9ea6?")
                    .setNegativeButton("\u53d6\u6d88") { dialog, _ -> dialog?.dismiss() }
                    .setPositiveButton("\u786e\u8ba4") { dialog, _ ->
                        dialog.dismiss()
                        userCardViewModel.leaveMic()
                    }
                    .create()
            }
        }
        offMicDialog?.show()
    }

    /**
     * Both buttons close the more popup. Confirm calls blackUser, passing whether the current user
     * is the room owner.
     */
    private fun showBlackConfirmDialog(popupWindow: PopupWindow) {
        AlertDialog.Builder(requireContext())
            .setMessage("\u786e\u8ba4\u5c06TA\u62c9\u9ed1\uff1f")
            .setNegativeButton("\u53d6\u6d88") { _, _ -> popupWindow.dismiss() }
            .setPositiveButton("\u786e\u8ba4") { _, _ ->
                userCardViewModel.blackUser(IxreNixManager.getInstance().isRoomOwner())
                popupWindow.dismiss()
            }
            .create().show()
    }

    /**
     * Same action as showBlackConfirmDialog. It is reached from the kick entry and has its own
     * title and message.
     */
    private fun showKickBlackConfirmDialog(popupWindow: PopupWindow) {
        AlertDialog.Builder(requireContext())
            .setTitle("\u786e\u8ba4\u5c06TA\u62c9\u9ed1\uff1f")
            .setMessage("\u62c9\u9ed1\u671f\u95f4\u4e0d\u5141\u8bb8\u8fdb\u5165\u623f\u95f4")
            .setNegativeButton("\u53d6\u6d88") { _, _ -> popupWindow.dismiss() }
            .setPositiveButton("\u786e\u8ba4") { _, _ ->
                userCardViewModel.blackUser(IxreNixManager.getInstance().isRoomOwner())
                popupWindow.dismiss()
            }
            .create().show()
    }

    /**
     * Fast repeat taps are dropped. The prompt is repainted at once from the current status and
     * again when switchLiveRemind calls back. The status read for the log is the one held at that
     * moment.
     */
    private fun onLiveRemindClick(v: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        userCardViewModel.switchLiveRemind { updateLivePromptView() }
        updateLivePromptView()

        val isAlert = userCardViewModel.userDetailLiveData.value?.liveRemindStatus == 2
        broadcastAlertStatus(isAlert, if (RoomModeChecker.isVoiceLiveMode()) "live" else "room")
    }

    /**
     * Sends the author id, the position and an is_alert value derived from the flag as an
     * operation event.
     */
    private fun broadcastAlertStatus(isAlert: Boolean, position: String) {
        val data = Bundle().apply {
            putString("author_id", userCardViewModel.userId)
            putString("pos", position)
            putString("is_alert", if (isAlert) "unalert" else "alert")
        }
        KanasReporter.reportOperationTaskWithParams("BROADCAST_ALERT", data)
    }

    /**
     * Logs that the remind prompt was shown, with the author id and the position.
     */
    private fun logBroadcastAlert(position: String) {
        val data = Bundle().apply {
            putString("author_id", userCardViewModel.userId)
            putString("pos", position)
        }
        KanasReporter.reportElementShowWithBundle("BROADCAST_ALERT", data)
    }

    private fun buildUserCardUrl(item: IxreNixUserDetail): String {
        val baseUrl = WebUrls.USER_CARD_URL
        val paramsMap = HashMap<String, String>()
        paramsMap["channelId"] = IxreNixManager.getInstance().getRoomId()
        paramsMap["userId"] = item.userId
        paramsMap["nickName"] = item.nickName
        paramsMap["avatar1"] = item.avatar
        if (item.micOpen) {
            paramsMap["timePoint"] = System.currentTimeMillis().toString()
        }
        return com.velbeno.utility.TextUtils.appendQueryParams(baseUrl, paramsMap)
    }

    /**
     * Shows this instance under TAG through showDialogSafely.
     */
    fun show(activity: FragmentActivity) {
        showDialogSafely(activity, TAG)
    }

    companion object Launcher {

        const val TAG = "RoomUserCardFragment"

        const val KEY_USER_ID = "user_id"
        const val KEY_LIVE_PK_TARGET = "live_pk_target"
        const val KEY_PREVIEW_MODEL = "preview_model"
        const val KEY_PREVIEW_INFO = "preview_info"

        @JvmOverloads
        fun show(
            activity: FragmentActivity,
            userId: String,
            isPrileTec: Boolean = false,
            isPreview: Boolean = false,
            previewInfo: Bundle? = null
        ) {
            // A landscape activity is only switched to portrait, and no card is shown on this
            // call.
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                // An empty user id shows nothing. Otherwise all four arguments are stored before
                // show, so onViewCreated can parse them.
                if (TextUtils.isEmpty(userId)) return
                val arguments = Bundle()
                arguments.putString(KEY_USER_ID, userId)
                arguments.putBoolean(KEY_LIVE_PK_TARGET, isPrileTec)
                arguments.putBoolean(KEY_PREVIEW_MODEL, isPreview)
                arguments.putBundle(KEY_PREVIEW_INFO, previewInfo)
                RoomUserCardFragment().apply {
                    this.arguments = arguments
                    show(activity)
                }
            }
        }
    }
}
