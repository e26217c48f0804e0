/*
 * Renders a friend-paper chat message in one list row and sends the row's taps to a
 * MessageCallback. Click listeners are wired once in the constructor, and each reads the currently
 * bound message when the tap happens. bindData shows or hides the picture, sound, icon and reply
 * parts for each message. Sound playback is driven from outside through startSoundAnimation,
 * updateDuration and resetSoundState. stopIfCurrent compares the bound message with the view
 * model's playing id.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.model.PalPagerMsg
import com.kwai.imsdk.internal.KwaiIMManagerInternal
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import callback.MessageCallback
import viewmodel.PalPagerViewModel
import app.util6.ClickThrottle
import base.BaseMessagePresenter

/**
 * 朋友纸条消息
 */
class PalPaperMsgPresenter(itemView: View, msgCallback: MessageCallback) :
    BaseMessagePresenter<PalPagerMsg>(itemView) {

    private var callback = msgCallback
    private val messageView = itemView.findViewById<View>(R.id.vw_msg)
    private val backgroundImage = itemView.findViewById<KwaiImageView>(R.id.image_chat_pal_paper_background)
    private val picImage = itemView.findViewById<KwaiImageView>(R.id.image_chat_pal_pager_pic)
    private val soundLayout = itemView.findViewById<LinearLayout>(R.id.linear_chat_pal_paper_sound)
    private val soundIndicator = itemView.findViewById<KwaiLottieAnimationView>(R.id.image_chat_pal_pager_sound_indicator)
    private val soundDurationText = itemView.findViewById<TextView>(R.id.text_chat_pal_pager_sound_indicator)
    private val tipsIcon = itemView.findViewById<ImageView>(R.id.image_chat_pal_paper_tips)
    private val infoText = itemView.findViewById<TextView>(R.id.text_chat_pal_paper_info)
    private val replyLayout = itemView.findViewById<LinearLayout>(R.id.linear_chat_pal_paper_reply)
    private val replyButton = itemView.findViewById<TextView>(R.id.text_chat_pal_paper_reply_button)
    private val picSizePx = DisplayUtils.dpToPx(80f)

    /**
     * The cast runs at construction, so the row's context must be a FragmentActivity. The view
     * model is only resolved on the first getViewModel call, and it is scoped to the activity, so
     * all rows share one instance. If the activity is finishing or destroyed at that moment, the
     * lazy value caches null.
     */
    private val viewModel: Lazy<PalPagerViewModel?> = (itemView.context as FragmentActivity).let { activity ->
        lazy {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val factory: ViewModelProvider.Factory? = null
                if (factory == null) {
                    ViewModelProvider(activity).get(PalPagerViewModel::class.java)
                } else {
                    ViewModelProvider(activity, factory).get(PalPagerViewModel::class.java)
                }
            } else {
                null
            }
        }
    }

    init {
        // The message width is the screen width minus 119dp; for example, a 1080px screen at 3x
        // density gives 1080 - 357 = 723px. requestLayout makes the changed params take effect.
        messageView.layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(119f)
        messageView.requestLayout()

        messageView.setOnLongClickListener { v ->
            callback.onMessageLongClick(v, message)
            // Returning true consumes the long press, so the click listener below does not also
            // fire for it.
            true
        }
        messageView.setOnClickListener { v ->
            callback.onMessageClick(v, message)
        }
        picImage.setOnClickListener {
            // Taps that ClickThrottle reports as too quick are dropped, so a double tap does not
            // trigger the callback twice.
            if (!ClickThrottle.isFastClick()) {
                callback.onPicClick(message)
            }
        }
        // Uses the same throttle as the picture tap, so repeated taps do not restart the sound.
        soundLayout.setOnClickListener {
            if (!ClickThrottle.isFastClick()) {
                callback.onSoundClick(message)
            }
        }
        replyButton.setOnClickListener {
            if (!ClickThrottle.isFastClick()) {
                callback.onReplyClick(message)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(msg: PalPagerMsg, position: Int) {
        super.bindMessage(msg)
        val data = msg.data
        // With null data nothing is rebound, so the recycled views keep whatever the previously
        // bound message set.
        if (data != null) {
            // 背景图
            backgroundImage.hierarchy.v(PointF(0f, 0f))
            // Background URLs may be KS URIs; they are resolved first and requested at 500x500.
            backgroundImage.bindUrl(resolveImageUrl(data.background?.url), 500, 500)
            // 图片
            if (data.hasPic()) {
                picImage.setVisibility(View.VISIBLE)
                picImage.bindUrl(resolveImageUrl(data.imageUrl), picSizePx, picSizePx)
            } else {
                picImage.setVisibility(View.GONE)
            }
            // 声音
            if (data.hasSound()) {
                soundLayout.setVisibility(View.VISIBLE)
                // Clears any animation or countdown left from another message shown in this
                // recycled row, and shows the full duration.
                resetSoundIndicator()
            } else {
                soundLayout.setVisibility(View.GONE)
            }
            // 类型图标
            tipsIcon.setImageResource(
                when (data.type) {
                    // Types 1–5 each get their own icon; any other type passes resource id 0.
                    1 -> R.drawable.im_icon_chat_pal_pager_music
                    2 -> R.drawable.im_icon_chat_pal_pager_voice
                    3 -> R.drawable.im_icon_chat_pal_pager_pic
                    4 -> R.drawable.im_icon_chat_pal_pager_text
                    5 -> R.drawable.im_icon_chat_pal_pager_friends
                    else -> 0
                }
            )
            // 描述文案
            infoText.setText(data.content)
            // 回复按钮
            replyLayout.setVisibility(if (data.showReplyBtn) View.VISIBLE else View.GONE)
        }
    }

    override fun stopIfCurrent() {
        val id = message.data?.identifyId
        // When there is no data or no view model, the comparison is null against the playing id,
        // so stopSound also runs when nothing has an id.
        if (id == getViewModel()?.getPlayingIdentifyId()) {
            callback.stopSound(message)
        }
    }

    fun getViewModel(): PalPagerViewModel? {
        return viewModel.value
    }

    fun startSoundAnimation() {
        if (!soundIndicator.isAnimating()) {
            soundIndicator.playAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateDuration(currentMs: Long) {
        message.data?.apply {
            // Shows the remaining whole seconds. For example, durationMs 15500 and currentMs 3000
            // give 12500 / 1000 = 12, shown as 12". Times past the end clamp to 0.
            val duration = (this.durationMs - currentMs).coerceAtLeast(0L) / 1000
            soundDurationText.text = "$duration\""
        }
    }

    fun resetSoundState() {
        resetSoundIndicator()
    }

    /**
     * Stops the indicator, rewinds it to its first frame, and passes 0 so the text shows the
     * message's full duration.
     */
    fun resetSoundIndicator() {
        soundIndicator.cancelAnimation()
        soundIndicator.setProgress(0f)
        updateDuration(0)
    }

    companion object {
        /**
         * A KS URI becomes its first origin URL from the IM manager, or an empty string when none
         * is returned; any other value is returned as given.
         */
        fun resolveImageUrl(url: String?): String? {
            var imageUrl = url
            if (KSUri.isKSUri(imageUrl)) {
                val urls = KwaiIMManagerInternal.getInstance(null).getImageOriginUrl(KSUri(imageUrl))
                imageUrl = if (urls.isNotEmpty()) urls[0] else ""
            }

            return imageUrl
        }
    }
}
