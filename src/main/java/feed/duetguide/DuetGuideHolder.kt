/*
 * Shows a duet guide inside a list row and plays background music taken from the feed's duet data.
 * `bind` sizes the frame to the fragment's height and picks a size level. It passes the duet data
 * to a control view from `ServiceLocator`. If the "backgroundMusic" manifest yields a URL, `bind`
 * stores it as the feed's video URL so `ListVideoPresenter` can play it. The list's auto player
 * then drives playback through `getVisibleRatio` and `onPlayClick`, which do nothing until
 * `attach` has run; `detach` pauses the audio. Playback resumes when the shared `WhalePlayer`
 * already holds this item; otherwise it starts again, first posting the guide video's offset as a
 * sticky seek event.
 */
package feed.duetguide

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
import app.counter.TripleCounter
import app.feed.PageVisibilityListener
import app.feed.video.ListVideoPresenter
import app.feed.state.ForegroundTracker
import app.logging2.ModuleLogger
import app.logging2.Logger2
import service.ServiceLocator
import app.ktv.ViewHost
import app.ui.util.dpToPxRoundedInt
import app.util6.JsonUtils
import com.zalmevik.components.feed.common.event.FeedDetailAutoSeekEventEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.HomeListFragment
import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer
import com.zalmevik.framework.common.model.UrlManifest
import com.kwai.hisense.framework.model.feed.VideoInfo
import com.kwai.sun.hisense.ui.detail.model.CDNUrl
import com.kwai.sun.hisense.R
import display.ScreenUtils
import feed.player.FeedPlayerCallback
import org.greenrobot.eventbus.EventBus
import player.WhalePlayer

/**
 * `fragment` supplies the height to fill and decides the index given to `bindFeed`;
 * `itemSelectCallback` hears this row's position on each accepted play click.
 */
