/*
 * Drives the meeting tip card at the top of a chat screen and the horizontal row of
 * quick-operation buttons above the input. Construction asks ChatViewModel to fetch extra chat
 * info and subscribes to chatExtraInfoLiveData. Each non-null response rebinds the tip card's
 * text, tags and click target and rebuilds the button row; the two avatars are bound separately
 * through bindUserAvatars. While the card is shown, a scroll listener and an adapter observer keep
 * it in step with the message list's position. showOperationList and hideOperationList change the
 * message list's bottom padding to match the row.
 */
package com.kwai.hisense.features.social.im.ui

import app.analytics.KanasReporter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.cynozo.event.OccurProduceEvent
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.hisense.features.social.im.util.AudioEffectItem
import com.kwai.hisense.features.social.im.util.InputExpHelper
import com.kwai.hisense.features.social.im.util.startPaddingBottomAnimation
import com.kwai.hisense.features.social.im.viewmodel.ChatViewModel
import com.kwai.hisense.features.social.im.zaizai.helper.ZaizaiOperatorHelper
import com.kwai.sun.hisense.R
import app.util8.DimenUtils
import display.ScreenUtils
import logger.ChatOperationLogger
import org.greenrobot.eventbus.EventBus
import router.Router
import app.bridge6.UserProfileProvider

/**
 * The constructor arguments are kept for the presenter's lifetime; userId, entrance, isSingleEntry
 * and showHint are read later by click handlers and the initial fetch, so they must describe the
 * conversation the activity is showing.
 */
