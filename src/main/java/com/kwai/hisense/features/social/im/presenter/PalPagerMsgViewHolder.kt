/*
 * Renders one pal-pager chat message as a list row: an optional picture, a voice clip with an
 * animated indicator and countdown, text with an optional leading bottle-type icon, a reply area
 * and a skinned bubble background. The constructor wires the click handlers and, when the
 * quick-reply config is on, observes the activity-scoped ChatViewModel's extra info; each change
 * of that info makes the adapter rebind this row through boundPosition. bind redraws every part
 * from the message data on each call, and playback code is expected to drive updateDurationText,
 * stopSoundIndicator and onSoundFinished from outside.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.chat.AiVoicePlayerViewModel
import viewmodel.ChatViewModel
import app.chat.tracking.CardTracker
import app.chat.tracking.ImMessageActionListener
import app.chat.tracking.ImageSizer
import app.chat.tracking.ImageSpanCache
import com.velbeno.utility.ViewUtils
import image.loadImage
import service.ServiceLocator
import app.veldetia.BaseMessageViewHolder
import app.live.VerticalImageSpan
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.hisense.features.social.im.model.PalPagerMsg
import com.kwai.hisense.features.social.im.model.PalPagerMsg.PalPagerMsgInfo
import com.kwai.imsdk.internal.KwaiIMManagerInternal
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import display.ScreenUtils

/**
 * The item view's context must be a FragmentActivity, because several properties and the init
 * block cast it and would throw otherwise; messageCallback starts as msgCallback and is read only
 * when a click arrives, so reassigning it redirects later clicks.
 */
