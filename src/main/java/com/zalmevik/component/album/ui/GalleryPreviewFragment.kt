/*
 * Shows a full-screen pager preview of gallery media, taking the media type and starting position
 * from an activity-scoped view model, and lets the user toggle selection of the shown item. For
 * videos, one MediaPlayer and one TextureView are shared across pages: each time the pager
 * settles, they are attached to that page's view, and a 100 ms handler loop updates the progress
 * bar and time text. The check button's icon and opacity follow the selection state and the limit
 * flags observed through LiveData. previewData must be set in onViewCreated before mediaViewModel
 * or any pager logic is touched, because obtainMediaViewModel reads it.
 */
package com.zalmevik.component.album.ui

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import album.GalleryViewModel
import album.GalleryViewModel2
import album.PagedGalleryViewModel
import album.SimpleGalleryViewModel
import camera2.TimeFormatter
import app.album.preview.MediaPagerAdapter
import gallery.preview.GalleryPreviewData
import com.zalmevik.component.album.constants.GalleryImageType
import com.zalmevik.component.album.constants.GalleryMediaType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryImageMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R

class GalleryPreviewFragment : Fragment() {
    /**
     * Assigned only in onViewCreated when the view model holds data; when it is absent, only the
     * back button is wired, so nothing else reads this field.
     */
    private lateinit var previewData: GalleryPreviewData
    private var videoControlLayout: View? = null
    /**
     * Set by prepareVideoPage; its duration is the upper bound that startProgressUpdates checks
     * the player's duration against.
     */
    private var currentVideoMedia: GalleryVideoMedia? = null
    private var previewAdapter: MediaPagerAdapter? = null
    /**
     * Set when the user leaves a video page, so the completion listener does not restart playback
     * and prepareVideoPage reattaches even if the index is unchanged; cleared once a player is
     * attached.
     */
    private var suppressAutoPlay = false
    /**
     * 预览编辑 ViewModel
     */
    private val previewViewModel: GalleryViewModel2 by lazy {
        obtainPreviewViewModel()
    }

    /**
     * 媒体 ViewModel
     */
    private val mediaViewModel: GalleryViewModel by lazy {
        // Lazy, so it resolves only after previewData is assigned; touching it earlier throws on
        // the uninitialized lateinit.
        obtainMediaViewModel()
    }

    /**
     * These lazy lookups call requireView, so they are only valid from onViewCreated on.
     */
    private val backButton: ImageView by lazy { findBackButton() }
    private val checkButton: ImageView by lazy { findCheckButton() }
    private val previewPager: ViewPager by lazy { findPreviewPager() }
    private val playButton: ImageView by lazy { findPlayButton() }
    private val progressBar: ProgressBar by lazy { findProgressBar() }
    private val progressTimeText: TextView by lazy { findProgressTimeText() }
    private val totalTimeText: TextView by lazy { findTotalTimeText() }
    /**
     * Created on first access and released in onDestroyView.
     */
    private val mediaPlayer: MediaPlayer by lazy { createMediaPlayer() }
    private val textureView: TextureView by lazy { createTextureView() }
    /**
     * Pager index of the page the player is attached to; -1 until the first successful attach.
     */
    private var currentIndex = -1
    val handler = Handler(Looper.getMainLooper())
    /**
     * startProgressUpdates reposts this runnable, so once started it runs every 100 ms until
     * stopProgressUpdates removes it.
     */
    private val progressUpdater = Runnable { startProgressUpdates() }
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        // For videos, controls are hidden while dragging or settling and shown again, with the
        // player reattached, once the pager is idle; for images, the GIF size check runs on idle.
        override fun onPageScrollStateChanged(state: Int) {
            if (previewData.mediaType == GalleryMediaType.Video) {
                // When the page is settled on a new video, prepare it for playback.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    prepareVideoPage()
                    setControlsVisible(true)
                } else {
                    setControlsVisible(false)
                }
            } else if (previewData.mediaType == GalleryMediaType.Image) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    showLargeGifWarning()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // onPageSelected fires before the scroll goes idle, so the old video is stopped and
            // its progress reset here, and suppressAutoPlay lets the later idle call reattach.
            if (previewData.mediaType == GalleryMediaType.Video && currentIndex != position) {
                suppressAutoPlay = true
                try {
                    mediaPlayer.seekTo(0)
                    mediaPlayer.stop()
                } catch (e: IllegalStateException) {
                    // The player is idle or already stopped.
                }
                progressTimeText.text = TimeFormatter.formatDuration(0L)
                progressBar.progress = 0
                stopProgressUpdates()
            }

