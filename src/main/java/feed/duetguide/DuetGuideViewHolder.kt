/*
 * A RecyclerView row that shows a duet guide panel and can play that guide's background music.
 * bind sizes the container to the hosting fragment's height and picks a style level from it. It
 * hands the feed to a panel controller that init gets from ViewHost, and parses the music URL into
 * a one-entry VideoInfo stored on the feed. The list's auto player reads getVisibleRatio and
 * isPaused and calls onPlayClick. playAudio then either resumes the shared player, when this item
 * is already the current one, or starts playback afresh. attachGuide must run before onPlayClick
 * has any effect, and detachGuide pauses the audio again.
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
import app.feed.PageVisibilityListener
import app.feed.state.ForegroundTracker
import app.logging2.Logger2
import app.counter.TripleCounter
import app.feed.video.ListVideoPresenter
import app.ktv.ViewHost
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.HomeListFragment
import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer
import com.zalmevik.framework.common.model.UrlManifest
import com.kwai.hisense.framework.model.feed.VideoInfo
import com.kwai.sun.hisense.ui.detail.model.CDNUrl
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import feed.player.FeedPlayerCallback
import app.util6.JsonUtils
import java.lang.Math
import player.WhalePlayer
import service.ServiceLocator
import java.util.ArrayList

/**
 * Description: 合唱引导视图
 */