class DuetGuideHolder(
    itemView: View,
    val fragment: Fragment?,
    val itemSelectCallback: PageVisibilityListener
) : RecyclerView.ViewHolder(itemView), RecyclerAutoPlayer.PlayableHolder, ListVideoPresenter.ListVideoHost {

    companion object {

        fun createGuideView(context: Context, parent: ViewGroup): View {
            // Passing `false` inflates without attaching, so the `RecyclerView` can add the view
            // itself.
            return LayoutInflater.from(context).inflate(R.layout.layout_feed_duet_guide_item, parent, false)
        }
    }

    private val containerView: FrameLayout = itemView.findViewById(R.id.fragment_duet_guide)!!
    private var feedInfo: FeedInfo? = null

    /**
     * Stays -1 until `bind` sets it; `onPlayClick` reports it to `itemSelectCallback`.
     */
    private var position = -1
    /**
     * Reads the `ForegroundTracker` session on first use rather than at construction.
     */
    private val playerLazy: Lazy<WhalePlayer> = lazy { ForegroundTracker.getInstance().session }
    /**
     * The item view's context must be an `Activity`, or this cast throws when the holder is built.
     */
    private val audioPlayer: ListVideoPresenter = ListVideoPresenter(itemView.context as Activity, this)
    private var audioUrl: String? = null
    private var attached = false
    private var videoPlayer: FeedPlayerCallback? = null
    /**
     * Set by `bind`, and true only when the manifest gave a non-empty URL; `playAudio` stops the
     * shared player when it is false.
     */
    private var hasAudio = false

    init {
        // Built once per holder and reused by every later `bind`.
        videoPlayer = ServiceLocator.getService(ViewHost::class.java).createControlView(containerView)
        videoPlayer?.setResultCallback(MusicSelectCallback())
    }

    fun bind(feedInfo: FeedInfo, position: Int) {
        this.hasAudio = false
        this.feedInfo = feedInfo
        this.position = position
        val parentView = fragment?.view
        // Falls back to 500 dp when there is no fragment or it has no view yet.
        val layoutHeight = parentView?.height ?: 500.dpToPxRoundedInt()
        // Layout size level for the guide, picked by the available height
        val sizeType = when {
            // A 620 dp height fails 660 but passes 600 and gives 3. Exactly 500 dp fails the
            // strict comparison and gives 0.
            layoutHeight >= ScreenUtils.dpToPx(660f) -> 4
            layoutHeight > ScreenUtils.dpToPx(600f) -> 3
            layoutHeight > ScreenUtils.dpToPx(540f) -> 2
            layoutHeight > ScreenUtils.dpToPx(500f) -> 1
            else -> 0
        }
        val layoutParams = containerView.layoutParams
        layoutParams.width = ScreenUtils.getScreenShortSide()
        layoutParams.height = layoutHeight - 1
        containerView.layoutParams = layoutParams

        // The home list fragment always gets index 0; other hosts get the adapter position.
        videoPlayer?.bindFeed(feedInfo.duetFeed, sizeType, if (fragment is HomeListFragment) 0 else position, feedInfo)
        try {
            // Any exception here leaves `hasAudio` false, so the row stays silent even though the
            // guide view is already bound.
            val duetGuideAudioManifest = JsonUtils.fromJson(feedInfo.duetFeed.get("backgroundMusic").toString(), UrlManifest::class.java)
            audioUrl = duetGuideAudioManifest?.firstUrl()
            if (!TextUtils.isEmpty(audioUrl)) {
                val videoInfo = VideoInfo()
                // Wraps the music URL as the feed's one video URL, so the presenter, which plays
                // feeds, plays the music instead.
                videoInfo.videoUrls = arrayListOf(CDNUrl("", audioUrl))
                feedInfo.setVideoInfo(videoInfo)
                hasAudio = true
            }
        } catch (e: Exception) {
            hasAudio = false
        }
    }

    val player: WhalePlayer
        get() = playerLazy.value

    /**
     * Share of the view's height that is on screen: 300 visible pixels of 600 gives 0.5. The
     * 1-pixel floor keeps an unmeasured view from dividing by zero.
     */
    private fun calculateVisibleRatio(view: View): Float {
        if (view.visibility == View.GONE) {
            return 0f
        }
        val visibleRect = Rect()
        val isVisible = view.getLocalVisibleRect(visibleRect)
        if (!isVisible) {
            return 0f
        }
        val viewHeight = view.height.coerceAtLeast(1).toFloat()
        return (visibleRect.bottom - visibleRect.top) / viewHeight
    }

    /**
     * True when the shared player's current item id equals this feed's id.
     */
    private fun isCurrentItem(): Boolean {
        return feedInfo != null && TextUtils.equals(feedInfo?.getItemId(), player.currentItemId)
    }

    fun attach() {
        attached = true
        videoPlayer?.onAttach()
    }

    fun detach() {
        attached = false
        videoPlayer?.onDetach()
        audioPlayer.pausePlayback()
    }

    private fun playAudio() {
        if (!hasAudio) {
            // With no music, the shared player is stopped so earlier playback does not continue
            // under this row.
            player.stop()
            return
        }
        val feedInfo1 = feedInfo ?: return
        val itemId = feedInfo1.getItemId()
        if (TextUtils.isEmpty(audioUrl)) {
            return
        }
        Logger2.DEFAULT.verboseWithThrowable(DuetGuideHolder::class.java.simpleName, "playAudio url=$audioUrl")
        if (isCurrentItem()) {
            // The presenter's view is re-added first if it was detached, so the resume has
            // somewhere to play.
            if (audioPlayer.isPlayerDetached()) {
                audioPlayer.addVideoView(itemId, audioUrl, null)
            }
            audioPlayer.resume(feedInfo1)
            Logger2.DEFAULT.verboseWithThrowable(DuetGuideHolder::class.java.simpleName, "resumeAudio url=$audioUrl")
        } else {
            startAudioFromOffset()
        }
    }

    private fun startAudioFromOffset() {
        val playTime = videoPlayer?.getOffsetPlayTime() ?: 0L
        // Hand the guide video's play offset on as an auto-seek
        if (playTime > 1000L) {
            // Offsets of 1000 ms or less are not posted: 2500 ms is posted, while 800 ms starts
            // the audio without a seek event.
            EventBus.getDefault().postSticky(FeedDetailAutoSeekEventEvent(playTime))
        }
        audioPlayer.play(feedInfo, null, null)
    }

    override fun getVisibleRatio(): Float {
        val calculateVisibleRatio = calculateVisibleRatio(containerView)
        // Shares below 0.6 count as hidden: 0.55 reports 0, while 0.75 reports 0.75.
        if (calculateVisibleRatio < 0.6f) {
            return 0f
        }
        return calculateVisibleRatio
    }

    override fun isPaused(): Boolean {
        return hasAudio
    }

    override fun onPlayClick(b: Boolean) {
        // Clicks before `attach` or after `detach` are ignored.
        if (!attached) {
            return
        }
        itemSelectCallback.onPageVisibilityChanged(position, false)
        playAudio()
    }

    override fun getVideoConfig(): TripleCounter {
        return TripleCounter.Builder().withThird(0).withSecond(-1).withFirst(-1).build()
    }

    // The row's own player callbacks: it follows its play state through the list's auto player
    // (onPlayClick, pause, resume), so these change nothing in it.
    override fun onPlayStart(key: String?) {
    }

    override fun onCompletion(key: String?) {
    }

    override fun onProgress(key: String?, currentWhere: Long, total: Long) {
    }

    override fun onError(key: String?, errCode: Int) {
    }

    override fun onRelease(key: String?) {
    }

    override fun onFirstFrameRendered(key: String?) {
    }

    override fun onBufferingStart(key: String?) {
    }

    override fun getContainer(): ViewGroup? {
        return null
    }

    override fun getFeedId(): String {
        return ""
    }

    override fun resume() {
    }

    override fun isPlaying(): Boolean {
        return false
    }

    override fun pause() {
    }

    /**
     * Set on the control view in `init`; it ignores every result.
     */
    class MusicSelectCallback : (Boolean, String, Int) -> Unit {
        override fun invoke(success: Boolean, musicId: String, position: Int) {
        }
    }
}
