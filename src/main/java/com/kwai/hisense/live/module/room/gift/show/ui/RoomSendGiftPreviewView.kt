/*
 * Shows a full-screen overlay over a live room that plays a gift's SVGA animation, with a caption
 * card naming sender, receiver and gift, or a relation-bind card for relation events. show
 * attaches the view to a root, first removing any earlier preview found there by id, fills the
 * card through the companion builders, and calls showSvga to decode the animation from bundled
 * assets or a URL. When decoding succeeds, SvgaCallback.applyAvatar puts placeholder images into a
 * ResourceCache, starts playback and fades the card in. When playback finishes or a step fails,
 * dismiss fades everything out over 280 ms, detaches the view and calls the dismiss listener.
 * giftMessage is set before decoding starts and is read by the callbacks, so it has to stay the
 * current message until playback ends.
 */
package com.kwai.hisense.live.module.room.gift.show.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.analytics.KanasReporter
import app.bitmap.BitmapUtils
import app.util6.ClickThrottle
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.ui.ui.view.KwaiSVGAImageView
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRelationMessageModel
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import display.ScreenUtils

import gift.avatar.GiftAvatarConfig
import app.gift3.GiftBatchConfig
import gift.preload.GiftSpreadAnimation

import text.bidi.HtmlText

import app.image.ImageLoadListener

import com.facebook.imagepipeline.common.ResizeOptions

import app.logging2.Logger2


import svgaplayback.CanvasTouchEvent
import app.cache3.PlaybackCallback
import app.cache3.ResourceCache

import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap

@SuppressLint("ViewConstructor")
class RoomSendGiftPreviewView(val ctx: Context) : RelativeLayout(ctx) {

