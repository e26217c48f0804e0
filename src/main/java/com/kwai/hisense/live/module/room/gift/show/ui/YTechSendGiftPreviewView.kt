/*
 * Previews a sent gift by downloading its effect package through YTechAnimDownloader, playing it
 * in a YTechEffectRenderView, and fading in either a sender/receiver info panel or a relation card
 * over it. showGift binds the panel and starts playGiftAnimation, which records currentUrl;
 * download callbacks act only while their url still equals currentUrl, so a newer gift or
 * resetPreview makes older results no-ops. Empty urls, download failure, exceptions and render
 * timeout all go through hidePanel, whose mask fade-out calls onEffectEnd to reset state and hand
 * the message to the dismiss listener. The host pauses, resumes and releases rendering through
 * clearEffect, resumeEffect and releaseEffect.
 */
package com.kwai.hisense.live.module.room.gift.show.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.hisense.live.data.model.message.RoomIntimateSuccessMessageModel
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R

import app.analytics.KanasReporter
import app.logging2.Logger2
import app.util6.ClickThrottle

import java.util.HashMap

@SuppressLint("ViewConstructor")
class YTechSendGiftPreviewView(
    val ctx: Context,
) : RelativeLayout(ctx) {

    /**
     * The relation-card views are lazy, so they are declared above the inflate block but only
     * looked up on first use in showGift.
     */
    private val imageCardFrame: KwaiImageView by lazy { findViewById(R.id.image_card_frame) }
    private val imageAvatarLeft: KwaiImageView by lazy { findViewById(R.id.image_avatar_left) }
    private val textUserNameLeft: TextView by lazy { findViewById(R.id.text_user_name_left) }
    private val textUserNameLeftRole: TextView by lazy { findViewById(R.id.text_user_name_left_role) }
    private val imageAvatarRight: KwaiImageView by lazy { findViewById(R.id.image_avatar_right) }
    private val textUserNameRight: TextView by lazy { findViewById(R.id.text_user_name_right) }
    private val textUserNameRightRole: TextView by lazy { findViewById(R.id.text_user_name_right_role) }
    private val textRelationCardTips: TextView by lazy { findViewById(R.id.text_relation_card_tips) }
    private val textRelationCardTime: TextView by lazy { findViewById(R.id.text_relation_card_time) }

    // The layout has to be inflated before the views below are looked up
    init {
        inflate(ctx, R.layout.ktv_view_ytech_send_gift_preview, this)
    }

    private val giftInfoMask: View = findViewById(R.id.view_gift_info_mask)
    private val effectRenderView: YTechEffectRenderView =
        findViewById(R.id.iv_send_gift_result)
    private val giftInfoLayout: ConstraintLayout =
        findViewById(R.id.constraint_send_gift_info)
    private val contentText: TextView = findViewById(R.id.tv_content)
    private val userAvatarImage: KwaiImageView = findViewById(R.id.image_user_avatar)
    private val receiverAvatarImage: KwaiImageView = findViewById(R.id.image_receiver_avatar)
    private val relationCardLayout: ConstraintLayout =
        findViewById(R.id.constraint_relation_card_info)

    /**
     * Url of the effect currently loading or playing, used as the key for download callbacks; an
     * empty string means no effect is active.
     */
    private var currentUrl: String

    // 正在播放的礼物文件
    private var currentEffectPath: String
    /**
     * Called from onEffectEnd with the message that was being previewed.
     */
    private var dismissListener: ((SendGiftMessageModel?) -> Unit)? = null
    private var giftMessage: SendGiftMessageModel? = null

    /**
     * The mask and panel start transparent and only fade in after a successful download; a render
     * timeout counts as the normal end of playback.
     */
    init {
        giftInfoMask.alpha = 0f
        effectRenderView.registerCreateCallback()
        effectRenderView.timeoutListener = { onEffectTimeout() }
        giftInfoLayout.alpha = 0f
        currentUrl = ""
        currentEffectPath = ""
    }

    val isRenderCreated: Boolean
        get() = effectRenderView.cgeRenderIsCreateOver

    /**
     * Only pauses rendering; currentUrl is kept so resumeEffect can continue the same effect.
     */
    fun clearEffect() {
        effectRenderView.pauseRendering()
    }

    fun releaseEffect() {
        effectRenderView.cancelPendingCallbacks()
        effectRenderView.releaseView()
    }

    /**
     * With no active url but the panel still more than half visible, the preview is stale, so it
     * is reset without calling the dismiss listener.
     */
    fun resumeEffect() {
        if (currentUrl.isNotEmpty()) {
            effectRenderView.resumeRendering()
            Logger2.logger.info(TAG, "resume playing effect")
        } else if (giftInfoLayout.alpha > 0.5) {
            Logger2.logger.info(TAG, "resume none effect but panel is showing")
            resetPreview()
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    fun setDismissListener(dismissListener: ((SendGiftMessageModel?) -> Unit)?): YTechSendGiftPreviewView {
        this.dismissListener = dismissListener
        return this
    }

    @SuppressLint("SetTextI18n")
    fun showGift(info: SendGiftMessageModel) {
        giftMessage = info
        // Both start hidden; setOnClickListener below also makes the panel clickable again after
        // an earlier hidePanel.
        effectRenderView.alpha = 0f
        giftInfoLayout.alpha = 0f
        giftInfoLayout.setOnClickListener({ v -> onGiftInfoClicked(info, v) })
        // The card branch needs both the flag and an event; an event of another type leaves the
        // card views with their previous content.
        if (info.isRelationCardEffect && info.relationCardEvent != null) {
            giftInfoLayout.visibility = GONE
            relationCardLayout.visibility = VISIBLE
            (info.relationCardEvent as? RoomIntimateSuccessMessageModel)?.let {
                imageCardFrame.bindUrl(it.cardConfig?.cardRoleBgUrl)
                imageAvatarLeft.bindUrl(it.left.avatar)
                imageAvatarRight.bindUrl(it.right.avatar)
                textUserNameLeft.text = it.left.nickName?.let { abbreviateNickName(it) }
                textUserNameRight.text = it.right.nickName?.let { abbreviateNickName(it) }
                textUserNameLeftRole.text = it.effectGroup.cardLeftRole
                textUserNameRightRole.text = it.effectGroup.cardRightRole
                // The card name appears in brackets only when cardConfig is present, otherwise the
                // sentence has no name.
                textRelationCardTips.text = "我们获得${if (it.cardConfig != null) "「${it.cardConfig.name}」" else ""}限定关系啦！"
                // Shows the device time at display, not a time taken from the event.
                textRelationCardTime.text = DateUtils.formatDatePattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")
            }
            Logger2.logger.info(TAG, "prepare show: ${info.gift?.giftId}")
            // A message without gift info ends at once through hidePanel.
            info.gift?.let { playGiftAnimation(it) } ?: hidePanel()
        } else {
            relationCardLayout.visibility = GONE
            RoomSendGiftPreviewView.bindGiftInfo(giftInfoLayout, contentText, userAvatarImage, receiverAvatarImage, info)
            Logger2.logger.info(TAG, "prepare show: ${info.gift?.giftId}")
            info.gift?.let { playGiftAnimation(it) } ?: hidePanel()
        }
    }

    private fun playGiftAnimation(gift: GiftMarketInfoResponse.GiftMarketInfo) {
        try {
            // An empty list hides here; a null list falls through, and the next line then sets
            // currentUrl to empty, which also hides.
            gift.kwaiZipUrls?.let {
                if (it.isEmpty()) {
                    Logger2.logger.info(TAG, "show end empty")
                    hidePanel()
                    return@playGiftAnimation
                }
            }
            // Only the first url becomes the key, though all urls are handed to the downloader
            // below.
            currentUrl = gift.kwaiZipUrls?.get(0) ?: ""
            if (currentUrl.isEmpty()) {
                hidePanel()
                return
            }

            Logger2.logger.info(TAG, "show pre start")

            // Read before the download starts so the load event and the result event report the
            // same cached flag.
            val cached = YTechAnimDownloader.isCached(downloadUrl = currentUrl)

            val map = HashMap<String, String>()
            map["gift_id"] = gift.giftId
            map["cached"] = if (cached) "1" else "0"
            KanasReporter.reportCustomStatWithMap(
                    "IMV_ROOM_YTECH_GIFT_LOAD_META", map, false)

            YTechAnimDownloader.download(gift.kwaiZipUrls.toTypedArray(),
                object : YTechAnimDownloader.DownloadListener {
                    override fun onSucceed(effectFolder: String?, url: String, retry: Int) {
                        Logger2.logger.info(TAG, "show start:$effectFolder -> ${currentUrl == url}")
                        // Ignores a result for a gift that has since been replaced or reset.
                        if (currentUrl != url) return

                        if (!effectFolder.isNullOrEmpty()) {
                            currentEffectPath = effectFolder
                            // Pending render callbacks are dropped before the new path is set so
                            // work queued for an earlier effect does not run against it.
                            effectRenderView.cancelPendingCallbacks()
                            effectRenderView.setEffectPath(effectFolder)
                            giftInfoMask.alpha = 1f
                            // The effect fades in over 1000 ms and the info panel over 280 ms; the
                            // relation card waits 4800 ms before its 280 ms fade, so it appears
                            // about 5 s in.
                            effectRenderView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000).start()
                            giftInfoLayout.animate().alpha(1f).setDuration(280).start()
                            relationCardLayout.animate().alpha(1f).setDuration(280).setStartDelay(4800).start()
                            val map = HashMap<String, String>()
                            map["success"] = "1"
                            map["gift_id"] = gift.giftId
                            map["cached"] = if (cached) "1" else "0"
                            KanasReporter.reportCustomStatWithMap("ROOM_YTECH_GIFT_PREVIEW_RESULT", map, true)
                        }
                    }

                    override fun onFailed(url: String, exception: Exception) {
                        if (currentUrl != url) {
                            return
                        }

                        // A failure ends the preview first, then reports success 0 with the
                        // exception class name and message.
                        hidePanel()

                        Logger2.logger.info(TAG, "download failed: ${exception.message}")

                        val map = HashMap<String, String>()
                        map["success"] = "0"
                        map["err"] = exception.javaClass.simpleName
                        map["err_msg"] = exception.message ?: ""
                        map["gift_id"] = gift.giftId
                        map["cached"] = if (cached) "1" else "0"
                        KanasReporter.reportCustomStatWithMap("ROOM_YTECH_GIFT_PREVIEW_RESULT", map, true)
                    }

                    // A failed download task reports a code instead of an exception; it ends the
                    // same way.
                    override fun onFailed(url: String, errorCode: Int, errorMsg: String?) =
                        onFailed(url, Exception(errorMsg ?: "download error $errorCode"))
                })
        } catch (e: Exception) {
            Logger2.logger.error(TAG, "show end exception", e)
            hidePanel()
            e.printStackTrace()
        }
    }

    /**
     * Keeps the first six UTF-16 chars and adds an ellipsis, so "abcdefgh" becomes "abcdef…";
     * names of six or fewer are unchanged.
     */
    private fun abbreviateNickName(nickName: String): String {
        if (nickName.length > 6) {
            return "${nickName.subSequence(0, 6)}…"
        }
        return nickName
    }

    /**
     * Removing the downloader listeners for the active url keeps an unfinished download from
     * calling back; the dismiss listener is not invoked here.
     */
    fun resetPreview() {
        if (currentUrl.isNotEmpty()) {
            YTechAnimDownloader.removeListeners(downloadUrl = currentUrl)
            currentUrl = ""
            currentEffectPath = ""
        }
        giftInfoMask.alpha = 0f
        effectRenderView.alpha = 0f
        giftInfoLayout.alpha = 0f
        relationCardLayout.alpha = 0F
        effectRenderView.setEffectPath(null)
    }

    /**
     * Clicks are turned off first so taps during the fade do nothing; the end of the 280 ms mask
     * fade drives onEffectEnd.
     */
    fun hidePanel() {
        giftInfoLayout.isClickable = false
        giftInfoMask.animate().alpha(0f).setDuration(280).withEndAction { onEffectEnd() }.start()
        effectRenderView.alpha = 0f
        giftInfoLayout.animate().alpha(0f).setDuration(280).start()
        // A view's animator keeps its start delay between animations, so the 4800 ms delay set in
        // onSucceed is cleared to 0 here.
        relationCardLayout.animate().alpha(0F).setDuration(280).setStartDelay(0).start()
    }

    /**
     * The message is cleared after notifying, so a later call passes null to the listener.
     */
    private fun onEffectEnd() {
        resetPreview()
        dismissListener?.invoke(giftMessage)
        giftMessage = null
    }

    private fun onEffectTimeout() {
        Logger2.logger.info(TAG, "show end normal")

        hidePanel()
    }

    /**
     * Throttles repeated taps and acts only inside LiveRoomActivity, whose instance is needed as a
     * FragmentActivity for the card.
     */
    private fun onGiftInfoClicked(info: SendGiftMessageModel, view: View) {
        if (ClickThrottle.isShortInterval()) return

        if (context !is LiveRoomActivity) return
        // 已经隐藏淡出
        if (giftInfoLayout.alpha < 0.5f) {
            giftInfoLayout.isClickable = false
            return
        }

        // Opens the user card of the sending user when the message has one.
        info.user?.let {
            RoomUserCardFragment.show(context as FragmentActivity, it.userId)
        }
    }

    companion object {
        private const val TAG = "YTechGift"
    }
}
