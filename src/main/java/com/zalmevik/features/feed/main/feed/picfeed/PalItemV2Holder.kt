/*
 * Renders one feed item card from a FeedInfo: avatar, pendant, online text, cover image, audio
 * chip, a flow of gender and user tags, summary text with an optional bottle icon, medals, a skin
 * background and a follow label. bind stores the item both through setBoundFeed and in mFeedInfo
 * and rebuilds every part of the card on each call, so a recycled holder shows nothing from its
 * previous item. Click handlers are set up inside bind and forward to mClickListener, which must
 * be set with setClickListener before clicks reach anyone. Audio callbacks and the async icon load
 * compare against the currently bound item before touching views.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import com.zalmevik.framework.common.ui.ui.layout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils

import app.util6.ClickThrottle
import feedholder.BaseHolder
import feed.ktvview.ImageSizeHelper
import feedutil.BottleIconHelper
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker
import image.loadImage
import locator.ServiceLocator
import services.AudioPlayer
import app.bridge6.AppFeatureApi
import span.ResizableImageSpan
import uiext.dp
import uiext.dpF
import uiext.setRoundedBackground

/**
 * PalItemV2Holder
 * 新版搭子项卡片ViewHolder
 */
internal class PalItemV2Holder(itemView: View) : BaseHolder(itemView) {

    /**
     * Latest item passed to bind; null until the first bind. Playback callbacks read it when they
     * fire rather than the item they were created with, so they follow the holder's current item.
     */
    private var mFeedInfo: FeedInfo? = null

    /**
     * Receiver for follow, item, play, response and report events. Each use is null-safe, so a
     * holder without a listener just ignores those clicks.
     */
    var mClickListener: PalItemClickListener? = null
        private set

    fun setClickListener(clickListener: PalItemClickListener?) {
        this.mClickListener = clickListener
    }