            // Reads currentItem rather than position; the total time is updated only for videos,
            // while the check state is refreshed for any media.
            val current = previewAdapter?.getMedia(previewPager.currentItem)
            if (current != null) {
                if (current is GalleryVideoMedia) {
                    totalTimeText.text = current.durationText
                }
                updateCheckState(current)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.album_fragment_gallery_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once from the activity-scoped view model; later LiveData updates to it are not
        // observed here.
        val data = previewViewModel.operationLiveData.value
        if (data == null) {
            backButton.setOnClickListener(::onBackClickWithoutData)
        } else {
            previewData = data

            if (previewData.mediaType == GalleryMediaType.Video) {
                // Posted with a 300 ms delay, so it runs only after setupPager below has set the
                // adapter and starting item.
                view.postDelayed({
                    prepareVideoPage()
                }, 300)
            } else if (previewData.mediaType == GalleryMediaType.Image) {
                view.postDelayed({
                    showLargeGifWarning()
                }, 300)
            }

            // Listeners are registered before setupPager, so the page listener is already in place
            // when the starting item is set.
            bindListeners()
            observeViewModels()
            setupPager()

        }
    }

    override fun onPause() {
        super.onPause()
        val data = previewViewModel.operationLiveData.value
        // Reads the LiveData again instead of previewData, because previewData may be
        // uninitialized when no data was present.
        if (data?.mediaType == GalleryMediaType.Video && mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            playButton.setImageResource(R.drawable.album_icon_video_controller_pausing)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // stop throws IllegalStateException if the player was never prepared; release and the loop
        // removal still run.
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            // The player was never prepared.
        }
        mediaPlayer.release()
        stopProgressUpdates()
    }

    /**
     * 获取预览所需的 ViewModel
     */
    private fun obtainPreviewViewModel(): GalleryViewModel2 {
        return ViewModelProvider(requireActivity()).get(GalleryViewModel2::class.java)
    }

    private fun obtainMediaViewModel(): GalleryViewModel {
        // Videos use SimpleGalleryViewModel; every other type uses PagedGalleryViewModel, both
        // scoped to the activity.
        return if (previewData.mediaType == GalleryMediaType.Video) {
            ViewModelProvider(requireActivity()).get(SimpleGalleryViewModel::class.java)
        } else {
            ViewModelProvider(requireActivity()).get(PagedGalleryViewModel::class.java)
        }

    }

    private fun findBackButton(): ImageView {
        return requireView().findViewById(R.id.image_back)
    }

    private fun findCheckButton(): ImageView {
        return requireView().findViewById(R.id.check_view)
    }

    private fun findPlayButton(): ImageView {
        return requireView().findViewById(R.id.image_play)
    }

    private fun createMediaPlayer(): MediaPlayer {
        return MediaPlayer()
            .apply {
                // Loops playback on completion, restarting the progress loop, unless a page switch
                // set suppressAutoPlay.
                setOnCompletionListener {
                    if (!suppressAutoPlay) {
                        startProgressUpdates()
                        start()
                    }
                }
            }
    }

    private fun findProgressBar(): ProgressBar {
        return requireView().findViewById(R.id.progress_bar_video)
    }

    private fun findProgressTimeText(): TextView {
        return requireView().findViewById(R.id.text_progress_time)
    }

    private fun findTotalTimeText(): TextView {
        return requireView().findViewById(R.id.text_total_time)
    }

    private fun createTextureView(): TextureView {
        return TextureView(requireContext())
    }

    private fun findPreviewPager(): ViewPager {
        return requireView().findViewById(R.id.pager_preview)
    }

