/*
 * Renders a pal-paper chat message as a recycled list item: a background image, an optional
 * picture, an optional sound row with a Lottie indicator and remaining-time text, a type icon, an
 * info text and an optional reply button. Taps on the bubble, picture, sound row and reply button
 * hand the bound message to the ImMessageActionListener. bindMessage must run first, because those
 * handlers and updateDurationText read the message it stores. An AiVoicePlayerViewModel scoped to
 * the activity is checked on unbind against this message's identifyId, and togglePlay and
 * resetSound let callers drive the indicator.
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
import app.chat.AiVoicePlayerViewModel
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.model.PalPagerMsg
import com.kwai.imsdk.internal.KwaiIMManagerInternal
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.sun.hisense.R
import display.ScreenUtils

class PalPaperPresenter(
    itemView: View,
    private var msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<PalPagerMsg>(itemView) {

    /**
     * The cast throws ClassCastException at construction if the item view was inflated with a
     * context that is not a FragmentActivity.
     */
    private val activity = itemView.context as FragmentActivity
    private val messageView: View = itemView.findViewById(R.id.vw_msg)
    private val paperBackgroundImage: KwaiImageView =
        itemView.findViewById(R.id.image_chat_pal_paper_background)
    private val pagerPicImage: KwaiImageView = itemView.findViewById(R.id.image_chat_pal_pager_pic)
    private val soundLayout: LinearLayout = itemView.findViewById(R.id.linear_chat_pal_paper_sound)
    private val soundIndicatorView: KwaiLottieAnimationView =
        itemView.findViewById(R.id.image_chat_pal_pager_sound_indicator)
    private val soundDurationText: TextView =
        itemView.findViewById(R.id.text_chat_pal_pager_sound_indicator)
    private val typeIconView: ImageView = itemView.findViewById(R.id.image_chat_pal_paper_tips)
    private val infoText: TextView = itemView.findViewById(R.id.text_chat_pal_paper_info)
    private val replyLayout: LinearLayout = itemView.findViewById(R.id.linear_chat_pal_paper_reply)
    private val replyButton: TextView = itemView.findViewById(R.id.text_chat_pal_paper_reply_button)

    /**
     * This is 80dp in pixels, used as both the requested width and height of the attached picture.
     */
    private val imageSizePx = ScreenUtils.dpToPx(80f)

    // Resolved lazily; null once the hosting activity is finishing or destroyed.
    private val viewModelLazy = lazy {
        if (activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            val viewModelFactory: ViewModelProvider.Factory? = null
            if (viewModelFactory == null) {
                // Because the provider is keyed on the activity, every holder in that activity
                // gets the same AiVoicePlayerViewModel instance.
                androidx.lifecycle.ViewModelProvider(activity).get(AiVoicePlayerViewModel::class.java)
            } else {
                androidx.lifecycle.ViewModelProvider(
                    activity,
                    viewModelFactory
                ).get(AiVoicePlayerViewModel::class.java)
            }
        }
    }

    init {
        // The bubble is the screen's short side minus 119dp; for example, a 1080px short side at
        // 3x density gives 1080 - 357 = 723px.
        messageView.layoutParams.width = ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119f)
        messageView.requestLayout()

        messageView.setOnLongClickListener { _ ->
            msgCallback.onMessageLongPress(messageView, message)
            // Returning true consumes the long press, so the plain click listener does not also
            // fire for the same gesture.
            true
        }
        messageView.setOnClickListener {
            msgCallback.onMessageClick(messageView, message)
        }
        pagerPicImage.setOnClickListener {
            // When ClickThrottle.isShortInterval() is true, the tap is dropped without a callback;
            // the sound row and reply button use the same guard, but the bubble click does not.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            msgCallback.onMessageRecall(message)
        }
        soundLayout.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            msgCallback.onMessageAudioPlay(message)
        }
        replyButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            msgCallback.onMessageSelect(message)
        }
    }

    private fun getViewModel(): AiVoicePlayerViewModel? {
        return viewModelLazy.value
    }

    override fun onUnbind() {
        // Before the view is released, the listener gets onMessageCopy when this message's
        // identifyId equals the shared player's currentPosition.
        if (message.data?.identifyId == getViewModel()?.currentPosition) {
            msgCallback.onMessageCopy(message)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessage(
        kwaiMsg: PalPagerMsg,
        position: Int
    ) {
        // super.bind stores the message before the null-data return, so with null data the views
        // keep whatever the previous message left.
        super.bind(kwaiMsg)
        val content = kwaiMsg.data ?: return
        paperBackgroundImage.hierarchy.setActualImageFocusPoint(PointF(0f, 0f))

        // The background is always requested at 500x500, after any KSUri is mapped to an origin
        // URL.
        paperBackgroundImage.bindResizeUrl(
            UrlUtils.resolveImageUrl(content.background?.url),
            500,
            500
        )

        if (content.hasPic()) {
            pagerPicImage.visibility = View.VISIBLE
            pagerPicImage.bindResizeUrl(
                UrlUtils.resolveImageUrl(content.imageUrl),
                imageSizePx,
                imageSizePx
            )
        } else {
            pagerPicImage.visibility = View.GONE
        }

        if (content.hasSound()) {
            soundLayout.visibility = View.VISIBLE
            // Every rebind stops the indicator and rewinds it, since a recycled view may still be
            // animating for another message.
            resetSoundIndicator()
        } else {
            soundLayout.visibility = View.GONE
        }

        // Types 1 to 5 each pick an icon, and any other value gives 0, which makes
        // setImageResource clear the icon.
        val typeImage = when (content.type) {
            1 -> {
                R.drawable.im_icon_chat_pal_pager_music
            }

            2 -> {
                R.drawable.im_icon_chat_pal_pager_voice
            }

            3 -> {
                R.drawable.im_icon_chat_pal_pager_pic
            }

            4 -> {
                R.drawable.im_icon_chat_pal_pager_text
            }

            5 -> {
                R.drawable.im_icon_chat_pal_pager_friends
            }

            else -> 0
        }
        typeIconView.setImageResource(typeImage)

        infoText.text = content.content
        replyLayout.visibility = if (content.showReplyBtn) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun resetSoundIndicator() {
        soundIndicatorView.cancelAnimation()
        soundIndicatorView.progress = 0f
        updateDurationText(0)
    }

    // Shows the remaining duration in whole seconds.
    @SuppressLint("SetTextI18n")
    fun updateDurationText(position: Long) {
        val content = message.data ?: return
        soundDurationText.text =
            "${(content.durationMs - position).coerceAtLeast(0L) / 1000}\""
    }

    companion object UrlUtils {
        // Maps a KSUri to its first origin URL, or to an empty string when none is known.
        fun resolveImageUrl(url: String?): String? {
            var resolvedUrl = url
            // Strings that KSUri.isKSUri rejects are returned unchanged.
            if (KSUri.isKSUri(url)) {
                // The !! throws NullPointerException if the origin-URL lookup returns null.
                val list = KwaiIMManagerInternal.getInstance(null).getResourceOriginUrl(KSUri(url))!!
                resolvedUrl = if (list.isNotEmpty()) {
                    list[0]
                } else {
                    ""
                }
            }
            return resolvedUrl
        }
    }

    fun togglePlay() {
        // A call made while the animation is already running does nothing, so it is not restarted.
        if (!soundIndicatorView.isAnimating()) {
            soundIndicatorView.playAnimation()
        }
    }

    fun resetSound() {
        // This stops the animation, sets progress to 0 and shows the full duration.
        resetSoundIndicator()
    }
}
