/*
 * Controls the chat screen's meet-info tips bar above the message list and the horizontal strip of
 * shortcut buttons below it, all driven by the chat extra-info LiveData from ChatViewModel.
 * Construction calls prepare on the view model and subscribes to that LiveData, and each emission
 * rebinds the tips bar and rebuilds the button strip. Views are looked up lazily from the
 * activity, so its layout must already be inflated before any member touches them, including the
 * init block. Button clicks either act through the view model or open routes and dialogs; one
 * chain runs from agreement dialog to authorization check to invitation request. The tips bar's
 * visibility is also changed by a scroll listener and an adapter observer that it registers on the
 * message list.
 */
package com.kwai.hisense.features.social.im.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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

import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.cynozo.event.OccurProduceEvent
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.hisense.features.social.im.util.InputPanelController
import com.kwai.hisense.features.social.im.util.animatePadding
import com.kwai.sun.hisense.R

import display.ScreenUtils
import app.ui.util.dpToPxRoundedInt

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import viewmodel.ChatViewModel
import app.chat.tracking.ImApiClient
import app.chat.tracking.ImEventReporter
import app.chat.tracking.EmojiConfig
import app.util6.ClickThrottle
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.analytics.KanasReporter
import zaizai.ZaiZaiLauncher
import service.ServiceLocator

import org.greenrobot.eventbus.EventBus

/**
 * 消息列表区域（Tips 区、操作面板区）控制器
 *
 * 职责：
 * - 管理会面提示区（Tips）的显示/隐藏
 * - 绑定会面信息（头像、标签）
 * - 渲染和处理快捷操作按钮列表
 *
 * @param activity 所属 Activity
 * @param userId 目标用户 ID
 * @param chatViewModel 聊天 ViewModel
 * @param inputPanelController 输入面板控制器
 */

