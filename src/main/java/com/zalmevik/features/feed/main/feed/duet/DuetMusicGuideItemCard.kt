/*
 * A RecyclerView card that shows a duet guide view in a full-width container and plays that duet's
 * background music, or the feed player when there is no music. bind sizes the container from the
 * parent fragment's height and turns that height into a size level. It then binds the guide
 * controller and reads "backgroundMusic" from the duet data into musicUrl and a one-entry
 * VideoInfo. onShow and onHide toggle isActive, which gates onPlayClick, and onHide also stops the
 * audio. playAudio resumes when the feed player's current item id matches this feed; otherwise
 * seekAndPlay may post a seek event and then starts playback.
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

import com.zalmevik.components.feed.common.event.FeedDetailAutoSeekEventEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.feed.FeedAutoPlayHelper
import com.zalmevik.features.feed.main.feed.HomeListFragment
import com.zalmevik.features.feed.main.plugin.media.player.FeedPlayer
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.model.feed.VideoInfo
import com.zalmevik.framework.common.model.image.CDNUrl
import com.kwai.sun.hisense.R

import audio.AudioPlayHelper
import callback.OnItemSelectCallback
import uiutil.DensityUtils
import app.util8.DimenUtils
import guide.DuetGuideController
import com.google.gson.JsonParser
import layer.LayerConfig
import locator.ServiceLocator
import app.logging2.Logger2
import org.greenrobot.eventbus.EventBus
import playback.PlayerManager
import service.DuetGuideService

/**
 * Acts as an auto-play item for FeedAutoPlayHelper and receives its own AudioPlayHelper callbacks.
 */
