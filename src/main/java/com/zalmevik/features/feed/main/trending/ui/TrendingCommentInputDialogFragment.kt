/*
 * A bottom-anchored comment composer for a trending feed item. The companion show sets the
 * recommended comments, the earlier input and the reply flag, then shows the dialog. View setup
 * builds the recent-emoji row, registers for EventBus, wires the views and raises the keyboard
 * after a delay. A keyboard listener then resizes a spacer to fit the keyboard, the emoji panel or
 * a collapsed row, and dismisses when nothing else is open. A selected sticker flows from the
 * emoji panel view model into the shared CommonViewModel, whose event drives the preview and the
 * send button. Either send path submits through CommentViewModel and dismisses, and onDismiss
 * hands the listener an empty string or the unsent draft.
 */
package com.zalmevik.features.feed.main.trending.ui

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
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.features.feed.main.common.view.PublishAtPresenter
import com.zalmevik.features.feed.main.trending.viewmodel.CommentViewModel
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
import com.kwai.barrage.extension.dpToPx
import com.kwai.modules.base.log.AppLog
import com.smile.gifshow.annotation.inject.InjectParam
import emoji.EmojiItem
import emoji.viewmodel.EmotionViewModel
import emotion.EmotionRegistry
import image.loadImage
import app.analytics.KanasReporter
import app.viewmodel.CommonViewModel
import app.text3.TagSpanModel2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import service.ServiceLocator

/**
 * The listener is held as a constructor argument and is invoked from onDismiss with the text the
 * caller should keep as a draft.
 */