class PalPagerMsgViewHolder(itemView: View, msgCallback: ImMessageActionListener) :
    BaseMessageViewHolder<PalPagerMsg>(itemView) {
    private val messageView: View = itemView.findViewById(R.id.vw_msg)
    private val pictureView: KwaiImageView =
        itemView.findViewById(R.id.image_chat_pal_pager_pic)
    private val soundLayout: LinearLayout =
        itemView.findViewById(R.id.linear_chat_pal_paper_sound)
    private val soundIndicatorView: KwaiLottieAnimationView =
        itemView.findViewById(R.id.image_chat_pal_pager_sound_indicator)
    private val soundDurationText: TextView =
        itemView.findViewById(R.id.text_chat_pal_pager_sound_indicator)
    private val infoText: TextView =
        itemView.findViewById(R.id.text_chat_pal_paper_info)
    private val replyLayout: LinearLayout =
        itemView.findViewById(R.id.linear_chat_pal_paper_reply)
    private val replyButton: TextView =
        itemView.findViewById(R.id.text_chat_pal_paper_reply_button)
    /**
     * Scoped to the activity, so every row in the same activity shares this one ChatViewModel and
     * its LiveData.
     */
    private val chatViewModel =
        ViewModelProvider(itemView.context as FragmentActivity).get(
            ChatViewModel::class.java
        )
    /**
     * Ignores taps that ClickThrottle reports as too close to the previous one, then asks the
     * callback to play the audio of the currently bound message.
     */
    private fun onSoundClick(view: View?) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        messageCallback.onMessageAudioPlay(message)
    }

    /**
     * Returning true consumes the long press, so the plain click listener on the same view does
     * not also fire.
     */
    private fun onMessageLongClick(view: View?): Boolean {
        messageCallback.onMessageLongPress(view, message)
        return true
    }

    private fun onMessageClick(view: View?) {
        messageCallback.onMessageClick(view, message)
    }

    /**
     * Throttled like the sound tap; the picture tap is forwarded to the callback's onMessageRecall
     * with the bound message.
     */
    private fun onPictureClick(view: View?) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        messageCallback.onMessageRecall(message)
    }

    /**
     * Only stops the animation where it stands; unlike resetSoundIndicator it leaves the progress
     * and the duration text untouched.
     */
    fun stopSoundIndicator() {
        if (soundIndicatorView.isAnimating()) {
            soundIndicatorView.cancelAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateDurationText(time: Long) {
        // Example: with durationMs 5300 and time 1000, (5300 - 1000 + 500) / 1000 gives 4, shown
        // as 4"; with time 6000 the sum is -200, clamped to 0, so the text never goes negative.
        message.data?.let { data ->
            // Remaining seconds, rounded to the nearest second
            soundDurationText.text = "${
                (data.durationMs - time + 500).coerceAtLeast(
                    0L
                ) / 1000
            }\""
        }
    }

    fun onSoundFinished() {
        resetSoundIndicator()
    }

    /**
     * Returns the indicator to frame 0 and, by passing 0 elapsed time, shows the full clip length,
     * e.g. 5" for a 5300 ms clip.
     */
    fun resetSoundIndicator() {
        soundIndicatorView.cancelAnimation()
        soundIndicatorView.setProgress(0f)
        updateDurationText(0)
    }

    /**
     * Built once on first access by MessageModelProvider; if the activity was already finishing at
     * that moment the lazy keeps the null and later reads stay null.
     */
    private val messageModel: AiVoicePlayerViewModel? by lazy(
        MessageModelProvider(itemView.context as FragmentActivity, null)
    )

    /**
     * Compares the bound message's identifyId with the player's currentPosition and, on a match,
     * passes the message to the callback's onMessageCopy; nothing happens when the player model is
     * null.
     */
    override fun onViewRecycled() {
        if (message.data?.identifyId == messageModel?.currentPosition) {
            messageCallback.onMessageCopy(message)
        }
    }

    var messageCallback = msgCallback
    /**
     * Adapter position given to the latest bind, used by onExtraInfoChanged to ask for a redraw of
     * this row; it stays 0 until the first bind.
     */
    var boundPosition = 0

    /**
     * Acts as the lazy initializer for messageModel, using the Function0 interface that lazy
     * accepts.
     */
    private class MessageModelProvider(
        private val activity: FragmentActivity,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<AiVoicePlayerViewModel?> {
        /**
         * Returns null instead of creating a view model for an activity that is finishing or
         * destroyed.
         */
        override fun invoke(): AiVoicePlayerViewModel? {
            if (activity.isFinishing || activity.isDestroyed) {
                return null
            }

            // With a non-null factory the model comes from a provider built with it; with a null
            // factory, as passed here, it falls through to the activity's default provider.
            return factory?.let {
                ViewModelProvider(activity, it)
            }?.get(AiVoicePlayerViewModel::class.java)
                ?: ViewModelProvider(activity).get(AiVoicePlayerViewModel::class.java)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(msg: PalPagerMsg, adapterPosition: Int) {
        super.bind(msg)
        boundPosition = adapterPosition
        // When the message has no data the whole block is skipped, so every view keeps whatever
        // the previous bind put there.
        msg.data?.let { palPagerMsgInfo ->
            if (palPagerMsgInfo.hasPic()) {
                pictureView.visibility = View.VISIBLE
                // Missing width or height is passed as 0 to the sizer; the URL goes through
                // resolveImageUrl so KS resource URIs load from their origin address.
                ImageSizer.adjustImageSize(pictureView, palPagerMsgInfo.imageWidth ?: 0, palPagerMsgInfo.imageHeight ?: 0)
                pictureView.loadImage(resolveImageUrl(palPagerMsgInfo.imageUrl))
            } else {
                pictureView.visibility = View.GONE
            }
            if (palPagerMsgInfo.hasSound()) {
                soundLayout.visibility = View.VISIBLE
                // Every rebind starts the voice part stopped at frame 0, with the full duration
                // shown.
                resetSoundIndicator()
            } else {
                soundLayout.visibility = View.GONE
            }
            // The tag holds the content that was last shown (empty when there is none);
            // updateBottleIconSpan compares against it to tell whether a late icon load still
            // belongs to this row, so the match is by text, not by message.
            if (palPagerMsgInfo.content.isNullOrEmpty()) {
                infoText.visibility = View.GONE
                infoText.tag = ""
            } else {
                infoText.visibility = View.VISIBLE
                infoText.tag = palPagerMsgInfo.content
                // Layout of the built text: three underscore carrier characters covered by the
                // icon span, two spaces, then the content; without an icon it is only the content.
                val spanBuilder = SpannableStringBuilder("")
                if (!TextUtils.isEmpty(palPagerMsgInfo.bottleTypeIcon)) {
                    val cachedSpan = ImageSpanCache.getCachedSpan(
                        infoText.context,
                        palPagerMsgInfo.bottleTypeIcon
                    )
                    // Cache miss: a blank 48 x 18 dp ARGB_8888 bitmap holds the icon's space at
                    // once so the text does not shift when the real icon arrives.
                    if (cachedSpan == null) {
                        val width = 48.dpToPxRoundedInt()
                        val height = 18.dpToPxRoundedInt()
                        // Empty placeholder until the icon has been loaded
                        val bottleImage = VerticalImageSpan(
                            infoText.context,
                            Bitmap.createBitmap(
                                width,
                                height,
                                Bitmap.Config.ARGB_8888
                            ),
                            0
                        )
                        // The span covers characters 0 to 3, exactly the three underscores, so
                        // they are drawn as the image instead of as text.
                        val imageSpan = SpannableString("___")
                        imageSpan.setSpan(bottleImage, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        spanBuilder.append(imageSpan)
                        spanBuilder.append("  ")
                        // The load finishes later; its callback hands this builder and the
                        // placeholder span to updateBottleIconSpan, which swaps the image only if
                        // the text view still shows the same content.
                        ImageSpanCache.loadImageSpan(
                            infoText.context,
                            palPagerMsgInfo.bottleTypeIcon,
                            width,
                            height
                        ) { span ->
                            updateBottleIconSpan(palPagerMsgInfo, spanBuilder, bottleImage, imageSpan, span)
                        }
                    } else {
                        // Cache hit: the cached span is attached straight away over the same three
                        // carrier characters, with no placeholder and no async step.
                        val imageSpan = SpannableString("___")
                        imageSpan.setSpan(cachedSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        spanBuilder.append(imageSpan)
                        spanBuilder.append("  ")
                    }
                }
                spanBuilder.append(palPagerMsgInfo.content)
                infoText.text = spanBuilder
            }
            // showReplyBtn is cleared by onQuickEmojiClicked, but the layout only hides on the
            // next bind of this message.
            replyLayout.visibility = if (palPagerMsgInfo.showReplyBtn) View.VISIBLE else View.GONE

            val bottleSkinInfo = palPagerMsgInfo.bottleSkin
            if (bottleSkinInfo == null) {
                topImageView.visibility = View.GONE
                bottomImageView.visibility = View.GONE
                backgroundView.setBackgroundResource(R.drawable.bg_ffffff_corner_12dp)
            } else {
                // Each colour string is parsed on its own; a null field becomes the text "null",
                // which fails to parse, and any parse failure yields 0.
                val startColor = kotlin.runCatching { Color.parseColor(bottleSkinInfo.startColor.toString()) }.getOrDefault(0)
                val endColor = kotlin.runCatching { Color.parseColor(bottleSkinInfo.endColor.toString()) }.getOrDefault(0)
                val borderColor = kotlin.runCatching { Color.parseColor(bottleSkinInfo.frameColor.toString()) }.getOrDefault(0)
                // 0 stands for a failed parse, so a single bad colour drops back to the plain
                // white rounded background; an explicit fully transparent colour such as #00000000
                // also parses to 0 and falls back the same way.
                if (startColor == 0 || endColor == 0 || borderColor == 0) {
                    backgroundView.setBackgroundResource(R.drawable.bg_ffffff_corner_12dp)
                } else {
                    // Vertical gradient from startColor at the top to endColor at the bottom, with
                    // a 0.5 dp border in frameColor.
                    backgroundView.background = GradientDrawable().apply {
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        colors = intArrayOf(startColor, endColor)
                        setStroke(0.5.dpToPxRoundedInt(), borderColor)
                        // The eight values are x/y radius pairs for top-left, top-right,
                        // bottom-right and bottom-left; other users' messages get a square
                        // top-left corner and the current user's get a square top-right corner,
                        // all others 12 dp.
                        cornerRadii = if (msg.sender != AccountHolder.getUserId()) {
                            floatArrayOf(
                                0f,
                                0f,
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat()
                            )
                        } else {
                            floatArrayOf(
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat(),
                                0f,
                                0f,
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat(),
                                12.dpToPxRoundedFloat()
                            )
                        }
                    }
                }
                if (TextUtils.isEmpty(bottleSkinInfo.topImage)) {
                    topImageView.visibility = View.GONE
                } else {
                    topImageView.visibility = View.VISIBLE
                    topImageView.loadImage(bottleSkinInfo.topImage)
                }
                if (TextUtils.isEmpty(bottleSkinInfo.bottomImage)) {
                    bottomImageView.visibility = View.GONE
                } else {
                    bottomImageView.visibility = View.VISIBLE
                    bottomImageView.loadImage(bottleSkinInfo.bottomImage)
                    // Gives the bottom image the same corner pattern as the bubble; any failure
                    // inside this block is caught and ignored, and the rounding is applied only
                    // when the view has a drawee hierarchy.
                    kotlin.runCatching {
                        RoundingParams().also { roundingParams ->
                            if (msg.sender != AccountHolder.getUserId()) {
                                roundingParams.setCornersRadii(
                                    floatArrayOf(
                                        0f,
                                        0f,
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                    )
                                )
                            } else {
                                roundingParams.setCornersRadii(
                                    floatArrayOf(
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                        0f,
                                        0f,
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                        12.dpToPxRoundedFloat(),
                                    )
                                )
                            }
                        }.takeIf { bottomImageView.hierarchy != null }?.let {
                            bottomImageView.hierarchy.setRoundingParams(it)
                        }
                    }
                }
            }

            // The flag is read from the user profile config once per holder and defaults to false
            // when the key is absent.
            if (isQuickReplyEnabled) {
                // Cleared on every bind so that rebinding, which happens on each extra-info
                // change, does not pile up emoji items.
                emojiContainer.removeAllViews()
                // Uses whatever value the LiveData holds at bind time; a null value or list leaves
                // the container empty.
                val emotionInfos = chatViewModel.getChatExtraInfo().value?.quickReplyEmojis
                emotionInfos?.forEach { emotionInfo ->
                    val emojiItem = LayoutInflater.from(itemView.context).inflate(R.layout.chat_msg_pal_emoji_item, null, false)
                    emojiItem.findViewById<KwaiImageView>(R.id.emoji_one).bindUrl(emotionInfo.getEmotionPreviewPath())
                    // Posted so the exposure report runs after the item has been added to the
                    // container and laid out, not while it is still detached.
                    emojiItem.post {
                        reportQuickEmojiExposure(emojiItem, msg, emotionInfo)
                    }
                    emojiItem.clickWithTrigger { view ->
                        onQuickEmojiClicked(palPagerMsgInfo, emotionInfo, view)
                    }
                    // Each item is 45 x 36 dp with an 8 dp start margin; with no layout parent at
                    // inflation, the size comes only from these params.
                    emojiItem.layoutParams = LinearLayout.LayoutParams(
                        ViewUtils.dip2px(itemView.context, 45f),
                        ViewUtils.dip2px(itemView.context, 36f)
                    ).also { layout ->
                        layout.marginStart = ViewUtils.dip2px(itemView.context, 8f)
                    }
                    emojiContainer.addView(emojiItem)
                }
                // The emoji row and the reply button replace each other: a non-empty list shows
                // the emojis and hides the button, otherwise the button shows.
                if (emotionInfos.isNullOrEmpty()) {
                    emojiContainer.visibility = View.GONE
                    replyButton.visibility = View.VISIBLE
                } else {
                    emojiContainer.visibility = View.VISIBLE
                    replyButton.visibility = View.GONE
                }
            } else {
                emojiContainer.visibility = View.GONE
                replyButton.visibility = View.VISIBLE
            }
        }
    }

    private val backgroundView by lazy { itemView.findViewById<View>(R.id.view_background) }
    private val topImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_top_style) }
    private val bottomImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_bottom_style) }
    private val replyTipsView by lazy { itemView.findViewById<TextView>(R.id.text_chat_pal_paper_reply_tips) }
    private val emojiContainer by lazy { itemView.findViewById<LinearLayout>(R.id.emoji_container) }
    /**
     * Lazy so the service lookup happens on first use, which is the init block, and the result
     * then holds for this holder's whole life.
     */
    private val isQuickReplyEnabled by lazy {
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("noteQuickReplyEmoji", false)
    }
    private val fixedSizePx = ScreenUtils.dpToPx(80f)

    /**
     * Runs after every property declared above it, including chatViewModel and messageCallback,
     * which the handlers and the observer rely on.
     */
    init {
        // Bubble width is the screen's short side minus 119 dp; for example, with a 1080 px short
        // side at density 3, 119 dp is 357 px, leaving 723 px.
        messageView.layoutParams.width =
            ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119f)
        messageView.requestLayout()
        messageView.setOnLongClickListener {
            return@setOnLongClickListener onMessageLongClick(
                it
            )
        }
        messageView.setOnClickListener(::onMessageClick)
        pictureView.setOnClickListener(::onPictureClick)
        soundLayout.setOnClickListener(::onSoundClick)
        replyButton.setOnClickListener(::onReplyButtonClick)
        // Only with quick reply on does this row show the waiting hint, observe extra info for the
        // life of the activity and get a 7 dp top margin on the reply area.
        if (isQuickReplyEnabled) {
            replyTipsView.text = "等待你的回应..."
            chatViewModel.getChatExtraInfo().observe(
                itemView.context as FragmentActivity,
                Observer { onExtraInfoChanged(it) }
            )
            (replyLayout.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = ViewUtils.dip2px(itemView.context, 7f)
            }
        }
    }

    /**
     * The new value is not read here; asking the adapter to redraw boundPosition makes bind fetch
     * the latest emoji list itself.
     */
    private fun onExtraInfoChanged(chatExtraInfoResponse: ChatExtraInfoResponse?) {
        try {
            // Any exception from the adapter lookup or the notify call is caught and dropped, so
            // the observer callback itself never throws.
            chatViewModel.getMessageAdapter()?.notifyItemChanged(boundPosition)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * True only in a group chat whose group type is the exact string "obverex"; it decides which
     * tracker the emoji events go to.
     */
    private fun isObverexMode(): Boolean {
        return chatViewModel.isGroupChat() && chatViewModel.getGroupType() == "obverex"
    }

    /**
     * Marks the message so its reply area hides on the next bind, sends the chosen emotion through
     * the shared view model, then records the click with CardTracker in "obverex" mode or with a
     * Kanas event carrying the emotion name otherwise.
     */
    private fun onQuickEmojiClicked(info: PalPagerMsgInfo, emotionInfo: EmotionPackage.EmotionInfo, view: View?) {
        info.showReplyBtn = false
        chatViewModel.sendEmotion(emotionInfo)
        if (isObverexMode()) {
            CardTracker.reportQuickEmojiClick("paper", emotionInfo.emotionId)
        } else {
            val bundle = Bundle()
            bundle.putString("type", emotionInfo.emotionName)
            KanasReporter.reportOperationTaskWithParams("PAPER_QUICK_BIAOQING", bundle)
        }
    }

    private fun onReplyButtonClick(view: View?) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        messageCallback.onMessageSelect(message)
    }

    /**
     * The itemView parameter shadows the holder's own itemView and is the single emoji item; in
     * "obverex" mode the exposure key joins the message seq and emotion id, e.g. seq 42 with
     * emotion id 7 gives paper_quick_emoji_42_7.
     */
    private fun reportQuickEmojiExposure(
        itemView: View,
        msg: PalPagerMsg,
        emotionInfo: EmotionPackage.EmotionInfo
    ) {
        if (isObverexMode()) {
            CardTracker.reportQuickEmojiExposure(
                itemView,
                "paper_quick_emoji_${msg.seq}_${emotionInfo.emotionId}",
                "paper",
                emotionInfo.emotionId
            )
        } else {
            val bundle = Bundle()
            bundle.putString("type", emotionInfo.emotionName)
            KanasReporter.reportElementShowWithBundle("PAPER_QUICK_BIAOQING", bundle)
        }
    }

    // Swaps the placeholder for the loaded icon if the text view still shows this message
    private fun updateBottleIconSpan(
        palPagerMsgInfo: PalPagerMsgInfo,
        spanBuilder: SpannableStringBuilder,
        oldSpan: VerticalImageSpan,
        span: SpannableString,
        bottleImage: VerticalImageSpan?
    ) {
        // The call site passes its arguments in a different order from these names: oldSpan is the
        // blank placeholder, span is the three-character carrier string and bottleImage is the
        // span returned by the loader.
        if (infoText.tag == palPagerMsgInfo.content) {
            spanBuilder.removeSpan(oldSpan)
            if (bottleImage != null) {
                // The loaded span covers 0 to span.length, which is 3, the same underscores the
                // placeholder held; when the loader returns null the placeholder is removed and
                // nothing replaces it.
                spanBuilder.setSpan(bottleImage, 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            infoText.text = spanBuilder
            infoText.invalidate()
        }
    }

    companion object {
        /**
         * A KS URI is resolved through the IM manager to its first origin URL, or to an empty
         * string when none is returned; any other string, and null, comes back unchanged.
         */
        fun resolveImageUrl(imageUrl: String?): String? {
            return if (KSUri.isKSUri(imageUrl)) {
                val resultList = KwaiIMManagerInternal.getInstance(null).getResourceOriginUrl(
                    KSUri(
                        imageUrl
                    )
                )
                return if (resultList.isNotEmpty()) {
                    resultList[0]
                } else {
                    ""
                }
            } else {
                imageUrl
            }
        }
    }
}