class DuetMusicGuideItemCard(
    itemView: View,
    private val parentFragment: Fragment?,
    private val onItemSelectCallback: OnItemSelectCallback
) : RecyclerView.ViewHolder(itemView), FeedAutoPlayHelper.AutoPlayItem, AudioPlayHelper.Listener {
    companion object {
        fun createView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context)
                .inflate(R.layout.layout_feed_duet_guide_item, parent, false)
        }

    }

    /**
     * Set by onShow and cleared by onHide; onPlayClick does nothing while it is false.
     */
    private var isActive = false
    /**
     * Stays -1 until bind runs.
     */
    private var position = -1
    /**
     * Reset to false on every bind and set to true only after a non-empty music URL is parsed.
     */
    private var hasBackgroundMusic = false
    private var feedInfo: FeedInfo? = null
    private val containerView: FrameLayout = itemView.findViewById(R.id.fragment_duet_guide)
    /**
     * The feed player is fetched from PlayerManager on the first getPlayer call, not when the card
     * is built.
     */
    private val playerLazy = lazy { PlayerManager.getInstance().getFeedPlayer() }
    /**
     * Requires the item view's context to be an Activity, since the cast fails otherwise.
     */
    private val audioPlayer = AudioPlayHelper(itemView.context as Activity, this)
    private var musicUrl: String? = null
    private var guideCallback: DuetGuideController? = null

    /**
     * The service may return no controller, so every later guide call goes through a null-safe
     * call.
     */
    init {
        guideCallback = ServiceLocator.ServiceLocatorHolder.getService(DuetGuideService::class.java)
            .createGuideController(containerView)?.apply {
                setOnMusicSelectListener { _, musicId, _ ->
                }
            }
    }

    override fun hasBackgroundMusic(): Boolean = hasBackgroundMusic

    override fun getSourceTag(): String {
        return ""
    }

    override fun buildLayerConfig(): LayerConfig {
        return LayerConfig.Builder().setLayer(0)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .create()
    }

    override fun onReleased() {

    }

    override fun isRepeating(): Boolean {
        return false
    }

    /**
     * Ratios below 0.6 are reported as 0, so 0.5 becomes 0 while 0.75 is returned unchanged.
     */
    override fun getVisibleRatio(): Float {
        val ratio = calculateVisibleRatio(containerView)
        return if (ratio < 0.6f) 0f else ratio
    }

    override fun getOverlayContainer(): ViewGroup? {
        return null
    }

    /**
     * Ignored unless the card is shown; otherwise it reports the selection first and then starts
     * playback.
     */
    override fun onPlayClick(isActionClick: Boolean) {
        if (isActive.not()) return
        onItemSelectCallback.onItemSelect(position, false)
        playAudio()
    }

    fun bind(feedInfo: FeedInfo, position: Int) {
        hasBackgroundMusic = false
        this.feedInfo = feedInfo
        this.position = position
        // Falls back to 500dp when there is no fragment or fragment view; a view that has not been
        // laid out yet gives 0, which maps to level 0.
        val parentHeight = parentFragment?.view?.height ?: DimenUtils.dpToPx(500)
        // The top bound is inclusive and the rest are strict, so 620dp gives level 3, exactly
        // 660dp gives 4 and exactly 600dp gives 2.
        val level = when {
            parentHeight >= DensityUtils.dp2px(660f) -> 4
            parentHeight > DensityUtils.dp2px(600f) -> 3
            parentHeight > DensityUtils.dp2px(540f) -> 2
            parentHeight > DensityUtils.dp2px(500f) -> 1
            else -> 0
        }
        (containerView.layoutParams as ViewGroup.LayoutParams).apply {
            width = DensityUtils.getScreenWidth()
            height = parentHeight - 1
        }.let {
            containerView.layoutParams = it
        }
        // Under HomeListFragment the controller always gets position 0; other parents pass the
        // adapter position.
        guideCallback?.bind(
            feedInfo.duetFeed,
            level,
            if (parentFragment is HomeListFragment) 0 else position,
            feedInfo
        )

        // A missing key or unparsable JSON lands in the catch and leaves the card without
        // background music.
        try {
            val backgroundMusicString = feedInfo.duetFeed.get("backgroundMusic").toString()
            val backgroundMusic =
                JsonParser.fromJson(backgroundMusicString, UrlManifest::class.java)
            musicUrl = backgroundMusic?.firstUrl()
            if (TextUtils.isEmpty(musicUrl).not()) {
                // Overwrites the feed's videoInfo with a single URL entry holding the music URL;
                // this feedInfo is what audioPlayer.play and resume receive.
                feedInfo.videoInfo = VideoInfo().apply {
                    videoUrls = arrayListOf(CDNUrl("", musicUrl))
                }
                hasBackgroundMusic = true
            }
        } catch (e: Exception) {
            hasBackgroundMusic = false
        }
    }

    fun getPlayer(): FeedPlayer {
        return playerLazy.value
    }

    /**
     * Returns 0 for a GONE view or one with no on-screen part; the height is clamped to at least 1
     * to avoid dividing by zero, so 300px visible of 600px gives 0.5.
     */
    fun calculateVisibleRatio(adView: View): Float {
        if (adView.visibility == View.GONE) {
            return 0f
        }
        val visibleRect = Rect()
        if (!adView.getLocalVisibleRect(visibleRect)) {
            return 0f
        }
        //可视区高度
        val visibleHeight = (visibleRect.bottom - visibleRect.top).toFloat()
        //item高度
        val totalHeight = 1.coerceAtLeast(adView.height).toFloat()
        val result = visibleHeight / totalHeight
        return result
    }

    /**
     * The null check comes first so that two null item ids are not counted as a match.
     */
    fun isCurrentItemPlaying(): Boolean {
        return feedInfo != null
                && TextUtils.equals(feedInfo?.itemId, getPlayer().getCurrentItemId())
    }

    fun onShow() {
        isActive = true
        guideCallback?.onShow()
    }

    fun onHide() {
        isActive = false
        guideCallback?.onHide()
        audioPlayer.stop()
    }

    /**
     * Without background music this only calls the feed player; with music it needs both a bound
     * feedInfo and a non-empty URL before playing.
     */
    fun playAudio() {
        if (hasBackgroundMusic.not()) {
            // No background music: fall back to the feed player
            getPlayer().play()
            return
        }
        val feedInfo = this.feedInfo ?: return
        val id = feedInfo.itemId
        if (TextUtils.isEmpty(musicUrl)) {
            return
        }
        Logger2.logger.info(DuetMusicGuideItemCard::class.java.simpleName, "playAudio url=${musicUrl}")
        if (isCurrentItemPlaying()) {
            // The helper is prepared with this item's id and URL only when it reports that it
            // needs it, and that happens before resume.
            if (audioPlayer.needPrepare()) {
                audioPlayer.prepare(id, musicUrl, null)
            }
            audioPlayer.resume(this.feedInfo)
            Logger2.logger.info(DuetMusicGuideItemCard::class.java.simpleName, "resumeAudio url=${musicUrl}")
        } else {
            seekAndPlay()
        }
    }

    /**
     * The offset comes from the guide controller and is 0 without one; an offset of 1500 posts a
     * seek event while 800 does not, and audio plays in both cases.
     */
    fun seekAndPlay() {
        var offset: Long = guideCallback?.offsetPlayTime ?: 0L
        if (offset > 1000) {
            EventBus.getDefault().post(FeedDetailAutoSeekEventEvent(offset))
        }
        audioPlayer.play(this.feedInfo, null, null);
    }

    /**
     * These callbacks only forward to the listener's default implementations, and onAudioComplete
     * does nothing.
     */
    override fun onAudioPause(startSign: String?) {
        super.onAudioPause(startSign)
    }

    override fun onAudioResume(startSign: String?) {
        super.onAudioResume(startSign)
    }

    override fun onAudioStart(startSign: String?) {
        super.onAudioStart(startSign)
    }

    override fun onAudioStop(startSign: String?) {
        super.onAudioStop(startSign)
    }

    override fun onAudioComplete() {
    }

    override fun onAudioError(startSign: String?) {
        super.onAudioError(startSign)
    }

    override fun onAudioBuffer(startSign: String?, progress: Int) {
        super.onAudioBuffer(startSign, progress)
    }

    override fun onProgress(startSign: String?, currentTime: Long, totalTime: Long) {
        super.onProgress(
            startSign,
            currentTime,
            totalTime
        )
    }

}