    /**
     * Used only when no preview data exists; it closes the preview only when the host is
     * GallerySelectorActivity.
     */
    private fun onBackClickWithoutData(view: View) {
        backButton.visibility = View.GONE
        val activity = activity
        if (activity is GallerySelectorActivity) {
            activity.removePreviewFragment()
        }
    }

    private fun onBackClick(view: View) {
        backButton.visibility = View.GONE
        val activity = activity
        if (activity is GallerySelectorActivity) {
            activity.removePreviewFragment()
        }
    }

    private fun onCheckClick(view: View) {
        // Selection is allowed when the item is already selected (so it can be deselected) or
        // either limit flag permits it; images must pass isSupportType and videos isSupport.
        // Otherwise a video gets the no-more-videos toast and anything else gets the max-count
        // toast, falling back to 1 when no count is known (maxCount 9 gives "最多支持选择9张图片哦").
        val currentMedia = previewAdapter?.getMedia(previewPager.currentItem)
        if (currentMedia?.isSelected == true || previewViewModel.isShortDuration() || previewViewModel.isCanAddMore()) {
            if (currentMedia != null) {
                if (currentMedia is GalleryImageMedia) {
                    if (currentMedia.isSupportType()) {
                        selectMedia(currentMedia)
                    } else {
                        ToastUtil.showToast("图片大小超过限制")
                    }
                } else if (currentMedia is GalleryVideoMedia) {
                    if (currentMedia.isSupport) {
                        selectMedia(currentMedia)
                    } else {
                        ToastUtil.showToast("不支持的视频类型")
                    }
                } else {
                    selectMedia(currentMedia)
                }
            }
        } else if (currentMedia is GalleryVideoMedia && !previewViewModel.isShortDuration()) {
            ToastUtil.showToast("不能选择更多视频")
        } else {
            ToastUtil.showToast("最多支持选择${previewViewModel.selectionInfoLiveData.value?.maxCount ?: 1}张图片哦")
        }
    }

    private fun onPlayClick(view: View) {
        // Toggles playback, and the icon follows it: the pausing icon is shown after a pause, the
        // playing icon after a start.
        if (this.mediaPlayer.isPlaying) {
            this.mediaPlayer.pause()
            this.playButton.setImageResource(R.drawable.album_icon_video_controller_pausing)
        } else {
            this.mediaPlayer.start()
            this.playButton.setImageResource(R.drawable.album_icon_video_controller_playing)
        }
    }

    private fun updateCheckState(media: BaseGalleryMedia) {
        // Selected items are fully opaque; unselected items stay at 1.0 only when they could be
        // added (an image with isCanAddMore and a supported type, or a video with isShortDuration
        // and isSupport), otherwise they are dimmed to 0.5.
        if (media.isSelected) {
            checkButton.setImageResource(R.drawable.album_icon_item_selected)
            checkButton.alpha = 1.0f
        } else {
            checkButton.setImageResource(R.drawable.album_icon_item_unselected)
            val onAdd =
                media is GalleryImageMedia && previewViewModel.isCanAddMore() && media.isSupportType() ||
                        media is GalleryVideoMedia && previewViewModel.isShortDuration() && media.isSupport
            checkButton.alpha = if (onAdd) {
                1.0f
            } else {
                0.5f
            }

        }
    }


    private fun showLargeGifWarning() {
        // Runs from delayed posts and scroll callbacks, so it bails out once the fragment is
        // detached or the activity is finishing.
        if (context == null) return
        if (activity?.isFinishing == true) return
        // Only GIFs whose size is over MAX_GIF_PREVIEW_SIZE (20,971,520) trigger the toast; for
        // example, a size of 25,000,000 shows it and 20,000,000 does not.
        val media = mediaViewModel.getMediaList()[previewPager.currentItem] as? GalleryImageMedia
        if (
            media != null
            && media.getImageType() == GalleryImageType.GIF
            && media.size > MAX_GIF_PREVIEW_SIZE
        ) {
            ToastUtil.showToast("该图片不支持预览")
        }
    }

    private fun getVideoControlLayout(): View? {
        // Falls back to looking the layout up in the current view on each call.
        return videoControlLayout ?: requireView().findViewById(R.id.layout_video_control)
    }