    /**
     * Each view is looked up on first access and then cached for the life of the holder.
     */
    private val imageAvatar by lazy { itemView.findViewById<KwaiImageView>(R.id.iv_user_head) }
    private val imageCover by lazy { itemView.findViewById<KwaiImageView>(R.id.image_cover) }
    private val imagePendent by lazy { itemView.findViewById<KwaiImageView>(R.id.iv_user_pendent) }
    private val layoutAudio by lazy { itemView.findViewById<View>(R.id.layout_audio) }
    private val lottieAudioRipple by lazy { itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_audio_ripple) }
    private val textAudioDuration by lazy { itemView.findViewById<TextView>(R.id.text_audio_duration) }
    private val textNickname by lazy { itemView.findViewById<TextView>(R.id.tv_user_name) }
    private val viewOnline by lazy { itemView.findViewById<View>(R.id.view_on_line) }
    private val layoutResponse by lazy { itemView.findViewById<View>(R.id.layout_response) }
    private val textContent by lazy { itemView.findViewById<TextView>(R.id.text_content) }
    private val textOnline by lazy { itemView.findViewById<TextView>(R.id.text_online) }
    private val tvFollowStatus by lazy { itemView.findViewById<TextView>(R.id.tv_follow_status) }
    private val viewUserTag by lazy { itemView.findViewById<UserMedalListView>(R.id.view_user_tag) }
    private val flowTag by lazy { itemView.findViewById<FlowLayout>(R.id.flow_tag) }
    private val layoutPalLabel by lazy { itemView.findViewById<View>(R.id.layout_pal_label_info) }
    private val viewBackground by lazy { itemView.findViewById<View>(R.id.view_background) }
    private val imageTopStyle by lazy { itemView.findViewById<KwaiImageView>(R.id.image_top_style) }
    private val imageBottomStyle by lazy { itemView.findViewById<KwaiImageView>(R.id.image_bottom_style) }

    /**
     * The follow handler is registered once at construction, not in bind, so it reads whatever
     * item is bound when the tap happens.
     */
    init {
        tvFollowStatus.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Taps that come too quickly are dropped, and so are taps on a card whose author is
            // missing. After that, onFollow is only called when a listener is set, with the bound
            // feed and a null second argument.
            if (mFeedInfo?.authorInfo == null) {
                return@setOnClickListener
            }
            if (getBoundFeed() != null && mClickListener != null) {
                if (getBoundFeed().authorInfo != null) {
                    mClickListener?.onFollow(getBoundFeed(), null)
                }
            }
        }
    }

    fun recycle() {
    }

    /**
     * Stops the shared AudioPlayer only when the id it is playing matches this holder's item, so
     * other cards' audio is left alone. Does nothing before the first bind.
     */
    fun stopPlayback() {
        mFeedInfo?.let {
            if (it.itemId == ServiceLocator.getService(AudioPlayer::class.java).videoId()) {
                ServiceLocator.getService(AudioPlayer::class.java).stop()
            }
        }
    }

    /**
     * Builds one pill view per entry in userTags, in order. The result is empty when authorInfo or
     * its tag list is null.
     */
    private fun createTagViews(authorInfo: AuthorInfo?): List<TextView> {
        val list = arrayListOf<TextView>()
        if (authorInfo != null) {
            authorInfo.userTags?.forEach { userTag ->
                val tag = userTag.tag
                list.add(createTagView(tag))
            }
        }
        return list
    }

    private fun clearFlowTags() {
        flowTag.removeAllViews()
    }

    /**
     * Creates a fixed-height (20dp) rounded pill with 6dp horizontal padding and a 4dp start
     * margin. The margin only takes effect if FlowLayout honours MarginLayoutParams.
     */
    private fun createTagView(tag: String): TextView {
        val textView = TextView(itemView.context)
        textView.textSize = 10f
        textView.setTextColor(Color.parseColor("#878B99"))
        textView.gravity = Gravity.CENTER
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.dp)
        layoutParams.marginStart = 4.dp
        textView.layoutParams = layoutParams
        textView.setPadding(6.dp, 0, 6.dp, 0)
        textView.text = tag
        textView.setRoundedBackground(24.dp, Color.parseColor("#0A4D47F1"))
        return textView
    }

    private fun addFlowView(view: View) {
        flowTag.addView(view)
    }

    /**
     * Puts the card back to its idle audio state: full duration text, ripple stopped and rewound
     * to frame 0. This only happens when the stopped id matches the bound item, so a late stop for
     * an earlier item cannot reset a card that has been reused.
     */
    @SuppressLint("SetTextI18n")
    private fun updateAudioDuration(itemId: String?) {
        if (mFeedInfo != null && itemId == mFeedInfo?.itemId) {
            // Adding 500 before integer division rounds milliseconds to the nearest second: 2499
            // gives 2, 2500 gives 3, and a null duration shows 0.
            textAudioDuration.text = "${((mFeedInfo?.audioInfo?.duration ?: 0) + 500) / 1000}”"
            lottieAudioRipple.cancelAnimation()
            lottieAudioRipple.progress = 0f
        }
    }

    /**
     * Precondition: the bound feed has a non-null authorInfo. bind only calls this after checking
     * that. Visibility is reset to VISIBLE first so a recycled holder does not keep an earlier
     * GONE.
     */
    fun bindFollowStatus() {
        tvFollowStatus.visibility = View.VISIBLE
        if (UserHelper.isSelf(getBoundFeed().authorInfo.id)) {
            tvFollowStatus.visibility = View.GONE
        } else {
            // The text colour and label switch between the followed and not-followed states on
            // every bind.
            if (getBoundFeed().authorInfo.hasFollowed()) {
                tvFollowStatus.setTextColor(Color.parseColor("#93a4bb"))
                tvFollowStatus.text = "已关注"
            } else {
                tvFollowStatus.setTextColor(Color.parseColor("#1f2a36"))
                tvFollowStatus.text = "关注"
            }
        }
    }

    /**
     * Every branch below sets both the shown and hidden state of its views, because this holder is
     * reused for other items.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(item: FeedInfo) {
        // Both copies of the item are set before anything else. The follow handler reads
        // getBoundFeed, and the playback and stop paths read mFeedInfo.
        setBoundFeed(item)
        mFeedInfo = item
        item.apply {
            val authorInfo = authorInfo
            imageAvatar.bindUrl(authorInfo?.headUrl)
            // The pendant is hidden when the wearing widget URL is null or empty, including when
            // the author itself is null.
            if (authorInfo?.medalInfo?.wearing?.widget.isNullOrEmpty()) {
                imagePendent.visibility = View.GONE
            } else {
                imagePendent.visibility = View.VISIBLE
                imagePendent.loadImage(authorInfo?.medalInfo?.wearing?.widget)
            }
            val online = authorInfo?.onlineInfo
            if (online?.isNotEmpty() == true) {
                textOnline.visibility = View.VISIBLE
                textOnline.text = online
            } else {
                textOnline.visibility = View.GONE
            }
            // Only the first image is shown. Its width and height size the cover view before the
            // URL loads, so the layout does not jump.
            if (!imageList.isNullOrEmpty()) {
                imageCover.visibility = View.VISIBLE
                val width = imageList[0].width
                val height = imageList[0].height
                ImageSizeHelper.applySize(imageCover, width, height)
                imageCover.bindUrl(imageList[0].imageUrl)
            } else {
                imageCover.visibility = View.GONE
            }
            // Any non-null audioInfo shows the chip, even if its duration is null. In that case
            // the text reads 0, by the same rounding as updateAudioDuration.
            if (!isNull(audioInfo)) {
                layoutAudio.visibility = View.VISIBLE
                textAudioDuration.text = "${((audioInfo?.duration ?: 0) + 500) / 1000}”"
            } else {
                layoutAudio.visibility = View.GONE
            }
            // The flow is emptied before new children are added, so tags from an earlier item
            // never pile up.
            clearFlowTags()
            // 添加性别
            val imageView = ImageView(itemView.context)
            // Gender 1 adds the female icon and 2 adds the male icon, each at 20dp square. Any
            // other value, including null, adds no icon.
            when (authorInfo?.gender) {
                1 -> {
                    imageView.setImageResource(R.drawable.feed_ic_female)
                    imageView.visibility = View.VISIBLE
                    imageView.layoutParams = ViewGroup.LayoutParams(20.dp, 20.dp)
                    addFlowView(imageView)
                }
                2 -> {
                    imageView.setImageResource(R.drawable.feed_ic_male)
                    imageView.visibility = View.VISIBLE
                    imageView.layoutParams = ViewGroup.LayoutParams(20.dp, 20.dp)
                    addFlowView(imageView)
                }
                else -> {
                    imageView.visibility = View.GONE
                }
            }
            // 添加标签
            createTagViews(authorInfo).forEach { tagView ->
                addFlowView(tagView)
            }
            // The label row is hidden when neither a gender icon nor any tag was added, for
            // example gender 0 and no userTags.
            if (flowTag.childCount == 0) {
                layoutPalLabel.visibility = View.GONE
            } else {
                layoutPalLabel.visibility = View.VISIBLE
            }
            // Tapping the tag flow opens the user-center route for this author and logs a user
            // click. It is a no-op when the author is null.
            flowTag.clickWithTrigger {
                authorInfo ?: return@clickWithTrigger
                ServiceLocator.build("hisense://user/user_center").withParam("userId", authorInfo.id).navigate(itemView.context)
                FeedTracker.logUserClick(this)
            }
            textNickname.text = authorInfo?.nickname
            val summary = summary
            var maxWidth = 100.dp
            if (!summary.isNullOrEmpty()) {
                textContent.visibility = View.VISIBLE
                // The tag records which author this text was built for. The async icon callback
                // checks it, and the empty-summary branch clears it to null.
                textContent.tag = authorInfo
                val ssb = SpannableStringBuilder("")
                // The text is built as the icon span over three placeholder characters, then two
                // spaces, then the summary. For example, summary "hi" becomes "___  hi", with the
                // first three characters drawn as the icon.
                val bottleIcon = bottleExtInfo?.bottleTypeIcon
                if (!TextUtils.isEmpty(bottleIcon)) {
                    val icon = BottleIconHelper.getIconSpan(itemView.context, bottleExtInfo?.bottleTypeIcon)
                    // If the icon is not ready yet, a blank 48x18dp bitmap holds its place. That
                    // keeps the line width stable until the real icon arrives.
                    if (icon == null) {
                        // 图标加载完成前先用同尺寸的空白占位
                        val iconReplace = ResizableImageSpan(itemView.context,
                            Bitmap.createBitmap(48.dp, 18.dp, Bitmap.Config.ARGB_8888), 0)
                        val spanString = SpannableString("___")
                        spanString.setSpan(iconReplace, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        ssb.append(spanString)
                        ssb.append("  ")
                        // The callback goes ahead only if the text still belongs to the same
                        // author. A holder rebound to another author meanwhile keeps its new text.
                        // The callback swaps the placeholder span for the loaded icon (or just
                        // drops it on null) and assigns the builder again so the view redraws.
                        BottleIconHelper.loadIconSpan(itemView.context, bottleExtInfo?.bottleTypeIcon, 48.dp, 18.dp) { icon ->
                            if (textContent.tag == authorInfo) {
                                ssb.removeSpan(iconReplace)
                                if (icon != null) {
                                    ssb.setSpan(icon, 0, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                                textContent.text = ssb
                                textContent.invalidate()
                            }
                        }
                    } else {
                        val spanString = SpannableString("___")
                        spanString.setSpan(icon, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        ssb.append(spanString)
                        ssb.append("  ")
                    }
                }
                ssb.append(item.summary)
                textContent.text = ssb
            } else {
                textContent.tag = null
                textContent.visibility = View.GONE
            }
            // The medal row is limited to maxWidth, which is 100dp here.
            viewUserTag.visibility = View.VISIBLE
            viewUserTag.apply {
                setLimitedWidth(maxWidth)
                this.setRelationshipTagShowLevel(0)
                bindMedals(authorInfo, 2, false, false, false, false, true, false)
            }
            // Without a skin, the card falls back to the plain rounded background and both decor
            // images are hidden.
            if (bottleExtInfo?.bottleSkin == null) {
                imageTopStyle.visibility = View.GONE
                imageBottomStyle.visibility = View.GONE
                viewBackground.setBackgroundResource(R.drawable.bg_ffffff_corner_16dp)
            } else {
                // All three colours must parse. If parsing throws partway, the remaining values
                // stay 0 and the plain background is used. A colour that parses to 0 (fully
                // transparent black) is also treated as missing.
                var startColor = 0
                var endColor = 0
                var frameColor = 0
                try {
                    startColor = Color.parseColor(bottleExtInfo?.bottleSkin?.startColor.toString())
                    endColor = Color.parseColor(bottleExtInfo?.bottleSkin?.endColor.toString())
                    frameColor = Color.parseColor(bottleExtInfo?.bottleSkin?.frameColor.toString())
                } catch (_: Throwable) {
                }
                if (startColor != 0 && endColor != 0 && frameColor != 0) {
                    // Vertical gradient from startColor to endColor, with a 0.5dp frameColor
                    // border and 16dp corners.
                    viewBackground.background = GradientDrawable().apply {
                        this.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        this.colors = intArrayOf(startColor, endColor)
                        this.setStroke(0.5.dp, frameColor)
                        this.cornerRadius = 16.dpF
                    }
                } else {
                    viewBackground.setBackgroundResource(R.drawable.bg_ffffff_corner_16dp)
                }
                if (TextUtils.isEmpty(bottleExtInfo?.bottleSkin?.topImage)) {
                    imageTopStyle.visibility = View.GONE
                } else {
                    imageTopStyle.visibility = View.VISIBLE
                    imageTopStyle.loadImage(bottleExtInfo?.bottleSkin?.topImage)
                    try {
                        // The eight radii are x/y pairs for the top-left, top-right, bottom-right
                        // and bottom-left corners. Only the top two are rounded, to match the
                        // card's 16dp corners. Any error while setting them is ignored.
                        imageTopStyle.hierarchy?.setRoundingParams(RoundingParams().apply {
                            setCornersRadii(floatArrayOf(16.dpF, 16.dpF, 16.dpF, 16.dpF, 0f, 0f, 0f, 0f))
                        })
                    } catch (_: Throwable) {
                    }
                }
                if (TextUtils.isEmpty(bottleExtInfo?.bottleSkin?.bottomImage)) {
                    imageBottomStyle.visibility = View.GONE
                } else {
                    imageBottomStyle.visibility = View.VISIBLE
                    imageBottomStyle.loadImage(bottleExtInfo?.bottleSkin?.bottomImage)
                    try {
                        // This mirrors the top image: only the two bottom corners are rounded.
                        imageBottomStyle.hierarchy?.setRoundingParams(RoundingParams().apply {
                            setCornersRadii(floatArrayOf(0f, 0f, 0f, 0f, 16.dpF, 16.dpF, 16.dpF, 16.dpF))
                        })
                    } catch (_: Throwable) {
                    }
                }
            }
            imageAvatar.clickWithTrigger {
                authorInfo ?: return@clickWithTrigger
                ServiceLocator.build("hisense://user/user_center").withParam("userId", authorInfo.id).navigate(itemView.context)
                FeedTracker.logUserClick(this)
            }
            textNickname.clickWithTrigger {
                authorInfo ?: return@clickWithTrigger
                ServiceLocator.build("hisense://user/user_center").withParam("userId", authorInfo.id).navigate(itemView.context)
                FeedTracker.logUserClick(this)
            }
            // A null author hides the follow label, which also meets the precondition of
            // bindFollowStatus.
            if (authorInfo == null) {
                tvFollowStatus.visibility = View.GONE
            } else {
                bindFollowStatus()
            }
            // Whole-card taps are throttled and forwarded with the item from this bind.
            itemView.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                mClickListener?.onItemClick(item)
            }
            // The play request hands over a listener that updates this card. Each callback
            // compares its id with mFeedInfo when it fires, so events for an item this holder no
            // longer shows are ignored.
            layoutAudio.clickWithTrigger {
                mClickListener?.onPlayClick(item, object : OnItemPlayStateListener {
                    override fun onPlaying(videoId: String?) {
                        if (videoId == mFeedInfo?.itemId) {
                            lottieAudioRipple.playAnimation()
                        }
                    }

                    // Shows the time left, rounded to the nearest second. For example, total 10000
                    // and current 3400 gives (6600 + 500) / 1000 = 7.
                    override fun onProgress(videoId: String?, currentTime: Long, totalTime: Long) {
                        if (videoId == mFeedInfo?.itemId) {
                            textAudioDuration.text =
                                "${(totalTime - currentTime + 500) / 1000}”"
                        }
                    }

                    override fun onStopped(videoId: String?) {
                        updateAudioDuration(videoId)
                    }

                })
            }
            // Opens a preview of the first image only, starting at index 0. Nothing happens when
            // the context is not an Activity.
            imageCover.clickWithTrigger {
                if (imageList.isNotEmpty()) {
                    val activity = (itemView.context as? Activity) ?: return@clickWithTrigger
                    ServiceLocator.getService(AppFeatureApi::class.java).previewImages(
                        activity,
                        arrayListOf(imageList[0].imageUrl),
                        0,
                        true
                    )
                    FeedTracker.logClick("kuolie", this, "picture")
                }
            }
            layoutResponse.clickWithTrigger {
                mClickListener?.onResponseClick(item)
            }
            // Returning true consumes the long press, so it does not also fire as a normal click.
            itemView.setOnLongClickListener {
                mClickListener?.onReportClick(item)
                return@setOnLongClickListener true
            }
        }
    }

}