class DuetGuideViewHolder(
    itemView: View, private val fragment: Fragment?,
    private val onItemSelectCallback: PageVisibilityListener
) : RecyclerView.ViewHolder(itemView), RecyclerAutoPlayer.PlayableHolder, ListVideoPresenter.ListVideoHost {
    @JvmField
    internal val containerView: FrameLayout = itemView.findViewById(R.id.fragment_duet_guide)!!
    internal var feedInfo: FeedInfo? = null
    /**
     * Stays -1 until bind runs.
     */
    private var position = -1
    /**
     * The shared session is fetched on the first read of player, not when the row is built.
     */
    private val playerLazy = lazy { ForegroundTracker.getInstance().session }
    private val audioController: ListVideoPresenter =
        ListVideoPresenter(itemView.context as Activity, this)
    private var guideController: FeedPlayerCallback? = null
    private var audioUrl: String? = null
    /**
     * 是否有音乐
     */
    private var hasAudio = false
    /**
     * Set by attachGuide and cleared by detachGuide; onPlayClick does nothing while it is false.
     */
    private var attached = false

    companion object {
        fun createView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context)
                .inflate(R.layout.layout_feed_duet_guide_item, parent, false)
        }
    }

    /**
     * The guide panel is built inside containerView, and its music-change results go to a callback
     * that ignores them.
     */
    init {
        val viewHost = ServiceLocator.get(ViewHost::class.java)
        guideController = viewHost.createPanelView(containerView)
        guideController?.setResultCallback(MusicChangeCallback())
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

    override fun getVideoConfig(): TripleCounter {
        return TripleCounter.Builder().withThird(0).withSecond(-1).withFirst(-1).build()
    }

    override fun getVisibleRatio(): Float {
        // Visibility under 60% is reported as none: 0.55 gives 0f, while 0.6 is returned as it is.
        return getVisibleFraction(containerView).let {
            if (it < 0.6f) 0f else it
        }
    }

    override fun isPlaying(): Boolean {
        return false
    }

    override fun isPaused(): Boolean {
        // A row reports itself paused exactly when bind found a music URL, and isPlaying is always
        // false.
        return hasAudio
    }

    override fun pause() {

    }

    override fun resume() {

    }

    override fun onPlayClick(isPlaying: Boolean) {
        if (!attached) {
            return
        }
        // The listener is told this position is not visible before the music starts.
        onItemSelectCallback.onPageVisibilityChanged(position, false)
        playAudio()
    }

    internal val player: WhalePlayer
        get() = playerLazy.value

    fun bind(feedInfo: FeedInfo, position: Int) {
        hasAudio = false
        this.feedInfo = feedInfo
        this.position = position

        // 按页面高度选择引导样式等级，容器高度取页面高度减一
        val fragmentHeight = fragment?.view?.height ?: 500.dpToPxRoundedInt()
        // Worked thresholds: 700dp gives 3 (over 630, under 714), exactly 714dp gives 4, and
        // exactly 630dp gives 2, since only the top check is inclusive.
        val level = when {
            fragmentHeight >= ScreenUtils.dpToPx(714f) ->
                4
            fragmentHeight > ScreenUtils.dpToPx(630f) ->
                3
            fragmentHeight > ScreenUtils.dpToPx(550f) ->
                2
            else ->
                1
        }
        val layoutParams = containerView.layoutParams;
        layoutParams.width = ScreenUtils.getScreenShortSide()
        layoutParams.height = fragmentHeight - 1
        containerView.layoutParams = layoutParams;

        // Inside HomeListFragment the panel always gets index 0 instead of the adapter position.
        guideController?.bindFeed(
            feedInfo.duetFeed,
            level,
            if (fragment is HomeListFragment) 0 else position,
            feedInfo
        )
        try {
            // backgroundMusic is turned to text and parsed as a UrlManifest, and only its first
            // URL is kept; a null parse leaves audioUrl null and hasAudio false.
            audioUrl = JsonUtils.fromJson(
                feedInfo.duetFeed["backgroundMusic"].toString(),
                UrlManifest::class.java
            )?.firstUrl()
            if (!TextUtils.isEmpty(audioUrl)) {
                // Wraps the music URL as the feed's only video URL, so audioController.play later
                // reads the music through feedInfo.videoInfo.
                val videoInfo = VideoInfo()
                val urls = ArrayList<CDNUrl>()
                urls.add(CDNUrl("", audioUrl))
                videoInfo.videoUrls = urls
                feedInfo.videoInfo = videoInfo
                hasAudio = true
            }
        } catch (e: Exception) {
            // Any parse failure leaves the row without music.
            hasAudio = false
        }
    }

    private fun getVisibleFraction(view: View): Float {
        if (view.visibility == View.GONE) {
            return 0f
        }

        val vr = Rect()
        // getLocalVisibleRect returns false when no part of the view is on screen.
        if (!view.getLocalVisibleRect(vr)) return 0f  // view is not visible

        // may be partially visible
        val topVisibleHeight = vr.bottom - vr.top
        // Example: visible height 300 of a 400px view gives 0.75; max(1, …) stops a 0-height view
        // from dividing by zero.
        return topVisibleHeight / Math.max(1, view.height).toFloat()
    }

    fun isCurrentItem(): Boolean {
        // The null check is needed because TextUtils.equals counts two nulls as equal.
        return feedInfo != null && TextUtils.equals(feedInfo?.itemId, player.currentItemId)
    }

    fun attachGuide() {
        attached = true
        guideController?.onAttach()
    }

    fun detachGuide() {
        attached = false
        guideController?.onDetach()
        // Detaching also pauses playback, so music does not keep playing for a row that has gone
        // away.
        audioController.pausePlayback()
    }

    fun playAudio() {
        // Without music, the shared player is paused rather than left playing whatever it had.
        if (!hasAudio) {
            player.pause()
            return
        }

        val feedInfo = feedInfo ?: return
        val itemId = feedInfo.itemId
        if (TextUtils.isEmpty(audioUrl)) {
            return
        }
        Logger2.ImLogger.log(DuetGuideViewHolder::class.java.simpleName, "playAudio url=$audioUrl")
        // When this item is already current, the existing playback is resumed, and the view is
        // re-added first if the player was detached; otherwise playback starts from the beginning.
        if (isCurrentItem()) {
            // 需要重新attach
            if (audioController.isPlayerDetached()) {
                audioController.addVideoView(itemId, audioUrl, null)
            }
            audioController.resume(this.feedInfo)
            Logger2.ImLogger.log(
                DuetGuideViewHolder::class.java.simpleName,
                "resumeAudio url=$audioUrl"
            )
        } else {
            startAudio()
        }
    }

    fun startAudio() {
        // Relies on bind having put the music into feedInfo.videoInfo.
        audioController.play(this.feedInfo, null, null)
    }


    /**
     * 音乐回调，不做处理
     */
    class MusicChangeCallback : (Boolean, String, Int) -> Unit {
        override fun invoke(isSelected: Boolean, musicId: String, index: Int) {
        }
    }
}
