/*
 * A RecyclerView holder for a feed card that shows a duet guide view and plays the card's
 * background music. bind sizes the container to the host height, picks one of four layout
 * variants, passes the duet data to a guide controller, and reads a music URL from that data. When
 * a URL is found, bind writes it into the feed's videoInfo and sets hasAudio. onShow and onHide
 * set isVisible and start or stop the guide. A play click counts only while the card is visible;
 * playAudio then resumes audio if the player's current item is this feed, and otherwise loads it.
 */
package com.zalmevik.features.feed.main.feed.duet

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.feed.FeedPlaybackControl
import com.zalmevik.features.feed.main.feed.HomeListFragment
import com.zalmevik.features.feed.main.plugin.media.player.FeedPlayer
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.model.feed.VideoInfo
import com.zalmevik.framework.common.model.image.CDNUrl
import com.kwai.sun.hisense.R

import audio.AudioPlayer
import app.logging2.Logger2
import playback.PlayerManager
import uiutil.DensityUtils
import selection.ItemSelectCallback
import guide.GuideService
import service.ServiceLocator
import guideview.GuideController
import com.google.gson.JsonParser
import app.util8.DimenUtils
import layer.LayerConfig

import kotlin.jvm.functions.Function3

class DuetUserGuideItemCard(
    itemView: View,
    val fragment: Fragment?,
    private val itemSelectCallback: ItemSelectCallback
) : RecyclerView.ViewHolder(itemView), FeedPlaybackControl.Listener,
    AudioPlayer.Listener {
    val containerView = itemView.findViewById<FrameLayout>(R.id.fragment_duet_guide)
    var isVisible = false
    var itemPosition = -1
    var feedInfo: FeedInfo? = null
    /**
     * The feed player is created on first read of player, which happens in isCurrentItem or in
     * playAudio when there is no audio.
     */
    val playerLazy = lazy {

            PlayerManager.getInstance().createPlayer()

    }
    val audioPlayer: AudioPlayer
   var  guideController:GuideController? = null
    init {
        audioPlayer = AudioPlayer(itemView.context as Activity, this)

        // The guide controller draws into containerView, and the listener added here ignores every
        // event.
        guideController = ServiceLocator.getService(GuideService::class.java).create(containerView)
        guideController?.addListener(object : Function3<Boolean, String, Int, Unit> {
            override fun invoke(isShow: Boolean, musicId: String, duration: Int) {

            }

        })

    }
    var audioUrl: String? = null
    var hasAudio = false
    override fun getItemType() = ""

    override fun isSelectable() = false

    override fun onItemSelected() {

    }



    /**
     * Reports hasAudio, which only bind sets to true, and only when a non-empty music URL was
     * parsed.
     */
    override fun isMusicReady() = hasAudio

    override fun createLayerConfig(): LayerConfig {
        return LayerConfig.Builder()
            .setLayer(0)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .create();
    }

    override fun getOverlayContainer(): ViewGroup? {
        return null
    }

    /**
     * Fractions below 0.6 count as not visible: 0.5 becomes 0, while 0.75 is returned unchanged.
     */
    override fun getVisibleFraction(): Float {
        val fraction = calculateVisibleFraction(containerView)
        return if (fraction < 0.6f) {
            0f
        } else {
            fraction
        }
    }

    override fun onMusicStart(musicId: String?) {
        super.onMusicStart(musicId)
    }

    override fun onMusicPause(musicId: String?) {
        super.onMusicPause(musicId)
    }

    override fun onMusicResume(musicId: String?) {
        super.onMusicResume(musicId)
    }

    override fun onMusicStop(musicId: String?) {
        super.onMusicStop(musicId)
    }

    override fun onMusicError(musicId: String?, what: Int) {
        super.onMusicError(musicId, what)
    }

    override fun onMusicComplete() {

    }

    override fun onMusicPrepared(musicId: String?) {
        super.onMusicPrepared(musicId)

    }

    override fun onProgress(musicId: String, currentMs: Long, totalMs: Long) {
        super.onProgress(musicId, currentMs, totalMs)
    }

    override fun onPlayClick(isPlay: Boolean) {
        // Clicks are ignored unless onShow has run more recently than onHide.
        if (!isVisible) {
            return
        }
        itemSelectCallback.onItemSelect(itemPosition, false)
        playAudio()
    }

    fun bind(feedInfo: FeedInfo, position: Int) {
        // Cleared on every bind so a recycled holder does not keep the previous item's audio
        // state.
        hasAudio = false
        this.feedInfo = feedInfo
        this.itemPosition = position
        // Falls back to 500dp when there is no fragment or fragment view.
        var viewHeight = fragment?.view?.height ?: DimenUtils.dpToPx(500)
        // Pick the guide layout variant from the available height
        val type = when {
            // The thresholds are strict except the first. For example, 714dp or more gives 4,
            // exactly 630dp gives 2, and exactly 550dp gives 1.
            viewHeight >= DensityUtils.dpToPx(714f) -> {
                4
            }
            viewHeight > DensityUtils.dpToPx(630f) -> {
                3
            }
            viewHeight > DensityUtils.dpToPx(550f) -> {
                2
            }
            else -> {
                1
            }
        }
        containerView.layoutParams = containerView.layoutParams.apply {
            width = DensityUtils.screenWidth()
            // The container is made one pixel shorter than the measured host height.
            height = viewHeight - 1
        }
        // Inside HomeListFragment the guide always gets position 0; in other hosts it gets the
        // adapter position.
        guideController?.show(feedInfo.duetFeed, type, if (fragment is HomeListFragment) {
            0
        } else {
            position
        }, feedInfo)
        // A missing backgroundMusic key or a parse failure lands in the catch block and leaves
        // hasAudio false.
        try {
            audioUrl = JsonParser.fromJson(
                feedInfo.duetFeed.get("backgroundMusic").toString(),
                UrlManifest::class.java
            )?.firstUrl()
            if (!TextUtils.isEmpty(audioUrl)) {
                // Replaces the feed's videoInfo with a single CDN entry holding the music URL.
                feedInfo.videoInfo = VideoInfo().apply {
                    videoUrls = arrayListOf(CDNUrl("", audioUrl))
                }
                hasAudio = true
            }
        } catch (e: Exception) {
            hasAudio = false
        }
    }

    val player: FeedPlayer
        get() = playerLazy.value

    /**
     * Returns the visible height divided by the full height. For a view 1000px tall with its
     * visible rect running from 200 to 1000, the result is 0.8. It returns 0 when the view is GONE
     * or has no visible part.
     */
    fun calculateVisibleFraction(view: View): Float {
        if (view.visibility == View.GONE) {
            return 0f
        }

        val drawingRect = Rect()
        val globalRect: Boolean = view.getLocalVisibleRect(drawingRect)
        if (!globalRect) {
            return 0f
        }

        // Height is kept at least 1 to avoid dividing by zero
        val totalRatio = 1.coerceAtLeast(view.height).toFloat()

        val visibleRatio = drawingRect.run { (bottom - top) / totalRatio }

        return visibleRatio
    }

    /**
     * False when nothing is bound; otherwise compares this feed's itemId with the player's current
     * item id.
     */
    fun isCurrentItem(): Boolean {
        return feedInfo != null && TextUtils.equals(feedInfo!!.itemId, player.currentItemId)
    }

    fun onShow() {
        isVisible = true
        guideController?.start()
    }

    fun onHide() {
        isVisible = false
        guideController?.stop()
        // Hiding also stops audio, so sound does not keep playing from an off-screen card.
        audioPlayer.stop()
    }

    fun playAudio() {
        // With no audio for this item, the feed player is paused instead.
        if (!hasAudio) {
            player.pause()
            return
        }
        if (feedInfo == null) {
            return
        }
        val itemId = feedInfo!!.itemId
        if (TextUtils.isEmpty(audioUrl)) {
            return
        }
        Logger2.logger.log(DuetUserGuideItemCard::class.java.simpleName, "playAudio url=${audioUrl}")
        if (isCurrentItem()) {
            // play is called only when the audio player is prepared, and resume runs in both
            // cases.
            if (audioPlayer.isPrepared) {
                audioPlayer.play(itemId, audioUrl, null)
            }
            audioPlayer.resume(feedInfo)
            Logger2.logger.log(
                DuetUserGuideItemCard::class.java.simpleName,
                "resumeAudio url=${audioUrl}"
            )
        } else {
            loadAudio()
        }
    }

    fun loadAudio() {
        // Loads audio from the bound feedInfo, whose videoInfo bind may have set to the music URL.
        audioPlayer.load(feedInfo, null, null)
    }

    companion object {
        /**
         * Passing false leaves attaching the inflated view to the RecyclerView.
         */
        fun inflateView(context: Context, group: ViewGroup): View {
            return LayoutInflater.from(context)
                .inflate(R.layout.layout_feed_duet_guide_item, group, false)
        }
    }
}