    /**
     * Avatar edge in pixels, used both as the decode resize target and as the circle-crop size, so
     * the cropped bitmap matches the requested resolution.
     */
    private val avatarSize = ScreenUtils.dpToPx(72f)
    /**
     * Called first thing in dismiss with the SVGA view, and with the message only when playback
     * ended normally.
     */
    private var previewCallback: ((View, SendGiftMessageModel?) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    /**
     * Fade-in built in show and started again in applyAvatar once the video item is ready.
     */
    private var animator: ViewPropertyAnimator? = null
    /**
     * Message being shown; showSvga and SvgaCallback read it to pick the asset and the placeholder
     * image, and a normal dismiss hands it to previewCallback.
     */
    private var giftMessage: SendGiftMessageModel? = null

    companion object {

        /**
         * Keys under which the sender avatar or the gift icon bitmap is put into the ResourceCache
         * given to the SVGA view.
         */
        private const val AVATAR_PLACEHOLDER = "avatar_placeholder"
        private const val GIFT_PLACEHOLDER = "gift_placeholder"

        /**
         * Longest nickname kept before truncation; a shortened name is these 9 characters plus
         * "…", 10 characters in all.
         */
        const val NICK_MAX_LENGTH = 9

        private val NICK_COLOR = Color.parseColor("#FFE42C")

        @JvmStatic
        fun removeFromParent(root: ViewGroup) {
            // Finds the preview by the id the init block assigns, so an earlier preview in this
            // root is detached before a new one is added.
            root.findViewById<RoomSendGiftPreviewView>(R.id.gift_send_preview_view)?.let {
                (it.parent as? ViewGroup)?.removeView(it)
            }
        }

        /**
         * Click handler of the caption card; it opens the sender's user card.
         */
        private fun onUserClick(dailog: View, giftMessage: SendGiftMessageModel, v: View) {
            // Drops taps that come too soon after the previous one.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            dailog.let { root ->
                if (root.context !is LiveRoomActivity) {
                    return@let
                }
                // A card below half opacity is fading in or out, so the tap is dropped and the
                // card stops taking clicks until bindGiftInfo sets a new listener, which makes it
                // clickable again.
                if (root.alpha < 0.5f) {
                    root.isClickable = false
                    return@let
                }
                giftMessage.user?.let { user ->
                    RoomUserCardFragment.show(root.context as FragmentActivity, user.userId)
                }
            }
        }

        /**
         * Returns the caption with the receiver's avatar URL, which is empty when there is no
         * receiver. Exchange messages read "giver 与 receiver" followed by a success line; all
         * others read "sender 送给 receiver" followed by "\nN个【gift】". Nicknames get colored bold
         * spans.
         */
        fun buildGiftMessage(giftMessage: SendGiftMessageModel): Pair<SpannableStringBuilder, String> {
            val message = SpannableStringBuilder()
            val receiverAvatarUrl = giftMessage.receiver?.avatar ?: ""
            if (giftMessage.isExchangeGiftEffect) {
                val giverNick = giftMessage.user?.nickName ?: ""
                val receiverNick = giftMessage.receiver?.nickName ?: ""
                message.append(giverNick)
                // The receiver name starts after the giver name and the three characters " 与 ", so
                // a 4-character giver puts the receiver span at 7 up to 7 plus its length.
                val gLength = giverNick.length + 3
                message.append(" 与 ").append(receiverNick).append("\n交换专属礼物成功")
                // Span failures are only printed, so a bad range never stops the caption from
                // being built.
                try {
                    message.setSpan(
                        ForegroundColorSpan(NICK_COLOR),
                        0,
                        giverNick.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    message.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        giverNick.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    message.setSpan(
                        ForegroundColorSpan(NICK_COLOR),
                        gLength,
                        gLength + receiverNick.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    message.setSpan(
                        StyleSpan(Typeface.BOLD),
                        gLength,
                        gLength + receiverNick.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val user = giftMessage.user
                val userLength = user?.nickName?.length ?: 0
                val receiver = giftMessage.receiver
                val receiverLength = receiver?.nickName?.length ?: 0
                // Both nick names get shortened when together they are too long
                val isOverSize = userLength + receiverLength > 18

                // Names are cut only when the combined length exceeds 18. A 12-character sender
                // with an 8-character receiver gives 20, so the sender becomes 9 characters plus
                // "…" and the receiver stays whole. A 12-character sender with a 5-character
                // receiver gives 17, and neither name is cut.
                var temNickName = user
                if (temNickName != null) {
                    var sendUserName = temNickName.nickName
                    if (isOverSize && temNickName.nickName != null && temNickName.nickName.length > NICK_MAX_LENGTH) {
                        sendUserName = temNickName.nickName.subSequence(0, NICK_MAX_LENGTH)
                            .toString() + StringBuffer("…").toString()
                    }
                    // The span covers the possibly shortened name and is measured before " 送给 " is
                    // appended.
                    val sLength = sendUserName.length
                    message.append(sendUserName).append(" 送给 ")
                    try {
                        message.setSpan(
                            ForegroundColorSpan(NICK_COLOR),
                            0,
                            sLength,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        message.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            sLength,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                temNickName = giftMessage.receiver
                if (temNickName != null) {
                    var receiverUserName = temNickName.nickName
                    if (isOverSize && temNickName.nickName != null && temNickName.nickName.length > NICK_MAX_LENGTH) {
                        receiverUserName = temNickName.nickName.subSequence(0, NICK_MAX_LENGTH)
                            .toString() + StringBuffer("…").toString()
                    }
                    val rLength = receiverUserName.length
                    // The receiver span starts where the text currently ends: after the sender
                    // part, or at 0 when there is no sender.
                    val mLength = message.length
                    message.append(receiverUserName).append(" ")
                    try {
                        message.setSpan(
                            ForegroundColorSpan(NICK_COLOR),
                            mLength,
                            rLength + mLength,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        message.setSpan(
                            StyleSpan(Typeface.BOLD),
                            mLength,
                            rLength + mLength,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                giftMessage.gift?.let {
                    // The gift line is added only when a gift is present.
                    message.append("\n" + giftMessage.amount + "个【").append(it.name).append("】")
                }
            }
            return Pair(message, receiverAvatarUrl)
        }

        /**
         * Relation caption "sender 与 receiver" followed by "\n结成「type」关系", returned with the
         * sender and receiver head URLs, which stay empty when a side is missing. Unlike
         * buildGiftMessage, each name over 9 characters is cut whatever the other's length, and
         * the names are colored but not bold.
         */
        fun buildRelationMessage(giftMessage: SendGiftMessageModel): Triple<SpannableStringBuilder, String, String> {
            val message = SpannableStringBuilder()
            var sendUserName = ""
            var receiverUserName = ""
            var senderAvatarUrl = ""
            var receiverAvatarUrl = ""

            (giftMessage.relationEvent as? RoomEvvaNixRelationMessageModel)?.sender?.let {
                senderAvatarUrl = it.headUrl

                sendUserName = it.nickName
                if (it.nickName != null && it.nickName.length > NICK_MAX_LENGTH) {
                    sendUserName =
                        it.nickName.subSequence(0, NICK_MAX_LENGTH)
                            .toString() + StringBuffer("…").toString()
                }
                // message is still empty here, so sLength is 0 and the span end
                // sendUserName.length falls exactly at the end of the name.
                val sLength = message.length
                message.append(sendUserName).append(" 与 ")
                try {
                    message.setSpan(
                        ForegroundColorSpan(NICK_COLOR),
                        sLength,
                        sendUserName.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            (giftMessage.relationEvent as? RoomEvvaNixRelationMessageModel)?.receiver?.let {
                receiverAvatarUrl = it.headUrl
                receiverUserName = it.nickName
                if (it.nickName != null && it.nickName.length > NICK_MAX_LENGTH) {
                    receiverUserName = it.nickName.subSequence(0, NICK_MAX_LENGTH)
                        .toString() + StringBuffer("…").toString()
                }
                // rLength is the offset after "sender 与 ", so the receiver span is shifted by it.
                val rLength = message.length
                message.append(receiverUserName).append(" ")
                try {
                    message.setSpan(
                        ForegroundColorSpan(NICK_COLOR),
                        rLength,
                        receiverUserName.length + rLength,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            (giftMessage.relationEvent as? RoomEvvaNixRelationMessageModel)?.let {
                message.append("\n结成「").append(it.typeName).append("」关系")
            }

            return Triple(message, senderAvatarUrl, receiverAvatarUrl)
        }

        /**
         * Makes the caption card visible and clickable and fills it for the message. Enter effects
         * show the gift name as HTML with only the sender avatar. Other gifts get the default
         * background, which a non-empty bgUrl image can replace, plus the built caption and
         * avatars chosen by weight.
         */
        fun bindGiftInfo(
            root: View,
            contentText: TextView,
            userAvatar: KwaiImageView,
            receiverAvatar: KwaiImageView,
            giftMessage: SendGiftMessageModel
        ) {
            root.visibility = View.VISIBLE
            root.setOnClickListener {
                onUserClick(
                    root,
                    giftMessage,
                    it
                )
            }

            if (giftMessage.isEnterEffect) {
                root.setBackgroundResource(R.drawable.ktv_bg_full_screen_horse)
                val giftName = giftMessage.gift?.name ?: ""
                contentText.text = HtmlText.fromHtml(giftName, 0)
                userAvatar.visibility = View.VISIBLE
                userAvatar.bindResizeUrl(giftMessage.user?.avatar, 60, 60)
                // translationY is reset because the other branch lifts the same views by 10dp and
                // this view is reused across show calls.
                userAvatar.translationY = 0f
                receiverAvatar.visibility = View.GONE
                receiverAvatar.translationY = 0f
            } else {
                // The default background is set first, so the card has one while the remote image
                // loads or if the load fails.
                giftMessage.gift?.bgUrl?.let {
                    if (it.isNotEmpty()) {
                        root.setBackgroundResource(R.drawable.ktv_bg_full_screen_gift)
                        ImageLoader.load(
                            ImageRequestBuilder.newBuilderWithSource(Uri.parse(it)).build(),
                            BackgroundBitmapCallback(root)
                        )
                    } else {
                        root.setBackgroundResource(R.drawable.ktv_bg_full_screen_gift)
                    }
                } ?: root.setBackgroundResource(R.drawable.ktv_bg_full_screen_gift)
                val buildMessage = buildGiftMessage(giftMessage)
                contentText.text = buildMessage.first

                // Whether avatars appear depends on the gift weight config; when shown, both are
                // lifted 10dp, and the receiver avatar appears only with a non-empty URL.
                if (GiftAvatarConfig.INSTANCE.isGiftAvatarEnabled(giftMessage.weight)) {
                    val avatarOffset = -ScreenUtils.dpToPx(10f).toFloat()
                    userAvatar.visibility = View.VISIBLE
                    userAvatar.bindResizeUrl(giftMessage.user?.avatar, 60, 60)
                    userAvatar.translationY = avatarOffset
                    val receiverAvatarUrl = giftMessage.receiver?.avatar
                    if (receiverAvatarUrl?.isNotEmpty() == true) {
                        receiverAvatar.visibility = View.VISIBLE
                        receiverAvatar.bindResizeUrl(giftMessage.receiver?.avatar, 60, 60)
                        receiverAvatar.translationY = avatarOffset
                    } else {
                        receiverAvatar.visibility = View.GONE
                        receiverAvatar.translationY = 0f
                    }
                } else {
                    userAvatar.visibility = View.GONE
                    userAvatar.translationY = 0f
                    receiverAvatar.visibility = View.GONE
                    receiverAvatar.translationY = 0f
                }
            }

        }

        /**
         * Replaces the card background with the downloaded bitmap, and falls back to the default
         * drawable on a null bitmap or an error; root is held until the load returns.
         */
        class BackgroundBitmapCallback(val root: View) : ImageLoadListener {
            override fun onCompletedBitmap(bitmap: Bitmap?) {
                if (bitmap != null) {
                    root.background = BitmapDrawable(
                        root.resources,
                        bitmap
                    )
                } else {
                    root.setBackgroundResource(R.drawable.ktv_bg_full_screen_gift)
                }
            }

            override fun onError(e: Exception?) {
                root.setBackgroundResource(R.drawable.ktv_bg_full_screen_gift)
            }
        }
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so inflation must
     * stay above the findViewById fields below; moved after them, those lookups would find nothing
     * and the non-null fields would throw.
     */
    init {
        inflate(ctx, R.layout.ktv_view_send_gift_preview, this)
        clipChildren = false
        // The fixed id lets removeFromParent find this view.
        id = R.id.gift_send_preview_view
    }

    private val maskView: View = findViewById(R.id.view_gift_info_mask)
    private val svgaView: KwaiSVGAImageView = findViewById(R.id.iv_send_gift_result)
    private val infoLayout: ConstraintLayout = findViewById(R.id.constraint_send_gift_info)
    private val contentText: TextView = findViewById(R.id.tv_content)
    private val userAvatar: KwaiImageView = findViewById(R.id.image_user_avatar)
    private val receiverAvatar: KwaiImageView = findViewById(R.id.image_receiver_avatar)

    private val relationBindLayout: ConstraintLayout = findViewById(R.id.constraint_relation_bind_info)
    private val relationBindText: TextView = findViewById(R.id.tv_content_relation_bind)
    private val senderAvatarRelation: KwaiImageView = findViewById(R.id.image_sender_avatar_relation_bind)
    private val receiverAvatarRelation: KwaiImageView = findViewById(R.id.image_receiver_avatar_relation_bind)

    private val spreadAnimContainer: FrameLayout = findViewById(R.id.frame_spread_anim_container)

    /**
     * Normal end of playback: onFinished dismisses with isSend true, so previewCallback receives
     * the message.
     */
    init {
        svgaView.setCallback(object : PlaybackCallback {
            override fun onFinished() {
                Logger2.ImLogger.log("SVGARoomGiftPreview", "show end normal")
                dismiss(true)
            }

            override fun onStart() {
            }

            override fun onPause() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        })
    }

    fun setDismissListener(listener: (() -> Unit)?): RoomSendGiftPreviewView {
        dismissListener = listener
        return this
    }

    /**
     * Stops playback once the view leaves the window, whether dismiss or removeFromParent detached
     * it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svgaView.stopAnimation(true)
    }

    @SuppressLint("SetTextI18n")
    fun show(root: ViewGroup, giftMessage: SendGiftMessageModel) {
        removeFromParent(root)
        if (parent == null) {
            root.addView(this, ViewGroup.LayoutParams(-1, -1))
            root.clipChildren = false
        }
        // Both parts start transparent; they fade in over 1000 ms once applyAvatar starts the
        // animations.
        svgaView.alpha = 0f
        infoLayout.alpha = 0f
        // One ViewPropertyAnimator exists per view and its listener persists, so setListener(null)
        // clears the removal listener a previous dismiss left, which would otherwise remove the
        // view at the end of this fade-in.
        animator = svgaView
            .animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)
            .setListener(null)

        // Relation events use the separate relation card and skip the gift caption.
        if (giftMessage.isRelationBindEffect && giftMessage.relationEvent != null) {
            infoLayout.visibility = View.GONE
            val buildRelationMessage = buildRelationMessage(giftMessage)
            val infoMessage = buildRelationMessage.first
            val senderAvatarUrl = buildRelationMessage.second
            val receiverAvatarUrl = buildRelationMessage.third

            relationBindLayout.visibility = View.VISIBLE
            relationBindText.text = infoMessage
            senderAvatarRelation.bindResizeUrl(senderAvatarUrl, 60, 60)
            receiverAvatarRelation.bindResizeUrl(receiverAvatarUrl, 60, 60)

            Logger2.ImLogger.log(
                "SVGARoomGiftPreview",
                "prepare show: ${giftMessage.gift?.svga}"
            )

            giftMessage.gift?.let {
                this.giftMessage = giftMessage
                // The avatar argument is empty, so loadAvatar returns early and no avatar bitmap
                // is supplied.
                showSvga(it, "")
            } ?: dismiss()

            return
        }

        // Combine effects show no caption card; applyAvatar puts their gift icon into the
        // animation instead.
        if (giftMessage.isGiftCombineEffect) {
            infoLayout.visibility = View.GONE
        } else {
            bindGiftInfo(infoLayout, contentText, userAvatar, receiverAvatar, giftMessage)
        }

        Logger2.ImLogger.log(
            "SVGARoomGiftPreview",
            "prepare show: ${giftMessage.gift?.svga}"
        )

        // Without a gift there is nothing to play, so the preview is dismissed at once with isSend
        // false.
        giftMessage.gift?.let {
            this.giftMessage = giftMessage
            showSvga(it, "")
        } ?: dismiss()
    }

    /**
     * Spread effects pass the check even without an svga URL, since types 1, 2 and 5 use bundled
     * assets.
     */
    private fun showSvga(gift: GiftMarketInfoResponse.GiftMarketInfo, avatar: String) {
        try {
            if (giftMessage?.isGiftSpreadEffect != true && TextUtils.isEmpty(gift.svga)) {
                Logger2.ImLogger.log("SVGARoomGiftPreview", "show end empty")
                dismiss()
                return
            }

            SVGAParser.shareParser().init(context.applicationContext)
            // The key is only used to log whether the animation is already cached.
            var key = SVGACache.buildCacheKey(gift.svga)
            Logger2.ImLogger.log(
                "SVGARoomGiftPreview",
                "show pre start: " + key + " - " + SVGACache.isCached(key)
            )
            // The completion forwards through weakRef instead of holding the view; if the view has
            // been collected, the result is dropped. weakRef is assigned on the next line, before
            // any decode starts.
            val mSvgaCallback: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    weakRef?.get()?.svgaCallback?.applyAvatar(videoItem, avatar)
                }

                override fun onError() {
                    weakRef?.get()?.svgaCallback?.onError()
                }
            }
            weakRef = WeakReference(this)

            // Spread types 1, 2 and 5 play bundled asset animations, all others load the gift's own SVGA
            when (giftMessage?.spreadType) {
                1, 2 -> {
                    // The batch config picks the "_new" variant of each asset.
                    val useNewSparseGift = GiftBatchConfig.isBatchEnabled()
                    SVGAParser.shareParser().decodeFromAssets(
                        when (giftMessage?.spreadType) {
                            2 -> if (useNewSparseGift) "gift_effect/small_gift_cluster_new" else "gift_effect/small_gift_cluster"
                            else -> if (useNewSparseGift) "gift_effect/small_gift_sparse_new" else "gift_effect/small_gift_sparse"
                        }, mSvgaCallback, null
                    )
                }

                5 ->
                    SVGAParser.shareParser().decodeFromAssets("gift_effect/small_gift_boom", mSvgaCallback, null)

                else -> SVGAParser.shareParser().decodeFromURL(URL(gift.svga), mSvgaCallback, null)
            }

            // A gift flagged disableSound plays muted.
            CanvasTouchEvent.setVolume(if (gift.disableSound) 0.0f else 1.0f, null)
        } catch (e: MalformedURLException) {
            Logger2.ImLogger.log("SVGARoomGiftPreview", "show end exception")
            dismiss()
            e.printStackTrace()
        }
    }

    var weakRef: WeakReference<RoomSendGiftPreviewView>? = null
    /**
     * One instance serves every show call; it reads giftMessage when decoding completes, so it
     * sees the latest message.
     */
    private val svgaCallback = SvgaCallback()

    inner class SvgaCallback : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
        }

        // Runs on successful decode. Placeholder image loads are asynchronous, so a bitmap may
        // reach resourceCache after playback has already started.
        fun applyAvatar(videoItem: SVGAVideoEntity, avatarUrl: String) {
            val resourceCache = ResourceCache()

            if (giftMessage?.isGiftCombineEffect == true) {
                loadGiftImage(resourceCache)
            } else if (giftMessage?.isGiftSpreadEffect == true) {
                loadGiftImage(resourceCache)
            } else {
                loadAvatar(avatarUrl, resourceCache)
            }
            // Spread types 3 and 4 also run GiftSpreadAnimation in spreadAnimContainer for the
            // animation's length of frames*1000/FPS ms; 60 frames at 20 FPS gives 3000 ms, with
            // integer division truncating.
            if (giftMessage?.spreadType == 3) {
                val frameDurationMs = videoItem.frames * 1000L / videoItem.FPS
                Logger2.ImLogger.log(
                    "SVGARoomGiftPreview",
                    "svga frame duration:$frameDurationMs"
                )
                GiftSpreadAnimation.postSpread(giftMessage, spreadAnimContainer, frameDurationMs)
            } else if (giftMessage?.spreadType == 4) {
                val frameDurationMs = videoItem.frames * 1000L / videoItem.FPS
                Logger2.ImLogger.log(
                    "SVGARoomGiftPreview",
                    "svga frame duration:$frameDurationMs"
                )
                GiftSpreadAnimation.postSpread(giftMessage, spreadAnimContainer, frameDurationMs)
            }
            // Playback and both fade-ins start together only here, after the video item exists.
            svgaView.setVideoItem(videoItem, resourceCache)
            svgaView.startAnimation()
            maskView.visibility = View.VISIBLE
            animator?.start()
            infoLayout.animate().alpha(1f).setDuration(1000).start()

            Logger2.ImLogger.log("SVGARoomGiftPreview", "show start")
            KanasReporter.reportCustomStatWithMap(
                "ROOM_GIFT_PREVIEW_RESULT",
                HashMap<String, String>().apply {
                    put("success", "1")
                }, true
            )

        }

        // A decode failure dismisses without passing the message.
        override fun onError() {
            dismiss()
            Logger2.ImLogger.log("SVGARoomGiftPreview", "show end error")
        }
    }

    /**
     * Fetches the URL at avatarSize, crops it to a circle and stores it under AVATAR_PLACEHOLDER;
     * with an empty URL nothing is loaded and that key stays unset.
     */
    private fun loadAvatar(url: String, resourceCache: ResourceCache) {
        if (url.isEmpty()) {
            return
        }

        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setResizeOptions(ResizeOptions(avatarSize, avatarSize))
            .build()

        ImageLoader.load(request, object : ImageLoadListener {
            override fun onCompletedBitmap(bitmap: Bitmap?) {
                if (context == null) {
                    return
                }
                val bitmap = bitmap ?: return

                val bitmapTemp =
                    BitmapUtils.cropCircle(bitmap, avatarSize)
                bitmapTemp?.let { resourceCache.putBitmap(it, AVATAR_PLACEHOLDER) }
            }
        })
    }

    /**
     * Stores the gift icon uncropped under GIFT_PLACEHOLDER.
     */
    private fun loadGiftImage(resourceCache: ResourceCache) {
        val giftAvatarUrl = giftMessage?.gift?.icon ?: ""
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(giftAvatarUrl))
            .setResizeOptions(ResizeOptions(avatarSize, avatarSize))
            .build()
        ImageLoader.load(request, object : ImageLoadListener {
            override fun onCompletedBitmap(bitmap: Bitmap?) {
                if (context == null) {
                    return
                }
                val bitmap = bitmap ?: return
                resourceCache.putBitmap(bitmap, GIFT_PLACEHOLDER)
            }
        })
    }

    /**
     * isSend is true only on a normal finish. The callback runs first, then the 280 ms fades;
     * removal and dismissListener wait for the end of the SVGA fade, so the listener runs after
     * the view is detached.
     */
    fun dismiss(isSend: Boolean = false) {
        previewCallback?.invoke(svgaView, if (isSend) giftMessage else null)
        maskView.animate().alpha(0f).setDuration(280).start()
        svgaView
            .animate()
            .alpha(0f)
            .setDuration(280)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (parent as? ViewGroup)?.removeView(this@RoomSendGiftPreviewView)
                    dismissListener?.invoke()
                }
            })
            .start()

        infoLayout.animate().alpha(0f).setDuration(280).start()
    }

}
