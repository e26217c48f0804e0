/*
 * Shows a full-screen, bottom-anchored dialog for writing a comment on a feed item. It supports
 * emoji insertion, a strip of recent emojis, a preview of a selected sticker or emotion, and a row
 * of suggested comments. The companion show() sets fields before the dialog appears. onViewCreated
 * then builds the recent strip, registers with EventBus, sets up views and binds LiveData
 * observers, and onDestroy writes the recent-emoji history back through AppFeatureApi. The
 * send-button state comes from the text plus the emotion held in the activity-scoped
 * CommonViewModel, while the parent fragment's CommentViewModel supplies hints and guide lists and
 * receives submissions. On dismiss, mListener gets the unsent draft, or an empty string once
 * something was sent.
 */
package com.zalmevik.features.feed.main.detail.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.features.feed.main.common.view.PublishAtPresenter
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingFeedViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.requestLayoutSafely
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight
import com.zalmevik.framework.common.tools.barrage.extension.setMarginEnd
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.emotionsdk.bean.DestoryEmotionSearchFragmentEvent
import com.kwai.emotionsdk.bean.EmojiDeleteEvent
import com.kwai.emotionsdk.bean.EmojiPickEvent
import com.kwai.emotionsdk.bean.ShowEmotionSearchFragmentEvent
import com.kwai.imsdk.internal.KwaiIMManagerInternal
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.comment.CommentViewModel
import image.loadImage
import app.logging2.Logger2
import app.util6.ClickThrottle
import app.viewmodel.CommonViewModel
import app.ui.util.dpToPxRoundedInt
import emoji.viewmodel.EmotionViewModel
import emoji.EmojiItem
import emotion.EmotionRegistry
import com.smile.gifshow.annotation.inject.InjectParam
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import service.ServiceLocator

/**
 * mListener is invoked exactly once per dismiss from onDismiss, with the leftover draft text or an
 * empty string.
 */