class ChatOperationPanel(
    var activity: BaseActivity,
    private var userId: String,
    private var chatViewModel: ChatViewModel,
    private val inputPanelController: InputPanelController?,
    private var entrySource: String?,
    private var isFromEntry: Boolean,
    private var isRefresh: Boolean
) {
    /**
     * Each view is resolved on first access, not at construction, and cached from then on;
     * observeChatExtraInfo can reach operationScroll from init, so the activity content must be
     * set before this panel is created.
     */
    private val tipsLayout: ConstraintLayout by lazy { findTipsLayout() }
    private val selfImageView: KwaiImageView by lazy { findSelfImageView() }
    private val targetImageView: KwaiImageView by lazy { findTargetImageView() }
    private val tipsTextView: TextView by lazy { findTipsTextView() }
    private val tipsSettingView: TextView by lazy { findTipsSettingView() }
    private val userTagsLayout: TagFlowLayout by lazy { findUserTagsLayout() }
    private val messageList: RecyclerView by lazy { findMessageList() }
    private val operationScroll: HorizontalScrollView by lazy { findOperationScroll() }
    private val operationList: LinearLayout by lazy { findOperationList() }
    /**
     * Pixel sizes are computed once at construction from dp values, so tags and avatars keep these
     * sizes for the panel's lifetime.
     */
    private val avatarSize = ScreenUtils.dpToPx(48f).toInt()
    private val tagHeight = ScreenUtils.dpToPx(17f).toInt()
    private val tagPaddingH = ScreenUtils.dpToPx(8f).toInt()
    private val tagMaxWidth = ScreenUtils.dpToPx(160f).toInt()
    private val tagMarginEnd = ScreenUtils.dpToPx(4f).toInt()
    private val tagMarginTop = ScreenUtils.dpToPx(2f).toInt()
    /**
     * Lets only the first onScrolled callback hide the tips bar just because the list is scrolled
     * away from its top; it is cleared after that first callback whatever happened.
     */
    private var isFirstScroll = true
    /**
     * The listener, observer and adapter are kept so a later bindMeetInfo can unregister the
     * previous ones before adding new ones, instead of stacking duplicates.
     */
    private var hintScrollListener: RecyclerView.OnScrollListener? = null
    private var hintDataObserver: HintScrollObserver? = null
    private var hintObservedAdapter: RecyclerView.Adapter<*>? = null
    private val isAiExclusiveBotEnabled: Boolean = ServiceLocator.getService(UserProfileProvider::class.java)
        .getConfig("enableAiExclusiveBot", false)

    /**
     * prepare runs before the LiveData subscription so the view model gets the entry source and
     * refresh flag before any extra info is bound.
     */
    init {
        chatViewModel.prepare(entrySource, isRefresh)
        // 开始监听聊天额外信息的变化
        observeChatExtraInfo()
    }

    /**
     * Each finder uses the activity's view tree; a missing id would surface as a failure on first
     * access of the matching lazy property, not here.
     */
    private fun findTipsLayout(): ConstraintLayout = activity.findViewById(R.id.constraint_pal_paper_tips)
    private fun findSelfImageView(): KwaiImageView = activity.findViewById(R.id.image_pal_paper_self)
    private fun findTargetImageView(): KwaiImageView = activity.findViewById(R.id.image_pal_paper_target)
    private fun findTipsTextView(): TextView = activity.findViewById(R.id.text_pal_pager_tips)
    private fun findTipsSettingView(): TextView = activity.findViewById(R.id.text_pal_pager_tips_setting)
    private fun findUserTagsLayout(): TagFlowLayout = activity.findViewById(R.id.constraint_pal_paper_tips_user_tags)
    private fun findMessageList(): RecyclerView = activity.findViewById(R.id.rv_msg)
    private fun findOperationScroll(): HorizontalScrollView = activity.findViewById(R.id.scroll_chat_operation_list)
    private fun findOperationList(): LinearLayout = activity.findViewById(R.id.linear_chat_operation_list)

    // ========== Tips 区管理方法 ==========

    /** 监听聊天额外信息 */
    fun observeChatExtraInfo() {
        // The observer is tied to the activity's lifecycle, so emissions are delivered only while
        // it is active and stop when it is destroyed.
        chatViewModel.getChatExtraInfo().observe(activity) { info ->
            bindChatExtraInfo(info)
        }
        // Clears the strip background up front when the view model reports a transparent panel,
        // independent of whether any extra info has arrived yet.
        if (chatViewModel.hasTransparentPanel()) {
            operationScroll.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /** 绑定聊天额外信息数据 */
    private fun bindChatExtraInfo(info: ChatExtraInfoResponse?) {
        // A null emission leaves the tips bar and button strip exactly as previously bound.
        if (info == null) return
        bindMeetInfo(info, messageList)
        renderShortcutButtons(info)
        // Only ever clears the background here; an emission without a chat background does not
        // restore it.
        if (!info.chatBackground.isNullOrEmpty()) {
            // 有聊天背景时操作栏背景透明
            operationScroll.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 绑定会面信息和提示区域数据
     *
     * @param extraInfo 聊天额外信息响应
     * @param messageList 消息列表视图（用于滚动监听）
     */
    fun bindMeetInfo(
        extraInfo: ChatExtraInfoResponse,
        messageList: RecyclerView,
    ) {
        // The bar shows only when there is meet-source text and the chat is not a group chat; e.g.
        // an empty string or a group chat both give GONE.
        tipsLayout.visibility = if (!extraInfo.meetSrc.isNullOrEmpty() && !chatViewModel.isGroupChat()) View.VISIBLE else View.GONE
        // 仅在提示区显示时启用滚动监听
        if (tipsLayout.visibility == View.VISIBLE && EmojiConfig.tipsScrollEnabled()) {
            // Removes the listener from an earlier bind so repeated emissions keep one active
            // listener on the list.
            hintScrollListener?.let { messageList.removeOnScrollListener(it) }
            hintScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Visibility is decided only once scrolling settles, so fling and drag states
                    // leave the bar unchanged.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // If the list cannot scroll either way, all content fits and the bar is
                        // shown; if it only cannot scroll up, it is at the top and the bar is
                        // shown too; otherwise nothing changes here.
                        when {
                            // 列表不可滚动 - 显示提示条
                            !recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1) -> {
                                tipsLayout.visibility = View.VISIBLE
                            }
                            // 列表滚动到顶部 - 显示提示条
                            !recyclerView.canScrollVertically(-1) -> {
                                tipsLayout.visibility = View.VISIBLE
                                // After the bar reappears, the delayed scrollBy with the most
                                // negative offset pushes the list back to its absolute top, 50 ms
                                // later so the visibility change is applied first.
                                recyclerView.postDelayed({
                                    // 滚动到列表最顶部
                                    recyclerView.scrollBy(0, -Int.MAX_VALUE)
                                }, 50)
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A positive dy means content moved toward the end of the list, which hides
                    // the bar; scrolling back up does not show it here, that waits for the idle
                    // check.
                    if (dy > 0) {
                        tipsLayout.visibility = View.GONE
                    }
                    // On the first callback, e.g. the list being positioned at its newest
                    // messages, the bar is hidden when the list is not at its top.
                    if (isFirstScroll && recyclerView.canScrollVertically(-1)) {
                        tipsLayout.visibility = View.GONE
                    }
                    isFirstScroll = false
                }
            }.also { messageList.addOnScrollListener(it) }
            // 监听 RecyclerView 数据变化（例如新消息到达）
            hintDataObserver?.let { old -> hintObservedAdapter?.unregisterAdapterDataObserver(old) }
            // If the list has no adapter yet, the observer is still created but not registered,
            // and the stored adapter becomes null so the next bind skips unregistering.
            val observedAdapter = messageList.adapter
            // The new observer is registered on the current adapter and remembered with it, so the
            // next bind unregisters it from that same adapter even if the list's adapter has since
            // changed.
            hintDataObserver = HintScrollObserver(messageList, this).also { observedAdapter?.registerAdapterDataObserver(it) }
            hintObservedAdapter = observedAdapter
        }

        // 绑定提示文本和隐私设置
        tipsTextView.text = extraInfo.meetSrc
        // The privacy-setting entry is made visible only when the meet text contains the
        // random-match phrase; this branch never hides it.
        if (extraInfo.meetSrc?.contains("随机匹配") == true) {
            tipsSettingView.visibility = View.VISIBLE
            tipsSettingView.setOnClickListener {
                // ClickThrottle drops a click that arrives too soon after a previous one, so a
                // double tap opens the page once.
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                ServiceLocator.build("hisense://common/setting/pal_privacy_setting").start(activity)
            }
        }

        // 绑定用户标签
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            tagHeight
        ).apply {
            rightMargin = tagMarginEnd
            topMargin = tagMarginTop
        }
        
        // Every tag TextView shares the single params instance built above, giving each tag the
        // same height and right and top margins; text longer than the max width is cut with an
        // ellipsis on one line.
        userTagsLayout.adapter = object : TagAdapter<String>(extraInfo.targetTags) {
            override fun getView(parent: FlowLayout, position: Int, tag: String): View {
                return TextView(activity).apply {
                    setPadding(tagPaddingH, 0, tagPaddingH, 0)
                    maxWidth = tagMaxWidth
                    gravity = Gravity.CENTER_VERTICAL
                    setTextColor(ContextCompat.getColor(activity, R.color.hs_text_main))
                    setBackgroundResource(R.drawable.bg_white_corner_16dp)
                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false
                    text = tag
                    textSize = 9f
                    isSingleLine = true
                    layoutParams = params
                }
            }
        }

        // 点击会面信息卡片跳转到用户中心
        tipsLayout.setOnClickListener {
            // The whole tips card opens the target user's profile for the userId given at
            // construction, with the same double-tap guard.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            ServiceLocator.build("hisense://user/user_center")
                .withParam("userId", userId)
                .start(activity)
        }
    }

    /**
     * INVISIBLE keeps the strip's layout space, unlike hideOperationPanel which uses GONE.
     */
    fun hideOperationScroll() {
        operationScroll.visibility = View.INVISIBLE
    }

    /**
     * Reads only this view's own visibility flag, so it can be true while an ancestor is hidden.
     */
    fun isTipsVisible(): Boolean {
        return tipsLayout.visibility == View.VISIBLE
    }

    @SuppressLint("CheckResult")
    fun requestAuthorization(view: View) {
        // Network work runs on the IO scheduler and both callbacks run on the main thread, since
        // the success path touches views; the returned subscription is not kept, so it is never
        // disposed here.
        ImApiClient.getInstance().api.checkAnnualReportAuthorized(chatViewModel.getTargetId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The invitation is sent only after the authorization call succeeds; a failure
                // goes to ErrorManager and no invitation is sent.
                invitePalToChat(view)
            }, {
                ErrorManager.handleError(it)
            })
    }

    /** 发送双人年度报告邀请，成功后移除该按钮 */
    @SuppressLint("CheckResult")
    fun invitePalToChat(view: View) {
        // Called directly for already-authorized buttons and from requestAuthorization after
        // agreement.
        ImApiClient.getInstance().api.requestAnnualReport(chatViewModel.getTargetId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the tapped button is detached from its parent, so the invitation
                // cannot be sent again from the same strip until the buttons are rebuilt.
                ToastUtil.showToast("双人年度报告邀请已发送")
                (view.parent as? ViewGroup)?.removeView(view)
            }, {
                ErrorManager.handleError(it)
            })
    }

    /**
     * A nested class, not inner, so it holds the panel explicitly; registered on the message
     * adapter by bindMeetInfo.
     */
    class HintScrollObserver(
        private val view: RecyclerView,
        private val panel: ChatOperationPanel
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)

            // When items are inserted and the list is no longer at its top, the bar is hidden;
            // insertions into a list that still fits or sits at the top leave it as it is.
            if (view.canScrollVertically(-1)) {
                panel.tipsLayout.visibility = View.GONE
            }
        }
    }

    // ========== 底部操作面板管理方法 ==========

    /** 处理快捷按钮点击 */
    fun handleShortcutClick(button: ChatExtraInfoResponse.ShortcutButton, view: View) {
        // Authorized buttons skip the dialog and invite at once; others must pass the agreement
        // dialog, which then checks authorization on the server before inviting.
        if (button.authorized) {
            invitePalToChat(view)
        } else {
            showUserAgreementDialog(view)
        }
    }

    /** 显示协议确认弹窗（使用 builder 模式） */
    fun showUserAgreementDialog(view: View) {
        val fullText = "我已阅读并同意《2025年度报告授权协议》"
        val spannable = SpannableStringBuilder(fullText)
        // The span runs from the opening title bracket to one past the closing one, so both
        // brackets and the title between them are clickable.
        val startIndex = fullText.indexOf("《")
        val endIndex = fullText.indexOf("》") + 1

        // Tapping the span opens the agreement page in the in-app web view; updateDrawState colors
        // it and removes the default link underline.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ServiceLocator.build("hisense://common/webview")
                    .withParam("web_view_url", "https://pages.example/doodle/HLwkDUAw.html?uni_src=ELGOVC&hyId=jimu&bizId=jimu_HLwkDUAw&layoutType=4&noBackNavi=true")
                    .withParam("web_view_title", "2025年度报告授权协议")
                    .start(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#8965FF")
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Declining hides the button's count label if it has one and just closes; agreeing starts
        // requestAuthorization with the same button view and closes, so the network result arrives
        // after the dialog is gone.
        val dialog = AlertDialog.Builder(activity)
            .setTitle("用户协议及隐私保护")
            .setMessage(spannable)
            .setNegativeButton("不同意") { dialog, _ ->
                view.findViewById<TextView>(R.id.text_count)?.visibility = View.GONE
                dialog.dismiss()
            }
            .setPositiveButton("同意并继续") { dialog, _ ->
                requestAuthorization(view)
                dialog.dismiss()
            }
            .create()

        // The message TextView is looked up only after show(), once the dialog's views exist;
        // without LinkMovementMethod the ClickableSpan would draw but never get the tap.
        dialog.show()
        // 使协议链接可点击
        val messageView = dialog.findViewById<TextView>(android.R.id.message)
        messageView?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps the pressed span from flashing a background color.
            highlightColor = ContextCompat.getColor(activity, android.R.color.transparent)
        }
    }

    /** 启用显示操作面板（带动画） */
    fun showOperationPanel() {
        // Does nothing if the strip is already on screen or has no buttons, so calling it twice
        // does not restart the fade.
        if (operationScroll.isShown || operationList.childCount == 0) {
            return
        }
        // 在 PINNED 或 LOADING 状态时不显示操作栏
        if (chatViewModel.pinnedLiveData.value == true
            || chatViewModel.getDuetChecking().value == true) {
            // While the pinned LiveData or the duet-check LiveData holds true the strip stays
            // hidden; a null value counts as false and lets it show.
            return
        }
        // Visible but at alpha 0, then faded to 1 over 280 ms.
        operationScroll.visibility = View.VISIBLE
        operationScroll.alpha = 0f
        operationScroll.animate()
            .alpha(1f)
            .setDuration(280)
            .start()

        // The list's bottom padding grows to 56 dp to leave room for the strip, animated in one
        // mode and set at once in the other.
        if (!EmojiConfig.alwaysEnabled()) {
            // 只修改 paddingBottom，为操作栏腾出空间
            messageList.animatePadding(
                messageList.paddingBottom,
                ScreenUtils.dpToPx(56f).toInt(),
                280L
            )
        } else {
            // This direct path also sets the left, top and right padding to zero, not just the
            // bottom.
            messageList.setPadding(
                0,
                0,
                0,
                ScreenUtils.dpToPx(56f).toInt()
            )
        }

    }

    /** 隐藏操作面板（带动画） */
    fun hideOperationPanel(animate: Boolean = true) {
        // isShown is also false when an ancestor is hidden, and in that case the list padding is
        // not touched either.
        if (!operationScroll.isShown) {
            return
        }
        operationScroll.visibility = View.GONE
        // Cancelling the fade stops an in-flight show animation from continuing on a strip that is
        // now GONE.
        operationScroll.animate().cancel()

        // The animated path restores the padding to 24 dp; the direct path sets 20 dp and zeroes
        // the other three sides.
        if (animate) {
            // 恢复 paddingBottom
            messageList.animatePadding(
                messageList.paddingBottom,
                ScreenUtils.dpToPx(24f).toInt(),
                280L
            )
        } else {
            messageList.setPadding(
                0,
                0,
                0,
                ScreenUtils.dpToPx(20f).toInt()
            )
        }

    }

    /**
     * 更新目标用户与自己的头像显示
     */
    fun bindUserAvatars(targetUser: User) {
        // Both avatars are requested at the square avatarSize; the own avatar comes from the user
        // profile service, not from a User argument.
        targetImageView.bindResizeUrl(
            targetUser.avatar,
            avatarSize,
            avatarSize
        )
        selfImageView.bindResizeUrl(
            ServiceLocator.getService(UserProfileProvider::class.java).getAvatar(),
            avatarSize,
            avatarSize
        )
    }

    fun showZaiZaiHintPopup(anchorView: View) {
        // Returns when the one-time flag is already set or the page is not showing, so the hint
        // appears at most once and only while visible.
        if (AppPreferences.getInstance().getBoolean(
                "IS_SHOW_ZAIZAI_HINT",
                false
            ) || !chatViewModel.isPageShowing()) return
        // The flag is stored before the popup is created, so a failure while showing still counts
        // as the one showing.
        AppPreferences.getInstance().putBoolean(
            "IS_SHOW_ZAIZAI_HINT",
            true
        )

        // Outside touches dismiss the popup, and disabling clipping lets it draw past the window
        // edge.
        val popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val hintView = View.inflate(activity, R.layout.im_layout_zaizai_hint, null)
        popupWindow.apply {
            contentView = hintView
            isOutsideTouchable = true
            isClippingEnabled = false
            isFocusable = true
            // Anchored at the start edge of the button and shifted 81 dp upward from the normal
            // drop-down position.
            showAsDropDown(
                anchorView,
                0,
                (-81).dpToPxRoundedInt(),
                Gravity.START
            )
        }
    }

    /**
     * 渲染快捷按钮列表
     */
    @SuppressLint("UseKtx")
    fun renderShortcutButtons(extraInfo: ChatExtraInfoResponse) {
        // Every call rebuilds the strip from scratch, discarding all previous button views and
        // their click handlers.
        val inflater = activity.layoutInflater
        operationList.removeAllViews()
        // The filter keeps only supported types; a null type never matches and is dropped.
        SUPPORTED_SHORTCUT_TYPES.let { supportedTypes ->
            extraInfo.shortcutButtons.filter { button -> button.type in supportedTypes }
        }.forEach { button ->
            ImEventReporter.reportKuolieButtonShow(
                button.type ?: 0,
                button.sticker?.emotionId ?: "",
                button.sticker?.emotionPackageId ?: "",
                button.label
            )
            // Inflating with the list as parent but not attaching gives the view LinearLayout
            // params, which the width changes below rely on.
            val view = inflater.inflate(R.layout.im_item_chat_operation_panel, operationList, false) as ConstraintLayout
            // The label is read before the when block, so the click report keeps the original
            // label even for the type that clears it.
            val label = button.label
            val nameView = view.findViewById<TextView>(R.id.text_emotion_preview_name)

            when (button.type) {
                SHORTCUT_TYPE_1, SHORTCUT_TYPE_2 -> {
                    (view.findViewById<View>(R.id.image_emotion_preview) as? KwaiImageView)?.bindUrl(button.icon?.firstUrl())
                }

                SHORTCUT_TYPE_8 -> {
                    // Mutates the shared button object, so the name text set after the when block
                    // is empty for this type.
                    button.label = ""
                    view.findViewById<View>(R.id.common_container).visibility = View.INVISIBLE
                    // These image-only types hide the common container and use a fixed-width
                    // background drawable instead of an icon.
                    view.layoutParams.width = ScreenUtils.dpToPx(94f).toInt()
                    view.setBackgroundResource(R.drawable.im_icon_chat_session_panel_duet_entry)
                }

                SHORTCUT_TYPE_9 -> {
                    view.findViewById<View>(R.id.common_container).visibility = View.INVISIBLE
                    view.layoutParams.width = ScreenUtils.dpToPx(95f).toInt()
                    view.setBackgroundResource(R.drawable.chat_ic_aibot_feedback)
                }

                SHORTCUT_TYPE_11 -> {
                    view.findViewById<View>(R.id.common_container).visibility = View.INVISIBLE
                    view.layoutParams.width = ScreenUtils.dpToPx(95f).toInt()
                    view.setBackgroundResource(R.drawable.chat_ic_aibot_change_agent)
                }

                SHORTCUT_TYPE_13 -> {
                    view.findViewById<View>(R.id.common_container).visibility = View.INVISIBLE
                    view.findViewById<TextView>(R.id.text_count).apply {
                        // A null count is treated as 0, so the label shows and reads x0; e.g.
                        // starUpCount = 3 gives x3.
                        if ((extraInfo.starUpCount ?: 0) >= 0) {
                            visibility = View.VISIBLE
                            text = "x${extraInfo.starUpCount ?: 0}"
                        }
                    }
                    view.layoutParams.width = ScreenUtils.dpToPx(92f).toInt()
                    view.setBackgroundResource(R.drawable.chat_ic_star_up)
                    KanasReporter.reportElementShow("STAR_SHOW_COMMUNICATION_STARPUSH")
                }

                SHORTCUT_TYPE_14 -> {
                    view.findViewById<View>(R.id.common_container).visibility = View.VISIBLE
                    // Always shows the send-hint label; the icon, purple container background and
                    // white name are applied only when the first icon URL is non-empty.
                    val tvCount = view.findViewById<TextView>(R.id.text_count)
                    tvCount.visibility = View.VISIBLE
                    tvCount.text = "点击发送"
                    val iconUrl = button.icon?.firstUrl()
                    if (!iconUrl.isNullOrEmpty()) {
                        // 有图标时显示图标和紫色背景
                        (view.findViewById<View>(R.id.image_emotion_preview) as? KwaiImageView)?.apply {
                            visibility = View.VISIBLE
                            bindUrl(iconUrl)
                        }
                        view.findViewById<View>(R.id.common_container).setBackgroundResource(R.drawable.bg_semi_purple)
                        nameView.setTextColor(Color.WHITE)
                    }
                }

                SHORTCUT_TYPE_10 -> {
                    // Posted so the popup is anchored after the button has been added and laid
                    // out.
                    view.post { showZaiZaiHintPopup(view) }
                    (view.findViewById<View>(R.id.image_emotion_preview) as? KwaiImageView)?.bindUrl(button.icon?.firstUrl())

                    val bundle = Bundle()
                    bundle.putString("click_area", "quick_operation_button")
                    KanasReporter.reportElementShowWithBundle("ZAIZAI_ENTRANCE", bundle)
                }

                SHORTCUT_TYPE_12 -> {
                    // 没有图片控件时不展示该按钮
                    val imageView = view.findViewById<View>(R.id.image_emotion_preview) as? KwaiImageView
                        ?: return@forEach
                    // The image is resized to 94×32 dp with no start margin and the name is
                    // hidden; the cast assumes the image sits in a LinearLayout.
                    val params = imageView.layoutParams as LinearLayout.LayoutParams
                    params.width = ScreenUtils.dpToPx(94f).toInt()
                    params.height = ScreenUtils.dpToPx(32f).toInt()
                    params.marginStart = 0
                    imageView.layoutParams = params
                    imageView.bindUrl(button.icon?.firstUrl())
                    nameView?.visibility = View.GONE
                }

                else -> {
                    (view.findViewById<View>(R.id.image_emotion_preview) as? KwaiImageView)?.bindUrl(button.icon?.firstUrl())
                }
            }
            // Runs for every type after its own setup, giving type 8 an empty name.
            nameView?.text = button.label
            view.setOnClickListener {
                // The throttle applies across all shortcut types, so a quick second tap on any
                // button is ignored.
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                when(button.type) {
                    SHORTCUT_TYPE_1 -> {
                        // Without a target bottle nothing is sent; the reply pre-check hides the
                        // button through its callback.
                        button.targetBottle?.let { targetBottle ->
                            chatViewModel.replyPreCheck(targetBottle.itemId ?: "", targetBottle.bottleVersion ?: 0L) {
                                view.visibility = View.GONE
                            }
                        }
                    }
                    SHORTCUT_TYPE_2 -> {
                        // The event is posted sticky so a subscriber registered after navigation
                        // can still receive it.
                        EventBus.getDefault().postSticky(OccurProduceEvent())
                        ServiceLocator.build("hisense://app/link")
                            .withParam("router_request_build_uri", "imv://tab/feed?tab=bottle")
                            .start(activity)
                    }
                    SHORTCUT_TYPE_3 -> {
                        button.sticker?.let { sticker -> chatViewModel.sendEmotion(sticker) }
                    }
                    SHORTCUT_TYPE_4 -> {
                        // Types 4 to 7 each pass their own fixed value to setUnreadCount and do
                        // nothing else.
                        chatViewModel.setUnreadCount(1)
                    }
                    SHORTCUT_TYPE_5 -> {
                        chatViewModel.setUnreadCount(4)
                    }
                    SHORTCUT_TYPE_6 -> {
                        chatViewModel.setUnreadCount(6)
                    }
                    SHORTCUT_TYPE_7 -> {
                        chatViewModel.setUnreadCount(7)
                    }
                    SHORTCUT_TYPE_8 -> {
                        chatViewModel.triggerDuetCheck()
                    }
                    SHORTCUT_TYPE_9 -> {
                        ServiceLocator.build("hisense://app/link")
                            .withParam("router_request_build_uri", "imv://krn?bundleId=IMVAIBotDetail&componentName=FeedBack&botId=$userId")
                            .start(activity)
                    }

                    SHORTCUT_TYPE_10 -> {
                        ZaiZaiLauncher.open(activity, userId, chatViewModel.getZaizaiStatusSource())
                        val bundle = Bundle()
                        bundle.putString("click_area", "quick_operation_button")
                        // is_interrelated is added only when the target user is loaded;
                        // followStatus 3 is sent as "0", 4 as "2", and any other value as itself,
                        // e.g. 1 as "1".
                        chatViewModel.getTargetUser().value?.let { user ->
                            val followStatus = user.followStatus
                            bundle.putString(
                                "is_interrelated",
                                (when (followStatus) {
                                    3 -> 0
                                    4 -> 2
                                    else -> followStatus
                                }).toString()
                            )
                        }
                        // The click is reported whether or not the target user was known.
                        KanasReporter.reportOperationTaskWithParams("ZAIZAI_ENTRANCE", bundle)
                    }

                    SHORTCUT_TYPE_11 -> {
                        KanasReporter.reportOperationTask("AIAGENT_RESELECT_CHARACTER")
                        val dialog = AlertDialog.Builder(activity)
                            .setTitle("真的要更换搭子吗?")
                            .setMessage("提示：更换后能量值、等级和记忆将被清空，无法恢复")
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("执意更换") { dialog, _ ->
                                // 跳转至搭子选择页
                                ServiceLocator.build("hisense://app/link")
                                    .withParam("router_request_build_uri", "imv://krn?bundleId=IMVAIAgent&componentName=AgentSelect&currentBotId=${chatViewModel.getTargetId()}&conversationId=${chatViewModel.getConversation().value?.id}&from=3")
                                    .start(activity)
                                dialog.dismiss()
                            }
                            .create()
                        dialog.show()
                    }

                    SHORTCUT_TYPE_12 -> {
                        // Coming from entry source "7" this finishes the chat so the previous page
                        // is uncovered; otherwise the list page starts in a new task.
                        if (isFromEntry && entrySource == "7") {
                            activity.finish()
                        } else {
                            ServiceLocator.build("hisense://app/link")
                                .withParam("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withParam("router_request_build_uri", "imv://krn?bundleId=IMVAIFriendListPage&componentName=IMVAIFriendListPage&pageFrom=3")
                                .start(activity)
                        }
                        // 通用点击日志上报
                        val bundle = Bundle()
                        bundle.putString("click_area", "quick_operation_button")
                        KanasReporter.reportOperationTaskWithParams("CHARACTER_PLAZA", bundle)
                    }

                    SHORTCUT_TYPE_13 -> {
                        // First checks the count bound at render time, with null counted as none;
                        // e.g. null or 0 both show the shortage toast and skip the click report.
                        if ((extraInfo.starUpCount ?: -1) <= 0) {
                            ToastUtil.showToast("星推令不足")
                            return@setOnClickListener
                        }
                        // Then reads the count back from the label, which the success handler
                        // lowers, since extraInfo is not updated here; e.g. x3 gives 3, and a
                        // label that does not parse gives 0.
                        val count = view.findViewById<TextView>(R.id.text_count).text
                            .removePrefix("x").toString().toIntOrNull() ?: 0
                        if (count <= 0) {
                            ToastUtil.showToast("星推令不足")
                            return@setOnClickListener
                        }
                        KanasReporter.reportOperationTaskWithParams(
                            "STAR_CLICK_COMMUNICATION_STARPUSH",
                            Bundle().apply {
                                putString("scene", "communication")
                            }
                        )

                        val map = mutableMapOf<String, String>()
                        map["count"] = "1"
                        map["type"] = "3"
                        map["targetUid"] = chatViewModel.getTargetId()
                        // Grants one to the target per tap; on success the label drops by one,
                        // e.g. x3 becomes x2.
                        ImApiClient.getInstance().api.grantStarUp(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                ToastUtil.showToast("赠送成功")
                                // 更新星推令数量
                                view.findViewById<TextView>(R.id.text_count).text = "x${count - 1}"
                            }, { })
                    }

                    SHORTCUT_TYPE_14 -> {
                        handleShortcutClick(button, view)
                    }

                }
                // Reported after every handled click, except when type 13 returned early for lack
                // of count.
                ImEventReporter.reportKuolieButtonClick(
                    button.type ?: 0,
                    button.sticker?.emotionId ?: "",
                    button.sticker?.emotionPackageId ?: "",
                    label
                )
            }
            // Button views are added in the order the server list gives after filtering.
            operationList.addView(view)
        }
        // If no buttons, ensure panel is hidden
        if (operationList.childCount == 0) {
            // The default animated hide is used, and it does nothing when the strip is not already
            // on screen.
            hideOperationPanel()
        }
    }

    companion object {
        /** 快捷按钮类型 */
        const val SHORTCUT_TYPE_1 = 1
        const val SHORTCUT_TYPE_2 = 2
        const val SHORTCUT_TYPE_3 = 3
        const val SHORTCUT_TYPE_4 = 4
        const val SHORTCUT_TYPE_5 = 5
        const val SHORTCUT_TYPE_6 = 6
        const val SHORTCUT_TYPE_7 = 7
        const val SHORTCUT_TYPE_8 = 8
        const val SHORTCUT_TYPE_9 = 9
        const val SHORTCUT_TYPE_10 = 10

        const val SHORTCUT_TYPE_11 = 11
        const val SHORTCUT_TYPE_12 = 12
        const val SHORTCUT_TYPE_13 = 13
        const val SHORTCUT_TYPE_14 = 14

        /** 支持展示的快捷按钮类型 */
        @JvmField
        val SUPPORTED_SHORTCUT_TYPES = arrayListOf(
            SHORTCUT_TYPE_1,
            SHORTCUT_TYPE_2,
            SHORTCUT_TYPE_3,
            SHORTCUT_TYPE_4,
            SHORTCUT_TYPE_5,
            SHORTCUT_TYPE_6,
            SHORTCUT_TYPE_7,
            SHORTCUT_TYPE_8,
            SHORTCUT_TYPE_9,
            SHORTCUT_TYPE_10,
            SHORTCUT_TYPE_11,
            SHORTCUT_TYPE_12,
            SHORTCUT_TYPE_13,
            SHORTCUT_TYPE_14
        )
    }
}
