/*
 * A feed list row that shows a user info card and plays the audio of that user's video through a
 * ListVideoPresenter. bind sizes the card to the fragment's height, picks a layout mode from 1 to
 * 4, hands the feed to the card view, and records whether the feed carries a video URL. The list's
 * auto player reads getVisibleRatio and drives attachPlayer, detachPlayer and onPlayClick.
 * Playback then goes through playAudio, which resumes if the session player is already on this
 * item and starts over otherwise. bind must run before any playback, since feedInfo, hasVideo and
 * videoUrl are set only there.
 */
package app.feed.userinfo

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
import app.feed.state.ForegroundTracker
import app.feed.video.ListVideoPresenter
import app.logging2.ModuleLogger
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.components.feed.common.event.FeedDetailAutoSeekEventEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.apis.usercenter.common.IUserInfoCardClickListener
import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer
import com.kwai.hisense.framework.model.feed.VideoInfo
import com.kwai.sun.hisense.ui.detail.model.CDNUrl
import com.kwai.sun.hisense.R
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus
import player.WhalePlayer
import service.ServiceLocator
import userrelation.UserFeedItemView
import userrelation.UserRelationFactory

class FeedUserInfoViewHolder(itemView: View,
                             private val fragment: Fragment?,
                             private val onItemSelectCallback: PageVisibilityListener) :
        RecyclerView.ViewHolder(itemView), RecyclerAutoPlayer.PlayableHolder, ListVideoPresenter.ListVideoHost {

    private val containerView = itemView.findViewById<FrameLayout>(R.id.fragment_user_info)
    private var feedInfo: FeedInfo? = null
    private var presenter: UserFeedItemView? = null
    /**
     * Stays -1 until bind supplies the adapter position, which onPlayClick passes to the page
     * callback.
     */
    private var position = -1
    /**
     * Set by attachPlayer and cleared by detachPlayer; onPlayClick does nothing while it is false.
     */
    private var attached = false

    private var hasVideo = false
    private var videoUrl: String? = null

    /**
     * The session player from ForegroundTracker, fetched on the first getPlayer call;
     * isCurrentItem compares this item against it.
     */
    private val lazyPlayer by lazy { ForegroundTracker.getInstance().getSession() }
    private val audioController = ListVideoPresenter(itemView.context as Activity, this)

    init {
        // The card view is created once per holder inside containerView, and every later bind
        // reuses it.
        presenter = ServiceLocator.getService(UserRelationFactory::class.java).createCardView(containerView)
    }

    fun bind(feedInfo: FeedInfo, position: Int) {
        // Reset first so that a recycled row never keeps the previous feed's video flag.
        hasVideo = false

        this.feedInfo = feedInfo
        this.position = position

        // Falls back to 500dp when the fragment or its view is missing.
        val parentHeight = fragment?.view?.height ?: 500.dpToPxRoundedInt()
        // Thresholds are compared in pixels. For example, at 3 px per dp a 2000 px parent is below
        // 2142 (714dp) but above 1890 (630dp), so it gets mode 3.
        val mode = when {
            parentHeight >= ScreenUtils.dpToPx(714f) -> 4
            parentHeight > ScreenUtils.dpToPx(630f) -> 3
            parentHeight > ScreenUtils.dpToPx(550f) -> 2
            else -> 1
        }

        containerView.apply {
            layoutParams = layoutParams.apply {
                width = ScreenUtils.getScreenShortSide()
                height = parentHeight - 1
            }
        }
        presenter?.bindFeedInfo(feedInfo.userFeed, mode, position, feedInfo)

        try {
            // A missing user feed or URL becomes an empty string, which the check below treats as
            // no video.
            videoUrl = feedInfo.userFeed?.videoUrl ?: ""
            if (!TextUtils.isEmpty(videoUrl)) {
                // The URL is stored on feedInfo as the only entry of videoUrls, because the
                // presenter's play and resume calls receive feedInfo.
                feedInfo.videoInfo = VideoInfo().apply {
                    videoUrls = arrayListOf(CDNUrl("", this@FeedUserInfoViewHolder.videoUrl))
                }

                hasVideo = true
            }
        } catch (e: Exception) {
            // Any exception here leaves the row treated as having no video.
            hasVideo = false
        }
    }

    override fun getVisibleRatio(): Float {
        val ratio = getVisibleFraction(containerView)
        // Fractions under 0.6 count as not visible. For a 1000 px container, 550 visible px gives
        // 0.55 and reports 0, while 700 px reports 0.7.
        return if (ratio < 0.6f) 0.0f else ratio
    }

    private fun getVisibleFraction(view: View): Float {
        if (view.visibility == View.GONE) {
            return 0.0f
        }
        val r = Rect()
        // A false result from getLocalVisibleRect means the view is fully clipped. The height is
        // floored at 1 so that a zero-height view never divides by zero.
        return if (!view.getLocalVisibleRect(r)) 0.0f else (r.bottom - r.top) / view.height.coerceAtLeast(1).toFloat()
    }

    fun getPlayer(): WhalePlayer = lazyPlayer

    private fun isCurrentItem(): Boolean {
        // Returns false when no feed is bound, even if the player's current id is null.
        return feedInfo != null && TextUtils.equals(feedInfo?.itemId, getPlayer().currentItemId)
    }

    fun attachPlayer() {
        attached = true
        presenter?.onAttach()
    }

    fun detachPlayer() {
        attached = false
        presenter?.onDetach()
        // Besides the flag and the card callback, detaching also pauses any audio this row
        // started.
        audioController.pausePlayback()
    }

    fun playAudio() {
        if (!hasVideo) {
            // A row without video stops the session player instead of playing anything.
            getPlayer().stop()
        } else {
            if (feedInfo == null) return
            val feedId = feedInfo!!.itemId
            val url = videoUrl
            if (TextUtils.isEmpty(url)) {
                return
            }
            Logger2.DEFAULT.info(FeedUserInfoViewHolder::class.java.simpleName, "playAudio url=$url")
            if (isCurrentItem()) {
                // The item is already current in the player, so the view is re-added only if the
                // presenter lost it, and playback resumes instead of restarting.
                if (audioController.isPlayerDetached()) {
                    audioController.addVideoView(feedId, url, null)
                }
                audioController.resume(feedInfo)
                Logger2.DEFAULT.info(FeedUserInfoViewHolder::class.java.simpleName, "resumeAudio url=$url")
            } else {
                startPlayback()
            }
        }
    }

    private fun startPlayback() {
        presenter?.let {
            val seekDuration: Long = it.offsetPlayTime
            // An offset above 1000 is posted as a sticky event, so subscribers that register after
            // this call still receive the seek.
            if (seekDuration > 1000) {
                EventBus.getDefault().postSticky(FeedDetailAutoSeekEventEvent(seekDuration))
            }
        }
        audioController.play(feedInfo, null, null)
    }

    override fun onPlayClick(play: Boolean) {
        if (!attached) return

        // The page callback gets this row's position with false before playback starts.
        onItemSelectCallback.onPageVisibilityChanged(position, false)
        playAudio()
    }

    fun setUserInfoClickListener(listener: IUserInfoCardClickListener) {
        presenter?.setUserInfoClickListener(listener);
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

    override fun pause() {

    }

    override fun resume() {

    }

    override fun isPaused(): Boolean {
        // Returns the bind result for the video flag, not any pause state tracked by this row.
        return hasVideo
    }

    override fun isPlaying(): Boolean {
        return false
    }

    override fun getFeedId(): String {
        return feedInfo?.itemId ?: ""
    }

    override fun getVideoConfig(): TripleCounter {
        return TripleCounter.Builder()
                .withThird(0)
                .withSecond(-1)
                .withFirst(-1)
                .build()
    }

    companion object {
        fun inflateItemView(context: Context, parent: ViewGroup): View =
                LayoutInflater.from(context).inflate(R.layout.layout_feed_user_info_item, parent, false)
    }
}