class CommentInputDialogFragment(private val mListener: (String) -> Unit) : BaseDialogFragment() {
    /**
     * Every view lookup here goes through requireView(), so these properties may only be read
     * after onCreateView has returned a view; earlier access throws.
     */
    private val rootView by lazy { requireView().findViewById<View>(R.id.root_view) }
    private val recommendContainer by lazy { requireView().findViewById<View>(R.id.recommand_container) }
    private val recommendLayout by lazy { requireView().findViewById<LinearLayout>(R.id.layout_view_recommend_comment) }
    private val sendBtn by lazy { requireView().findViewById<TextView>(R.id.send_btn) }
    private val changeCommentContainer by lazy { requireView().findViewById<View>(R.id.change_comment_container) }
    private val changeCommentIcon by lazy { requireView().findViewById<ImageView>(R.id.change_comment) }
    private val atTv by lazy { requireView().findViewById<TextView>(R.id.tv_at) }
    private val emojiTv by lazy { requireView().findViewById<ImageView>(R.id.iv_emoji) }
    private val emojiContainer by lazy { requireView().findViewById<FrameLayout>(R.id.emoji_panel_container) }
    private val heightView by lazy { requireView().findViewById<View>(R.id.height_view) }
    private val recentEmojisLayout by lazy { requireView().findViewById<LinearLayout>(R.id.recent_emojis) }
    /**
     * Activity-scoped and shared with the emotion panel. Its event holds the currently selected
     * emotion (null means none), and its loading LiveData carries the send-enabled flag computed
     * by updateSendEnabled.
     */
    private val emotionViewModel by lazy { ViewModelProvider(requireActivity()).get(CommonViewModel::class.java) }
    /**
     * Evaluated once on first access and then cached by lazy, so a null obtained while the
     * fragment is detached or the activity is finishing stays null for the fragment's lifetime.
     */
    private val trendingViewModel by lazy {
        val activity = activity
        if (!isDetached() && getContext() != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            return@lazy ViewModelProvider(activity).get(TrendingFeedViewModel::class.java)
        } else
            return@lazy null
    }
    /**
     * Activity-scoped picker state; its selectedCustomEmotion and selectedEmotion values are
     * forwarded into emotionViewModel in bindListeners.
     */
    private val customEmotionViewModel by lazy { ViewModelProvider(requireActivity()).get(
        EmotionViewModel::class.java) }
    private val descEditText by lazy { requireView().findViewById<EmojiEditText>(R.id.et_desc) }
    private val picContainer by lazy { requireView().findViewById<View>(R.id.pic_container) }
    private val emotionImageView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_emotion) }
    private val clearEmotionView by lazy { requireView().findViewById<ImageView>(R.id.image_emotion_clear) }
    // 父 Fragment 的评论 ViewModel，没有父 Fragment 时为空
    private val viewModel by lazy {
        parentFragment?.let {
            ViewModelProvider(it).get(CommentViewModel::class.java)
        }
    }
    /**
     * Filled by show() before display and rendered once in initView; later updates come from the
     * guide-list LiveData instead.
     */
    var recommendComments: List<String> = emptyList()

    /**
     * A value of 1 makes renderRecommendComments hide the suggestion area regardless of the list
     * contents.
     */
    private var recommendMode: Int? = null

    private val softInputHelper = SoftInputKeyBoardUtil()

    /**
     * When true, the reply hint from CommentViewModel is shown and the reply target is kept; when
     * false, initView clears the reply target and a fixed hint is used.
     */
    private var hasCustomHint = false

    /**
     * Makes onResume apply initialInput at most once, even though onResume runs again after every
     * pause.
     */
    private var hasRestoredText = false
    /**
     * Set by both send paths so onDismiss reports an empty draft instead of the text still in the
     * box.
     */
    private var isSent = false

    /**
     * Set only when the sent text equals a guide item exactly; read by getSendType.
     */
    private var isRecentEmojiMatched = false
    /**
     * Toggled by EventBus search events; while true, the keyboard listener ignores show and hide
     * so the panel layout is left alone.
     */
    private var isEmotionSearchShown = false


    /**
     * Its isPicking() state keeps the dialog open when the keyboard hides during @-mention
     * selection.
     */
    private val atPresenter = PublishAtPresenter()

    /**
     * Ordered list of emojis with no duplicates, keyed by "code|id". Only its first 15 entries are
     * persisted in onDestroy.
     */
    private val recentEmojiHistory: ArrayList<EmojiItem> = arrayListOf()

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, recommandComment: List<String>, mode: Int?, isCustomHint: Boolean, mListener: (String) -> Unit, inputString: String) {
            CommentInputDialogFragment(mListener).apply {
                recommendComments = recommandComment
                initialInput = inputString
                hasCustomHint = isCustomHint
                recommendMode = mode
                this.show(fragmentManager, "CommentInputDialogFragment")
            }
        }
    }

    /**
     * Restored in onResume only when the comment view model reports top level; otherwise the box
     * is set to empty.
     */
    private var initialInput: String = ""
    /**
     * Kept in step with emojiTv.isSelected by expand/collapse, and read by the keyboard-hide
     * handler to pick the target height.
     */
    private var isEmojiPanelShown = false

    /**
     * Removes every entry with the same "code|id" key, then inserts the emoji. For example, with
     * history [A, B, C], adding B with toFront gives [B, A, C], and without it gives [A, C, B].
     */
    private fun addRecentEmoji(emoji: EmojiItem, toFront: Boolean = false) {
        val emojiKey = "${emoji.mEmojiCode}|${emoji.mEmojiId}"
        recentEmojiHistory.removeAll { findKey ->
            emojiKey == "${findKey.mEmojiCode}|${findKey.mEmojiId}"
        }
        if (toFront) recentEmojiHistory.add(0, emoji) else recentEmojiHistory.add(emoji)
    }

    /**
     * A null event hides the preview box. An EmotionInfo loads its preview path, and a
     * CustomEmotionInfo also sizes the image by its aspect ratio. Every branch ends by recomputing
     * the send state.
     */
    private fun updateEmotionPreview(event: Any?) {

        if (event == null) {
            picContainer.setVisibility(View.GONE)
        } else {
            picContainer.setVisibility(View.VISIBLE)
            if (event is EmotionPackage.EmotionInfo) {
                emotionImageView.loadImage(event.getEmotionPreviewPath())
            } else if (event is CustomEmotionInfo) {
                val imageUrl = event.privyLink ?: ""
                val stickerId = event.stickerId
                if (stickerId != null) {
                    loadEmotionImage(
                        imageUrl,
                        stickerId
                    )
                }
                var width = event.width
                var height = event.height
                // 没有尺寸信息时使用默认大小
                if (width == 0 || height == 0) {
                    width = 32f.dpToPxRoundedInt()
                    height = 32f.dpToPxRoundedInt()
                }
                // The longer side is fixed and capped at 132dp, while the other side is 0 so the
                // ratio constraint derives it. For example, 200x100 px gives width min(200,
                // 132dp), height 0 and ratio "h,200:100"; 100x200 gives width 0, capped height and
                // "w,100:200".
                val layoutParams = emotionImageView.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    val oldWidth = layoutParams.width
                    val oldHeight = layoutParams.height
                    val lp = if (width > height) {
                        "h,${width}:${height}"
                    } else {
                        "w,${width}:${height}"
                    }
                    if (width > height) {
                        layoutParams.width = width.coerceAtMost(132f.dpToPxRoundedInt())
                        layoutParams.height = 0
                    } else {
                        layoutParams.width = 0
                        layoutParams.height = height.coerceAtMost(132f.dpToPxRoundedInt())
                    }
                    // A layout pass is requested only when the ratio string differs, or when the
                    // previous params size differs from the incoming dimensions.
                    if (layoutParams.dimensionRatio != lp || oldWidth != width || oldHeight != height) {
                        layoutParams.dimensionRatio = lp
                        emotionImageView.requestLayout()
                    }
                }
                val realUrl = resolveImageUrl(imageUrl)
                emotionImageView.v(realUrl)

                val hierarchy = emotionImageView.hierarchy
                hierarchy?.setFailureImage(R.drawable.feed_icon_image_load_failed)
                // The tag keeps the unresolved URL, while the image itself is loaded from the
                // resolved one.
                emotionImageView.tag = imageUrl
            }
        }
        updateSendEnabled()
    }
    /**
     * KS URIs are looked up through the IM manager, and the first entry of the returned list is
     * used; an empty list or null first entry yields an empty string, and !! throws if the lookup
     * returns null. Any other URI is returned unchanged.
     */
    fun resolveImageUrl(uri: String): String {
        return if (KSUri.isKSUri(uri)) {
            val imageOriginUrl = KwaiIMManagerInternal.getInstance(null).getResourceOriginUrl(KSUri(uri))!!
            if (imageOriginUrl.isNotEmpty()) imageOriginUrl[0] ?: "" else ""
        } else {
            uri
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trending_comment_input_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL. The call has to be made in onCreate, before the dialog is
        // created, to take effect.
        this.setStyle(0, R.style.DialogFullScreenBottom)
    }

    // 参数为 true 时隐藏推荐评论区域
    private fun setRecommendVisible(visible: Boolean) {
        if (visible) {
            recommendContainer.visibility = View.GONE
        } else {
            recommendContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The full emoji panel and the recent strip are shown alternately, never both; the selected
     * state of the emoji icon mirrors the flag.
     */
    private fun collapseEmojiPanel() {
        isEmojiPanelShown = false
        emojiTv.isSelected = false
        emojiContainer.visibility = View.GONE
        recentEmojisLayout.visibility = View.VISIBLE
    }
    private fun expandEmojiPanel() {
        isEmojiPanelShown = true
        emojiTv.isSelected = true
        emojiContainer.visibility = View.VISIBLE
        recentEmojisLayout.visibility = View.GONE
    }

    /**
     * The stored value is read as "_"-separated "code|id" entries, the same format onDestroy
     * writes. An empty store shows up to 15 registry defaults and returns early; otherwise the
     * stored entries are shown first and defaults pad the strip.
     */
    private fun loadRecentEmojis() {
        KanasReporter.reportElementShow("MOST_RECENTLY_USED")
        val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
        val clubId = appFeatureApi.getRecentEmojis()
        val clubItemList = clubId.split("_").toMutableList()

        // split never returns an empty list, and an empty store splits into [""], so the
        // first-element length check is what detects "nothing saved".
        if (clubItemList.isNullOrEmpty()||clubItemList[0].length<=0) {

            // Registry entries map a key to a pair of (code, drawable res id). Defaults are not
            // added to the history until they are tapped.
            val emojiMap = EmotionRegistry.emojiMap
            emojiMap.entries.asSequence().map { Pair(it.key, it.value) }.take(15).forEach {
                if (it.first.isNotEmpty()) {
                    with(recentEmojisLayout) {
                        val emojiView = KwaiImageView(this@CommentInputDialogFragment.context).apply {
                            bindResId(it.second.second, 0, 0)
                            layoutParams = LinearLayout.LayoutParams(30.dpToPxRoundedInt(), 30.dpToPxRoundedInt()).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            setMarginEnd(12.dpToPxRoundedInt())
                            setOnClickListener { _ ->
                                insertEmoji(it.second.first)
                                // A tap inserts the code at the cursor and moves that emoji to the
                                // front of the history.
                                addRecentEmoji(EmojiItem(it.second.first, it.first, null), true)
                            }
                        }
                        addView(emojiView)
                    }
                }
            }
            emojiContainer.visibility = View.GONE
            return
        }



        val localHistory = clubItemList
        // Cleared before refilling, so repeated calls do not stack duplicate views.
        recentEmojisLayout.removeAllViews()

        // 填充本地表情
        for (item in localHistory) {
            // Entries without "|" are skipped. For example, "a|b" gives code "a" and name "b",
            // while "a|" gives an empty name and is skipped on the next check.
            if (item.isNullOrEmpty()||item.contains("|")==false) continue
            val emojiCode: String = item.split("|")[0]
            val emojiName: String = item.split("|")[1]
            if (emojiCode.isNullOrEmpty()||emojiName.isNullOrEmpty()) continue

            with(recentEmojisLayout) {
                val emojiView = KwaiImageView(this@CommentInputDialogFragment.context).apply {
                    // A name missing from the registry binds res id 0.
                    val resId = EmotionRegistry.emojiMap[emojiName]?.second ?: 0
                    bindResId(resId, 0, 0)
                    // Tip emojis are drawn at 30dp, all others at 24dp.
                    val wxh = if (EmotionRegistry.isTipEmojiId(emojiName)) 30.dpToPxRoundedInt() else 24.dpToPxRoundedInt()
                    layoutParams = LinearLayout.LayoutParams(wxh, wxh).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    // Each parsed entry is appended in stored order, so an untouched history saves
                    // back in the same order.
                    addRecentEmoji(EmojiItem(emojiCode, emojiName, null))
                    setMarginEnd(12.dpToPxRoundedInt())
                    setOnClickListener { _ ->

                        insertEmoji(emojiCode)
                        addRecentEmoji(EmojiItem(emojiCode, emojiName, null), true)
                    }
                }
                addView(emojiView)
            }
        }

        // 不足 15 个时用未使用过的默认表情补齐
        val residueNum = 15 - localHistory.size
        residueNum.takeIf { it > 0 }?.let { remaining ->
            val localEmojiPrexs = localHistory.map { it ->
                it.split("|")[0]
            }
            EmotionRegistry.emojiMap.entries
                .asSequence()
                .map { Pair(it.key, it.value) }
                .filter { entry ->
                    entry.second.first !in localEmojiPrexs
                }
                .take(remaining)
                .forEach {
                    if (it.first.isNotEmpty()) {
                        with(recentEmojisLayout) {
                            val emojiView = KwaiImageView(this@CommentInputDialogFragment.context).apply {
                                bindResId(it.second.second, 0, 0)
                                layoutParams = LinearLayout.LayoutParams(30.dpToPxRoundedInt(), 30.dpToPxRoundedInt()).apply {
                                    gravity = Gravity.CENTER_VERTICAL
                                }
                                setMarginEnd(12.dpToPxRoundedInt())
                                setOnClickListener { _ ->
                                    insertEmoji(it.second.first)
                                    addRecentEmoji(EmojiItem(it.second.first, it.first, null), true)
                                }
                            }
                            addView(emojiView)
                        }
                    }
                }
        }

        emojiContainer.visibility = View.GONE
    }

    /**
     * Must run after initView. Every observer is tied to viewLifecycleOwner, so it stops when the
     * dialog's view is destroyed.
     */
    private fun bindListeners() {
        // Switches between the emoji panel and the soft keyboard. The keyboard listener reacts to
        // the resulting show or hide and resizes the spacer.
        emojiTv.clickWithTrigger {
            if (emojiTv.isSelected) {
                collapseEmojiPanel()
                // 显示键盘，隐藏表情面板
                KeyboardUtil.showKeyboard(descEditText)
            } else {
                expandEmojiPanel()
                // 隐藏键盘，显示表情面板
                KeyboardUtil.hideKeyboard(recentEmojisLayout)
            }

        }
        rootView.setOnClickListener {
            // 拦截点击，避免触发外层的关闭
        }
        changeCommentIcon.clickWithTrigger {
            handleCommentOwnership()
            KanasReporter.reportOperationTask("AI_CMT_KUOLIE_CHAGE")
        }
        (rootView.parent as? View)?.setOnClickListener {
            dismiss()
        }


        // Each edit recomputes the send state, so clearing the text with no emotion selected marks
        // sending as unavailable.
        descEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                updateSendEnabled()
            }
        })
        viewModel?.getReplyHint()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (hasCustomHint) {
                descEditText.setHint(it ?: "")
            }else{
                descEditText.setHint("评论一句，人美十分")
            }
        })


        sendBtn.clickWithTrigger {
            onSendClick(sendBtn)
        }
        // Posting null hides the preview through the event observer below, and the send state is
        // recomputed there.
        clearEmotionView.clickWithTrigger {
            // 发出清空事件
            emotionViewModel.postEvent(null)
            // 清空选中状态
            customEmotionViewModel.clearSelection()
        }
        // Only the button's look follows this flag; the send click handler runs onSendClick
        // whatever the value.
        emotionViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                // 设置 sendBtn 背景为 bg_8965ff_radius_24_border_1
                sendBtn.setBackgroundResource(R.drawable.bg_8965ff_radius_24_border_1)
                // 设置 sendBtn 文字颜色为白色
                sendBtn.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                // 设置 sendBtn 背景为 bg_ffffff_radius_24_border_1
                sendBtn.setBackgroundResource(R.drawable.bg_ffffff_radius_24_border_1)
                // 设置 sendBtn 文字颜色为灰色
                sendBtn.setTextColor(Color.parseColor("#9FAEC3"))
            }
        }

        // New guide lists from the view model rebuild the suggestion chips; a null value is
        // ignored.
        viewModel?.getGuideList()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {
                renderRecommendComments(it)
            }
        })

        // 监听CustomEmotionViewModel的事件并转发给CommonViewModel
        customEmotionViewModel.selectedCustomEmotion.observe(viewLifecycleOwner, androidx.lifecycle.Observer { customEmotion ->
            if (customEmotion != null) {
                // 将CustomEmotionInfo事件转发给CommonViewModel
                emotionViewModel.postEvent(customEmotion)
            }
        })
        // Opening a reply input drops any chosen emotion, so a reply starts without a preview.
        viewModel?.getReplyInputVisible()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it == true) {
                emotionViewModel.postEvent(null)
                customEmotionViewModel.clearSelection()
            }
        })

        // 监听CustomEmotionViewModel的事件并转发给CommonViewModel
        customEmotionViewModel.selectedEmotion.observe(viewLifecycleOwner, androidx.lifecycle.Observer { emotion ->
            emotionViewModel.postEvent(emotion)
        })

        // 监听CommonViewModel的事件
        emotionViewModel.event.observe(viewLifecycleOwner, androidx.lifecycle.Observer { event ->
            updateEmotionPreview(event)
        })
    }

    /**
     * Rendering the initial suggestions, attaching the emotion panel to emojiContainer, wiring the
     * keyboard listener and setting the initial spacer height are all done here.
     */
    private fun initView() {

        renderRecommendComments(recommendComments)

        var appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
        var emotionPanelFragment = appFeatureApi.createEmotionPanelFragment()
        childFragmentManager.beginTransaction().add(
            emojiContainer.id,
            emotionPanelFragment,
            "EmotionPanelFragment"
        ).commit()
        // 1. 使用 softInputHelper 的方法设置键盘监听
        softInputHelper.addListener(dialog?.window,object :
                SoftInputKeyBoardUtil.KeyBoardShowListener {
            // When the emoji panel is open, the spacer grows to 290dp to hold it. Otherwise it
            // shrinks to the 44dp input bar, and the dialog closes, except while @-picking or
            // after state has been saved.
            override fun onHide() {
                if (isEmotionSearchShown) return
                if (isEmojiPanelShown) {
                    // 表情面板展开时
                    runHeightAnimation(heightView.measuredHeight, 290.dpToPxRoundedInt())
                } else {
                    // 普通收起
                    runHeightAnimation(heightView.measuredHeight, 44.dpToPxRoundedInt())
                    // 1. PublishAtPresenter未处于选择状态
                    // 2. Fragment处于有效状态
                    if (atPresenter.isPicking() == false && isAdded() && !isStateSaved) {
                        dismissAllowingStateLoss() // 关闭fragment
                    }
                }
            }

            // Storing the height lets the next opening size the spacer before the keyboard
            // reports. The panel is collapsed because the keyboard replaces it, and the spacer
            // grows to keyboard height plus 44dp.
            override fun onShow(height: Int) {
                if (isEmotionSearchShown) return
                // 记录键盘高度
                KeyboardUtil.saveKeyboardHeight(getContext(), height)
                // 键盘弹出时收起表情面板
                collapseEmojiPanel()
                // 焦点输入框区域高度：输入框高度 + 键盘高度
                runHeightAnimation(
                    heightView.measuredHeight,
                    height + 44.dpToPxRoundedInt()
                )
            }
        })

        // 2. 初始化高度（输入框高度 + 当前键盘高度）
        val initialHeight = KeyboardUtil.getKeyboardHeight(context) +
                44.dpToPxRoundedInt()
        // For example, a saved keyboard height of 800px gives 800px plus 44dp, so the input bar
        // starts above where the keyboard will appear.
        heightView.setLayoutHeight(initialHeight)

        // 3. 配置 EmojiEditText 的Emoji显示
        descEditText.getKSTextDisplayHandler()
            .setHighlightColorRes(R.color.hs_main_theme)
            .setUnderlineEnabled(false)
            .setDisplayMode(3)


        // Without a custom hint, the dialog is treated as a plain comment, so any leftover reply
        // target is dropped.
        if(hasCustomHint == false){
            viewModel?.clearReplyTarget()
        }
    }

    /**
     * Tapping a chip sends its text directly, with an empty items array and empty emotion id,
     * bypassing onSendClick. It then clears the guide list, pauses the trending feed, marks the
     * dialog as sent and dismisses; ClickThrottle drops rapid repeat taps.
     */
    private fun createRecommendView(text: String): TextView {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.feed_item_recommend_comment, null, false) as TextView
        view.text = text
        view.setOnClickListener {
            // 处理推荐评论点击事件
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            viewModel?.submitComment(text, "", "")
            viewModel?.getGuideList()?.value = emptyList()
            trendingViewModel?.paused = true
            KanasReporter.reportOperationTask("AI_CMT_KUOLIE")
            isSent = true
            dismiss()
        }
        return view
    }


    /**
     * Mode 1 or an empty list hides the area. Otherwise the chips are rebuilt from scratch,
     * skipping empty strings, each 28dp high with 4dp side margins.
     */
    private fun renderRecommendComments(guideList: List<String>) {

        if (recommendMode == 1) {
            setRecommendVisible(true)
            return
        }
        if (guideList.isNullOrEmpty().not()) {
            setRecommendVisible(false)
            // 添加新数据
            recommendLayout.removeAllViews()
            guideList.forEach {
                if (TextUtils.isEmpty(it).not()) {
                    val recommend = createRecommendView(it)
                    recommendLayout.addView(recommend, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 28f.dpToPxRoundedInt()).apply {
                        marginStart = 4f.dpToPxRoundedInt()
                        marginEnd = 4f.dpToPxRoundedInt()
                    })
                }
            }
        } else {
            setRecommendVisible(true)
        }
    }
    /**
     * Unregisters the EventBus registration made in onViewCreated. Then it persists up to 15
     * history entries, e.g. [x|1, y|2] saves as "x|1_y|2", which loadRecentEmojis parses back.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
        appFeatureApi.saveRecentEmojis(recentEmojiHistory.take(15).joinToString("_") {item->
            "${item.mEmojiCode}|${item.mEmojiId}"
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The history is filled from storage before any tap can reorder it. initView must precede
        // bindListeners, and the keyboard is requested 300ms later, after the dialog window
        // exists.
        loadRecentEmojis()
        EventBus.getDefault().register(this)
        initView()
        bindListeners()

        Handler(Looper.getMainLooper()).postDelayed({
            // 在Fragment第一次创建时准备输入法
            KeyboardUtil.showKeyboard(descEditText)
        }, 300)
        atPresenter.create(view)
        // The presenter gets the same emotion-items list that onSendClick serializes and then
        // clears.
        atPresenter.bind(InjectParam(
            "at_params",
            viewModel?.getEmotionItems()))
    }
    /**
     * Inserts only if the total stays within 500 characters. For example, 498 current characters
     * plus a 3-character code gives 501, so nothing is inserted and a log line is written.
     */
    private fun insertEmoji(emojiCode: String) {
        val params = Bundle()
        params.putString("emoji", emojiCode)
        KanasReporter.reportOperationTaskWithParams("MOST_RECENTLY_USED", params)
        // 在光标位置插入表情
        // 检查字数
        val currentLength = descEditText.text.length
        val newLength = emojiCode.length
        if (currentLength + newLength <= 500) {
            descEditText.insertText(emojiCode)
        }else{
            Logger2.ImLogger.log("TrendingCommentInputDialogFragment", "to many text")
        }
    }

    override fun onResume() {
        super.onResume()
        // 首次展示时恢复外部传入的输入内容
        if (!hasRestoredText && initialInput.isNotEmpty()) {
            // Posted so the text is set after the view is attached; the cursor is then placed at
            // the end.
            descEditText.post {
                descEditText.setText(if (viewModel?.getTopLevel() == true) initialInput else "")
                descEditText.setSelection(descEditText.text.length)
            }
            hasRestoredText = true
        }
    }

    /**
     * Each time the dialog starts, its window is made full-size, transparent, bottom-gravity and
     * undimmed, and the root card wraps its content at the bottom.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog

        val window = dialog?.window
        val dialog1 = this.dialog
        if (dialog1 != null && window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                ViewGroup.LayoutParams.MATCH_PARENT // 高度
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
        (rootView.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
    }

    /**
     * Sending counts as available when there is any text or any non-null emotion event.
     */
    private fun updateSendEnabled() {
        val emotion = emotionViewModel.event.value
        val hasText = descEditText.text.toString().isNotEmpty()
        val enable = hasText || emotion != null
        emotionViewModel.loading.value = enable
    }
    /**
     * Only the two known emotion types count; any other non-null event value returns false.
     */
    fun hasEmotionSelected(): Boolean {
        return emotionViewModel.event.value is EmotionPackage.EmotionInfo || emotionViewModel.event.value is CustomEmotionInfo
    }
    /**
     * The checks run in order. A trending feed that is not paused gives "3", and a null trending
     * model skips this check. An empty guide list gives "0" when matched and "1" when not, and
     * anything else gives "2". onSendClick calls this before it resets paused.
     */
    private fun getSendType(): String {
        return when{
            trendingViewModel?.paused == false -> "3"
            viewModel?.getGuideList()?.value?.isEmpty() == true && isRecentEmojiMatched -> "0"
            viewModel?.getGuideList()?.value?.isEmpty() == true && isRecentEmojiMatched == false -> "1"
            else -> "2"
        }
    }
    /**
     * Uses a substring test with the first hit. For example, guide ["nice"] with input "so nice"
     * clears the list but leaves the flag false, while input "nice" also sets the flag. A null
     * guide list returns without change.
     */
    private fun checkInputMatchesRecommend() {
        val input = descEditText.text.toString()
        val guideList = viewModel?.getGuideList()?.value ?: return
        // 只判断输入内容里有没有包含任意推荐词（包含关系即可）
        val matched = guideList.firstOrNull { guideItem ->
            // 包含关系而非完全相等
            input.contains(guideItem)
        }
        if (matched != null) {
            viewModel?.getGuideList()?.value = emptyList()
            if(input == matched)
                isRecentEmojiMatched = true
        }
    }
    /**
     * The order matters: submit, then the match check (which may empty the guide list), then
     * getSendType, which reads both the flag and the list, then clearing the @ items, unpausing
     * trending and dismissing.
     */
    private fun onSendClick(view: TextView) {
        val dataEmotion = emotionViewModel.event.value
        // The emotion id is empty when no emotion, or an unknown type, is selected.
        val id = when (dataEmotion) {
            is EmotionPackage.EmotionInfo -> dataEmotion.emotionId
            is CustomEmotionInfo -> dataEmotion.stickerId
            else -> ""
        }

        // 发送时将 emotionItems 转为 JSONArray
        val emotionItemsArray = JSONArray()
        // Any exception ends the loop early; objects already added stay in the array that gets
        // sent.
        try {
            val list = viewModel?.getEmotionItems() ?: emptyList()
            for (item in list) {
                val obj = JSONObject()
                obj.put("startIdx", item.startIndex)
                obj.put("endIdx", item.endIndex)
                obj.put("userId", item.tagItem.user.userId)
                emotionItemsArray.put(obj)
            }
        } catch (e: Exception) {
            // ignore
        }

        viewModel?.submitComment(descEditText.text.toString(), emotionItemsArray.toString(), id)
        checkInputMatchesRecommend()
        isSent = true
        val params = Bundle()
        params.putString("send", getSendType())
        viewModel?.getEmotionItems()?.clear()
        trendingViewModel?.paused = false
        KanasReporter.reportOperationTaskWithParams("AI_CMT_KUOLIE_SEND",params)
        dismiss()
    }
    /**
     * Reports the draft plus "[表情]" when an emotion is still selected, e.g. "hi" with a sticker
     * becomes "hi[表情]". After either send path the report is an empty string.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel?.hideReplyInput()
        val emotionStr = if (hasEmotionSelected()) "[表情]" else ""
        val commentInput = if(isSent)"" else descEditText.text.toString() + emotionStr
        mListener.invoke(commentInput)
    }
    override fun getPageName(): String {
        return "DETAILS_FEED_KVIDEO_VIEW"
    }

    /**
     * Non-authors reload guide suggestions for the feed item, using an empty id when none is
     * known. When the author id equals the current user id, the suggestion area is hidden.
     */
    private fun handleCommentOwnership() {
        val authorId = viewModel?.getFeedInfo()?.authorInfo?.id
        // 非作者本人时刷新推荐评论，作者本人则隐藏推荐区域
        if (authorId != ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()) {
            viewModel?.loadCommentGuide(viewModel?.getFeedInfo()?.itemId ?: "")
        } else {
            setRecommendVisible(true)
        }
    }

    /**
     * Animates the spacer height over 200ms with deceleration, relaying out on each frame. The
     * root is made visible when the animation starts.
     */
    private fun runHeightAnimation(from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.setDuration(200)
        animator.setInterpolator(DecelerateInterpolator())

        animator.addUpdateListener { animation ->
            val value = animation.getAnimatedValue() as Int
            heightView.setLayoutHeight(value)
            heightView.requestLayoutSafely()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                rootView.visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animator.start()
    }


    /**
     * Delivered on the main thread, so editing the text view here is allowed; a null event or
     * missing emoji data is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmojiPick(emojiPickEvent: EmojiPickEvent?) {
        val emojiData = emojiPickEvent?.emojiData ?: return
        insertEmoji(emojiData.mEmojiCode)
        addRecentEmoji(EmojiItem(emojiData.mEmojiCode, emojiData.mEmojiId, null), true)
    }

    // 删除键：先按下，50ms 后抬起
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmojiPick(emojiDeleteEvent: EmojiDeleteEvent?) {
        descEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        descEditText.postDelayed({
            descEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }, 50)
    }

    /**
     * Default thread mode delivers on the posting thread; only a flag is written here, and the
     * keyboard listener reads it.
     */
    @Subscribe()
    fun onEvent(showEmotionSearchFragmentEvent: ShowEmotionSearchFragmentEvent) {
        isEmotionSearchShown = true
    }
    @Subscribe()
    fun onEvent(destoryEmotionSearchFragmentEvent: DestoryEmotionSearchFragmentEvent) {
        isEmotionSearchShown = false
    }

    private fun loadEmotionImage(imageUrl: String, stickerId: String) {
        // 校验结果当前未使用
        imageUrl.startsWith("file://")
    }
}
