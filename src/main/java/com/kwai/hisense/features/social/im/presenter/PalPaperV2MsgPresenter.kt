/*
 * Renders one chat row for a pal paper message, which can show a picture, a voice clip, text led
 * by a bottle-type icon, a reply button and a bottle skin of gradient background with top and
 * bottom images. The constructor looks up the views once and wires click listeners that pass the
 * bound message to MessageCallback, and bindMessage refills every part each time the row is bound.
 * Outside code drives voice playback through startSoundAnimation, updateDuration and
 * resetPlayback. onViewRecycled asks the activity-scoped PalPagerViewModel whether this row's
 * message is the one playing and stops it if so.
 */
package com.kwai.hisense.features.social.im.presenter

import app.account.AccountHolder
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.model.PalPagerMsg
import com.kwai.imsdk.internal.KwaiIMManagerInternal
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import com.kwai.barrage.extension.dpToPx
import dimension.dpToPxF
import imageload.load
import imkit.BottleTypeIconHelper
import imkit.ImageSizeUtils
import imkit.MessageCallback
import msgbase.BaseMessagePresenter
import textspan.BitmapImageSpan
import viewmodel.PalPagerViewModel

class PalPaperV2MsgPresenter(
    val itemView: View,
    private var msgCallback: MessageCallback
) : BaseMessagePresenter<PalPagerMsg>(itemView) {

    /**
     * These casts run while the row is being built, so a layout whose views have other types fails
     * here with ClassCastException.
     */
    private val messageView = itemView.findViewById<View>(R.id.vw_msg)
    private val pictureImage = itemView.findViewById<View>(R.id.image_chat_pal_pager_pic) as KwaiImageView
    private val soundLayout = itemView.findViewById<View>(R.id.linear_chat_pal_paper_sound) as LinearLayout
    private val soundIndicator =
        itemView.findViewById<View>(R.id.image_chat_pal_pager_sound_indicator) as KwaiLottieAnimationView
    private val durationText = itemView.findViewById<View>(R.id.text_chat_pal_pager_sound_indicator) as TextView
    private val infoText = itemView.findViewById<View>(R.id.text_chat_pal_paper_info) as TextView
    private val replyLayout = itemView.findViewById<View>(R.id.linear_chat_pal_paper_reply) as LinearLayout
    private val replyButton = itemView.findViewById<View>(R.id.text_chat_pal_paper_reply_button) as TextView

    /**
     * The skin views are looked up only on first use. The delegated properties near the end of the
     * class read these Lazy instances.
     */
    private val viewBackgroundLazy = lazy { itemView.findViewById<View>(R.id.view_background) }
    private val topStyleImageLazy = lazy { itemView.findViewById<View>(R.id.image_top_style) as KwaiImageView }
    private val bottomStyleImageLazy = lazy { itemView.findViewById<View>(R.id.image_bottom_style) as KwaiImageView }

    private val margin = DensityUtils.dpToPx(80f)

    /**
     * The context must be a FragmentActivity, or construction throws. Lazy keeps its first result,
     * so a null returned while the activity was finishing stays null for the life of this
     * presenter.
     */
    private val viewModelLazy = (itemView.context as FragmentActivity).let { activity ->
        lazy {
            if (!activity.isFinishing && !activity.isDestroyed) {
                ViewModelProvider(activity).get(PalPagerViewModel::class.java)
            } else {
                null
            }
        }
    }

    init {
        // The bubble is the screen width less 119dp. On a 1080px screen at density 3 that is 1080
        // - 357 = 723px.
        messageView.layoutParams.width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(119f)
        messageView.requestLayout()

        // Returning true consumes the long press, so the click listener below does not also fire
        // for it.
        messageView.setOnLongClickListener {
            msgCallback.onMessageLongClick(it, message)
            true
        }

        // Each listener reads message when the tap happens, so it acts on whichever message was
        // bound last.
        messageView.setOnClickListener {
            msgCallback.onMessageClick(it, message)
        }

        pictureImage.setOnClickListener {
            // Taps that ClickThrottle.isFastClick rejects are dropped before reaching the
            // callback.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            msgCallback.onPictureClick(message)
        }

        soundLayout.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            msgCallback.onSoundClick(message)
        }

        replyButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            msgCallback.onReplyClick(message)
        }
    }

    override fun onViewRecycled() {
        // If the view model is null, this matches only when identifyId is also null.
        if (message.data?.identifyId == viewModel?.currentPlayingId()) {
            msgCallback.stopPlaying(message)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessage(kwaiMsg: PalPagerMsg, position: Int) {
        // The base class gets the message before the data check. When data is null, the row's
        // views keep what they showed before.
        super.onBind(kwaiMsg)
        val palPagerMsg = kwaiMsg.data ?: return


        if (palPagerMsg.hasPic()) {
            pictureImage.visibility = View.VISIBLE
            // A missing width or height is passed to ImageSizeUtils as 0.
            ImageSizeUtils.adjustSize(pictureImage, palPagerMsg.imageWidth ?: 0, palPagerMsg.imageHeight ?: 0)
            pictureImage.load(resolveImageUrl(palPagerMsg.imageUrl))
        } else {
            pictureImage.visibility = View.GONE
        }

        if (palPagerMsg.hasSound()) {
            soundLayout.visibility = View.VISIBLE
            // A recycled row may still be animating or showing another clip's time. This rewinds
            // the indicator and shows this clip's full length.
            resetSoundIndicator()
        } else {
            soundLayout.visibility = View.GONE
        }

        if (palPagerMsg.content.isNullOrEmpty()) {
            infoText.visibility = View.GONE
            // The tag holds the content the row currently shows. The async icon callback below
            // compares against it, so a late load does not overwrite a row rebound to other text.
            infoText.tag = ""
        } else {
            infoText.visibility = View.VISIBLE
            infoText.tag = palPagerMsg.content

            val spannable = SpannableStringBuilder("")
            if (palPagerMsg.bottleTypeIcon?.isNotEmpty() == true) {
                val icon = BottleTypeIconHelper.getCachedSpan(infoText.context, palPagerMsg.bottleTypeIcon)
                // A cached span is used at once. Otherwise this block appends a transparent
                // 48x18dp placeholder itself, starts the load and yields null, so the apply block
                // below does not append a second icon.
                val image = icon ?: let {
                    // Placeholder span until the bottle type icon has been loaded
                    val replaceIcon = BitmapImageSpan(
                        infoText.context,
                        Bitmap.createBitmap(48.dpToPx(), 18.dpToPx(), Bitmap.Config.ARGB_8888),
                        0
                    )
                    // The three characters only carry the image span, which reserves the icon's
                    // width so the text does not shift when the real icon arrives.
                    val content = "___"
                    val replace = SpannableString(content)
                    replace.setSpan(replaceIcon, 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannable.append(replace)
                    spannable.append("  ")
                    BottleTypeIconHelper.loadSpan(
                        infoText.context,
                        palPagerMsg.bottleTypeIcon,
                        48.dpToPx(),
                        18.dpToPx()
                    ) {
                        // The callback edits the same builder that was set as the text. It swaps
                        // the placeholder for the loaded span over the first three characters. If
                        // the load gives null, those characters show as plain underscores.
                        if (infoText.tag == palPagerMsg.content) {
                            spannable.removeSpan(replaceIcon)
                            if (it != null) {
                                spannable.setSpan(it, 0, replace.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            infoText.text = spannable
                            infoText.invalidate()
                        }
                    }
                    return@let null
                }

                image?.apply {
                    val content = "___"
                    val replace = SpannableString(content)
                    replace.setSpan(this, 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannable.append(replace)
                    spannable.append("  ")
                }
            }
            // The message text always follows the icon and its two spaces.
            spannable.append(palPagerMsg.content)

            infoText.text = spannable
        }

        replyLayout.visibility = if (palPagerMsg.showReplyBtn) View.VISIBLE else View.GONE

        if (palPagerMsg.bottleSkin == null) {
            topStyleImage.visibility = View.GONE
            bottomStyleImage.visibility = View.GONE
            backgroundView.setBackgroundResource(R.drawable.bg_ffffff_corner_12dp)
        } else {
            // Colors start at 0, and runCatching swallows parse errors. A null color becomes the
            // string "null", which fails to parse. If the start color parses but the end color
            // fails, the end and stroke colors stay 0 and the default background is used. A color
            // that parses to 0, such as "#00000000", also falls back.
            var startColor = 0
            var endColor = 0
            var strokeColor = 0
            runCatching {
                startColor = Color.parseColor(palPagerMsg.bottleSkin?.startColor.toString())
                endColor = Color.parseColor(palPagerMsg.bottleSkin?.endColor.toString())
                strokeColor = Color.parseColor(palPagerMsg.bottleSkin?.frameColor.toString())
            }
            if (startColor != 0 && endColor != 0 && strokeColor != 0) {
                backgroundView.background = GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    setColors(intArrayOf(startColor, endColor))
                    setStroke(0.5.dpToPx(), strokeColor)
                    // cornerRadii holds x and y pairs for top-left, top-right, bottom-right and
                    // bottom-left. Other users' messages get a square top-left corner, and your
                    // own messages get a square top-right corner.
                    if (kwaiMsg.sender != AccountHolder.getUserId()) {
                        cornerRadii = floatArrayOf(
                            0f, 0f,
                            12.dpToPxF(), 12.dpToPxF(),
                            12.dpToPxF(), 12.dpToPxF(),
                            12.dpToPxF(), 12.dpToPxF()
                        )
                    } else {
                        cornerRadii = floatArrayOf(
                            12.dpToPxF(), 12.dpToPxF(),
                            0f, 0f,
                            12.dpToPxF(), 12.dpToPxF(),
                            12.dpToPxF(), 12.dpToPxF()
                        )
                    }
                }
            } else {
                backgroundView.setBackgroundResource(R.drawable.bg_ffffff_corner_12dp)
            }

            // The top decoration is shown only for a non-empty URL. The same applies to the bottom
            // image below.
            if (palPagerMsg.bottleSkin?.topImage.isNullOrEmpty()) {
                topStyleImage.visibility = View.GONE
            } else {
                topStyleImage.visibility = View.VISIBLE
                topStyleImage.load(palPagerMsg.bottleSkin?.topImage)
            }
            if (palPagerMsg.bottleSkin?.bottomImage.isNullOrEmpty()) {
                bottomStyleImage.visibility = View.GONE
            } else {
                bottomStyleImage.visibility = View.VISIBLE
                bottomStyleImage.load(palPagerMsg.bottleSkin?.bottomImage)

                //适配下底部卡片的左下右下角圆角
                runCatching {
                    // RoundingParams uses the same corner order as the background, so the bottom
                    // image's square corner matches the bubble's. Any failure reaching the
                    // hierarchy is swallowed.
                    bottomStyleImage.hierarchy?.roundingParams = RoundingParams().apply {
                        if (kwaiMsg.sender != AccountHolder.getUserId()) {
                            setCornersRadii(floatArrayOf(
                                    0f, 0f,
                                    12.dpToPxF(), 12.dpToPxF(),
                                    12.dpToPxF(), 12.dpToPxF(),
                                    12.dpToPxF(), 12.dpToPxF()
                            ))
                        } else {
                            setCornersRadii(floatArrayOf(
                                    12.dpToPxF(), 12.dpToPxF(),
                                    0f, 0f,
                                    12.dpToPxF(), 12.dpToPxF(),
                                    12.dpToPxF(), 12.dpToPxF()
                            ))
                        }
                    }
                }

            }
        }
    }

    fun startSoundAnimation() {
        // The check keeps repeated calls during playback from restarting an animation already
        // running.
        if (!soundIndicator.isAnimating) {
            soundIndicator.playAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateDuration(position: Long) {
        message.data?.apply {
            // Adding 500 before the integer division rounds the remaining time to the nearest
            // second. For example, 5300ms with position 1000 gives 4800/1000, shown as 4". A
            // position past the end is clamped and shows 0".
            durationText.text = "${((durationMs - position + 500).coerceAtLeast(0)) / 1000}\""
        }
    }

    fun resetPlayback() {
        resetSoundIndicator()
    }

    /**
     * This cancels the animation, returns it to its first frame and shows the full duration,
     * because updateDuration(0) yields durationMs rounded.
     */
    private fun resetSoundIndicator() {
        soundIndicator.cancelAnimation()
        soundIndicator.progress = 0f
        updateDuration(0)
    }

    /**
     * Each read goes through the Lazy above, so the activity is checked only on first access.
     */
    private val viewModel: PalPagerViewModel?
        get() = viewModelLazy.value

    /**
     * Delegating with by to a Lazy instance reads its value, so the findViewById lookup runs on
     * first access only.
     */
    private val bottomStyleImage: KwaiImageView by bottomStyleImageLazy
    private val topStyleImage: KwaiImageView by topStyleImageLazy

    private val backgroundView: View by viewBackgroundLazy

    companion object {
        /**
         * KS URIs are resolved through the IM manager to an origin URL, using its first entry or
         * an empty string when there is none. Any other value, null included, is returned
         * unchanged.
         */
        fun resolveImageUrl(url: String?): String? {
            return if (KSUri.isKSUri(url)) {
                KwaiIMManagerInternal.getInstance(null).getImageOriginUrl(KSUri(url)).getOrElse(0) {
                    ""
                }
            } else {
                url
            }
        }
    }
}