class TrendingCommentInputDialogFragment(
    private val listener: (String) -> Unit
) : BaseDialogFragment() {

    /**
     * Set in syncRecommendState when the sent text equals a recommended comment exactly;
     * currentSource reads it to choose between "0" and "1".
     */
    private var exactRecommend = false
    /**
     * Assigned by show; it decides where the hint comes from and whether initView clears the reply
     * target.
     */
    private var replyMode = false
    /**
     * Keeps restoreInputText to at most one run, however many times onResume is called.
     */
    private var inputInitialized = false
    /**
     * While true, both keyboard callbacks return early, so keyboard changes during sticker search
     * neither resize nor dismiss this dialog.
     */
    private var emotionSearchShowing = false
    /**
     * Set by both send paths so that onDismiss hands the listener an empty string instead of the
     * submitted text.
     */
    private var sent = false
    /**
     * Set by show before the view exists and rendered once in initView; later changes arrive
     * through commentGuides.
     */
    var recommendComments: List<String> = emptyList()
    /**
     * The caller's earlier input; restoreInputText puts it back into the field as text, not as a
     * hint, and only when replyEnabled is true.
     */
    private var hintText: String = ""
    /**
     * Read in onHide to choose between growing the spacer to panel height and collapsing and
     * dismissing.
     */
    private var emojiPanelShown: Boolean = false

    /**
     * This is activity-scoped. Its event holds the selected sticker or null, and its loading value
     * serves as the send-enabled flag observed in setupListeners.
     */
    private val emotionViewModel: CommonViewModel by lazy {
        ViewModelProvider(requireActivity())[CommonViewModel::class.java]
    }

    /**
     * Resolves to null if the fragment is detached or the activity is finishing at first access;
     * lazy caches that null for the fragment's lifetime, so every use goes through a safe call.
     */
    private val feedViewModel: TrendingFeedViewModel? by lazy {
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            ViewModelProvider(activity)[TrendingFeedViewModel::class.java]
        }
    }
    private val commentViewModel: CommentViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[CommentViewModel::class.java]
    }
    private val emojiPanelViewModel: EmotionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EmotionViewModel::class.java)
    }
    private val softInputHelper = SoftInputKeyBoardUtil()
    /**
     * Most-recently-used emoji list, kept free of duplicates by addRecentEmoji; onDestroy saves
     * its first 15 entries.
     */
    private val recentEmojis = ArrayList<EmojiItem>()
    private val publishAtPresenter = PublishAtPresenter()
    /**
     * The same list instance is bound into publishAtPresenter and read in onSendClick to build the
     * mentions JSON.
     */
    private var atUsers: ArrayList<TagSpanModel2> = ArrayList()

    /**
     * Each holder looks its view up through requireView on first access, so none of these may be
     * read before onViewCreated; the delegated properties below read through them.
     */
    private val recommendContainerLazy = lazy { requireView().findViewById<View>(R.id.recommand_container) }
    private val rootViewLazy = lazy { requireView().findViewById<View>(R.id.root_view) }
    private val recommendLayoutLazy = lazy { requireView().findViewById<LinearLayout>(R.id.layout_view_recommend_comment) }
    private val changeCommentContainerLazy = lazy { requireView().findViewById<View>(R.id.change_comment_container) }
    private val emojiPanelContainerLazy = lazy { requireView().findViewById<FrameLayout>(R.id.emoji_panel_container) }
    private val recentEmojisLayoutLazy = lazy { requireView().findViewById<LinearLayout>(R.id.recent_emojis) }
    private val editTextLazy = lazy { requireView().findViewById<EmojiEditText>(R.id.et_desc) }
    private val atTextLazy = lazy { requireView().findViewById<TextView>(R.id.tv_at) }
    private val emojiButtonLazy = lazy { requireView().findViewById<ImageView>(R.id.iv_emoji) }
    private val sendButtonLazy = lazy { requireView().findViewById<TextView>(R.id.send_btn) }
    private val changeCommentButtonLazy = lazy { requireView().findViewById<ImageView>(R.id.change_comment) }
    private val picContainerLazy = lazy { requireView().findViewById<View>(R.id.pic_container) }
    private val emotionImageLazy = lazy { requireView().findViewById<KwaiImageView>(R.id.image_emotion) }
    private val emotionClearLazy = lazy { requireView().findViewById<ImageView>(R.id.image_emotion_clear) }
    private val heightViewLazy = lazy { requireView().findViewById<View>(R.id.height_view) }

    private val recommendContainer: View by recommendContainerLazy
    private val rootView: View by rootViewLazy
    private val recommendLayout: LinearLayout by recommendLayoutLazy
    private val changeCommentContainer: View by changeCommentContainerLazy
    private val emojiPanelContainer: FrameLayout by emojiPanelContainerLazy
    private val recentEmojisLayout: LinearLayout by recentEmojisLayoutLazy
    private val editText: EmojiEditText by editTextLazy
    private val atText: TextView by atTextLazy
    private val emojiButton: ImageView by emojiButtonLazy
    private val sendButton: TextView by sendButtonLazy
    private val changeCommentButton: ImageView by changeCommentButtonLazy
    private val picContainer: View by picContainerLazy
    private val emotionImage: KwaiImageView by emotionImageLazy
    private val emotionClear: ImageView by emotionClearLazy
    private val heightView: View by heightViewLazy

    override fun getPageName(): String = "DYNAMIC_DETAIL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_trending_comment_input_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRecentEmojis()
        EventBus.getDefault().register(this)
        initView()
        setupListeners()
        // The keyboard request runs 300 ms after view setup, through a handler on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({ showKeyboardDelayed() }, 300)
        // The presenter gets the root view first, then the shared atUsers list under the
        // "at_params" key.
        publishAtPresenter.create(view)
        publishAtPresenter.bind(InjectParam("at_params", atUsers))
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent background. The root view wraps its
        // content at the bottom, so the rest of the window is the parent area whose click
        // dismisses.
        dialog?.window?.let { w ->
            w.setLayout(-1, -1)
            w.setBackgroundDrawableResource(android.R.color.transparent)
            w.setGravity(80)
        }
        rootView.layoutParams.height = -2
        (rootView.layoutParams as FrameLayout.LayoutParams).gravity = 80
    }

    override fun onResume() {
        super.onResume()
        // Only runs when the caller passed earlier input. It is posted to the field so the text is
        // set after the view is attached.
        if (!inputInitialized && hintText.isNotEmpty()) {
            editText.post { restoreInputText() }
            inputInitialized = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Saves records as "code|id" joined by "_", the format loadRecentEmojis splits; for
        // example, items (a, x) and (b, y) give "a|x_b|y".
        ServiceLocator.get(AppFeatureApi::class.java).saveRecentEmojis(recentEmojis.take(15).map { "${it.mEmojiCode}|${it.mEmojiId}" }.joinToString("_"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmojiPick(event: EmojiPickEvent?) {
        // A pick from the panel inserts the emoji code and moves that emoji to the front of the
        // recent list.
        event?.emojiData?.let {
            insertEmoji(it.mEmojiCode)
            addRecentEmoji(EmojiItem(it.mEmojiCode, it.mEmojiId, null), true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmojiPick(event: EmojiDeleteEvent?) {
        // Backspace is emulated as a key press: ACTION_DOWN now, then sendBackspace sends the
        // matching ACTION_UP 50 ms later.
        editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        editText.postDelayed({
            sendBackspace()
        }, 50)
    }

    /**
     * These two subscriptions use the default thread mode, so the flag is written on whichever
     * thread posts the event.
     */
    @Subscribe
    fun onEvent(event: ShowEmotionSearchFragmentEvent) {
        emotionSearchShowing = true
    }

    @Subscribe
    fun onEvent(event: DestoryEmotionSearchFragmentEvent) {
        emotionSearchShowing = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The input signal is cleared before the listener sees the draft.
        commentViewModel.clearInputSignal()
        // After a send the draft is empty. Otherwise it is the field text, plus a fixed marker
        // when a sticker is still selected, so a sticker-only draft becomes just the marker.
        listener.invoke(if (sent) "" else "${editText.text?.toString() ?: ""}${if (hasEmotionSelected()) "[表情]" else ""}")
    }

    /**
     * Only the two sticker types count as a selection; null or any other event value gives false.
     */
    private fun hasEmotionSelected(): Boolean = emotionViewModel.event.value.let {
        it is EmotionPackage.EmotionInfo || it is CustomEmotionInfo
    }

    /**
     * The parameter is inverted: true hides the container.
     */
    private fun setRecommendVisible(hidden: Boolean) {
        recommendContainer.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * The panel and the recent-emoji row are mutually exclusive, and emojiButton.isSelected
     * mirrors the state, which onEmojiButtonClick reads.
     */
    private fun hideEmojiPanel() {
        emojiPanelShown = false
        emojiButton.isSelected = false
        emojiPanelContainer.visibility = View.GONE
        recentEmojisLayout.visibility = View.VISIBLE
    }

    private fun showEmojiPanel() {
        emojiPanelShown = true
        emojiButton.isSelected = true
        emojiPanelContainer.visibility = View.VISIBLE
        recentEmojisLayout.visibility = View.GONE
    }

    /**
     * Each call starts a new 200 ms animator that writes every frame into the spacer's height, and
     * the root view becomes visible when it starts.
     */
    private fun animateHeight(start: Int, end: Int) {
        ValueAnimator.ofInt(start, end).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                heightView.setLayoutHeight(animator.animatedValue as Int)
                heightView.requestLayoutSafely()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    rootView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun loadEmojiData() {
        // The panel fragment comes from AppFeatureApi and is added under a fixed tag; commit is
        // asynchronous, so the panel appears on a later frame.
        val panelFragment: Fragment = ServiceLocator.get(AppFeatureApi::class.java).createEmotionPanelFragment()
        childFragmentManager.beginTransaction().add(emojiPanelContainer.id, panelFragment, "EmotionPanelFragment").commit()
    }

    private fun initView() {
        showRecommendComments(recommendComments)
        loadEmojiData()
        softInputHelper.addListener(dialog?.window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            // The keyboard height is saved for the next open, and the spacer grows to that height
            // plus 44 dp; for example, 800 px at density 3 gives 932 px.
            override fun onShow(height: Int) {
                if (emotionSearchShowing) return
                KeyboardUtil.saveKeyboardHeight(context, height)
                hideEmojiPanel()
                animateHeight(heightView.measuredHeight, height + 44.dpToPx())
            }

            // With the panel open, the spacer grows to 290 dp instead. Otherwise it collapses to
            // 44 dp and the dialog dismisses, unless the mention picker is active.
            override fun onHide() {
                if (emotionSearchShowing) return
                if (emojiPanelShown) {
                    animateHeight(heightView.measuredHeight, 290.dpToPx())
                    return
                }
                animateHeight(heightView.measuredHeight, 44.dpToPx())
                if (publishAtPresenter.isPicking()) return
                dismiss()
            }
        })
        // The first height comes from the saved keyboard height, so the layout is close to its
        // final size before any keyboard callback arrives.
        heightView.setLayoutHeight(KeyboardUtil.getKeyboardHeight(context) + 44.dpToPx())
        editText.getKSTextDisplayHandler()
            .setHighlightColorRes(R.color.hs_main_theme)
            .setUnderlineEnabled(false)
            .setDisplayType(3)
        // Outside reply mode any reply target left on the shared view model is cleared.
        if (!replyMode) {
            commentViewModel.clearReplyTarget()
        }
    }

    /**
     * An empty list hides the row. Otherwise the chips are rebuilt from scratch, skipping empty
     * strings, each 28 dp high with 4 dp margins on both sides.
     */
    private fun showRecommendComments(comments: List<String>) {
        if (comments.isNotEmpty()) {
            setRecommendVisible(false)
            recommendLayout.removeAllViews()
            comments.forEach { text ->
                if (!TextUtils.isEmpty(text)) {
                    val view = createRecommendView(text)
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        28.0f.dpToPx()
                    ).apply {
                        marginStart = 4.0f.dpToPx()
                        marginEnd = 4.0f.dpToPx()
                    }
                    recommendLayout.addView(view, lp)
                }
            }
        } else {
            setRecommendVisible(true)
        }
    }

    private fun createRecommendView(text: String): TextView {
        // The item is inflated with no parent, so its XML root layout params are dropped;
        // showRecommendComments supplies the params when adding it.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.feed_item_recommend_comment, null, false) as TextView
        view.text = text
        view.setOnClickListener {
            onRecommendSend(text)
        }
        return view
    }

    private fun restoreInputText() {
        // The earlier input is restored only if replyEnabled is true; otherwise the field is
        // cleared. The cursor is then moved to the end.
        editText.setText(if (commentViewModel.replyEnabled) hintText else "")
        editText.setSelection(editText.text.length)
    }

    private fun sendBackspace() {
        editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }

    private fun setupListeners() {
        emojiButton.clickWithTrigger { onEmojiButtonClick() }
        // Every edit recomputes the send-enabled flag.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateSendState()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Consumes taps inside the panel so they don't reach the dismissing parent
        rootView.setOnClickListener { }
        changeCommentButton.clickWithTrigger { onChangeCommentClick() }
        // Taps on the full-screen parent, outside the panel, dismiss the dialog.
        rootView.parent.let { (it as? View)?.setOnClickListener { dismiss() } }
        // In reply mode the hint follows the live data, with null becoming ""; otherwise a fixed
        // default hint is shown.
        commentViewModel.replyHintLiveData.observe(viewLifecycleOwner) { hint ->
            if (replyMode) editText.hint = hint ?: "" else editText.hint = "评论一句，人美十分"
        }
        sendButton.clickWithTrigger { onSendClick() }
        emotionClear.clickWithTrigger { onEmotionClearClick() }
        // A true value gives the filled send style; false or null gives the outlined one.
        emotionViewModel.loading.observe(viewLifecycleOwner) { confirmed ->
            if (true == confirmed) {
                sendButton.setBackgroundResource(R.drawable.bg_8965ff_radius_24_border_1)
                sendButton.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                sendButton.setBackgroundResource(R.drawable.bg_ffffff_radius_24_border_1)
                sendButton.setTextColor(Color.parseColor("#9FAEC3"))
            }
        }
        // New guides repaint the recommendation row; a null value is ignored.
        feedViewModel?.commentGuides?.observe(viewLifecycleOwner) { comments ->
            if (comments != null) showRecommendComments(comments)
        }
        // Custom sticker selections are forwarded only when non-null, while selectedEmotion below
        // is forwarded even when null.
        emojiPanelViewModel.selectedCustomEmotion.observe(viewLifecycleOwner) { item ->
            item?.let { emotionViewModel.postEvent(it) }
        }
        // A clear signal resets both the shared sticker and the panel selection.
        commentViewModel.clearInputLiveData.observe(viewLifecycleOwner) { cleared ->
            if (cleared == true) {
                emotionViewModel.postEvent(null)
                emojiPanelViewModel.clearSelection()
            }
        }
        emojiPanelViewModel.selectedEmotion.observe(viewLifecycleOwner) { emotion ->
            emotionViewModel.postEvent(emotion)
        }
        // The shared event drives the preview, and updateEmotionPreview ends by recomputing the
        // send state.
        emotionViewModel.event.observe(viewLifecycleOwner) { item ->
            updateEmotionPreview(item)
        }
    }

    private fun insertEmoji(emoji: String) {
        val bundle = Bundle()
        bundle.putString("emoji", emoji)
        KanasReporter.reportOperationTaskWithParams("MOST_RECENTLY_USED", bundle)
        // The cap is 500 characters after insertion; for example, 498 existing plus a 3-character
        // code makes 501, so the emoji is logged and dropped.
        if (editText.text.length + emoji.length > 500) {
            AppLog.forTag("TrendingCommentInputDialogFragment").warn("to many text")
        } else {
            editText.insertText(emoji)
        }
    }

    private fun loadRecentEmojis() {
        KanasReporter.reportElementShow("MOST_RECENTLY_USED")
        // Empty storage splits into [""], so the check on the first element detects that there is
        // no history.
        val recentList = ServiceLocator.get(AppFeatureApi::class.java).getRecentEmojis().split("_").toMutableList()
        if (recentList.isNotEmpty() && recentList[0].isNotEmpty()) {
            // The remaining count uses the raw record count, invalid records included; for
            // example, 10 records leave 5 filler slots.
            val remaining = 15 - recentList.size
            recentEmojisLayout.removeAllViews()
            for (record in recentList) {
                // A usable record needs "|"; parts[0] is the code and parts[1] the name, and the
                // name is also the key into EmotionRegistry.emojiMap.
                if (record.isNotEmpty() && record.contains("|")) {
                    val parts = record.split("|")
                    val code = parts[0]
                    val name = parts[1]
                    if (code.isNotEmpty() && name.isNotEmpty()) {
                        val layout = recentEmojisLayout
                        val view = KwaiImageView(context)
                        // A name missing from emojiMap binds resource 0. Tip emojis are drawn at
                        // 30 dp, the others at 24 dp.
                        val emojiRes = EmotionRegistry.emojiMap[name]
                        view.bindResId(emojiRes?.second ?: 0, 0, 0)
                        val size = if (EmotionRegistry.isTipEmojiId(name)) 30.dpToPx() else 24.dpToPx()
                        val params = LinearLayout.LayoutParams(size, size)
                        params.gravity = Gravity.CENTER_VERTICAL
                        view.layoutParams = params
                        // Stored records are appended in stored order, not moved to the front, so
                        // the saved order survives.
                        addRecentEmoji(EmojiItem(code, name, null))
                        view.setMarginEnd(12.dpToPx())
                        view.setOnClickListener { onRecentEmojiClick(code, name) }
                        layout.addView(view)
                    }
                }
            }
            // Fill the row up to 15 entries with emojis that were not used recently
            if (remaining > 0) {
                // Fillers skip any emoji whose code, the first element of the map value, already
                // appears in the history.
                val usedCodes = recentList.map { it.split("|")[0] }
                val candidates = EmotionRegistry.emojiMap.map { Pair(it.key, it.value) }
                    .filter { !usedCodes.contains(it.second.first) }
                for (emoji in candidates.take(remaining)) {
                    if (emoji.first.isNotEmpty()) {
                        val layout = recentEmojisLayout
                        val view = KwaiImageView(context)
                        view.bindResId(emoji.second.second, 0, 0)
                        val params = LinearLayout.LayoutParams(30.dpToPx(), 30.dpToPx())
                        params.gravity = Gravity.CENTER_VERTICAL
                        view.layoutParams = params
                        view.setMarginEnd(12.dpToPx())
                        view.setOnClickListener { onRecommendPairClick(emoji) }
                        layout.addView(view)
                    }
                }
            }
        } else {
            // With no history, the first 15 entries in emojiMap iteration order are shown.
            val defaults = EmotionRegistry.emojiMap.map { Pair(it.key, it.value) }
            for (emoji in defaults.take(15)) {
                if (emoji.first.isNotEmpty()) {
                    val layout = recentEmojisLayout
                    val view = KwaiImageView(context)
                    view.bindResId(emoji.second.second, 0, 0)
                    val params = LinearLayout.LayoutParams(30.dpToPx(), 30.dpToPx())
                    params.gravity = Gravity.CENTER_VERTICAL
                    view.layoutParams = params
                    view.setMarginEnd(12.dpToPx())
                    view.setOnClickListener { onRecentPairClick(emoji) }
                    layout.addView(view)
                }
            }
        }
        // The panel starts hidden, with the recent row shown in its place.
        emojiPanelContainer.visibility = View.GONE
    }

    /**
     * Identity is "code|id": any existing copy is removed before inserting at the front or the
     * back, so the list holds no duplicates.
     */
    private fun addRecentEmoji(item: EmojiItem, addToFront: Boolean = false) {
        val id = "${item.mEmojiCode}|${item.mEmojiId}"
        recentEmojis.removeAll { id == "${it.mEmojiCode}|${it.mEmojiId}" }
        if (addToFront) recentEmojis.add(0, item) else recentEmojis.add(item)
    }

    private fun onSendClick() {
        // The emotion id comes from the sticker type and stays "" when no sticker is selected.
        val selected = emotionViewModel.event.value
        var emotionId: String? = ""
        when (selected) {
            is EmotionPackage.EmotionInfo -> {
                emotionId = selected.emotionId
            }
            is CustomEmotionInfo -> {
                emotionId = selected.stickerId
            }
        }
        val usersArray = JSONArray()
        // Each mention becomes {startIdx, endIdx, userId}; an exception stops the loop and keeps
        // the objects added so far.
        try {
            atUsers.forEach { mention ->
                val obj = JSONObject()
                obj.put("startIdx", mention.startIndex)
                obj.put("endIdx", mention.endIndex)
                obj.put("userId", mention.tagItem.user.userId)
                usersArray.put(obj)
            }
        } catch (_: Exception) {
        }
        commentViewModel.submitComment(editText.text.toString(), usersArray.toString(), emotionId)
        // This must run before currentSource, because it may empty commentGuides and set
        // exactRecommend.
        syncRecommendState()
        sent = true
        val bundle = Bundle()
        // currentSource() is evaluated before paused is set to false below, so it sees the paused state
        // from before this send.
        bundle.putString("send", currentSource())
        // paused is reset only after currentSource has read the paused state from before this
        // send.
        feedViewModel?.paused = false
        KanasReporter.reportOperationTaskWithParams("AI_CMT_KUOLIE_SEND", bundle)
        dismiss()
    }

    private fun onEmotionClearClick() {
        emotionViewModel.postEvent(null)
        emojiPanelViewModel.clearSelection()
    }

    /**
     * The first guide found inside the text empties the guides. For example, with guides ["nice",
     * "cool"], "so nice" clears them with exactRecommend still false, while "nice" also sets it to
     * true.
     */
    private fun syncRecommendState() {
        val text = editText.text.toString()
        feedViewModel?.commentGuides?.value?.let { recommendments ->
            val iterator = recommendments.iterator()
            while (iterator.hasNext()) {
                val comment = iterator.next()
                if (text.contains(comment)) {
                    feedViewModel?.commentGuides?.value = emptyList()
                    if (text == comment) exactRecommend = true
                    break
                }
            }
        }
    }

    /**
     * The checks run in order: paused equal to false gives "3"; empty guides give "0" or "1"
     * depending on exactRecommend; anything else, including a null view model, gives "2".
     */
    private fun currentSource(): String {
        if (feedViewModel?.paused == false) return "3"
        if (feedViewModel?.commentGuides?.value?.isEmpty() == true && exactRecommend) return "0"
        if (feedViewModel?.commentGuides?.value?.isEmpty() == true && !exactRecommend) return "1"
        return "2"
    }

    private fun updateSendState() {
        val text = editText.text
        // Send is enabled when there is text or a selected sticker.
        emotionViewModel.loading.value = text.isNotEmpty() || emotionViewModel.event.value != null
    }

    /**
     * When the current user is the feed author, the recommendation row is hidden. Otherwise guides
     * are reloaded by item id, using "" when no feed info is loaded.
     */
    private fun checkFeedAuthor() {
        var authorId: String? = null
        feedViewModel?.feedInfoLiveData?.value?.authorInfo?.let {
            authorId = it.id
        }
        val currentUserId = ServiceLocator.get(UserProfileProvider::class.java).currentUserId
        if (authorId == currentUserId) {
            setRecommendVisible(true)
        } else {
            feedViewModel?.let {
                val feedId = feedViewModel?.feedInfoLiveData?.value?.itemId ?: ""
                it.loadCommentGuides(feedId)
            }
        }
    }

    /**
     * null hides the preview. A package emotion loads its preview path, and a custom sticker is
     * also sized from its own dimensions.
     */
    private fun updateEmotionPreview(item: Any?) {
        if (item == null) {
            picContainer.visibility = View.GONE
        } else {
            picContainer.visibility = View.VISIBLE
            if (item is EmotionPackage.EmotionInfo) {
                emotionImage.loadImage(item.getEmotionPreviewPath())
            } else if (item is CustomEmotionInfo) {
                val uri = item.privyLink ?: ""
                item.stickerId?.let { loadFileImage(uri, it) }
                var width = item.width
                var height = item.height
                // A zero width or height falls back to a 32 dp square.
                if (width == 0 || height == 0) {
                    width = 32.0f.dpToPx()
                    height = 32.0f.dpToPx()
                }
                val layoutParams = emotionImage.layoutParams as? ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    val width2 = layoutParams.width
                    val height2 = layoutParams.height
                    // The longer side is fixed and capped at 132 dp, and the other is left at 0
                    // and follows the ratio; for example, 300x150 gives "h,300:150" with width
                    // min(300, 132 dp).
                    val ratio = if (width > height) "h,$width:$height" else "w,$width:$height"
                    if (width > height) {
                        layoutParams.width = width.coerceAtMost(132.0f.dpToPx())
                        layoutParams.height = 0
                    } else {
                        layoutParams.width = 0
                        layoutParams.height = height.coerceAtMost(132.0f.dpToPx())
                    }
                    // Layout is requested only when the ratio or size differs from the previous
                    // params.
                    if (layoutParams.dimensionRatio != ratio || width2 != width || height2 != height) {
                        layoutParams.dimensionRatio = ratio
                        emotionImage.requestLayout()
                    }
                }
                // The resolved URL is bound, while the tag keeps the unresolved uri.
                emotionImage.bindUrl(resolveImageUri(uri))
                emotionImage.hierarchy?.setFailureImage(R.drawable.feed_icon_image_load_failed)
                emotionImage.tag = uri
            }
        }
        updateSendState()
    }

    /**
     * A KS uri resolves to its first origin URL, or "" when there is none; any other uri is
     * returned unchanged.
     */
    fun resolveImageUri(uri: String): String {
        var result: String? = uri
        if (KSUri.isKSUri(uri)) {
            val paths = KwaiIMManagerInternal.getInstance(null).getResourceOriginUrl(KSUri(uri))!!
            result = if (paths.isNotEmpty()) paths[0] else ""
        }
        return result ?: ""
    }

    private fun loadFileImage(url: String, filePath: String) {
        url.startsWith("file://")
    }

    /**
     * Rapid taps are throttled. A recommendation is submitted with no mentions or emotion, the
     * guides are emptied and paused is set to true.
     */
    private fun onRecommendSend(text: String) {
        if (ClickThrottle.isFastClick()) return
        commentViewModel.submitComment(text, "", "")
        feedViewModel?.commentGuides?.value = emptyList()
        feedViewModel?.paused = true
        KanasReporter.reportOperationTask("AI_CMT_KUOLIE")
        sent = true
        dismiss()
    }

    /**
     * showEmojiPanel sets emojiPanelShown before the keyboard hides, so onHide grows the spacer to
     * 290 dp instead of dismissing.
     */
    private fun onEmojiButtonClick() {
        if (emojiButton.isSelected) {
            hideEmojiPanel()
            KeyboardUtil.showKeyboard(editText)
        } else {
            showEmojiPanel()
            KeyboardUtil.hideKeyboard(recentEmojisLayout)
        }
    }

    /**
     * Reloads the guides, or hides the row when the user is the author.
     */
    private fun onChangeCommentClick() {
        checkFeedAuthor()
        KanasReporter.reportOperationTask("AI_CMT_KUOLIE_CHAGE")
    }

    private fun showKeyboardDelayed() {
        KeyboardUtil.showKeyboard(editText)
    }

    /**
     * The pair is (name, (code, resId)), and the inserted text is the code.
     */
    private fun onRecentPairClick(emoji: Pair<String, Pair<String, Int>>) {
        insertEmoji(emoji.second.first)
        addRecentEmoji(EmojiItem(emoji.second.first, emoji.first, null), true)
    }

    private fun onRecommendPairClick(emoji: Pair<String, Pair<String, Int>>) {
        insertEmoji(emoji.second.first)
        addRecentEmoji(EmojiItem(emoji.second.first, emoji.first, null), true)
    }

    private fun onRecentEmojiClick(emoji: String, label: String) {
        insertEmoji(emoji)
        addRecentEmoji(EmojiItem(emoji, label, null), true)
    }

    companion object {
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            recommandComment: List<String>,
            isReply: Boolean,
            mListener: (String) -> Unit,
            inputString: String
        ) {
            // The fields are set before show, so they are in place when the lifecycle callbacks
            // read them.
            val dialog = TrendingCommentInputDialogFragment(mListener)
            dialog.recommendComments = recommandComment
            dialog.hintText = inputString
            dialog.replyMode = isReply
            dialog.show(fragmentManager, "TrendingCommentInputDialogFragment")
        }
    }
}
