/*
 * Shows a duet guide entry in a feed list. It sizes a container to the hosting fragment's height,
 * binds the duet feed to a controller built for that container and, when the feed carries a
 * background music manifest, plays that audio through its own AudioPlayer. bind must run before
 * the play methods, since it sets feedInfo, position and the audio url. onShow and onHide toggle
 * the resumed flag that gates play clicks. The visibility it reports to the feed comes from how
 * much of the container is on screen.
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
import audio.AudioPlayer
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.feed.FeedCardCallbacks
import com.zalmevik.features.feed.main.feed.HomeListFragment
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.model.feed.VideoInfo
import com.zalmevik.framework.common.model.image.CDNUrl
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import controller.ControllerFactory
import app.util8.DimenUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlin.math.max
import layer.PlayerLayerConfig
import app.logging2.Logger2
import playback.PlayerManager
import screen.DensityUtils
import selection.ItemSelectCallback
import service.ServiceLocator

class DuetGuideItemCard(
        itemView: View,
        private val fragment: Fragment?,
        private val onItemSelectCallback: ItemSelectCallback
) : RecyclerView.ViewHolder(itemView),
    FeedCardCallbacks.PlayListener,
    AudioPlayer.Callback {
    /**
     * Adapter position from the last bind; -1 until bind runs.
     */
    private var position = -1
    private var feedInfo: FeedInfo? = null
    private var audioUrl: String? = null
    /**
     * True only when bind parsed a non-empty audio url; reported by isAudioAvailable and checked
     * before any playback.
     */
    private var hasAudio = false
    /**
     * True between onShow and onHide; play clicks outside that window are ignored.
     */
    private var resumed = false

    override fun getAudioItemId(): String {
        return ""
    }

    override fun isLooping(): Boolean {
        return false
    }

    override fun isAudioAvailable(): Boolean {
        return hasAudio
    }

    override fun createLayerConfig(): PlayerLayerConfig {
        val obj = PatchProxy.apply(null, this, DuetGuideItemCard::class.java, "11")
        if (obj != PatchProxyResult::class.java) {
            return obj as PlayerLayerConfig
        }
        return PlayerLayerConfig.Builder()
            .setLayer(0)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .create()
    }

    override fun onComplete() {
    }

    override fun onStop() {
    }

    override fun getOverlayContainer(): ViewGroup? {
        return null
    }

    private val container = itemView.findViewById<FrameLayout>(R.id.fragment_duet_guide)
    /**
     * Fetched on first use, so the shared feed player is looked up only when playback is checked
     * or stopped.
     */
    private val player by lazy {
        PlayerManager.getInstance().getFeedPlayer()
    }
    /**
     * The item view's context must be an Activity, or this cast throws; the card itself receives
     * the player's callbacks.
     */
    private val musicPlayer = AudioPlayer(itemView.context as Activity, this)
    /**
     * The controller may be null, so every call on it is null-safe.
     */
    private var presenter = ServiceLocator.getService(ControllerFactory::class.java).createController(container)

    init {
        presenter?.addMusicChangeListener(MusicChangeCallback())
    }

    fun bind(feedInfo: FeedInfo, position: Int) {
        // When PatchProxy reports the call as handled, the method returns without running its own
        // body, as in the other methods here.
        if (PatchProxy.isSupport(DuetGuideItemCard::class.java) &&
            PatchProxy.applyVoidTwoRefs(
                feedInfo,
                Integer.valueOf(position),
                this,
                DuetGuideItemCard::class.java,
                "2"
            )
        ) {
            return
        }
        // Reset first so a recycled card does not keep the previous item's audio state when
        // parsing fails or finds no url.
        hasAudio = false
        this.feedInfo = feedInfo
        this.position = position
        // Falls back to 500dp in pixels when there is no fragment or its view does not exist yet.
        val h = fragment?.view?.height ?: DimenUtils.dpToPx(500)
        // Picks a level from 1 to 4 by height. For example, a height equal to 600dp passes the
        // 550dp check but not the 630dp one, giving 2; 714dp or more gives 4.
        val width =
            when (true) {
                h >= DensityUtils.dp2px(714f) -> {
                    4 as Int
                }
                h > DensityUtils.dp2px(630f) -> {
                    3 as Int
                }
                h > DensityUtils.dp2px(550f) -> {
                    2 as Int
                }
                else -> {
                    1 as Int
                }
            }

        val lp = container.layoutParams
        lp.width = DensityUtils.getScreenWidth()
        // The container spans the screen width and is one pixel shorter than the measured height.
        lp.height = h - 1
        container.layoutParams = lp
        // The controller gets position 0 inside HomeListFragment and the adapter position anywhere
        // else.
        presenter?.bindFeed(
            feedInfo.duetFeed,
            width,
            if (fragment is HomeListFragment) 0 else position,
            feedInfo
        )

        try {
            // Reads the backgroundMusic member of the duet feed as JSON text and maps it to a
            // UrlManifest. Malformed JSON throws and lands in the catch, which leaves hasAudio
            // false. A null manifest or url also leaves it false.
            val urlManifest =
                Gson().fromJson<UrlManifest>(
                    feedInfo.duetFeed.get("backgroundMusic").toString(),
                    UrlManifest::class.java
                )
            audioUrl = urlManifest?.firstUrl()
            hasAudio = !TextUtils.isEmpty(audioUrl)
            if (hasAudio) {
                // The audio url becomes the only entry of a new VideoInfo on feedInfo, replacing
                // whatever videoInfo the feed held.
                val videoInfo = VideoInfo()
                val videoUrls = mutableListOf<CDNUrl>()
                videoUrls.add(CDNUrl("", audioUrl))
                videoInfo.videoUrls = videoUrls
                feedInfo.videoInfo = videoInfo
            }
        } catch (e: Exception) {
            hasAudio = false
        }
    }

    /**
     * Returns the fraction of the view's height inside its local visible rect; for example, 300 of
     * 500 pixels visible gives 0.6. Gone views and views with no visible part give 0, and max(1,
     * height) avoids dividing by zero for a zero-height view.
     */
    private fun computeVisibleRatio(view: View): Float {
        val obj = PatchProxy.applyOneRefs(view, this, DuetGuideItemCard::class.java, "7")
        if (obj != PatchProxyResult::class.java) {
            return (obj as Number).toFloat()
        }
        if (view.visibility == View.GONE) {
            return 0f
        }
        val rect = Rect()
        return if (view.getLocalVisibleRect(rect)) {
            (rect.bottom - rect.top) / max(1, view.height).toFloat()
        } else {
            0f
        }
    }

    override fun getVisibleRatio(): Float {
        val obj = PatchProxy.apply(null, this, DuetGuideItemCard::class.java, "6")
        if (obj != PatchProxyResult::class.java) {
            return (obj as Number).toFloat()
        }
        // Measured on the container rather than on the whole item view.
        val radio = computeVisibleRatio(container)
        // Ratios under 0.6 count as not visible
        return if (radio >= 0.6f) radio else 0f
    }

    override fun onPlayClick(isPlaying: Boolean) {
        if (PatchProxy.isSupport(DuetGuideItemCard::class.java) &&
            PatchProxy.applyVoidOneRefs(
                isPlaying,
                this,
                DuetGuideItemCard::class.java,
                "10"
            )
        ) {
            return
        }
        if (!resumed) {
            return
        }
        // Reports this card's position as selected before starting audio.
        onItemSelectCallback.onItemSelected(position, false)
        playAudio()
    }

    fun isCurrentItemPlaying(): Boolean {
        val obj = PatchProxy.apply(null, this, DuetGuideItemCard::class.java, "3")
        if (obj != PatchProxyResult::class.java) {
            return obj as Boolean
        }
        // This card counts as playing when the shared feed player's current item id matches its
        // item; the result is false before any bind.
        return feedInfo != null &&
                TextUtils.equals(
                    feedInfo?.itemId,
                    player.getCurrentItemId()
                )
    }

    fun onShow() {
        if (PatchProxy.applyVoid(null, this, DuetGuideItemCard::class.java, "4")) {
            return
        }
        resumed = true
        presenter?.show()
    }

    fun onHide() {
        if (PatchProxy.applyVoid(null, this, DuetGuideItemCard::class.java, "5")) {
            return
        }
        resumed = false
        presenter?.hide()
        // The audio player is released on every hide, while the controller is only hidden.
        musicPlayer.release()
    }

    fun playAudio() {
        if (PatchProxy.applyVoid(null, this, DuetGuideItemCard::class.java, "8")) {
            return
        }
        // With no audio, the shared feed player is stopped rather than left playing another item.
        if (!hasAudio) {
            player.stop()
            return
        }
        val feed = feedInfo ?: return
        val itemId = feed.itemId
        if (TextUtils.isEmpty(audioUrl)) {
            return
        }
        Logger2.logger.debug(javaClass.simpleName, "playAudio url=$audioUrl")
        // When the shared player already holds this item, the audio player resumes it and
        // re-prepares first only if it reports that it is playing. Otherwise playback starts fresh
        // from feedInfo.
        if (isCurrentItemPlaying()) {
            if (musicPlayer.isPlaying) {
                musicPlayer.prepare(itemId, audioUrl, null)
            }
            musicPlayer.resume(feedInfo)
            Logger2.logger.debug(javaClass.simpleName, "resumeAudio url=$audioUrl")
        } else {
            playNewAudio()
        }
    }

    fun playNewAudio() {
        if (PatchProxy.applyVoid(null, this, DuetGuideItemCard::class.java, "9")) {
            return
        }
        // Passes the whole feedInfo, which after bind carries the audio url as its video url, with
        // null for the other two arguments.
        musicPlayer.play(feedInfo, null, null)
    }

    companion object {
        fun createView(context: Context, parent: ViewGroup): View {
            val obj =
                PatchProxy.applyTwoRefs(
                    context,
                    parent,
                    this,
                    Companion::class.java,
                    "1"
                )
            if (obj != PatchProxyResult::class.java) {
                return obj as View
            }
            // The parent supplies layout params but the view is not attached here; the
            // RecyclerView attaches it.
            return LayoutInflater.from(context).inflate(
                R.layout.layout_feed_duet_guide_item,
                parent,
                false
            )
        }
    }

    class MusicChangeCallback : Function3<Boolean, String, Int, Unit> {
        override fun invoke(success: Boolean, musicId: String, position: Int) {
            if (PatchProxy.isSupport(DuetGuideItemCard.MusicChangeCallback::class.java) &&
                PatchProxy.applyVoidThreeRefs(
                    java.lang.Boolean.valueOf(success),
                    musicId,
                    Integer.valueOf(position),
                    this,
                    DuetGuideItemCard.MusicChangeCallback::class.java,
                    "1"
                )
            ) {
                return
            }
        }
    }
}