    private fun setupPager() {
        val videoControlLayout = getVideoControlLayout()
        videoControlLayout?.visibility =
            if (previewData.mediaType == GalleryMediaType.Video) View.VISIBLE else View.GONE
        // previewData.position indexes the media list directly here, so it must lie within the
        // list's range.
        previewAdapter = MediaPagerAdapter(mediaViewModel.getMediaList())
        previewPager.adapter = previewAdapter
        previewPager.currentItem = previewData.position
        (mediaViewModel.getMediaList()[previewData.position] as? GalleryVideoMedia)?.run {
            totalTimeText.text = durationText
        }
        updateCheckState(mediaViewModel.getMediaList()[previewData.position])
    }

    private fun bindListeners() {
        backButton.setOnClickListener(::onBackClick)
        checkButton.setOnClickListener(::onCheckClick)
        previewPager.addOnPageChangeListener(pageChangeListener)
        playButton.setOnClickListener(::onPlayClick)
    }

    @SuppressLint("SetTextI18n")
    private fun prepareVideoPage() {

        if (context == null) return
        if (activity?.isFinishing == true) return
        // Settling back on the page already attached would otherwise reattach the same player,
        // unless a page switch stopped it.
        if (currentIndex == previewPager.currentItem && !suppressAutoPlay) return


        currentVideoMedia =
            (mediaViewModel.getMediaList()[previewPager.currentItem] as? GalleryVideoMedia)
        // Restores the cover on the previously attached page before moving the shared player and
        // texture to the new one.
        previewAdapter?.activeViews?.get(currentIndex)?.setCoverVisible(true)
        val currentView = previewAdapter?.activeViews?.get(previewPager.currentItem)
        if (currentView != null) {
            progressBar.progress = 0
            progressTimeText.text = TimeFormatter.formatDuration(0L)
            currentIndex = previewPager.currentItem
            suppressAutoPlay = false
            currentView.attachPlayer(textureView, mediaPlayer, playButton)
            startProgressUpdates()
        }
    }

    private fun observeViewModels() {
        // A media change refreshes the check button only if it is the item currently shown; the
        // two flag observers recompute it for the current item whenever a non-null value arrives.
        previewViewModel.currentMediaLiveData
            .observe(
                viewLifecycleOwner
            ) { media ->
                if (mediaViewModel.getMediaList()[previewPager.currentItem] == media) {
                    updateCheckState(media!!)
                }
            }
        previewViewModel.canAddMoreLiveData
            .observe(
                viewLifecycleOwner
            ) {
                if (it != null) {
                    updateCheckState(mediaViewModel.getMediaList()[previewPager.currentItem])
                }
            }
        previewViewModel.shortDurationLiveData
            .observe(
                viewLifecycleOwner
            ) {
                if (it != null) {
                    updateCheckState(mediaViewModel.getMediaList()[previewPager.currentItem])
                }
            }
    }

    private fun selectMedia(media: BaseGalleryMedia) {
        // Refreshes right away rather than waiting for currentMediaLiveData, which only refreshes
        // when the item is on screen.
        previewViewModel.toggleSelect(media)
        updateCheckState(media)
    }

    private fun setControlsVisible(visible: Boolean) {
        getVideoControlLayout()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun startProgressUpdates() {
        // Progress is only shown while the player's duration fits the current video's duration.
        if (mediaPlayer.duration > 0
            && mediaPlayer.duration <= (currentVideoMedia?.duration?.toInt() ?: 0) + 5
        ) {
            progressTimeText.text =
                TimeFormatter.formatDuration(mediaPlayer.currentPosition.toLong())
            val percent = mediaPlayer.currentPosition * 100f / mediaPlayer.duration
            progressBar.progress = percent.toInt()
        }
        // Removing before posting keeps a single pending update even when called from several
        // places.
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 100)
    }

    private fun stopProgressUpdates() {
        // Only cancels the pending tick; the text and progress bar keep their last values.
        handler.removeCallbacks(progressUpdater)
    }

    companion object {
        /**
         * GIF图像大小限制
         */
        private const val MAX_GIF_PREVIEW_SIZE = 20 * 1024 * 1024
    }
}
