/*
 * Shows a podcast's cover, title, summary and a play-all control, all driven by view models shared
 * with the hosting activity. When the view is created, it binds the layout's views, observes the
 * feed info and theme color, wires the play click, and registers a global player listener. That
 * listener is removed again in onDestroyView. The play icon switches between pause and play both
 * when feed info arrives and when the global player starts, pauses or stops.
 */
package com.kwai.sun.hisense.ui.podcast.detail.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.zalmevik.components.feed.common.model.FeedInfo
import viewmodel.PodcastDetailViewModel
import viewmodel.PodcastPlayerViewModel
import podcast.FeedPlayingChecker
import podcastlog.PodcastActions
import com.kwai.barrage.extension.clickWithTrigger

class PodcastDetailFragment : BaseFragment() {

    // View models are shared with the hosting activity; they are null once the
    // fragment is detached or the activity is finishing or destroyed.
    private val detailViewModel: PodcastDetailViewModel? by lazy {
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            ViewModelProvider(activity).get(PodcastDetailViewModel::class.java)
        }
    }

    private val podcastViewModel: PodcastPlayerViewModel? by lazy {
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            ViewModelProvider(activity).get(PodcastPlayerViewModel::class.java)
        }
    }

    private var coverView: KwaiImageView? = null
    private var playButton: ImageView? = null
    private var enjoyAllText: TextView? = null
    private var titleView: TextView? = null
    private var introView: TextView? = null
    private var singLayout: View? = null

    /**
     * Keeps the play icon in step with the process-wide player while the view exists.
     */
    private val playerStateListener = object : IGlobalPlayerManager.GlobalPlayerStateListener {
        override fun onStartPlay(index: Int, playListId: String, feedInfo: FeedInfo) {
            // Shows pause only when the started playlist is the one showing this detail's feed, so
            // playback elsewhere leaves the play icon.
            if (FeedPlayingChecker.isPlaying(playListId, detailViewModel?.feedInfo()?.value)) {
                playButton?.setImageResource(R.drawable.ic_music_pause)
            } else {
                playButton?.setImageResource(R.drawable.ic_music_play)
            }
        }

        override fun onProgressChanged(progress: Float) {
        }

        // Pause and stop reset the icon whatever playlist they came from.
        override fun onPausePlay(index: Int, playListId: String, feedInfo: FeedInfo) {
            playButton?.setImageResource(R.drawable.ic_music_play)
        }

        override fun onStopPlay() {
            playButton?.setImageResource(R.drawable.ic_music_play)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            LayoutInflater.from(activity).inflate(R.layout.fragment_podcast_detail, container, false)

    /**
     * Unregistering here matches the add in onViewCreated, so the global manager stops calling
     * back into a fragment whose views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        GlobalPlayerManager.getInstance().removeStateListener(playerStateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up before observers and the click are set up, because those only write
        // through the view fields and their null-safe calls would do nothing otherwise.
        initView(view)
        observeViewModels()
        initPlayClick()
        GlobalPlayerManager.getInstance().addStateListener(playerStateListener)
    }

    private fun initView(rootView: View) {
        coverView = rootView.findViewById(R.id.iv_music_works_cover)
        enjoyAllText = rootView.findViewById(R.id.tv_enjoy_all)
        playButton = rootView.findViewById(R.id.iv_enjoy_all)
        titleView = rootView.findViewById(R.id.tv_podcast_detail_title)
        introView = rootView.findViewById(R.id.tv_podcast_detail_introduction)
        singLayout = rootView.findViewById(R.id.cl_music_works_sing)
    }

    private fun initPlayClick() {
        // The click is always logged first, then either pauses the current playback or hands off
        // to the player view model.
        singLayout?.clickWithTrigger {
            val feedInfo = detailViewModel?.feedInfo()?.value
            PodcastActions.logPlayClick(feedInfo, detailViewModel?.playlistId(), "detail", "front", "play_all")
            // Tapping while this detail's playlist is already playing pauses it instead of
            // restarting it.
            if (MiniPlayerDataManager.getInstance().currentPlaylistId == detailViewModel?.playlistId()) {
                val globalPlayerManager = GlobalPlayerManager.getInstance()
                if (globalPlayerManager.isPlaying()) {
                    globalPlayerManager.pausePlay()
                    return@clickWithTrigger
                }
            }

            if (MiniPlayerDataManager.getInstance().currentPlaylistId == detailViewModel?.playlistId()) {
                GlobalPlayerManager.getInstance().stop()
                return@clickWithTrigger
            }

            // Reached only when the mini player holds a different playlist id.
            podcastViewModel?.startPlay()
        }
    }

    private fun observeViewModels() {
        // Observers are tied to viewLifecycleOwner, so they end with the view rather than with the
        // fragment.
        detailViewModel?.feedInfo()?.observe(viewLifecycleOwner, Observer {
            bindFeedInfo(it)
        })

        detailViewModel?.themeColor()?.observe(viewLifecycleOwner, Observer {
            bindPlayColor(it)
        })
    }

    private fun bindFeedInfo(info: FeedInfo?) {
        // A null feed closes the whole hosting activity, not just this fragment.
        if (info == null) {
            activity?.finish()
            return
        }

        coverView?.bindUrl(info.coverUrl)

        titleView?.text = info.caption
        introView?.text = info.summary
        // Uses the view model's playing playlist id, so the icon is correct on first bind before
        // any player callback arrives.
        if (FeedPlayingChecker.isPlaying(detailViewModel?.playingPlaylistId(), info)) {
            playButton?.setImageResource(R.drawable.ic_music_pause)
        } else {
            playButton?.setImageResource(R.drawable.ic_music_play)
        }
    }

    /**
     * The same theme color tints both the play icon and the play-all label.
     */
    private fun bindPlayColor(color: Int) {
        playButton?.let {
            ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(color))
        }

        enjoyAllText?.setTextColor(color)
    }
}