class PalPaperTipPresenter(
    var activity: BaseActivity,
    private var userId: String,
    private var chatViewModel: ChatViewModel,
    private val extra: AudioEffectItem?,
    private var entrance: String?,
    private var isSingleEntry: Boolean,
    private var showHint: Boolean
) {
    /**
     * Every view below is looked up lazily in the activity's layout on first access. Because init
     * already calls observeData, which may touch scrollChatOperationList, the presenter must be
     * constructed after the activity's content view is set.
     */
    private val constraintPalPaperTips: ConstraintLayout by lazy {
        activity.findViewById<ConstraintLayout>(R.id.constraint_pal_paper_tips)
    }

    private val imagePalPaperSelf: KwaiImageView by lazy {
        activity.findViewById<KwaiImageView>(R.id.image_pal_paper_self)
    }

    private val imagePalPaperTarget: KwaiImageView by lazy {
        activity.findViewById<KwaiImageView>(R.id.image_pal_paper_target)
    }

    private val textPalPagerTips: TextView by lazy {
        activity.findViewById<TextView>(R.id.text_pal_pager_tips)
    }

    private val textPalPagerTipsSetting: TextView by lazy {
        activity.findViewById<TextView>(R.id.text_pal_pager_tips_setting)
    }

    private val constraintPalPaperTipsUserTags: TagFlowLayout by lazy {
        activity.findViewById<TagFlowLayout>(R.id.constraint_pal_paper_tips_user_tags)
    }

    private val rvMsg: RecyclerView by lazy {
        activity.findViewById<RecyclerView>(R.id.rv_msg)
    }

    private val scrollChatOperationList: HorizontalScrollView by lazy {
        activity.findViewById<HorizontalScrollView>(R.id.scroll_chat_operation_list)
    }

    private val linearChatOperationList: LinearLayout by lazy {
        activity.findViewById<LinearLayout>(R.id.linear_chat_operation_list)
    }

    /**
     * Pixel sizes are converted from dp once, at construction; the tag values feed the
     * TagFlowLayout adapter built in bindMeetAndTags.
     */
    private val avatarSize = ScreenUtils.dpToPx(48f)

    private val tagHeight = ScreenUtils.dpToPx(17f)

    private val tagPadding = ScreenUtils.dpToPx(8f)

    private val tagMaxWidth = ScreenUtils.dpToPx(160f)

    private val tagRightMargin = ScreenUtils.dpToPx(4f)

    private val tagTopMargin = ScreenUtils.dpToPx(2f)

    /**
     * One-shot flag shared by every scroll listener this presenter adds: only the first onScrolled
     * callback hides the card when the list is not at its top, and that callback clears the flag.
     */
    private var shouldHideOnScroll = true

    /**
     * Read once at construction from the user profile config, defaulting to false when the key is
     * absent.
     */
    private val isAiExclusiveBotEnabled: Boolean =
        Router.getService(UserProfileProvider::class.java)
            .getConfig("enableAiExclusiveBot", false)

    /**
     * The fetch is requested before the observer is attached; the response reaches the UI only
     * through chatExtraInfoLiveData, never through a return value.
     */
    init {
        chatViewModel.fetchChatExtraInfo(entrance, showHint)
        observeData()
    }

    /**
     * Nested class, so it can write the presenter's private tip view. It is registered on the
     * message adapter by bindMeetAndTags and reacts only to insertions.
     */
    class ScrollHideObserver(
        private val recyclerView: RecyclerView,
        private val presenter: PalPaperTipPresenter
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Ensure tips are hidden when new messages are sent/inserted
            if (recyclerView.canScrollVertically(-1)) {
                presenter.constraintPalPaperTips.visibility = View.GONE
            }
        }
    }

    /**
     * Called once from init. Null responses are dropped, and every later non-null value rebinds
     * the card and rebuilds the shortcut row.
     */
    private fun observeData() {
        // 观察聊天操作数据响应
        chatViewModel.chatExtraInfoLiveData.observe(activity) { responseData ->
            if (responseData == null) return@observe
            bindMeetAndTags(responseData, rvMsg)
            renderShortcuts(responseData)
            // A custom chat background shows through the shortcut row; without one the row keeps
            // its own background unless the chat type is special.
            if (!responseData.chatBackground.isNullOrEmpty()) {
                scrollChatOperationList.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        // 如果是特殊聊天类型，隐藏操作滚动视图背景
        if (chatViewModel.isSpecialChatType()) {
            scrollChatOperationList.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Does nothing when the row is already on screen, has no buttons, or the view model reports a
     * leave-report or replay-check state as true.
     */
    fun showOperationList() {
        // isShown also accounts for ancestors, so a row hidden only because a parent is hidden
        // counts as not shown and can be made visible here.
        if (!scrollChatOperationList.isShown && linearChatOperationList.childCount != 0) {
            if (chatViewModel.leaveReportLiveData.value == true || chatViewModel.replayCheckLiveData.value == true) {
                return
            }

            scrollChatOperationList.visibility = View.VISIBLE

            // Animate entrance
            scrollChatOperationList.alpha = 0f
            // The fade lasts as long as the 280 ms padding animation below, so the row and the
            // list's 44 dp bottom gap appear together.
            scrollChatOperationList.animate().alpha(1f).setDuration(280L).start()

            // Sync padding animation
            if (!InputExpHelper.isInputOptimizeEnabled()) {
                rvMsg.startPaddingBottomAnimation(
                    rvMsg.paddingBottom,
                    ScreenUtils.dpToPx(44f),
                    280L
                )
            } else {
                // With input optimisation enabled the padding jumps straight to 44 dp, with left,
                // top and right set to zero.
                rvMsg.setPadding(0, 0, 0, ScreenUtils.dpToPx(44f))
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the row keeps its layout space; hideOperationList then
     * sees it as not shown and returns early.
     */
    fun hideOperations() {
        scrollChatOperationList.visibility = View.INVISIBLE
    }

    fun isTipsShown(): Boolean {
        // 检查提示布局是否可见
        return constraintPalPaperTips.visibility == View.VISIBLE
    }

    /**
     * Rebuilds the row from scratch: old views are removed first so repeated responses do not
     * stack duplicates. Buttons whose type is null or not in VISIBLE_BUTTON_TYPES are skipped and
     * produce no expose log.
     */
    private fun renderShortcuts(responseData: ChatExtraInfoResponse) {
        linearChatOperationList.removeAllViews()
        // 渲染快捷操作按钮
        responseData.shortcutButtons
            .filter { VISIBLE_BUTTON_TYPES.contains(it.type) }
            .forEach { button ->
                ChatOperationLogger.logExpose(
                    button.type ?: 0,
                    button.sticker?.emotionId.orEmpty(),
                    button.sticker?.emotionPackageId.orEmpty(),
                    button.label
                )
                // 加载操作面板项布局
                val layoutItem = activity.layoutInflater
                    .inflate(R.layout.im_item_chat_operation_panel, linearChatOperationList, false) as LinearLayout
                // Label as it was before any type-specific change, used for the click log
                val label = button.label
                // The inflated item is expected to hold its icon at child 0 and its label at child
                // 1; the safe casts leave a slot untouched when that shape does not match.
                val labelText = layoutItem.getChildAt(1) as? TextView
                // 根据按钮类型设置图标和背景
                when (button.type) {
                    // Types 1 and 2 use bindUrl for the icon, while the else branch uses loadUrl.
                    BUTTON_TYPE_1, BUTTON_TYPE_2 -> {
                        (layoutItem.getChildAt(0) as? KwaiImageView)?.bindUrl(button.icon?.firstUrl())
                    }

                    // Types 9 and 11 widen the item to 95 dp and draw a fixed background drawable
                    // while keeping their server label.
                    BUTTON_TYPE_9 -> {
                        layoutItem.layoutParams.width = ScreenUtils.dpToPx(95f)
                        layoutItem.setBackgroundResource(R.drawable.chat_ic_aibot_feedback)
                    }

                    BUTTON_TYPE_11 -> {
                        layoutItem.layoutParams.width = ScreenUtils.dpToPx(95f)
                        layoutItem.setBackgroundResource(R.drawable.chat_ic_aibot_change_agent)
                    }

                    // The hint is posted so it runs after the item has been added and laid out,
                    // giving the popup a positioned anchor; the exposure report is sent on every
                    // render.
                    BUTTON_TYPE_10 -> {
                        // 崽崽入口
                        layoutItem.post { showZaizaiHint(layoutItem) }
                        (layoutItem.getChildAt(0) as? KwaiImageView)?.bindUrl(button.icon?.firstUrl())
                        val bundle =
                            Bundle().apply { putString("click_area", "quick_operation_button") }
                        KanasReporter.reportElementShowWithBundle("ZAIZAI_ENTRANCE", bundle)
                    }

                    BUTTON_TYPE_8 -> {
                        // Clearing the label leaves only the duet background visible; the click
                        // log still gets the value captured in label before this line.
                        button.label = ""
                        layoutItem.layoutParams.width = ScreenUtils.dpToPx(94f)
                        layoutItem.setBackgroundResource(R.drawable.im_icon_chat_session_panel_duet_entry)
                    }

                    BUTTON_TYPE_12 -> {
                        // AI好友列表按钮处理
                        val imageView = layoutItem.getChildAt(0) as? KwaiImageView ?: return@forEach
                        imageView.layoutParams =
                            (imageView.layoutParams as LinearLayout.LayoutParams).apply {
                                width = ScreenUtils.dpToPx(94f)
                                height = ScreenUtils.dpToPx(32f)
                                marginStart = 0
                            }
                        imageView.loadUrl(button.icon?.firstUrl())
                        // The image is resized to 94 by 32 dp with no start margin and the label
                        // slot is hidden, so the item shows as a single image.
                        layoutItem.getChildAt(1)?.visibility = View.GONE
                    }

                    else -> (layoutItem.getChildAt(0) as? KwaiImageView)?.loadUrl(button.icon?.firstUrl())
                }

                // 设置按钮标签文本
                labelText?.text = button.label
                layoutItem.setOnClickListener {
                    // Rapid repeat taps are dropped before any action or click log.
                    if (ClickThrottle.isFastClick()) return@setOnClickListener
                    // 处理不同类型的按钮点击事件
                    when (button.type) {
                        BUTTON_TYPE_1 -> {
                            // 回复瓶子
                            button.targetBottle?.let {
                                // A missing bottle version is sent as 0; the callback hides this
                                // one item, leaving the rest of the row in place.
                                chatViewModel.replayCheck(
                                    it.itemId.orEmpty(),
                                    it.bottleVersion?.toLong() ?: 0L
                                ) {
                                    layoutItem.visibility = View.GONE
                                }
                            }
                        }

                        BUTTON_TYPE_8, BUTTON_TYPE_9 -> {
                            // 合唱入口 / 反馈
                            if (button.type == BUTTON_TYPE_8) {
                                chatViewModel.triggerDuetCheck()
                            } else {
                                // Opens the feedback page for the bot whose id is this chat's
                                // userId.
                                Router.build("hisense://app/link")
                                    .putExtra(
                                        "router_request_build_uri",
                                        "imv://krn?bundleId=IMVAIBotDetail&componentName=FeedBack&botId=$userId"
                                    )
                                    .start(activity)
                            }
                        }

                        BUTTON_TYPE_10 -> {
                            // 崽崽入口点击
                            ZaizaiOperatorHelper.requestInfoAndOperator(
                                activity,
                                userId, chatViewModel.mDisposables
                            )
                            val bundle =
                                Bundle().apply { putString("click_area", "quick_operation_button") }
                            chatViewModel.userLiveData?.value?.let { user ->
                                val isInter = when (user.followStatus) {
                                    3 -> 0
                                    4 -> 2
                                    else -> user.followStatus
                                }
                                bundle.putString("is_interrelated", isInter.toString())
                            }
                            KanasReporter.reportOperationTaskWithParams("ZAIZAI_ENTRANCE", bundle)
                        }

                        BUTTON_TYPE_11 -> {
                            // The report is sent on tap, before the confirmation dialog, so it
                            // counts cancelled attempts too.
                            KanasReporter.reportOperationTask("AIAGENT_RESELECT_CHARACTER")
                            // 重新选择
                            AlertDialog.Builder(activity)
                                .setTitle("真的要更换搭子吗?")
                                .setMessage("提示：更换后能量值、等级和记忆将被清空，无法恢复")
                                .setNegativeButton("取消") { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                }
                                .setPositiveButton("执意更换") { dialog: DialogInterface, _: Int ->
                                    Router
                                        .build("hisense://app/link")
                                        .putExtra(
                                            "router_request_build_uri",
                                            "imv://krn?bundleId=IMVAIAgent&componentName=AgentSelect" + "&currentBotId=" + chatViewModel.targetUserId + "&conversationId=" + chatViewModel.conversationLiveData.value?.id + "&from=" + "3"
                                        ).start(activity)
                                    dialog.dismiss()
                                }
                                .create()
                                .show()
                        }

                        BUTTON_TYPE_12 -> {
                            // AI好友列表
                            if (isSingleEntry && entrance == "7") {
                                activity.finish()
                            } else {
                                Router.build("hisense://app/link")
                                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(
                                        "router_request_build_uri",
                                        "imv://krn?bundleId=IMVAIFriendListPage&componentName=IMVAIFriendListPage&pageFrom=3"
                                    )
                                    .start(activity)
                            }
                            val bundle =
                                Bundle().apply { putString("click_area", "quick_operation_button") }
                            KanasReporter.reportOperationTaskWithParams("CHARACTER_PLAZA", bundle)
                        }

                        BUTTON_TYPE_2 -> {
                            // 瓶子按钮
                            EventBus.getDefault().post(OccurProduceEvent())
                            Router.build("hisense://app/link")
                                .putExtra(
                                    "router_request_build_uri",
                                    "imv://tab/feed?tab=bottle"
                                )
                                .start(activity)
                        }

                        BUTTON_TYPE_3 -> {
                            // 表情按钮
                            button.sticker?.let {
                                chatViewModel.sendEmotion(it)
                            }
                        }

                        // Types 4 to 7 only switch the view model's page state, to 1, 4, 6 and 7
                        // in order.
                        BUTTON_TYPE_4 -> {
                            chatViewModel.setPageState(1)
                        }

                        BUTTON_TYPE_5 -> {
                            chatViewModel.setPageState(4)
                        }

                        BUTTON_TYPE_6 -> {
                            chatViewModel.setPageState(6)
                        }

                        BUTTON_TYPE_7 -> {
                            chatViewModel.setPageState(7)
                        }
                    }

                    // Log click event
                    ChatOperationLogger.logClick(
                        button.type ?: 0,
                        button.sticker?.emotionId.orEmpty(),
                        button.sticker?.emotionPackageId.orEmpty(),
                        label
                    )
                }

                // 将按钮项添加到操作列表
                linearChatOperationList.addView(layoutItem)
            }

        // 如果没有按钮则隐藏列表
        if (linearChatOperationList.childCount == 0) {
            // With no buttons the row is hidden using the default animated padding change.
            hideOperationList()
        }
    }

    /**
     * Returns at once when the row is not shown, including after hideOperations made it INVISIBLE.
     * Otherwise the row is removed from layout and any fade still running is cancelled.
     */
    fun hideOperationList(animate: Boolean = true) {
        if (!scrollChatOperationList.isShown) return

        scrollChatOperationList.visibility = View.GONE
        scrollChatOperationList.animate().cancel()

        if (animate) {
            // The animated path ends at 24 dp of bottom padding, while the non-animated path sets
            // 20 dp and zeroes the other three sides.
            rvMsg.startPaddingBottomAnimation(
                rvMsg.paddingBottom,
                ScreenUtils.dpToPx(24f),
                280L
            )
        } else {
            rvMsg.setPadding(0, 0, 0, ScreenUtils.dpToPx(20f))
        }
    }

    /**
     * The card is hidden when meetSrc is null or empty, or when the view model reports target type
     * four. Scroll tracking is added only when the card starts visible and pal conversation
     * folding is enabled.
     */
    private fun bindMeetAndTags(responseData: ChatExtraInfoResponse, recyclerView: RecyclerView) {
        // 控制提示布局的可见性
        constraintPalPaperTips.visibility =
            if (responseData.meetSrc.isNullOrEmpty() || chatViewModel.isTargetTypeFour()) View.GONE else View.VISIBLE

        // 滚动时隐藏提示
        if (constraintPalPaperTips.visibility == View.VISIBLE && InputExpHelper.isPalConvFoldEnabled()) {
            // 添加滚动监听器：当列表顶部悬停（用户看底部时）隐藏提示
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Work happens only when scrolling settles. If the content fits on screen the card
                // is shown; if the list rests at its top the card is shown and a nudge follows. In
                // any other resting position the card is left as it is.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 滚动结束时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 如果无法向上也无法向下滚动（消息太少无法填满屏幕），或者无法向上滚动（已到顶部），则显示提示
                        if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(
                                -1
                            )
                        ) {
                            constraintPalPaperTips.visibility = View.VISIBLE
                        } else if (!recyclerView.canScrollVertically(-1)) {
                            // Use nudge approach to ensure it physically hits top
                            constraintPalPaperTips.visibility = View.VISIBLE
                            // After 50 ms, scrollBy with -Int.MAX_VALUE asks for the largest
                            // upward scroll, so the list settles at its very top beneath the card
                            // that was just made visible.
                            recyclerView.postDelayed({
                                nudgeScroll(recyclerView)
                            }, 50)
                        }
                    }
                }

                private fun nudgeScroll(recyclerView: RecyclerView) {
                    recyclerView.scrollBy(0, -Int.MAX_VALUE)
                }

                // Any downward content movement (dy > 0) hides the card at once; reappearance
                // happens only through the idle check above.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 如果向下滚动（看最新消息），隐藏提示
                    if (dy > 0) {
                        constraintPalPaperTips.visibility = View.GONE
                    }
                    if (shouldHideOnScroll) {
                        if (recyclerView.canScrollVertically(-1)) {
                            constraintPalPaperTips.visibility = View.GONE
                        }
                        shouldHideOnScroll = false
                    }

                }
            })

            // 观察适配器数据变化，当有新消息插入时隐藏提示
            recyclerView.adapter?.registerAdapterDataObserver(
                ScrollHideObserver(
                    recyclerView,
                    this
                )
            )
        }

        // The text is set even when the card is hidden; a null meetSrc clears it.
        textPalPagerTips.text = responseData.meetSrc

        // The settings link is only ever made visible here and is never hidden again, so it stays
        // shown for later responses once one has matched.
        if (responseData.meetSrc?.contains("随机匹配") == true) {
            textPalPagerTipsSetting.visibility = View.VISIBLE
            textPalPagerTipsSetting.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                Router.build("hisense://common/setting/pal_privacy_setting").start(activity)
            }
        }
        // 定义用户标签的布局参数
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            tagHeight
        ).apply {
            rightMargin = tagRightMargin
            topMargin = tagTopMargin
        }
        // 设置用户标签适配器
        constraintPalPaperTipsUserTags.adapter = object : TagAdapter<String>(responseData.targetTags) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                return TextView(activity).apply {
                    setPadding(tagPadding, 0, tagPadding, 0)
                    maxWidth = tagMaxWidth
                    gravity = Gravity.CENTER_VERTICAL
                    setTextColor(ContextCompat.getColor(activity, R.color.hs_text_main))
                    setBackgroundResource(R.drawable.bg_white_corner_16dp)
                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false
                    text = t
                    textSize = 9f
                    setSingleLine(true)
                    this.layoutParams = layoutParams
                }
            }
        }

        // Tapping anywhere on the card opens this chat partner's user center, throttled the same
        // way as the buttons.
        constraintPalPaperTips.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            Router.build("hisense://user/user_center")
                .putExtra("userId", userId)
                .start(activity)
        }
    }

    /**
     * Shown at most once per stored preference: the flag is written before the popup opens, so a
     * later call returns early even if this one failed. It also returns early while
     * chatViewModel.isActive() is true.
     */
    fun showZaizaiHint(targetView: LinearLayout) {
        if (!WhaleSharePreference.getInstance().getBoolean("IS_SHOW_ZAIZAI_HINT", false)
            && !chatViewModel.isActive()
        ) {
            WhaleSharePreference.getInstance().putBoolean("IS_SHOW_ZAIZAI_HINT", true)
            val popupWindow =
                PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 创建弹窗视图
            val popupView = android.view.View.inflate(
                activity,
                R.layout.im_layout_zaizai_hint, null
            )
            // 设置弹窗属性
            popupWindow.contentView = popupView
            // Touches outside the popup close it, so it needs no explicit close control.
            popupWindow.isOutsideTouchable = true
            // 显示弹窗
            popupWindow.showAsDropDown(
                targetView,
                0,
                DimenUtils.dpToPx(-73),
                Gravity.START
            )
        }
    }

    /**
     * Both avatars are requested at 48 dp square; the user's own avatar comes from the profile
     * service, not from the target user.
     */
    fun bindUserAvatars(targetUser: User) {
        // 加载目标用户头像
        imagePalPaperTarget.load(targetUser.avatar, avatarSize, avatarSize)
        // 加载自己的头像
        val myAvatar = Router.getService(UserProfileProvider::class.java).getAvatar()
        imagePalPaperSelf.load(myAvatar, avatarSize, avatarSize)
    }

    /**
     * The button types match the type field of shortcutButtons in ChatExtraInfoResponse; each
     * branch in renderShortcuts handles one or two of them.
     */
    companion object {
        const val BUTTON_TYPE_1 = 1
        const val BUTTON_TYPE_2 = 2
        const val BUTTON_TYPE_3 = 3
        const val BUTTON_TYPE_4 = 4
        const val BUTTON_TYPE_5 = 5
        const val BUTTON_TYPE_6 = 6
        const val BUTTON_TYPE_7 = 7
        const val BUTTON_TYPE_8 = 8
        const val BUTTON_TYPE_9 = 9
        const val BUTTON_TYPE_10 = 10
        const val BUTTON_TYPE_11 = 11
        const val BUTTON_TYPE_12 = 12

        /**
         * A button type must be listed here to be rendered at all; the list holds all twelve
         * constants above.
         */
        private val VISIBLE_BUTTON_TYPES = arrayListOf(
            BUTTON_TYPE_1,
            BUTTON_TYPE_2,
            BUTTON_TYPE_3,
            BUTTON_TYPE_4,
            BUTTON_TYPE_5,
            BUTTON_TYPE_6,
            BUTTON_TYPE_7,
            BUTTON_TYPE_8,
            BUTTON_TYPE_9,
            BUTTON_TYPE_10,
            BUTTON_TYPE_11,
            BUTTON_TYPE_12
        )
    }
}
